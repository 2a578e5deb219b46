/*
 * Builds its content in code as three text rows: study data, search and leave, in that order. Each
 * row carries a choice number (2, 1 or 0) that its click handler maps back to one listener method.
 * The handler dismisses first, so the dialog closes even when no listener is set.
 */
package com.kk.dict.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.dict.R;

/**
 * Shown when the word book's detail screen is left: go back to the books, search, or open the
 * study data. Each choice closes the dialog and tells the listener.
 */
public class ExitDialog extends Dialog {

    public interface ExitListener {
        void onLeave();

        void onSearch();

        void onStudyData();
    }

    private ExitListener listener;

    public ExitDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The on-screen order follows these addView calls, not the choice numbers.
        root.addView(item(context, R.id.exit_dialog_study_data, R.string.student_word_data, 2));
        root.addView(item(context, R.id.exit_dialog_search, R.string.exit_dialog_search, 1));
        root.addView(item(context, R.id.exit_dialog_leave, R.string.exit_dialog_leave, 0));
        setContentView(root);
    }

    private TextView item(Context context, int id, int text, final int choice) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(text);
        view.setPadding(32, 24, 32, 24);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs before the listener, so a listener that opens another screen does
                // so with this dialog already closed.
                dismiss();
                if (listener == null) {
                    return;
                }
                // Any choice other than 0 or 1 falls through to onStudyData.
                if (choice == 0) {
                    listener.onLeave();
                } else if (choice == 1) {
                    listener.onSearch();
                } else {
                    listener.onStudyData();
                }
            }
        });
        return view;
    }

    public void setListener(ExitListener listener) {
        this.listener = listener;
    }
}
