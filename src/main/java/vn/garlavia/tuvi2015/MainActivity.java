/*
 * Home screen with three buttons that open the message, tuvi and xongdat screens. In onCreate it
 * loads an interstitial ad and configures the shared rate-dialog manager. On each resume it
 * randomly either tries to show the interstitial or lets the rate manager decide whether to
 * prompt.
 */
package vn.garlavia.tuvi2015;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

import vn.garlavia.tuvi2015.rate.RateDialogManager;
import vn.garlavia.tuvi2015.view.TouchHighlightImageButton;

public class MainActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {
    
    private android.support.v7.app.AppCompatDelegate delegate;
    
    private boolean paused = false;
    private InterstitialAd interstitialAd;
    
    private TouchHighlightImageButton buttonMessage;
    private TouchHighlightImageButton buttonTuvi;
    private TouchHighlightImageButton buttonXongdat;

    
    private void initViews() {
        buttonMessage = (TouchHighlightImageButton) findViewById(R.id.item1);
        buttonTuvi = (TouchHighlightImageButton) findViewById(R.id.item2);
        buttonXongdat = (TouchHighlightImageButton) findViewById(R.id.item3);
        
        buttonMessage.setOnClickListener(this);
        buttonTuvi.setOnClickListener(this);
        buttonXongdat.setOnClickListener(this);
        
        // The ad is created and starts loading here. showInterstitialAd only shows it once loading
        // has finished, so the call right after loadAd does nothing unless the ad is already
        // loaded.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        showInterstitialAd();
    }
    

    /**
     * Checks both for a missing ad object and for one still loading, so callers can call it at any
     * time.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
    
    @Override
    public void onBackPressed() {
        // Shown before super.onBackPressed, which finishes this activity.
        showInterstitialAd();
        super.onBackPressed();
    }


    @Override
    public void onClick(View v) {
        // Each button id opens its own screen; any other id is ignored.
        switch (v.getId()) {
        case R.id.item1: 
            startActivity(new Intent(this, MessageActivity.class));
            break;
        case R.id.item2:
            startActivity(new Intent(this, TuviActivity.class));
            break;
        case R.id.item3: 
            startActivity(new Intent(this, XongdatActivity.class));
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        delegate = getDelegate();
        delegate.installViewFactory();
        
        // Configures the rate-dialog manager and counts one launch each time the activity is
        // created; onResume later calls showIfNeeded, which works from these settings.
        RateDialogManager.getInstance(this)
                .setDaysUntilPrompt(0)
                .setLaunchesUntilPrompt(6)
                .setDaysUntilRemind(3)
                .setCancelable(true)
                .setShowAlways(false)
                .setListener(new MainActivityCallback(this))
                .incrementLaunchCount();
        setContentView(R.layout.activity_main);
        
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        
        paused = true;        
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        if (paused) {
            paused = false;
        }
        
        // Roughly three times in ten show the interstitial, otherwise the rate dialog
        if (new Random().nextInt(10) < 3) {
            showInterstitialAd();
        } else {
            RateDialogManager.showIfNeeded(this);
        }
    }
}
