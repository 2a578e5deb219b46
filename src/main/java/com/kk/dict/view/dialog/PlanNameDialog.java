package com.kk.dict.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.dict.R;

/**
 * Asks for the name of a new (or renamed) study plan or tag. OK hands the trimmed, non-empty
 * name to the listener; the caller decides whether the dialog closes (a duplicate keeps it open).
 */
public class PlanNameDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(String name);
    }

    /** The same listener as named by the learning material screens. */
    public interface OnNameConfirmListener extends OnConfirmListener {
    }

    /** The same listener as named by the append dialogs. */
    public interface PlanNameListener extends OnConfirmListener {
    }

    private final TextView titleView;
    private final EditText nameEdit;
    private OnConfirmListener listener;

    public PlanNameDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setId(R.id.text_title);
        titleView.setText(R.string.create_new);
        nameEdit = new EditText(context);
        nameEdit.setId(R.id.plan_name_edit);
        nameEdit.setSingleLine(true);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setId(R.id.btn_cancel);
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button ok = new Button(context);
        ok.setId(R.id.plan_name_ok);
        ok.setText(R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(name) && listener != null) {
                    listener.onConfirm(name);
                }
            }
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(titleView);
        root.addView(nameEdit);
        root.addView(buttons);
        setContentView(root);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }
}
