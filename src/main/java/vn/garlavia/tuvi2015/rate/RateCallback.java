package vn.garlavia.tuvi2015.rate;

/**
 * Gets the button index after the listener has updated prompt storage.
 */
public interface RateCallback {
    /**
     * Called when a user makes a choice.
     *
     * @param which
     * Generally one of {@link android.content.DialogInterface#BUTTON_POSITIVE},
     * {@link android.content.DialogInterface#BUTTON_NEGATIVE} or
     * {@link android.content.DialogInterface#BUTTON_NEUTRAL},
     * yet might be a positive integer which is an index in a list.
     */
    void onChoice(int which);
}
