package com.kk.dict.kt;

import android.app.Activity;
import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * One modal "please wait" dialog per activity: show replaces the text of a dialog already shown,
 * dismiss closes it. The fragment forms use the fragment's activity. Main thread only.
 */
public final class CommonLoadingDialog {
    private static final Map<Activity, ProgressDialog> DIALOGS = new WeakHashMap<>();

    private CommonLoadingDialog() {
    }

    public static void show(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ProgressDialog dialog = DIALOGS.get(activity);
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            dialog.setCancelable(false);
            DIALOGS.put(activity, dialog);
        }
        dialog.setMessage(message);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismiss(Activity activity) {
        ProgressDialog dialog = DIALOGS.remove(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void showLoading(Fragment fragment) {
        show(fragment.getActivity(), "加载中…");
    }

    public static void hideLoading(Fragment fragment) {
        dismiss(fragment.getActivity());
    }
}
