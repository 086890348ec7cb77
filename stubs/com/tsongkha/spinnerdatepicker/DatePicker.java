// Stand-in for the spinner date picker library's DatePicker: the framework DatePicker in spinner mode.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;

public class DatePicker extends android.widget.DatePicker {
    /** The Holo style leaves datePickerMode at spinner; the calendar view is hidden as well. */
    @SuppressWarnings("deprecation")
    public DatePicker(Context context) {
        super(context, null, 0, android.R.style.Widget_Holo_DatePicker);
        setCalendarViewShown(false);
        setSpinnersShown(true);
    }
}
