/*
 * Shows a dialog that cannot be cancelled, with a refuse button, an agree button and body text in
 * which two 《…》 titles become tappable links. Each link opens UserProtocolActivity with a
 * "param_url_type" extra of 10 or 11. Callers register optional callbacks through the two setters
 * before showing the dialog. Each button runs its callback, if one is set, and then dismisses the
 * fragment.
 */
package com.kk.dict.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.kk.dict.R;
import com.kk.dict.activity.UserProtocolActivity;

public class ExitBaseModeDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Both callbacks are optional; onClick checks each for null before invoking it.
     */
    private View.OnClickListener agreeListener;
    private View.OnClickListener refuseListener;
    private TextView refuseButton;
    private TextView agreeButton;
    private TextView textContent;

    @Override
    public void onClick(View v) {
        // The callback runs before dismiss(), so it still sees the dialog in place. A tap on any
        // view other than the two buttons does nothing.
        if (v.equals(refuseButton)) {
            if (refuseListener != null) {
                refuseListener.onClick(v);
            }
            dismiss();
        } else if (v.equals(agreeButton)) {
            if (agreeListener != null) {
                agreeListener.onClick(v);
            }
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and outside taps are turned off here, and again on the fragment in
        // onViewCreated, so the two buttons are the only way to close the dialog.
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_exit_base_mode, container, false);
        textContent = view.findViewById(R.id.text_content);
        refuseButton = view.findViewById(R.id.btn_refuse);
        agreeButton = view.findViewById(R.id.btn_agree);
        // Both buttons share this fragment's onClick, which tells them apart by view identity.
        refuseButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String agreement = getResources().getString(R.string.user_privacy_guide_desc_11);
        // Finds the first 《 and the 》 after it, then searches for the second pair from the end of
        // the first. The text must hold two such pairs, because indexOf returns -1 on a miss and
        // setSpan rejects a negative index.
        int startIndex = agreement.indexOf("《");
        int endIndex = agreement.indexOf("》", startIndex);
        int secondStartIndex = agreement.indexOf("《", endIndex);
        int secondEndIndex = agreement.indexOf("》", secondStartIndex);
        SpannableString spanString = new SpannableString(agreement);
        // endIndex + 1 makes each span include its closing 》 mark.
        spanString.setSpan(new UserProtocolSpan10(), startIndex, endIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new UserProtocolSpan11(), secondStartIndex, secondEndIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textContent.setText(spanString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        textContent.setMovementMethod(LinkMovementMethod.getInstance());
        // DialogFragment applies its own cancelable flag to the dialog, so this keeps the dialog
        // non-cancellable even though onCreateDialog already set it.
        setCancelable(false);
    }

    /**
     * Opens the first linked document by starting UserProtocolActivity with type 10. The second
     * span differs only in using type 11.
     */
    private class UserProtocolSpan10 extends ClickableSpan {
        @Override
        public void onClick(@NonNull View view) {
            Intent intent = new Intent(getActivity(), UserProtocolActivity.class);
            intent.putExtra("param_url_type", 10);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.text_red_ff3b30));
            // Replaces the default link style: it applies the color resource and turns off the
            // underline.
            ds.setUnderlineText(false);
        }
    }

    private class UserProtocolSpan11 extends ClickableSpan {
        @Override
        public void onClick(@NonNull View view) {
            Intent intent = new Intent(getActivity(), UserProtocolActivity.class);
            intent.putExtra("param_url_type", 11);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.text_red_ff3b30));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Takes effect on the next button tap. Passing null leaves the button dismissing the dialog
     * with no callback.
     */
    public void setRefuseListener(View.OnClickListener listener) {
        this.refuseListener = listener;
    }

    public void setAgreeListener(View.OnClickListener listener) {
        this.agreeListener = listener;
    }
}
