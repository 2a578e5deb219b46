/*
 * Shows the same agree-or-refuse privacy dialog, but with both document links embedded inside a
 * single paragraph. onViewCreated finds the two titles marked with 《》 in the string resource and
 * attaches a clickable span to each; UserAgreementSpan opens UserProtocolActivity with
 * param_url_type 10 and PrivacyPolicySpan with 11. The refuse and agree buttons run the caller's
 * listener, if set, and then dismiss, and the dialog cannot be cancelled any other way.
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

public class UserPrivacyGuideDialog2 extends DialogFragment implements View.OnClickListener {

    private TextView contentView;
    private TextView refuseButton;
    private TextView agreeButton;

    private View.OnClickListener refuseListener;
    private View.OnClickListener agreeListener;

    @Override
    public void onClick(View v) {
        if (v.equals(refuseButton)) {
            if (refuseListener != null) {
                refuseListener.onClick(v);
            }
            UserPrivacyGuideDialog2.this.dismiss();
        } else if (v.equals(agreeButton)) {
            if (agreeListener != null) {
                agreeListener.onClick(v);
            }
            UserPrivacyGuideDialog2.this.dismiss();
        }
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_user_privacy_guide2, container, false);

        contentView = view.findViewById(R.id.text_content);
        refuseButton = view.findViewById(R.id.btn_refuse);
        agreeButton = view.findViewById(R.id.btn_agree);

        refuseButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The resource must contain two bracketed titles, and each span includes its brackets: for
        // "x《A》y《B》", the first runs from 1 to 4, and the search resumes at 4, giving 5 to 8. A
        // missing 《 yields -1, and setSpan then throws.
        String orig = getResources().getString(R.string.user_privacy_guide_desc_8);
        int userAgreeNameStart = orig.indexOf("《");
        int userAgreeNameEnd = orig.indexOf("》", userAgreeNameStart) + 1;
        int privacyPolicyNameStart = orig.indexOf("《", userAgreeNameEnd);
        int privacyPolicyNameEnd = orig.indexOf("》", privacyPolicyNameStart) + 1;

        SpannableString spanText = new SpannableString(orig);
        spanText.setSpan(new UserAgreementSpan(),
                userAgreeNameStart,
                userAgreeNameEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new PrivacyPolicySpan(),
                privacyPolicyNameStart,
                privacyPolicyNameEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(spanText);
        // LinkMovementMethod is needed so taps on the text reach the spans' onClick.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        // Repeated on the fragment because DialogFragment's own cancelable flag would otherwise
        // override the setting made in onCreateDialog.
        setCancelable(false);
    }

    public void setRefuseListener(View.OnClickListener refuseListener) {
        this.refuseListener = refuseListener;
    }

    public void setAgreeListener(View.OnClickListener agreeListener) {
        this.agreeListener = agreeListener;
    }

    /**
     * 用户协议
     */
    private class UserAgreementSpan extends ClickableSpan {

        /**
         * Opens the agreement page with type 10, the same target as the agreement link in
         * UserPrivacyGuideDialog.
         */
        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(getActivity(), UserProtocolActivity.class);
            intent.putExtra("param_url_type", 10);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Draws the link text red and removes the default underline that ClickableSpan would
            // otherwise apply.
            ds.setColor(getResources().getColor(R.color.text_red_ff3b30));
            ds.setUnderlineText(false);
        }
    }

    /**
     * 隐私政策
     */
    private class PrivacyPolicySpan extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {
            // Opens the policy page with type 11, the same target as the privacy link in
            // UserPrivacyGuideDialog.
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
}
