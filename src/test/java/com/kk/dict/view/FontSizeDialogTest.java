/*
 * Opens FontSizeDialog on a Robolectric activity, moves its seek bar to a level and presses one of
 * its buttons through pick(). OK must store the level in SettingsProvider, pass it once to the
 * listener and dismiss the dialog. A fresh dialog then reads the stored level back into its seek
 * bar. Cancel leaves the stored level at 1 and does not call the listener.
 */
package com.kk.dict.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.SeekBar;

import com.kk.dict.R;
import com.kk.dict.provider.SettingsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The text size setting: the level chosen is stored on OK and handed to the page; cancel keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class FontSizeDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Integer> changes = new ArrayList<>();

    private FontSizeDialog pick(int level, int button) {
        FontSizeDialog dialog = new FontSizeDialog(activity);
        // Each level the dialog reports is appended, so the list shows how many times the listener
        // was called and with what.
        dialog.setFontSizeListener(changes::add);
        dialog.showDialog();
        ((SeekBar) dialog.findViewById(R.id.setting_font_size_dialog_seekbar)).setProgress(level);
        dialog.findViewById(button).performClick();
        return dialog;
    }

    @Test
    public void storesTheChosenLevelOnOk() {
        FontSizeDialog dialog = pick(3, R.id.setting_font_size_dialog_button_ok);
        assertEquals(3, SettingsProvider.getFontSize(activity));
        assertEquals(List.of(3), changes);
        assertFalse(dialog.isShowing());
        // the next dialog starts from the stored level
        FontSizeDialog next = new FontSizeDialog(activity);
        // The new dialog is never shown, yet its seek bar already holds the stored 3 right after
        // construction.
        assertEquals(3, ((SeekBar) next.findViewById(R.id.setting_font_size_dialog_seekbar)).getProgress());
    }

    @Test
    public void cancelKeepsTheStoredLevel() {
        pick(0, R.id.setting_font_size_dialog_button_cancel);
        // Cancelling with level 0 must leave the stored level at 1, the value present when nothing
        // was saved.
        assertEquals(1, SettingsProvider.getFontSize(activity));
        assertEquals(List.of(), changes);
    }
}
