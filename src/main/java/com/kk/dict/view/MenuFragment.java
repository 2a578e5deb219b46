/*
 * A plain ListView is built in code: each title resource is resolved to a string for a simple
 * one-line row, and a tap starts the activity named at the same index of PAGES.
 */
package com.kk.dict.view;

import com.kk.dict.activity.AboutActivity;
import com.kk.dict.activity.DownloadActivity;
import com.kk.dict.activity.FavoriteActivity;
import com.kk.dict.activity.SettingActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.kk.dict.R;

/**
 * The sliding menu of the classic main screen: a list of the app's other pages.
 */
public class MenuFragment extends Fragment {
    /**
     * TITLES and PAGES are parallel: row i shows TITLES[i] and opens PAGES[i], so both must keep
     * the same order and length.
     */
    private static final int[] TITLES = {R.string.menu_setting, R.string.menu_favorite,
            R.string.menu_download, R.string.menu_about};
    private static final String[] PAGES = {SettingActivity.class.getName(),
            FavoriteActivity.class.getName(), DownloadActivity.class.getName(),
            AboutActivity.class.getName()};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        String[] titles = new String[TITLES.length];
        for (int i = 0; i < TITLES.length; i++) {
            titles[i] = getString(TITLES[i]);
        }
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(),
                android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            // The target is given by class name, so each listed activity must be declared in the
            // app manifest.
            intent.setClassName(requireContext(), PAGES[position]);
            startActivity(intent);
        });
        return listView;
    }
}
