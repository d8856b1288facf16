/*
 * Reorders the picked date from year, month, day into fetchData's day, month, year. The month
 * stays zero-based, so January arrives as 0.
 */
package vn.garlavia.tuvi2015;

import android.widget.DatePicker;

class XongdatDateListener implements DateSetCallback {
    
    final XongdatActivity activity;
    
    XongdatDateListener(XongdatActivity xongdatActivity) {
        activity = xongdatActivity;
    }

    @Override
    public void onDateSelected(DatePicker picker, int year, int month, int day) {
        activity.fetchData(day, month, year);
    }
}
