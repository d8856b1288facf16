package vn.garlavia.tuvi2015;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Lets the real TabHost code run in place of Robolectric's default shadow, which fakes addTab. */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
