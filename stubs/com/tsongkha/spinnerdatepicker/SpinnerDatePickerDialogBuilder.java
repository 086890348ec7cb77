// Stand-in for the spinner date picker library's SpinnerDatePickerDialogBuilder: builds a DatePickerDialog.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;

import java.util.Calendar;

/**
 * Chained setters store context, listener, shown date and optional bounds; build() applies the
 * bounds to a spinner-mode picker before init sets the date, then wraps the picker in the
 * OK/Cancel dialog.
 */
public class SpinnerDatePickerDialogBuilder {
    private Context context;
    private DatePickerDialog.OnDateSetListener listener;
    private int year;
    private int month;
    private int day;
    private Calendar minDate;
    private Calendar maxDate;

    /** Sets the context. */
    public SpinnerDatePickerDialogBuilder context(Context context) {
        this.context = context;
        return this;
    }

    /** Sets the listener called when the user confirms. */
    public SpinnerDatePickerDialogBuilder callback(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
        return this;
    }

    /** Sets the shown date. */
    public SpinnerDatePickerDialogBuilder defaultDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        return this;
    }

    /** Sets the earliest date. */
    public SpinnerDatePickerDialogBuilder minDate(int year, int month, int day) {
        minDate = date(year, month, day);
        return this;
    }

    /** Sets the latest date. */
    public SpinnerDatePickerDialogBuilder maxDate(int year, int month, int day) {
        maxDate = date(year, month, day);
        return this;
    }

    /** Builds the dialog. */
    public DatePickerDialog build() {
        DatePicker picker = new DatePicker(context);
        if (minDate != null) {
            picker.setMinDate(minDate.getTimeInMillis());
        }
        if (maxDate != null) {
            picker.setMaxDate(maxDate.getTimeInMillis());
        }
        picker.init(year, month, day, null);
        return new DatePickerDialog(context, picker, listener);
    }

    private static Calendar date(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }
}
