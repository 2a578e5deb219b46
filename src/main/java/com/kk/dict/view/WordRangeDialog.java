/*
 * Maps the seek bar's positions 0 to 2 onto the stored ranges 1 to 3, and uses the same position
 * to index both text arrays and the three prompt images. The constructor reads the stored range,
 * clamps it onto the bar and shows its texts. Dragging only updates the texts, and nothing is
 * stored until OK. Either button dismisses the dialog and then calls onSelectionFinished, which
 * comes after any range callback that OK triggers.
 */
package com.kk.dict.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.download.TypefaceDownloadHelper;
import com.kk.dict.provider.SettingsProvider;

/**
 * Picks the range of characters the dictionary shows: 1 common characters, 2 all characters,
 * 3 all characters with the rare ones drawn in the downloaded typeface. The range is stored on OK;
 * range 3 is stored only when the typeface is already on, otherwise the caller waits for its
 * download.
 */
public class WordRangeDialog extends Dialog implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public interface WordRangeListener {
        void onCommonRangeSelected();

        void onAllRangeSelected();

        void onTypefaceEnabled();

        void onTypefaceDownload();

        void onSelectionFinished();
    }

    /**
     * RANGE_TEXTS, PROMPT_TEXTS and promptImages are all indexed by the bar position, so the three
     * must keep the same length and order.
     */
    private static final int[] RANGE_TEXTS = {R.string.word_range_common, R.string.word_range_all,
            R.string.word_range_rare};
    private static final int[] PROMPT_TEXTS = {R.string.word_range_common_prompt,
            R.string.word_range_all_prompt, R.string.word_range_rare_prompt};

    private final SeekBar rangeBar;
    private final TextView rangeText;
    private final TextView promptText;
    private final ImageView[] promptImages;
    private final TextView okButton;
    private final TextView cancelButton;
    private WordRangeListener listener;

    public WordRangeDialog(Context context) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.word_range_setting_popup);
        rangeBar = findViewById(R.id.word_range_bar);
        rangeText = findViewById(R.id.word_range_tv);
        promptText = findViewById(R.id.word_range_prompt_tv);
        promptImages = new ImageView[]{findViewById(R.id.word_range_prompt_image1),
                findViewById(R.id.word_range_prompt_image2), findViewById(R.id.word_range_prompt_image3)};
        okButton = findViewById(R.id.word_range_dialog_button_ok);
        cancelButton = findViewById(R.id.word_range_dialog_button_cancel);

        // A max of length - 1 = 2 gives the bar exactly three stops: 0, 1 and 2.
        rangeBar.setMax(RANGE_TEXTS.length - 1);
        int range = SettingsProvider.getWordRange(context);
        // A stored range r becomes position r - 1, clamped to 0..2. For example, a stored 3 gives
        // 2, a stored 0 or anything lower gives 0, and a stored 5 gives 2.
        rangeBar.setProgress(Math.max(0, Math.min(range - 1, RANGE_TEXTS.length - 1)));
        // Called directly because the progress was set before the change listener was attached, so
        // onProgressChanged did not run for it.
        showRange(rangeBar.getProgress());
        rangeBar.setOnSeekBarChangeListener(this);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public void setListener(WordRangeListener listener) {
        this.listener = listener;
    }

    private void showRange(int position) {
        rangeText.setText(RANGE_TEXTS[position]);
        promptText.setText(PROMPT_TEXTS[position]);
        // Only the image at the chosen position is shown; the other two are GONE.
        for (int i = 0; i < promptImages.length; i++) {
            promptImages[i].setVisibility(i == position ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel skips applyRange, so the stored range stays as it was.
        if (v.equals(okButton)) {
            // Adding one turns the bar position back into the stored range; for example, position
            // 2 gives range 3.
            applyRange(rangeBar.getProgress() + 1);
        }
        // dismiss runs before onSelectionFinished, so the listener sees the dialog already closed.
        dismiss();
        if (listener != null) {
            listener.onSelectionFinished();
        }
    }

    private void applyRange(int range) {
        Context context = getContext();
        if (range == 1) {
            SettingsProvider.setWordRange(context, 1);
            if (listener != null) {
                listener.onCommonRangeSelected();
            }
        } else if (range == 2) {
            SettingsProvider.setWordRange(context, 2);
            if (listener != null) {
                listener.onAllRangeSelected();
            }
        } else if (SettingsProvider.isTypefaceEnabled(context)) {
            SettingsProvider.setWordRange(context, 3);
            if (listener != null) {
                listener.onTypefaceEnabled();
            }
        } else if (listener != null) {
            // The typeface package is fetched; the range is stored by the caller once it has been downloaded.
            if (!TypefaceDownloadHelper.isDownloading("typeface_kkdict")) {
                // A download is started only when the helper does not report one already running
                // for this key, so repeated OK taps do not start a second one.
                TypefaceDownloadHelper.download(context, "typeface_kkdict", false);
            }
            // Called whether the download was just started here or was already running.
            listener.onTypefaceDownload();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for both user drags and programmatic progress changes, keeping the texts in step
        // with the bar.
        showRange(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
