/*
 * Builds its dialog in code each time onCreateDialog runs: a centred title and the code in larger
 * text, inside a padded vertical layout in a plain Dialog. The code is read from a field set by
 * setActiveCode, so that setter has to run before the fragment is shown. A tap on the code copies
 * it.
 */
package com.kk.dict.view.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.kk.dict.R;

/**
 * Shows the activation code of a partner lesson the user bought, to be typed into the partner's
 * app; a tap on the code copies it.
 */
public class LessonActiveCodeDialog extends DialogFragment {
    private String activeCode;

    public void setActiveCode(String activeCode) {
        this.activeCode = activeCode;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Held as final so the click handler can use it for the clipboard service and the toast.
        final Context context = requireContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(60, 60, 60, 60);
        TextView title = new TextView(context);
        title.setText(R.string.lesson_active_code_title);
        title.setGravity(Gravity.CENTER);
        content.addView(title);
        TextView code = new TextView(context);
        code.setText(activeCode);
        // A plain float size is taken in sp, so the code scales with the user's font setting.
        code.setTextSize(22);
        code.setGravity(Gravity.CENTER);
        code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Puts the code on the clipboard as plain text with the label "code", replacing
                // the current primary clip; the toast then confirms the copy.
                clipboard.setPrimaryClip(ClipData.newPlainText("code", activeCode));
                Toast.makeText(context, R.string.lesson_active_code_copied, Toast.LENGTH_SHORT).show();
            }
        });
        content.addView(code);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(content);
        return dialog;
    }
}
