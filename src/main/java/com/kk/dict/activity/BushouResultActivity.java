package com.kk.dict.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.data.LocalDataInitializer;
import com.kk.dict.data.model.ZiDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The characters under one radical (extra "bushou"), in the dictionary's order; a character
 * opens its page.
 */
public class BushouResultActivity extends Activity implements AdapterView.OnItemClickListener {

    private List<ZiDao.ZiRecord> records = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String bushou = getIntent().getStringExtra("bushou");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setId(R.id.text_title);
        ListView list = new ListView(this);
        list.setId(R.id.list_container);
        root.addView(title);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        if (bushou == null) {
            finish();
            return;
        }
        LocalDataInitializer.init(this);
        records = ZiDao.getInstance().getZiListB(bushou, 0,
                ZiDao.FLAG_ID | ZiDao.FLAG_ZI | ZiDao.FLAG_PINYIN_BIT);
        title.setText(getString(R.string.bushou_result_title, bushou, records.size()));
        List<String> rows = new ArrayList<>();
        for (ZiDao.ZiRecord record : records) {
            rows.add(record.zi + "  " + record.pinyin.replace("#", " ").trim());
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClassName(this, "com.kk.dict.activity.DetailActivity");
        intent.putExtra("id", records.get(position).id);
        startActivity(intent);
    }
}
