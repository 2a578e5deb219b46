/*
 * Builds, on each show, a read-only popup at the bottom of the activity's window. It holds a
 * title, one line for each comma-separated key=value entry of HciConst.getRecogConfig() put into
 * words by describe, and a close button. Nothing is written back to the configuration.
 */
package com.kk.dict.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kk.dict.hci.HciConst;

/**
 * The settings of the handwriting pad: what the recogniser is asked for (its mode, how many
 * candidates, which characters), read from its configuration.
 */
public class HwrSettingsPopup {

    private final Activity activity;
    /**
     * Holds the popup from the latest show; it is null until then, which dismiss checks for.
     */
    private PopupWindow popup;

    public HwrSettingsPopup(Activity activity) {
        this.activity = activity;
    }

    /**
     * Every call builds a new popup and overwrites the field, so a popup from an earlier show can
     * no longer be reached through dismiss.
     */
    public void show() {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        content.setPadding(24, 24, 24, 24);
        TextView title = new TextView(activity);
        title.setText("手写设置");
        content.addView(title);
        for (String item : HciConst.getRecogConfig().split(",")) {
            TextView line = new TextView(activity);
            line.setText(describe(item));
            content.addView(line);
        }
        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.addView(close);
        popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    /** One key=value of the recogniser's configuration in words. */
    static String describe(String item) {
        // Splits at the first = only, so a value that itself contains = stays whole, and an entry
        // without = gets an empty value.
        String[] kv = item.split("=", 2);
        String value = kv.length > 1 ? kv[1] : "";
        // Unknown keys come back unchanged, so foo=bar stays foo=bar, while candNum=5 becomes the
        // candidate-count label followed by 5.
        switch (kv[0]) {
            case "candNum":
                return "候选字数：" + value;
            case "recogRange":
                // Only the value gbk is put into words. Any other range is shown as written, and
                // likewise any capKey value not ending in freewrite.
                return "识别范围：" + ("gbk".equals(value) ? "简体和繁体" : value);
            case "capKey":
                return "书写方式：" + (value.endsWith("freewrite") ? "自由书写" : value);
            default:
                return item;
        }
    }
}
