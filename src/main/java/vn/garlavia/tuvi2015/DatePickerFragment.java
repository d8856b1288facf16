/*
 * Shows a date picker dialog that opens on today's date and passes the picked date to a
 * DateSetCallback. The callback must be set with setCallback before a date is picked; if none is
 * set, the choice is ignored.
 */
package vn.garlavia.tuvi2015;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    
    private DateSetCallback callback;
    
    public void setCallback(DateSetCallback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar calendar = Calendar.getInstance();
        int yy = calendar.get(Calendar.YEAR);
        int mm = calendar.get(Calendar.MONTH);
        int dd = calendar.get(Calendar.DAY_OF_MONTH);
        return new DatePickerDialog(getActivity(), this, yy, mm, dd);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        if (callback != null) {
            callback.onDateSelected(view, year, month, day);
        }
    }
}
