/*
 * Shows one row for each character of the text passed in the intent, looking the characters up
 * through RequestManager without blocking. onCreate checks the text and sends the request.
 * onResult, called back on this activity as the ResultListener, puts the returned records in the
 * order of the input text and installs ResultAdapter over them. Tapping a row opens DetailActivity
 * for that record and, when history is enabled, adds a history entry.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.data.DataRequester;
import com.kk.dict.data.RequestManager;
import com.kk.dict.data.model.ZiDao;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.stats.Analytics;
import com.kk.dict.user.history.HistoryManager;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.TypefaceUtils;

import java.util.ArrayList;
import java.util.List;

public class HanziListActivity extends BaseActivity implements View.OnClickListener,
        DataRequester.ResultListener {

    /**
     * Extra carrying the text to look up; if it is empty or missing, the activity ends.
     */
    public static final String EXTRA_WORDS = "words";

    private String words;

    private Button backButton;

    private ListView listView;

    /**
     * Built only in onResult. ResultAdapter reads it, so the adapter is set on the list only after
     * the result has arrived.
     */
    private List<ZiDao.ZiRecord> matchedEntries;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_hanzi_list);

        // get data
        words = getIntent().getStringExtra(EXTRA_WORDS);
        if (TextUtils.isEmpty(words)) {
            finish();
            return;
        }

        // init view
        backButton = findViewById(R.id.hanzi_list_button_back);
        listView = findViewById(R.id.hanzi_list_list_container);
        TextView title = findViewById(R.id.hanzi_list_title);
        TypefaceUtils.applyTypefaceStyle(this, title);

        // The list stays empty until onResult runs.
        searchWords(words);

        backButton.setOnClickListener(this);
    }

    private void searchWords(String words) {
        // onResult handles only dataType 50, so the type sent here and that case must stay in
        // step; any other type is only logged.
        RequestManager.getInstance().requestZiListByText(50, words, 691L, this);
    }

    @Override
    protected void onResume() {
        super.setDarkStatusBar(false);

        super.onResume();
        Analytics.onEvent(this, "searchresult_hanzi_list_resume");
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    private class ResultAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return matchedEntries.size();
        }

        @Override
        public Object getItem(int position) {
            return matchedEntries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ZiDao.ZiRecord entry = matchedEntries.get(position);
            Resources res = HanziListActivity.this.getResources();
            View view = convertView;
            // Reuses a recycled row view when one is supplied and inflates a new one only when
            // none is.
            if (view == null) {
                view = getLayoutInflater().inflate(
                        R.layout.hanzi_list_item, null);
            }
            TextView word = view
                    .findViewById(R.id.hanzi_list_item_text_search);
            TextView content = view
                    .findViewById(R.id.hanzi_list_item_text_content);
            word.setText(entry.zi);

            // The format string takes pinyin, radical and total stroke count in that order; a
            // missing pinyin or radical is replaced by the without_content string.
            String contentText = res.getString(R.string.search_hanzi_item);
            String pinyin = AppUtils.formatPinyin(entry.pinyin);
            if (TextUtils.isEmpty(pinyin)) {
                pinyin = HanziListActivity.this.getResources().getString(R.string.without_content);
            }
            String bushou = entry.bushou;
            if (TextUtils.isEmpty(bushou)) {
                bushou = HanziListActivity.this.getResources().getString(R.string.without_content);
            }
            content.setText(String.format(contentText, pinyin, bushou, entry.zongbihua));

            // The typeface setting is read on every bind, so a change shows on rows as they are
            // rebound.
            boolean typefaceEnabled = SettingsProvider.isTypefaceEnabled(HanziListActivity.this);
            if (typefaceEnabled) {
                TypefaceUtils.applyTypeface(HanziListActivity.this, word, content);
            } else {
                TypefaceUtils.applyRadicalsTypeface(HanziListActivity.this, word, content);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records with an id of zero or less do nothing when tapped.
                    if (entry != null && entry.id > 0) {
                        // launch detail activity
                        Intent intent = new Intent(HanziListActivity.this,
                                DetailActivity.class);
                        intent.putExtra("id", entry.id);
                        startActivity(intent);

                        // save history
                        if (SettingsProvider.isHistoryEnabled(HanziListActivity.this)) {
                            // History is added after the detail screen is started, and only when
                            // history is enabled; the final 4 is passed through as given.
                            HistoryManager.getInstance(HanziListActivity.this).addHistory(
                                    entry.zi, entry.pinyin, entry.zipin, 4);
                        }
                    }
                }
            });

            return view;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.equals(backButton)) {
            finish();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(int dataType, Object data) {
        switch (dataType) {
        case 50:
            List<ZiDao.ZiRecord> entries = (List<ZiDao.ZiRecord>) data;
            // Walks the input by code point. For a surrogate pair, codePointAt on the high half
            // returns the whole character and the low half is skipped. For example, a
            // supplementary character at index 3 is read at index 3 and index 4 is passed over.
            int length = words.length();
            matchedEntries = new ArrayList<ZiDao.ZiRecord>();
            for (int i = 0; i < length; i++) {
                char ch = words.charAt(i);
                if (Character.isLowSurrogate(ch)) {
                    continue;
                }
                String currentWord = AppUtils.codePointToString(words.codePointAt(i));
                // Takes the first record whose character equals the current one. An input
                // character with no record is left out, and a character repeated in the input adds
                // the same record again.
                for (ZiDao.ZiRecord entry : entries) {
                    if (entry.zi.equals(currentWord)) {
                        matchedEntries.add(entry);
                        break;
                    }
                }
            }
            // Each result installs a new adapter over the freshly built list.
            ResultAdapter adapter = new ResultAdapter();
            listView.setAdapter(adapter);
            break;

        default:
            Logger.logUnexpected(dataType);
            break;
        }
    }
}
