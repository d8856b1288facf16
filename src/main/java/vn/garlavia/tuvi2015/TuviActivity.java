/*
 * Screen where the user picks a birth year, a sex and a reading type, then reads the fetched text
 * in a WebView. Choosing a type in the action group records it in selectedType and calls
 * requestResult. After that, changing the year or sex, or pressing the check button, repeats the
 * request with the same type. requestResult starts a ChartLoadTask, which reads the
 * package-private views and the stopped flag on this activity and then calls showContent. A banner
 * ad is loaded at the bottom and hidden through TuviAdClosedListener.
 */
package vn.garlavia.tuvi2015;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import vn.garlavia.tuvi2015.net.AdListenerWrapper;
import vn.garlavia.tuvi2015.net.ContentApi;
import vn.garlavia.tuvi2015.net.NetworkUtils;

public class TuviActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {
    
    private android.support.v7.app.AppCompatDelegate delegate;
    
    /**
     * Bounds of the year spinner, both included, so 1930 to 2000 gives 71 entries.
     */
    private final int startYear = 1930, endYear = 2000;
    
    private ImageView avatarView;
    private Spinner yearSpinner;
    private Button checkButton;
    private RadioGroup sexGroup;
    private RadioGroup actionGroup;
    private WebView contentView;
    /**
     * Package-private, like checkLayout and checkText, so that ChartLoadTask can toggle it from
     * onPostExecute.
     */
    ProgressBar loadingBar;
    private RelativeLayout layoutContent;
    
    LinearLayout checkLayout;
    
    TextView checkText;
    
    AdView adView;
    private RelativeLayout adLayout;
    
    /**
     * Read by ChartLoadTask; it is true between onStop and the next onStart.
     */
    boolean stopped = false;
    
    /**
     * Null until a type is picked in the action group; year and sex changes do nothing while it is
     * null.
     */
    TuviType selectedType = null;
    
    // Image of the zodiac animal for the given year
    private String getAvatarFileName(int year) {
        String name = "ic_launcher";
        // year % 12 selects the file: 1988 % 12 = 8 gives "a5.png" and 1984 % 12 = 4 gives
        // "a1.png". The default name is kept only if no case matches, which cannot happen for a
        // non-negative year.
        int index = year % 12;
        
        switch (index) {
        case 0: name = "a9"; break;
        case 1: name = "a10"; break;
        case 2: name = "a11"; break;
        case 3: name = "a12"; break;
        case 4: name = "a1"; break;
        case 5: name = "a2"; break;
        case 6: name = "a3"; break;
        case 7: name = "a4"; break;
        case 8: name = "a5"; break;
        case 9: name = "a6"; break;
        case 10: name = "a7"; break;
        case 11: name = "a8"; break;
        }
        
        return name + ".png";
    }
        
    /**
     * Returns the years as strings from start to end, inclusive and in order; the list is empty
     * when start is greater than end.
     */
    private List yearRange(int start, int end) {
        List res = new ArrayList();
        
        while (start <= end) {
            res.add(String.valueOf(start));
            start += 1;
        }
        
        return res;
    }
    
    void showContent(String content, int year) {
        String src = getAvatarFileName(year);
        
        String imgSrcPrefix = "<p align='center'><img src='file:///android_res/drawable/";
        String imgSrcSuffix = "' width='25%' height='auto' /> </p>";
        
        String header = imgSrcPrefix + src + imgSrcSuffix;
        
        contentView.loadDataWithBaseURL(null, header + ContentApi.stripHtml(content), "text/html", "UTF-8", null);
    }
    
    void requestResult(TuviType type) {
        selectedType = type;
        
        // The spinner items are the strings from yearRange, so parsing the selected item gives the
        // year directly.
        int year = Integer.parseInt(yearSpinner.getSelectedItem().toString());
        // 1 for the male button, 2 for the fmale button and 0 when neither is checked.
        int sex = 0;
        switch (sexGroup.getCheckedRadioButtonId()) {
        case R.id.male: sex = 1;
            break;
        case R.id.fmale: sex = 2;
            break;
        }
        
        // Without a network, the loading bar is hidden, the message is shown and no task starts.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            loadingBar.setVisibility(View.GONE);
            checkLayout.setVisibility(View.VISIBLE);
            checkText.setText(getString(R.string.no_network_connection_toast));
        } else {
            checkLayout.setVisibility(View.GONE);
            contentView.clearFormData();
            ChartLoadTask task = new ChartLoadTask(this, year);
            // The three strings must stay in this order, since ChartLoadTask.computeChart reads
            // them as type name, year and sex.
            task.execute(type.name(), String.valueOf(year), String.valueOf(sex));
        }
    }
    
    private void initViews() {
        yearSpinner = (Spinner) findViewById(R.id.year);
        sexGroup = (RadioGroup) findViewById(R.id.sex);
        sexGroup.setOnCheckedChangeListener(this);
        
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.custom_year_item, R.id.item, yearRange(startYear, endYear));
        yearSpinner.setAdapter(adapter);
        // Index 58 of the list that starts at 1930 is 1988, the year shown first.
        yearSpinner.setSelection(58);
        yearSpinner.setOnItemSelectedListener(new YearSelectedListener(this));
        
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        loadingBar.setVisibility(View.GONE);
        
        checkLayout = (LinearLayout) findViewById(R.id.layout_check);
        checkText = (TextView) findViewById(R.id.text_check);
        
        checkButton = (Button) findViewById(R.id.btn_check);
        checkButton.setOnClickListener(this);
        
        avatarView = (ImageView) findViewById(R.id.avatar);
        contentView = (WebView) findViewById(R.id.content);
        // A transparent background lets the layout background show through.
        contentView.setBackgroundColor(Color.TRANSPARENT);
        contentView.getSettings().setDefaultTextEncodingName("utf-8");
        contentView.getSettings().setJavaScriptEnabled(true);
        
        actionGroup = (RadioGroup) findViewById(R.id.action);
        actionGroup.setOnCheckedChangeListener(this);

        
        layoutContent = (RelativeLayout) findViewById(R.id.layout_content);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutContent.getLayoutParams();
        params.bottomMargin = ContentApi.getNavigationBarHeight(this);
        layoutContent.setLayoutParams(params);
        
        adLayout = (RelativeLayout) findViewById(R.id.layout_ads);
        loadAd();
    }
    
    private void loadAd() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adLayout.addView(adView);
        // Values 0 to 2 of nextInt(10) pick the large banner, so about 3 in 10 screens get it;
        // otherwise a standard banner is used.
        adView.setAdSize(new Random().nextInt(10) < 3 ? AdSize.LARGE_BANNER : AdSize.BANNER);
        // TuviAdClosedListener's call hides adView; AdListenerWrapper decides when it is called.
        adView.setAdListener(new AdListenerWrapper(new TuviAdClosedListener(this)));
        adView.loadAd(new AdRequest.Builder().build());
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The action group sets the type and makes the request; the sex group only repeats the
        // last request once a type exists.
        if (group == actionGroup) {
            switch (checkedId) {
            case R.id.tuvi2015: requestResult(TuviType.TUVI_2015); break;
            case R.id.tuvitrondoi: requestResult(TuviType.TUVI_TRON_DOI); break;
            }
        } else if (group == sexGroup && selectedType != null) {
            requestResult(selectedType);
        }
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_check: 
            requestResult(selectedType);
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        delegate = getDelegate();
        delegate.installViewFactory();
        
        setContentView(R.layout.activity_tuvi);
        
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
        // Until onStart, pending ChartLoadTask results are discarded.
        stopped = true;
    }
}
