package vn.garlavia.tuvi2015;

import vn.garlavia.tuvi2015.rate.RateCallback;

/**
 * Rate dialog listener for the home screen; it reacts to no choice.
 */
class MainActivityCallback implements RateCallback {
    
    final MainActivity activity;
    
    MainActivityCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onChoice(int choice) {
        // Nothing to do for the chosen option
    }
}
