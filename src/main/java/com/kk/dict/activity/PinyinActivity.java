/*
 * Builds a pinyin index under 23 initial-letter buttons. The buttons and frames are found by
 * resource name, so each letter of LETTERS needs "button_syllable_" and "frame_syllable_" ids in
 * the layout. At most one letter is open at a time, tracked in openLetter. A letter's syllable
 * buttons are built from PinyinUtils.syllableTags the first time it opens and kept in its frame
 * afterwards. Letter and syllable buttons share one click handler, which tells them apart by tag
 * and by view identity.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.kk.dict.R;
import com.kk.dict.databinding.PinyinSyllableBinding;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.PinyinUtils;
import com.kk.dict.view.ExpandButtonView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * The pinyin index: one button an initial letter; a tap unfolds the syllables of that letter
 * under it, and a syllable opens its characters (PinyinSearchResultActivity).
 */
public class PinyinActivity extends UserAfkActivity implements View.OnClickListener {

    /** Space kept above an unfolded group when it is scrolled into sight. */
    public static int scrollOffset = 120;

    /**
     * Twenty-three letters: the alphabet without i, u and v.
     */
    static final String LETTERS = "abcdefghjklmnopqrstwxyz";
    /**
     * Each letter of LETTERS falls in exactly one of these groups, which complete the
     * "expand_view_" ids used for scrolling.
     */
    private static final String[] GROUPS = {"abcde", "fghjk", "lmnop", "qrstw", "xyz"};

    private PinyinSyllableBinding binding;
    public ScrollView scrollView;
    /**
     * Null while every frame is folded.
     */
    private String openLetter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PinyinSyllableBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        scrollView = binding.scrollView;
        for (int i = 0; i < LETTERS.length(); i++) {
            String letter = String.valueOf(LETTERS.charAt(i));
            Button button = findViewById(idOf("button_syllable_" + letter));
            button.setText(letter.toUpperCase());
            // The tag is the lowercase letter, which onClick reads back.
            button.setTag(letter);
            button.setOnClickListener(this);
            // All frames start folded.
            frameOf(letter).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.setDarkStatusBar(false);
        super.onResume();
        Analytics.onEvent(this, "pinyin_resume");
    }

    @Override
    public void onClick(View v) {
        String letter = (String) v.getTag();
        // A syllable can be a single letter too, such as "a" or "e", so the tag alone is not
        // enough. Only the view found as button_syllable_a counts as the letter; a syllable button
        // tagged "a" opens the search for "a".
        if (letter.length() == 1 && v == findViewById(idOf("button_syllable_" + letter))) {
            toggleLetter(letter);
        } else {
            Intent intent = new Intent(this, PinyinSearchResultActivity.class);
            intent.putExtra("search", letter);
            startActivity(intent);
        }
    }

    /** Unfolds the syllables of the letter, folding the one open before. */
    private void toggleLetter(String letter) {
        if (openLetter != null) {
            frameOf(openLetter).setVisibility(View.GONE);
        }
        // Tapping the open letter again only folds it.
        if (letter.equals(openLetter)) {
            openLetter = null;
            return;
        }
        openLetter = letter;
        FrameLayout frame = frameOf(letter);
        // Built once; a later opening reuses these buttons.
        if (frame.getChildCount() == 0) {
            LinearLayout list = new LinearLayout(this);
            list.setOrientation(LinearLayout.VERTICAL);
            LinearLayout line = null;
            for (String syllable : syllablesOf(letter)) {
                // Four syllables to a line, so 10 syllables give lines of 4, 4 and 2. With zero
                // width and weight 1, the two buttons in the last line each take half its width.
                if (line == null || line.getChildCount() == 4) {
                    line = new LinearLayout(this);
                    list.addView(line);
                }
                Button button = new Button(this);
                button.setText(syllable);
                button.setTag(syllable);
                button.setOnClickListener(this);
                line.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            frame.addView(list);
        }
        frame.setVisibility(View.VISIBLE);
        ExpandButtonView group = findViewById(idOf("expand_view_" + groupOf(letter)));
        // Posted to the frame's message queue, so it runs after this click handler returns, with
        // the group view and the frame's top read now.
        frame.post(new ScrollToViewRunnable(this, group, frame.getTop()));
    }

    /** The syllables that start with the letter, in alphabetical order. */
    static List<String> syllablesOf(String letter) {
        List<String> syllables = new ArrayList<>();
        // TreeSet sorts the keys. startsWith also makes letter "z" collect the "zh" syllables, and
        // "c" and "s" likewise take "ch" and "sh".
        for (String syllable : new TreeSet<>(PinyinUtils.syllableTags.keySet())) {
            if (syllable.startsWith(letter)) {
                syllables.add(syllable);
            }
        }
        return syllables;
    }

    private static String groupOf(String letter) {
        for (String group : GROUPS) {
            if (group.contains(letter)) {
                return group;
            }
        }
        // Reached only for a letter outside LETTERS.
        return GROUPS[0];
    }

    private FrameLayout frameOf(String letter) {
        return findViewById(idOf("frame_syllable_" + letter));
    }

    private int idOf(String name) {
        // getIdentifier looks the id up by name in this app's package.
        return getResources().getIdentifier(name, "id", getPackageName());
    }
}
