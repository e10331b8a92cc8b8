/*
 * The layout is built in onCreate, so the pickers exist only once the dialog is first shown.
 * Confirm reads both pickers into a Calendar, closes the dialog, and then calls the callback;
 * setCallback can swap the receiver at any time before that.
 */
package com.galdelio.eight.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.galdelio.eight.R;

import java.util.Calendar;

/**
 * Lets the user pick a date and a time of day. On confirm the callback gets the moment picked as a
 * 10-digit timestamp in seconds.
 */
public class DateDialog extends Dialog {

    public interface Callback {
        void onDateCallback(long timestamp);
    }

    private Callback callback;

    public DateDialog(Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature is requested before setContentView, as the platform requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_date);
        final DatePicker datePicker = findViewById(R.id.date_picker);
        final TimePicker timePicker = findViewById(R.id.time_picker);
        // This only changes what the user sees; getCurrentHour returns 0 to 23 either way, which
        // is the range Calendar.set takes for hourOfDay.
        timePicker.setIs24HourView(true);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getInstance starts from now in the default time zone. set then overrides every
                // field down to the seconds, and the milliseconds left over from now are dropped
                // by the division below.
                Calendar calendar = Calendar.getInstance();
                // DatePicker months are 0-based, the same as Calendar's, so getMonth is passed on
                // unchanged.
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                dismiss();
                // The integer division drops the milliseconds; for example, 5,999 ms becomes 5 s.
                callback.onDateCallback(calendar.getTimeInMillis() / 1000);
            }
        });
    }
}
