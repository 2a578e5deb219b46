package com.kk.dict.view;

import com.kk.dict.activity.DetailActivity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the character lists of the pinyin, radical and stroke indexes: a title row (type 1,
 * data = the title text) or a row of up to four characters (type 2, data = a List of ItemEntry).
 * A character cell opens its detail page.
 */
public class PinyinListItems {

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_ENTRIES = 2;

    static final String DETAIL_ACTIVITY = DetailActivity.class.getName();

    public static class ItemEntry {
        public String zi;
        public String pinyin;
        public int zipin;
        public String hanzi;
        public int hanziId;
        public String head;
        public int level;
        public String text;
    }

    public static class ItemRow {
        public int type;
        public Object data;
        public int section;
    }

    /** Builds the view of one row. */
    @SuppressWarnings("unchecked")
    public static View createRowView(final Context context, ItemRow row) {
        if (row.type == TYPE_TITLE) {
            TextView title = new TextView(context);
            title.setText(String.valueOf(row.data));
            title.setPadding(16, 12, 16, 4);
            return title;
        }
        LinearLayout line = new LinearLayout(context);
        line.setOrientation(LinearLayout.HORIZONTAL);
        for (final ItemEntry entry : (List<ItemEntry>) row.data) {
            TextView cell = new TextView(context);
            String zi = entry.zi != null ? entry.zi : entry.hanzi;
            cell.setText(entry.pinyin != null ? zi + "\n" + entry.pinyin : zi);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(8, 8, 8, 8);
            cell.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(v.getContext(), entry);
                }
            });
            line.addView(cell);
        }
        return line;
    }

    /** Opens the detail page of a character: its id is the code point (or hanziId when set). */
    public static void openDetail(Context context, ItemEntry entry) {
        String zi = entry.zi != null ? entry.zi : entry.hanzi;
        int id = entry.hanziId > 0 ? entry.hanziId : (zi == null || zi.isEmpty() ? 0 : zi.codePointAt(0));
        if (id <= 0) {
            return;
        }
        Intent intent = new Intent(context, com.kk.dict.activity.DetailActivity.class);
        intent.putExtra("id", id);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
