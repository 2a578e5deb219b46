package com.kk.dict.utils;

import android.content.res.Resources;

import com.kk.dict.R;

import java.util.List;

/**
 * The province and city lists of the account screen's area picker: R.array.area_provinces, and
 * for each province at the same index its cities in R.array.area_province_cities, split by spaces.
 */
public class AreaDataHelper {

    public void loadProvinces(Resources resources, List<String> provinces) {
        provinces.clear();
        for (String province : resources.getStringArray(R.array.area_provinces)) {
            provinces.add(province);
        }
    }

    /** The cities of the province at the index; none for an index out of range. */
    public void loadCities(Resources resources, int provinceIndex, List<String> cities) {
        cities.clear();
        String[] all = resources.getStringArray(R.array.area_province_cities);
        if (provinceIndex < 0 || provinceIndex >= all.length) {
            return;
        }
        for (String city : all[provinceIndex].split(" ")) {
            cities.add(city);
        }
    }

    /** The position of the name in the list, or 0 (the first entry) when it is not there. */
    public int indexOf(String name, List<String> items) {
        int index = items.indexOf(name);
        return index < 0 ? 0 : index;
    }
}
