/*
 * Screen that takes a date from a picker and shows the fetched result: solar date, lunar date and
 * menh as formatted text, plus two HTML sections in WebViews. The picker opens as soon as the
 * screen is created and can be reopened with the choice_day button. XongdatDateListener passes the
 * picked date to fetchData, which starts an XongdatLoadTask. The task reads progressBar,
 * checkLayout, checkText and stopped on this activity and then calls showResult. A banner ad is
 * loaded into layout_ads and hidden through XongdatAdClosedListener.
 */
package vn.garlavia.tuvi2015;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.xongdat.XongdatResult;

import java.util.Random;

import vn.garlavia.tuvi2015.net.AdListenerWrapper;
import vn.garlavia.tuvi2015.net.ContentApi;
import vn.garlavia.tuvi2015.net.NetworkUtils;

public class XongdatActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {
    
    private android.support.v7.app.AppCompatDelegate delegate;
    
    private RelativeLayout layoutContent;
    
    /**
     * Package-private, like checkLayout, checkText and stopped, so that XongdatLoadTask can reach
     * it.
     */
    ProgressBar progressBar;
    
    private Button choiceDayButton;
    private Button checkButton;
    
    private TextView solarDateText;
    private TextView lunarDateText;
    private TextView menhText;
    
    private WebView luanGiaiView;
    private WebView chiTietView;
    
    LinearLayout checkLayout;
    TextView checkText;
    
    AdView adView;
    private RelativeLayout adLayout;
    
    /**
     * A single instance is created in initViews and reused each time the picker is shown, so it
     * keeps its callback.
     */
    private DatePickerFragment datePickerFragment;
    
    boolean stopped = false;
    
    /**
     * Parameters come in the order day, month, year, which is the order XongdatLoadTask forwards
     * to XongdatApi.fetch. Without a network it shows the message and starts nothing.
     */
    void fetchData(int day, int month, int year) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            progressBar.setVisibility(View.GONE);
            checkLayout.setVisibility(View.VISIBLE);
            checkText.setText(getString(R.string.no_network_connection_toast));
        } else {
            // Hides any earlier message before the new request; the task shows the progress bar in
            // onPreExecute.
            checkLayout.setVisibility(View.GONE);
            // The date picker's month is zero-based
            new XongdatLoadTask(this).execute(day, month + 1, year);
        }
    }
    
    /**
     * Called on the main thread by XongdatLoadTask with a non-null result. The date fields are
     * parsed from HTML into styled text. The two long sections have their anchor tags removed by
     * ContentApi and are then loaded with a null base URL.
     */
    void showResult(XongdatResult result) {
        solarDateText.setText(Html.fromHtml(result.getDateInfo().getSolarDate()));
        lunarDateText.setText(Html.fromHtml(result.getDateInfo().getLunarDate()));
        menhText.setText(Html.fromHtml(result.getDateInfo().getMenh()));
        
        luanGiaiView.loadDataWithBaseURL(null, ContentApi.stripAnchorTags(result.getLuanGiai()), "text/html", "UTF-8", null);
        chiTietView.loadDataWithBaseURL(null, ContentApi.stripAnchorTags(result.getChiTiet()), "text/html", "UTF-8", null);
    }
    
    private void initViews() {
        layoutContent = (RelativeLayout) findViewById(R.id.layout_content);
        // The cast requires layout_content to be a direct child of a LinearLayout; its bottom
        // margin becomes the navigation bar height from ContentApi.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutContent.getLayoutParams();
        params.bottomMargin = ContentApi.getNavigationBarHeight(this);
        layoutContent.setLayoutParams(params);
        
        progressBar = (ProgressBar) findViewById(R.id.loading);
        // Stays hidden until XongdatLoadTask starts.
        progressBar.setVisibility(View.GONE);
        
        checkLayout = (LinearLayout) findViewById(R.id.layout_check);
        checkText = (TextView) findViewById(R.id.text_check);
        
        checkButton = (Button) findViewById(R.id.btn_check);
        checkButton.setOnClickListener(this);
        
        choiceDayButton = (Button) findViewById(R.id.choice_day);
        choiceDayButton.setOnClickListener(this);
        
        solarDateText = (TextView) findViewById(R.id.duong_lich);
        lunarDateText = (TextView) findViewById(R.id.am_lich);
        menhText = (TextView) findViewById(R.id.menh);
        
        // The callback is set before show so that a date picked in the first dialog reaches
        // fetchData.
        datePickerFragment = new DatePickerFragment();
        datePickerFragment.setCallback(new XongdatDateListener(this));
        datePickerFragment.show(getSupportFragmentManager(), "choice-date");
        
        luanGiaiView = (WebView) findViewById(R.id.luan_giai);
        chiTietView = (WebView) findViewById(R.id.chi_tiet);
        
        // A transparent background lets the layout background show through.
        chiTietView.setBackgroundColor(Color.TRANSPARENT); 
        luanGiaiView.setBackgroundColor(Color.TRANSPARENT);
        
        luanGiaiView.getSettings().setDefaultTextEncodingName("utf-8");
        luanGiaiView.getSettings().setJavaScriptEnabled(true);
        
        chiTietView.getSettings().setDefaultTextEncodingName("utf-8");
        chiTietView.getSettings().setJavaScriptEnabled(true);
        
        // Must be found before loadAd, which adds the banner to it.
        adLayout = (RelativeLayout) findViewById(R.id.layout_ads);
        
        loadAd();
    }
    
    private void loadAd() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adLayout.addView(adView);
        // Values 0 to 2 of nextInt(10) pick the large banner, so about 3 in 10 screens get it.
        adView.setAdSize(new Random().nextInt(10) < 3 ? AdSize.LARGE_BANNER : AdSize.BANNER);
        // XongdatAdClosedListener hides adView when AdListenerWrapper calls it.
        adView.setAdListener(new AdListenerWrapper(new XongdatAdClosedListener(this)));
        adView.loadAd(new AdRequest.Builder().build());
    }
    
    @Override
    public void onClick(View v) {
        // Only choice_day is handled; it shows the same fragment again under the same tag.
        switch (v.getId()) {
        case R.id.choice_day:
            datePickerFragment.show(getSupportFragmentManager(), "choice-date");
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        delegate = getDelegate();
        delegate.installViewFactory();
        
        setContentView(R.layout.activity_xongdat);
        
        initViews();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        
        stopped = false;
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        
        // Until onStart, pending XongdatLoadTask results are discarded.
        stopped = true;
    }
}
