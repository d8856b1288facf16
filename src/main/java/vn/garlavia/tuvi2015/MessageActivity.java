/*
 * Screen with two tabs, one hosting ImagePagerFragment and one hosting TextPagerFragment, each
 * labelled with a custom indicator view. After the tabs are added, the bottom margin of the
 * content layout is set to the navigation bar height that ContentApi reports.
 */
package vn.garlavia.tuvi2015;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vn.garlavia.tuvi2015.ui.ImagePagerFragment;
import vn.garlavia.tuvi2015.ui.TextPagerFragment;
import vn.garlavia.tuvi2015.net.ContentApi;

public class MessageActivity extends android.support.v7.app.AppCompatActivity {
    
    private android.support.v7.app.AppCompatDelegate delegate;
    
    private FragmentTabHost tabHost;
    private RelativeLayout contentLayout;
    
    /**
     * Inflates custom_tab without a parent and writes the title into its text view; the same
     * string also serves as the tab tag.
     */
    private View createTabIndicator(String title) {
        View view = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        TextView tv = (TextView) view.findViewById(R.id.text);
        tv.setText(title);
        return view;
    }
    
    private void initViews() {
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must run before addTab, and the tab fragments are placed into the realtabcontent
        // container.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        
        tabHost.addTab(
                tabHost.newTabSpec(getString(R.string.msg_image))
                    .setIndicator(createTabIndicator(getString(R.string.msg_image))), 
                ImagePagerFragment.class, null);
        tabHost.addTab(
                tabHost.newTabSpec(getString(R.string.msg_text))
                    .setIndicator(createTabIndicator(getString(R.string.msg_text))), 
                TextPagerFragment.class, null);
        
        contentLayout = (RelativeLayout) findViewById(R.id.layout_content);
        // The cast requires the content layout to sit directly inside a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        params.bottomMargin = ContentApi.getNavigationBarHeight(this);
        contentLayout.setLayoutParams(params);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        delegate = getDelegate();
        delegate.installViewFactory();
        setContentView(R.layout.activity_message);
        
        initViews();
    }
}
