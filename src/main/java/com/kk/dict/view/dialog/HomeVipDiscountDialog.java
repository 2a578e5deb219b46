/*
 * Shows a membership discount dialog whose description is filled with a fixed price and partly
 * restyled. The open button starts PayVipActivity and closes the dialog; the close button only
 * closes it. Back presses and outside taps close it only when the constructor flag is true.
 */
package com.kk.dict.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kk.dict.R;
import com.kk.dict.vip.PayVipActivity;

public class HomeVipDiscountDialog extends Dialog implements View.OnClickListener {
    private ImageView closeButton;
    private TextView descText;
    private View openButton;

    private Context context;

    /**
     * The layout is set and its views are looked up in the constructor, so the views exist before
     * the first show.
     */
    public HomeVipDiscountDialog(@NonNull Context context, boolean isTouchOutside) {
        super(context, R.style.dialog);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_home_vip_discount);
        // A single flag controls both back-key cancellation and outside-tap cancellation.
        setCancelable(isTouchOutside);
        setCanceledOnTouchOutside(isTouchOutside);

        descText = findViewById(R.id.text_decs1);
        openButton = findViewById(R.id.btn_open);
        openButton.setOnClickListener(this);
        closeButton = findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);

        String text = String.format(context.getString(R.string.member_open_desc_1), "59.9");
        //设置需要的字体样式
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        //设置样式
        int highlightStart = 8;
        // The styled range is fixed at characters 8 up to, but not including, 12 of the formatted
        // text. It does not follow the price, so changing the resource wording or the price length
        // changes which characters are styled.
        int highlightEnd = 12;
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.yellow_fa6400));
        // The true argument makes 23 a size in density-independent pixels rather than raw pixels.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(23, true);
        //应用样式
        ssb.setSpan(foregroundColorSpan, highlightStart, highlightEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // EXCLUSIVE_INCLUSIVE lets text inserted at the end of the range pick up the same color
        // and size.
        ssb.setSpan(absoluteSizeSpan, highlightStart, highlightEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //将最终效果设置到控件上
        descText.setText(ssb);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(openButton)) {
            // The purchase screen is started before dismiss(), using the context passed to the
            // constructor.
            PayVipActivity.Companion.start(context);
            dismiss();
        } else if (v.equals(closeButton)) {
            dismiss();
        }
    }
}
