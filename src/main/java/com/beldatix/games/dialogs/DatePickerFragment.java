/*
 * Shows a spinner-style date-of-birth dialog and passes the chosen date to a DateSetListener. The
 * constructor stores the listener and the initial, lowest and highest dates; onCreateDialog reads
 * them to build the dialog, and the library then calls onDateSet, which forwards year, month and
 * day unchanged to the listener.
 */
package com.beldatix.games.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.beldatix.games.listeners.DateSetListener;
import com.beldatix.games.model.BirthDate;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

/**
 * Date Picker Fragment
 */
@SuppressLint("ValidFragment")
public class DatePickerFragment
        extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {
    /**
     * Must be non-null by the time a date is picked; onDateSet calls it without a check.
     */
    private DateSetListener dateListener;
    /**
     * Required: onCreateDialog reads its year, month and day with no null check.
     */
    private BirthDate initialDate;
    private BirthDate minDate;
    private BirthDate maxDate;

    /**
     * Constructor
     * @param dateListener Listener
     * @param defaultDate Default Date
     * @param minDate Min Date
     * @param maxDate Max Date
     */
    public DatePickerFragment(DateSetListener dateListener, BirthDate defaultDate, BirthDate minDate, BirthDate maxDate) {
        this.dateListener = dateListener;
        this.initialDate = defaultDate;
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    /**
     * onDateSet
     * @param view DatePicker
     * @param year Year
     * @param month Month
     * @param day Day
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        dateListener.onDateSet(year, month, day);
    }

    /**
     * onCreateDialog
     * @param savedInstanceState Bundle
     * @return Dialog
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SpinnerDatePickerDialogBuilder datePickerBuilder = new SpinnerDatePickerDialogBuilder()
                .context(getActivity())
                .callback(this)
                .defaultDate(initialDate.getYear(), initialDate.getMonth(), initialDate.getDay());

        // Both bounds are optional; a null min or max leaves that end of the picker open.
        if(minDate != null) {
            datePickerBuilder.minDate(minDate.getYear(), minDate.getMonth(), minDate.getDay());
        }
        if(maxDate != null) {
            datePickerBuilder.maxDate(maxDate.getYear(), maxDate.getMonth(), maxDate.getDay());
        }

        Dialog dialog = datePickerBuilder.build();
        dialog.setTitle("Date of Birth:");
        return dialog;
    }
}
