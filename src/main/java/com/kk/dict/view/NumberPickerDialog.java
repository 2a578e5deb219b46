/*
 * The constructor inflates the layout, fills a single-choice list with the labels of COUNTS and
 * wires the OK button; the caller sets listeners and then calls show(int), which checks the
 * nearest count before the dialog appears. OK reports COUNTS at the checked row, so list rows and
 * COUNTS share their indices.
 */
package com.kk.dict.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.kk.dict.R;
import com.kk.dict.databinding.StudySettingCountDialogBinding;

/**
 * Picks how many words a study day holds: a single-choice list of counts that opens on the
 * current one. OK hands the checked count to the listener; cancel calls the cancel listener.
 */
public class NumberPickerDialog extends Dialog {

    public interface OnNumberSelectedListener {
        void onNumberSelected(int number);
    }

    /**
     * Offered counts in ascending order; row i of the list shows COUNTS[i].
     */
    static final int[] COUNTS = {5, 10, 15, 20, 30, 40, 50, 80, 100};

    private final StudySettingCountDialogBinding binding;
    private OnNumberSelectedListener listener;

    public NumberPickerDialog(Context context) {
        super(context);
        binding = StudySettingCountDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.titleText.setText(R.string.study_setting_count_title);
        binding.cancelButton.setText(R.string.cancel);
        binding.okButton.setText(R.string.ok);
        String[] labels = new String[COUNTS.length];
        for (int i = 0; i < COUNTS.length; i++) {
            labels[i] = String.valueOf(COUNTS[i]);
        }
        binding.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        binding.listView.setAdapter(new ArrayAdapter<>(context,
                android.R.layout.simple_list_item_single_choice, labels));
        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = binding.listView.getCheckedItemPosition();
                // With no row checked the position is INVALID_POSITION and nothing is reported.
                if (listener != null && position != AdapterView.INVALID_POSITION) {
                    listener.onNumberSelected(COUNTS[position]);
                }
            }
        });
    }

    public void setOnNumberSelectedListener(OnNumberSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The cancel button gets the caller's listener unchanged, replacing any earlier one.
     */
    public void setOnCancelClickListener(View.OnClickListener listener) {
        binding.cancelButton.setOnClickListener(listener);
    }

    /** Shows the list with the count nearest to {@code current} checked. */
    public void show(int current) {
        // The search starts from the first count; only a strictly closer count replaces it, so
        // ties keep the smaller value: for 25, 20 and 30 are both 5 away and 20 stays, 0 picks 5
        // and 200 picks 100.
        int checked = 0;
        for (int i = 0; i < COUNTS.length; i++) {
            if (Math.abs(COUNTS[i] - current) < Math.abs(COUNTS[checked] - current)) {
                checked = i;
            }
        }
        // The check is set before showing so the list opens on it.
        binding.listView.setItemChecked(checked, true);
        show();
    }
}
