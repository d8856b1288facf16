/*
 * Repeats the chart request with the current type whenever a year is chosen in TuviActivity's
 * spinner. Selections made before any type is picked do nothing, and a cleared selection is
 * ignored.
 */
package vn.garlavia.tuvi2015;

import android.view.View;
import android.widget.AdapterView;

class YearSelectedListener implements AdapterView.OnItemSelectedListener {
    
    final TuviActivity activity;
    
    YearSelectedListener(TuviActivity tuviActivity) {
        activity = tuviActivity;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position,
            long id) {
        if (activity.selectedType != null) {
            activity.requestResult(activity.selectedType);
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {}
}
