// Stand-in for the spinner date picker library's DatePickerDialog: an AlertDialog with OK and Cancel.
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;

public class DatePickerDialog extends AlertDialog {
    /** Receives the picked date; months are zero-based. */
    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int month, int day);
    }

    public DatePickerDialog(Context context, DatePicker picker, OnDateSetListener listener) {
        super(context);
        setView(picker);
        setButton(BUTTON_POSITIVE, "OK", (dialog, which) -> {
            picker.clearFocus();
            if (listener != null) {
                listener.onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            }
        });
        setButton(BUTTON_NEGATIVE, "Cancel", (dialog, which) -> { });
    }
}
