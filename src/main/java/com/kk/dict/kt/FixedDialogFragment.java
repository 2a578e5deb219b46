package com.kk.dict.kt;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A DialogFragment that may be shown and dismissed after its activity saved its state (e.g. from
 * a network answer arriving in the background), where the plain one throws
 * IllegalStateException: the state loss of such a dialog is accepted.
 */
public class FixedDialogFragment extends DialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        if (manager.isStateSaved()) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        } else {
            super.show(manager, tag);
        }
    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }
}
