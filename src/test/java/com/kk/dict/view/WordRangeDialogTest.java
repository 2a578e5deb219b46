/*
 * Checks how WordRangeDialog stores the character range when OK or cancel is pressed, and which
 * listener callbacks fire. Each test drives the real dialog: it moves the seek bar to a position
 * and presses a button. It then reads the result back through SettingsProvider and the shared
 * events log. Whether the typeface is enabled decides what the rare-range position stores.
 */
package com.kk.dict.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.SeekBar;

import com.kk.dict.R;
import com.kk.dict.provider.SettingsProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The character range setting: stored on OK, the rare-character range only with the typeface on.
 */
@RunWith(RobolectricTestRunner.class)
public class WordRangeDialogTest {
    private Activity activity;
    /**
     * JUnit builds a new test object for each test method, so this log starts empty in every test.
     * Within one test it collects events across successive choose calls, in order.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds a new dialog and wires every listener callback to append a tag to events. It then
     * shows the dialog, moves the bar to the given position and presses OK. The dialog is returned
     * so a caller can check whether it closed.
     */
    private WordRangeDialog choose(int position) {
        WordRangeDialog dialog = new WordRangeDialog(activity);
        dialog.setListener(new WordRangeDialog.WordRangeListener() {
            public void onCommonRangeSelected() { events.add("common"); }
            public void onAllRangeSelected() { events.add("all"); }
            public void onTypefaceEnabled() { events.add("typeface"); }
            public void onTypefaceDownload() { events.add("download"); }
            public void onSelectionFinished() { events.add("finished"); }
        });
        dialog.show();
        ((SeekBar) dialog.findViewById(R.id.word_range_bar)).setProgress(position);
        dialog.findViewById(R.id.word_range_dialog_button_ok).performClick();
        return dialog;
    }

    @Test
    public void storesTheChosenRangeOnOk() {
        WordRangeDialog dialog = choose(0);
        // Bar position 0 is stored as range 1.
        assertEquals(1, SettingsProvider.getWordRange(activity));
        assertEquals(List.of("common", "finished"), events);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rareRangeWaitsForTheTypefaceUnlessItIsOn() {
        // With the typeface off, position 2 stores range 2 and fires the download callback instead
        // of the typeface one.
        choose(2);
        assertEquals(2, SettingsProvider.getWordRange(activity));
        SettingsProvider.setTypefaceEnabled(activity, true);
        // After the typeface is enabled, the same position 2 stores range 3 and fires the typeface
        // callback. Every OK press ends with finished, which explains the four-event sequence.
        choose(2);
        assertEquals(3, SettingsProvider.getWordRange(activity));
        assertEquals(List.of("download", "finished", "typeface", "finished"), events);
    }

    @Test
    public void cancelKeepsTheStoredRange() {
        WordRangeDialog dialog = new WordRangeDialog(activity);
        dialog.show();
        ((SeekBar) dialog.findViewById(R.id.word_range_bar)).setProgress(0);
        dialog.findViewById(R.id.word_range_dialog_button_cancel).performClick();
        // Nothing was stored earlier in this test, so the range reads 2. Cancel after moving the
        // bar to 0 therefore wrote nothing.
        assertEquals(2, SettingsProvider.getWordRange(activity));
    }
}
