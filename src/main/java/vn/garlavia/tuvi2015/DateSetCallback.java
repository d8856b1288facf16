/*
 * Receives a picked date, with the month zero-based as the picker reports it.
 */
package vn.garlavia.tuvi2015;

import android.widget.DatePicker;

public interface DateSetCallback {
    void onDateSelected(DatePicker picker, int year, int month, int day);
}
