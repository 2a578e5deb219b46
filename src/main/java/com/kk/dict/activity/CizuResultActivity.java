/*
 * Lists phrases for the trimmed input. A one-character input asks CharacterRequester for the word
 * groups around that character; a longer input asks CizuRequester for the phrase itself. Both
 * answer through onResult, and the request code tells the two apart and sets how data is cast.
 * onResult refills the words list behind the adapter and shows a prompt when nothing came back. A
 * tap hands the whole list and the tapped position to ResultLoader.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.data.CharacterRequester;
import com.kk.dict.data.CizuRequester;
import com.kk.dict.data.DataRequester;
import com.kk.dict.data.cizu.model.CizuResult;
import com.kk.dict.data.hanzi.words.WordGroup;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.ResultLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The phrases for a typed input ("input"): for one character, the words it starts or is part
 * of; for a longer input, the phrase itself when the phrase dictionary has it. A row opens the
 * phrase's detail page with the whole list to page through. "type" tells where the list comes
 * from (3: a search).
 */
public class CizuResultActivity extends UserAfkActivity implements View.OnClickListener,
        DataRequester.ResultListener, AdapterView.OnItemClickListener {

    public static final String EXTRA_INPUT = "input";
    public static final String EXTRA_TYPE = "type";
    public static final int TYPE_SEARCH = 3;

    /**
     * These request codes let onResult tell which requester answered.
     */
    static final int REQUEST_WORDS = 3100;
    static final int REQUEST_PHRASE = 3101;

    private String input;
    private int type;
    private final ArrayList<String> words = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView emptyText;
    private Button backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cizu_result);
        input = getIntent().getStringExtra(EXTRA_INPUT);
        // A missing type counts as a search.
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_SEARCH);
        // A blank input closes the page before any view is set up or any request is made.
        if (TextUtils.isEmpty(input) || TextUtils.isEmpty(input.trim())) {
            finish();
            return;
        }
        input = input.trim();
        backButton = findViewById(R.id.cizu_result_back);
        backButton.setOnClickListener(this);
        ((TextView) findViewById(R.id.cizu_result_title)).setText(getString(R.string.relevance_cizu) + "：" + input);
        emptyText = findViewById(R.id.cizu_result_empty);
        ListView listView = findViewById(R.id.cizu_result_list);
        // The adapter shows the words list itself, so changes to that list appear after
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, words);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Exactly one character takes the word-group request; every other count takes the phrase
        // request.
        if (AppUtils.getHanziCount(input) == 1) {
            CharacterRequester.getInstance().requestWords(REQUEST_WORDS, input, 6L, this);
        } else {
            CizuRequester.getInstance().request(REQUEST_PHRASE, input, 487L, this);
        }
    }

    @Override
    protected void onResume() {
        super.setDarkStatusBar(false);
        super.onResume();
        Analytics.onEvent(this, "cizu_result_resume");
    }

    @Override
    public void onClick(View v) {
        if (v.equals(backButton)) {
            finish();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(int requestType, Object data) {
        // The list is cleared first, so each answer replaces the earlier rows instead of adding to
        // them.
        words.clear();
        if (requestType == REQUEST_WORDS && data != null) {
            for (WordGroup group : (List<WordGroup>) data) {
                for (String word : group.words) {
                    // Idioms come marked with a leading '@'.
                    String shown = word.startsWith("@") ? word.substring(1) : word;
                    // A word found in several groups, or both with and without '@', is shown once;
                    // for example, '@一心一意' and '一心一意' make one row.
                    if (!words.contains(shown)) {
                        words.add(shown);
                    }
                }
            }
        } else if (requestType == REQUEST_PHRASE && data != null && ((CizuResult) data).id > 0) {
            CizuResult result = (CizuResult) data;
            words.add(TextUtils.isEmpty(result.text) ? input : result.text);
        }
        adapter.notifyDataSetChanged();
        // An empty list also covers a null answer and an unknown request code.
        if (words.isEmpty()) {
            emptyText.setText(R.string.without_search_input_cizu_not_content_prompt);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
    }

    /**
     * The full list and the tapped position go along so that the detail page can page through the
     * neighbouring words.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The local phrase page (with the word's reading from the phrase dictionary) or the online one.
        new ResultLoader(this, new ResultLoader.AddCallback() {
        }).load(words, position, 1, true);
    }
}
