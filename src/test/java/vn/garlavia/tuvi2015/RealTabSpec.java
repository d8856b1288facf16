package vn.garlavia.tuvi2015;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Lets the real TabHost.TabSpec code run, beside RealTabHost. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
