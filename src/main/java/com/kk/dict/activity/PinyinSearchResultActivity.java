/*
 * Shows pinyin search results in a two-page ViewFlipper. The first page splits the typed word into
 * syllable buttons, and the second is a PinyinListView that lists characters for one syllable,
 * grouped by tone. Choosing a syllable, either by button tag or by list callback, sets
 * currentSyllable, requests its counts as action 13 and flips to the list. The counts reply fixes
 * the sort order and triggers the character request as action 3. The list is filled only after
 * both the character reply and the slide-in animation have finished, which resultsReady and
 * animationDone track, while pinyinMode records which page is showing.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.kk.dict.R;
import com.kk.dict.data.DataRequester;
import com.kk.dict.data.RequestManager;
import com.kk.dict.data.model.PyCountQuery;
import com.kk.dict.data.model.ZiDao;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.PinyinUtils;
import com.kk.dict.utils.TypefaceUtils;
import com.kk.dict.view.PinyinListItems;
import com.kk.dict.view.PinyinListView;
import com.kk.dict.view.SearchButtonView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PinyinSearchResultActivity extends UserAfkActivity implements View.OnClickListener, Animation
        .AnimationListener,DataRequester.ResultListener, PinyinListView.FooterClickListener {

    /**
     * Intent extra key holding the word to search; a missing or empty value closes the activity at
     * once in onCreate.
     */
    public static final String SEARCH_EXTRA = "search";

    private String searchWord;
    private String currentSyllable;

    /**
     * True while the search page is visible, false once showResultPage has flipped to the list; it
     * drives back and title handling and picks which analytics event onResume sends.
     */
    private boolean pinyinMode;

    private Button titleButton;
    private TextView searchText;
    private SearchButtonView searchButtons;
    private TagClickListener tagClickListener;

    private ScrollView resultScroll;
    private PinyinListView listView;
    private ViewFlipper flipper;

    private Animation leftOutAnim;
    private Animation leftInAnim;
    private Animation rightOutAnim;
    private Animation rightInAnim;

    /**
     * Latest character list delivered as action 3, read by buildItemRows for every tone variant.
     */
    private List<ZiDao.ZiRecord> results;
    /**
     * Rebuilt by buildItemRows with five slots, one per tone variant, each holding the variant and
     * the index of its title row in the item list.
     */
    private PinyinListView.SyllableSection[] sections;

    /**
     * animationDone and resultsReady form a two-way gate: whichever of the slide-in end and the
     * results reply comes second builds the rows and hands them to the list view.
     */
    private boolean animationDone;
    private boolean resultsReady;

    /**
     * Last counts reply for the current syllable, passed to the list view so it can choose its
     * sort order.
     */
    private PyCountQuery.PyCountEntry pendingQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_pinyin);

        Intent intent = getIntent();
        searchWord = intent.getStringExtra(SEARCH_EXTRA);

        if (TextUtils.isEmpty(searchWord)) {
            finish();
            return;
        }

        tagClickListener = new TagClickListener();

        pinyinMode = true;

        leftOutAnim = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
        leftInAnim = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
        rightOutAnim = AnimationUtils.loadAnimation(this, R.anim.push_right_out);
        rightInAnim = AnimationUtils.loadAnimation(this, R.anim.push_right_in);

        // The flipper holds two children in this order: the search page at index 0 and the list
        // view at index 1, so each showNext toggles between them.
        resultScroll = (ScrollView) getLayoutInflater().inflate(R.layout.pinyin_search, null);
        listView = new PinyinListView(this);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT));
        listView.setOnFooterViewButtonClickListener(this);

        flipper = findViewById(R.id.flipper_container);
        flipper.addView(resultScroll);
        flipper.addView(listView);

        titleButton = findViewById(R.id.button_title);
        searchText = findViewById(R.id.text_search);
        searchButtons = findViewById(R.id.search_buttons);

        titleButton.setOnClickListener(this);
        searchButtons.setOnClickListener(tagClickListener);
        // Only the two slide-in animations are watched: left-in gates the list fill, and right-in
        // resets the list after going back to search.
        leftInAnim.setAnimationListener(this);
        rightInAnim.setAnimationListener(this);

        // A word that is already one syllable skips the search page: the list is shown without
        // animation and its request is sent at once; otherwise the word is split into syllables
        // shown as buttons.
        if (PinyinUtils.isSyllable(searchWord)) {
            currentSyllable = searchWord;
            listView.setSyllable(currentSyllable);
            requestSyllableQuery(currentSyllable);
            showResultPage(false);

            String[] tags = PinyinUtils.syllableTags.get(currentSyllable);
            listView.setTags(tags);

        } else {
            searchText.setText(searchWord);
            List<String> syllables = PinyinUtils.splitSyllables(searchWord);
            searchButtons.setSyllables(syllables.toArray(new String[0]));
        }

        //set font
        TextView searchTitle = findViewById(R.id.search_pinyin_title);
        TextView resultPrompt = resultScroll.findViewById(R.id.search_result_prompt);
        TypefaceUtils.applyTypefaceStyle(this, searchText, searchTitle, resultPrompt);
    }

    @Override
    protected void onResume() {
        super.setDarkStatusBar(false);
        super.onResume();
        if(pinyinMode){
            Analytics.onEvent(this, "searchresult_pinyin_result_resume");
        }else{
            Analytics.onEvent(this, "searchresult_pinyin_syllable_resume");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        if (v.equals(titleButton)) {
            // Finish when on the search page, or when the word was a single syllable and so there
            // is no search page to return to; otherwise slide back to the search page.
            if (pinyinMode || PinyinUtils.isSyllable(searchWord)) {
                finish();
            } else {
                showSearchPage();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (pinyinMode || PinyinUtils.isSyllable(searchWord)) {
            super.onBackPressed();
        } else {
            showSearchPage();
        }
    }

    @Override
    public void onResult(int requestAction, Object data) {
        // Action 3 carries the character list and action 13 the syllable counts, matching the
        // codes passed in requestResults and requestSyllableQuery.
        switch (requestAction) {
            case 3:
                results = (List<ZiDao.ZiRecord>) data;
                resultsReady = true;

                if (animationDone) {
                    List<PinyinListItems.ItemRow> items = buildItemRows();
                    listView.setSections(currentSyllable, sections);
                    listView.setItems(items);
                }
                break;
            case 13:
                pendingQuery = (PyCountQuery.PyCountEntry) data;
                // applyCounts returns the list's sort choice, which is mapped and used to fetch
                // the characters, so the character request follows the counts reply.
                int sortOrder = listView.applyCounts(pendingQuery);
                requestResults(sortOrder);
                break;
            default:
                Logger.unexpected(requestAction);
                break;
        }
    }

    /**
     * Requests at most 50 characters for currentSyllable in the order produced by toSortOrder; the
     * reply comes back in onResult as action 3.
     */
    private void requestResults(int sortOrder) {
        int order = toSortOrder(sortOrder);
        RequestManager.getInstance().requestZiListByPinyin(3,
                currentSyllable,order, 50L, this);
    }

    private void requestSyllableQuery(String syllable) {
        RequestManager.getInstance().requestPyCount(13, syllable, this);
        // Clears the ready flag so the gate in onAnimationEnd waits for the new syllable's list
        // rather than reusing an old one.
        resultsReady = false;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (animation.equals(leftInAnim)) {
            animationDone = false;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation.equals(leftInAnim)) {
            animationDone = true;
            if (resultsReady) {
                List<PinyinListItems.ItemRow> items = buildItemRows();
                listView.setSections(currentSyllable, sections);
                listView.setItems(items);
            }
        } else if (animation.equals(rightInAnim)) {
            // Once the slide back to the search page has finished, the list view is reset.
            listView.reset();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    // Groups the results by tone variant: a title row per variant, then rows of up to four entries
    private List<PinyinListItems.ItemRow> buildItemRows() {
        List<PinyinListItems.ItemRow> items = new ArrayList<>();
        // Each tone variant's slot first gets an empty section, and its syllable stays empty if no
        // result matches that variant.
        sections = new PinyinListView.SyllableSection[5];
        String[] toneVariants = PinyinUtils.getToneVariants(currentSyllable);

        for (int i = 0; i < toneVariants.length; i++) {
            sections[i] = new PinyinListView.SyllableSection("");
            String toneVariant = toneVariants[i];

            if (TextUtils.isEmpty(toneVariant)) {
                continue;
            }

            List<PinyinListItems.ItemEntry> entries = new LinkedList<>();
            for (ZiDao.ZiRecord result : results) {
                // A record matches when any of its '#'-separated readings equals this tone
                // variant, so one character can appear under several variants.
                if (AppUtils.contains(result.pinyin.split("#"), toneVariant)) {

                    // The first match for a variant adds its title row and records that row's
                    // index as the section position.
                    if (TextUtils.isEmpty(sections[i].syllable)) {
                        sections[i].syllable = toneVariant;
                        sections[i].position = items.size();

                        PinyinListItems.ItemRow title = new PinyinListItems.ItemRow();
                        title.type = PinyinListItems.TYPE_TITLE;
                        title.data = toneVariant;
                        items.add(title);
                    }

                    // The buffer is flushed before adding a fifth entry, so each row holds at most
                    // four; for example, nine matches give a title followed by rows of four, four
                    // and one.
                    if (entries.size() >= 4) {
                        PinyinListItems.ItemRow row = new PinyinListItems.ItemRow();
                        row.type = PinyinListItems.TYPE_ENTRIES;
                        row.data = entries;
                        items.add(row);
                        entries = new LinkedList<>();
                    }

                    PinyinListItems.ItemEntry entry = new PinyinListItems.ItemEntry();
                    entry.zi = result.zi;

                    // put the searched syllable first among the readings
                    String pinyin = result.pinyin.replace("#", ",");
                    // Applies only when the variant is not already first: readings 'hào#hǎo' for
                    // variant 'hǎo' become 'hào,hǎo', the ',hǎo' part is removed, and the variant
                    // is put in front, giving 'hǎo,hào'.
                    if (pinyin.indexOf(toneVariant) > 0) {
                        pinyin = toneVariant + "," + pinyin.replace("," +
                                toneVariant, "");
                    }

                    entry.pinyin = pinyin;
                    entry.zipin = result.zipin;
                    entries.add(entry);
                }
            }

            // Leftover entries, from one to four, form the variant's last row.
            if (entries.size() > 0) {
                PinyinListItems.ItemRow row = new PinyinListItems.ItemRow();
                row.type = PinyinListItems.TYPE_ENTRIES;
                row.data = entries;
                items.add(row);
            }
        }

        return items;
    }

    /**
     * With anim false the list appears at once and animationDone is set here, since no left-in
     * animation will run to set it.
     */
    private void showResultPage(boolean anim) {
        if (anim) {
            flipper.setOutAnimation(leftOutAnim);
            flipper.setInAnimation(leftInAnim);
        } else {
            flipper.setOutAnimation(null);
            flipper.setInAnimation(null);
            animationDone = true;
        }
        flipper.showNext();
        pinyinMode = false;
    }

    /**
     * Always animates, so the right-in end then resets the list view.
     */
    private void showSearchPage() {
        flipper.setOutAnimation(rightOutAnim);
        flipper.setInAnimation(rightInAnim);
        flipper.showNext();
        pinyinMode = true;
    }

    @Override
    public void onFooterButtonClicked(int sortOrder) {
        requestResults(sortOrder);
    }

    @Override
    public void onSyllableSelected(String syllable) {
        // A fresh list view replaces the old one so no rows from the previous syllable remain;
        // adding it last keeps it at flipper index 1.
        flipper.removeView(listView);
        listView = new PinyinListView(this);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT));
        listView.setOnFooterViewButtonClickListener(this);
        flipper.addView(listView);

        currentSyllable = syllable;
        requestSyllableQuery(currentSyllable);
        showResultPage(true);

        String[] tags = PinyinUtils.syllableTags.get(currentSyllable);
        listView.setTags(tags);
    }

    /**
     * Maps the list's sort choice to the request order: 0 stays 0, 1 and 2 swap, and any other
     * value is logged and gives -1.
     */
    private int toSortOrder(int sectionSortOrder) {
        int order = -1;
        switch (sectionSortOrder) {
            case 0:
                order = 0;
                break;
            case 1:
                order = 2;
                break;
            case 2:
                order = 1;
                break;
            default:
                Logger.unexpected(sectionSortOrder);
                break;
        }
        return order;
    }

    /**
     * Handles taps on the search page's syllable buttons; each button's tag holds its syllable
     * string.
     */
    private class TagClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            currentSyllable = (String) v.getTag();
            listView.setSyllable(currentSyllable);
            requestSyllableQuery(currentSyllable);
            showResultPage(true);

            String[] tags = PinyinUtils.syllableTags.get(currentSyllable);
            listView.setTags(tags);
        }
    }
}
