/*
 * Builds a titleless dialog from the skin picker layout with a name field and two buttons, and
 * reports the choice to one Listener. The pick button needs a name that is not blank after
 * trimming; the reset button needs nothing. Either choice closes the dialog before the listener is
 * called.
 */
package com.kk.dict.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;

/**
 * Makes a picture skin: the user names it and then picks the picture, or resets the skin to its
 * plain form.
 */
public class SkinPickerDialog extends Dialog implements View.OnClickListener {

    /**
     * onImagePicked receives the trimmed name; onReset takes no arguments. With no listener set,
     * both buttons still close the dialog.
     */
    public interface Listener {
        void onImagePicked(String name);

        void onReset();
    }

    private final EditText nameEdit;
    private final TextView pickButton;
    private final TextView resetButton;
    private Listener listener;

    public SkinPickerDialog(Context context) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.skin_picker_dialog);
        nameEdit = findViewById(R.id.skin_picker_name);
        pickButton = findViewById(R.id.skin_picker_pick);
        resetButton = findViewById(R.id.skin_picker_reset);
        pickButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.equals(pickButton)) {
            // Trimming makes a name of spaces only count as empty, e.g. "  " becomes "" and is
            // refused.
            String name = nameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(getContext(), R.string.skin_picker_name_empty, Toast.LENGTH_SHORT).show();
                // The dialog stays open so the user can type a name; the listener hears nothing.
                return;
            }
            dismiss();
            if (listener != null) {
                listener.onImagePicked(name);
            }
        } else if (v.equals(resetButton)) {
            // Reset gives no toast and runs no check, whatever the name field holds.
            dismiss();
            if (listener != null) {
                listener.onReset();
            }
        }
    }
}
