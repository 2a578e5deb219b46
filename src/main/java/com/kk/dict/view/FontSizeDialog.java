/*
 * Shows a title-less dialog whose seek bar has four steps, 0 to 3. The bar starts at the font size
 * read from SettingsProvider. Either button closes the dialog. Only OK reads the bar, writes its
 * position back through SettingsProvider and then passes it to the listener, if one has been set.
 */
package com.kk.dict.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.provider.SettingsProvider;

/**
 * Picks the text size level 0..3 of the detail pages. The level is stored on OK and handed to the
 * listener (the detail header), which redraws the page; cancel keeps the stored level.
 */
public class FontSizeDialog extends Dialog implements View.OnClickListener {

    public interface FontSizeListener {
        void onFontSizeChanged(int size);
    }

    private static final int MAX_LEVEL = 3;

    private final SeekBar sizeBar;
    private final TextView okButton;
    private final TextView cancelButton;
    private FontSizeListener listener;

    public FontSizeDialog(Context context) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setting_font_size_dialog);
        sizeBar = findViewById(R.id.setting_font_size_dialog_seekbar);
        okButton = findViewById(R.id.setting_font_size_dialog_button_ok);
        cancelButton = findViewById(R.id.setting_font_size_dialog_button_cancel);
        ((TextView) findViewById(R.id.setting_font_size_dialog_title)).setText(R.string.setting_font_size_title);
        okButton.setText(R.string.ok);
        cancelButton.setText(R.string.cancel);

        sizeBar.setMax(MAX_LEVEL);
        // A stored value outside 0..3 is clamped, so the bar never starts past its ends: 5 becomes
        // 3 and -1 becomes 0.
        sizeBar.setProgress(Math.max(0, Math.min(SettingsProvider.getFontSize(context), MAX_LEVEL)));
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public void setFontSizeListener(FontSizeListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        show();
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, whichever of the two buttons was tapped; only the OK branch below reads
        // the bar.
        dismiss();
        if (v.equals(okButton)) {
            int size = sizeBar.getProgress();
            // The level is saved before the listener runs, so a listener that reads the setting
            // back already sees the new level.
            SettingsProvider.setFontSize(getContext(), size);
            if (listener != null) {
                listener.onFontSizeChanged(size);
            }
        }
    }
}
