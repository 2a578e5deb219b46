/*
 * Lays out two NumberPickers and a cancel/OK button row in code, with no XML layout. OK formats
 * each picker value to two digits and adds the unit strings before calling the listener; it does
 * not close the dialog. Cancel does nothing unless a listener is given through
 * setOnCancelClickListener.
 */
package com.kk.dict.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.kk.dict.R;

import java.util.Locale;

/**
 * Picks the daily reminder time. OK hands the hour and minute to the listener as two digits
 * followed by their unit ("08时", "05分").
 */
public class TimePickerDialog extends Dialog {

    public interface OnTimeSetListener {
        void onTimeSet(String hour, String minute);
    }

    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final Button cancelButton;
    private OnTimeSetListener listener;

    public TimePickerDialog(final Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout pickers = new LinearLayout(context);
        // Hours 0 to 23 and minutes 0 to 59, both starting at 0.
        hourPicker = picker(context, R.id.time_picker_hour, 23);
        minutePicker = picker(context, R.id.time_picker_minute, 59);
        pickers.addView(hourPicker);
        pickers.addView(minutePicker);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        cancelButton.setId(R.id.btn_cancel);
        cancelButton.setText(R.string.cancel);
        Button okButton = new Button(context);
        okButton.setId(R.id.time_picker_ok);
        okButton.setText(R.string.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK leaves the dialog open; closing it is up to the listener.
                if (listener != null) {
                    // E.g. hour 8 and minute 5 give "08" and "05", each followed by its unit
                    // string.
                    listener.onTimeSet(
                            twoDigits(hourPicker.getValue()) + context.getString(R.string.time_hour_text),
                            twoDigits(minutePicker.getValue()) + context.getString(R.string.time_minute_text));
                }
            }
        });
        buttons.addView(cancelButton);
        buttons.addView(okButton);
        root.addView(pickers);
        root.addView(buttons);
        setContentView(root);
    }

    private static NumberPicker picker(Context context, int id, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setId(id);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        return picker;
    }

    private static String twoDigits(int value) {
        // Locale.US keeps ASCII digits in any device language; %02d turns 5 into "05" and leaves
        // 23 as it is.
        return String.format(Locale.US, "%02d", value);
    }

    public void setHour(int hour) {
        hourPicker.setValue(hour);
    }

    public void setMinute(int minute) {
        minutePicker.setValue(minute);
    }

    public void setOnTimeSetListener(OnTimeSetListener listener) {
        this.listener = listener;
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        // This is the cancel button's only click handler; without one a tap does nothing, not even
        // close the dialog.
        cancelButton.setOnClickListener(listener);
    }
}
