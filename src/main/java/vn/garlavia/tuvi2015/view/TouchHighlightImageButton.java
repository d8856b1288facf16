/*
 * Adds a color filter to the image while the button is pressed and clears it otherwise, on each
 * drawable-state change after the superclass has updated the state.
 */
package vn.garlavia.tuvi2015.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * An ImageButton whose image is darkened while it is pressed.
 */
public class TouchHighlightImageButton extends ImageButton {

    public TouchHighlightImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        if (isPressed()) {
            // SRC_ATOP paints the filter color only where the image itself has pixels.
            setColorFilter(0x66000000, PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }
}
