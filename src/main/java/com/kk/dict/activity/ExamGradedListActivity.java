/*
 * Shows one word book from the dictionary database as a flat list of group headings and words.
 * onCreate picks the table with tableOf from the "type" extra and reads the book's JSON into rows
 * with readRows. RowAdapter draws rows, and onItemClick looks up the same list by position. A
 * heading is a row whose pinyin is null, while a word always carries a pinyin string, so that one
 * test decides both the arrow icon and whether a click acts.
 */
package com.kk.dict.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.kk.dict.data.LocalDataInitializer;
import com.kk.dict.data.dict.DictManager;
import com.kk.dict.databinding.ActivityListVocabularyBinding;
import com.kk.dict.databinding.VocabularyListItemContentViewBinding;
import com.kk.dict.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One graded list of the word books: the words of the book "text_id" of the book table that
 * "type" names (1 the graded words, 3 classical texts, 4 compositions, 5 dictation, 6 general,
 * 7 idiom distinctions), group by group. A word opens its character or word page.
 */
public class ExamGradedListActivity extends Activity implements AdapterView.OnItemClickListener {

    /**
     * Filled once in onCreate and not changed afterwards, so adapter positions and click positions
     * always point at the same row.
     */
    private final List<Row> rows = new ArrayList<>();
    private ActivityListVocabularyBinding binding;

    /** A group heading (no pinyin) or a word of the group. */
    static class Row {
        final String text;
        /**
         * Null only for a heading. optString gives an empty string, not null, for a missing "p",
         * so a word with no pinyin still counts as a word.
         */
        final String pinyin;
        final String description;

        Row(String text, String pinyin, String description) {
            this.text = text;
            this.pinyin = pinyin;
            this.description = description;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityListVocabularyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // The "title" extra wins. Without it the book's "name" is shown, which also fills the
        // catalog line below.
        binding.vocabularyListTitleText.setText(title != null ? title : intent.getStringExtra("name"));
        binding.vocabularyListButtonTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The collection and plan buttons of the shared list layout are hidden for a graded list.
        binding.vocabularyListHeaderCollectionButton.setVisibility(View.GONE);
        binding.vocabularyListHeaderCancelCollectionButton.setVisibility(View.GONE);
        binding.vocabularyListHeaderAddPlanButton.setVisibility(View.GONE);
        binding.vocabularyListHeaderRemovePlanButton.setVisibility(View.GONE);
        LocalDataInitializer.init(this);
        // With no extras, type 1 reads the "vocabulary" table and text_id 0 is looked up as _id 0.
        rows.addAll(readRows(DictManager.getInstance().getDatabase(),
                tableOf(intExtra(intent, "type", 1)), intExtra(intent, "text_id", 0)));
        binding.vocabularyListCatalogText.setText(intent.getStringExtra("name"));
        binding.vocabularyListContainer.setAdapter(new RowAdapter());
        binding.vocabularyListContainer.setOnItemClickListener(this);
    }

    /** An int extra, or its string form (as a link or the launcher passes it). */
    static int intExtra(Intent intent, String name, int fallback) {
        // The string form is tried first. Bundle returns null for a key stored as an int, which
        // falls through to getIntExtra. Trimmed text parses, so " 5 " gives 5, while "5a" gives
        // the fallback.
        String text = intent.getStringExtra(name);
        if (text == null) {
            return intent.getIntExtra(name, fallback);
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The book table of a list type; an unknown type reads the graded words. */
    static String tableOf(int type) {
        // Types 2 to 7 name their own table, so 3 gives "dict_table_3". A type of 1, 0, 8 or a
        // negative number reads "vocabulary".
        return type >= 2 && type <= 7 ? "dict_table_" + type : "vocabulary";
    }

    /** The rows of the book: each group's name, then its words. None when the book is missing. */
    static List<Row> readRows(SQLiteDatabase db, String table, int id) {
        List<Row> list = new ArrayList<>();
        // With no database the list stays empty, and the screen shows only its header.
        if (db == null) {
            return list;
        }
        // Only the id is bound. The table name goes into the SQL text, because SQLite binds
        // values, not identifiers.
        Cursor c = db.rawQuery("SELECT word FROM " + table + " WHERE _id = ?",
                new String[] {String.valueOf(id)});
        try {
            // The column holds JSON such as {"v":[{"u":"Unit
            // 1","w":[{"n":"x","p":"y","d":"z"}]}]}, which becomes a heading row "Unit 1" followed
            // by a word row "x".
            if (c.moveToFirst() && c.getString(0) != null) {
                JSONArray groups = new JSONObject(c.getString(0)).getJSONArray("v");
                for (int i = 0; i < groups.length(); i++) {
                    JSONObject group = groups.getJSONObject(i);
                    list.add(new Row(group.optString("u"), null, null));
                    // getJSONArray throws when a group has no "w", which sends the whole read to
                    // the catch.
                    JSONArray words = group.getJSONArray("w");
                    for (int j = 0; j < words.length(); j++) {
                        JSONObject word = words.getJSONObject(j);
                        list.add(new Row(word.optString("n"), word.optString("p"), word.optString("d")));
                    }
                }
            }
        } catch (org.json.JSONException e) {
            // A malformed part discards the rows read so far, so a broken book shows empty rather
            // than cut short.
            list.clear();
        } finally {
            // Closed on every path, including the JSON failure.
            c.close();
        }
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Row row = rows.get(position);
        if (row.pinyin == null) {
            return;
        }
        Intent intent;
        // A single character opens its character page, keyed by the value AppUtils.getWordUnicode
        // gives for it. Two or more characters, or an empty text, open the word page with the text
        // itself.
        if (row.text.length() == 1) {
            intent = new Intent();
            intent.setClass(this, DetailActivity.class);
            intent.putExtra("id", AppUtils.getWordUnicode(row.text));
        } else {
            intent = new Intent();
            intent.setClass(this, CizuOnlineDetailTabActivity.class);
            intent.putExtra("text", row.text);
        }
        startActivity(intent);
    }

    private class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is rebound instead of inflated again.
            VocabularyListItemContentViewBinding item = convertView == null
                    ? VocabularyListItemContentViewBinding.inflate(getLayoutInflater(), parent, false)
                    : VocabularyListItemContentViewBinding.bind(convertView);
            Row row = rows.get(position);
            item.nameText.setText(row.text);
            item.pinyinText.setText(row.pinyin);
            item.descriptionText.setText(row.description);
            // The arrow shows only on rows that a click acts on.
            item.goNextImage.setVisibility(row.pinyin == null ? View.GONE : View.VISIBLE);
            return item.getRoot();
        }
    }
}
