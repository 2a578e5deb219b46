/*
 * Shows PathPickerDialog over two storage volumes: the path now in use and a second one. The test
 * clicks the second row and checks that the listener receives the current path and then the chosen
 * one, and that the dialog closes.
 */
package com.kk.dict.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.ListView;

import com.kk.dict.R;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.utils.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The storage chooser: picking a volume tells the path in use and the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class PathPickerDialogTest {

    /**
     * Each volume gets a total of 1L << 30 bytes, which is 1 GiB, with half of that, 1L << 29,
     * available.
     */
    private static StorageUtils.StorageVolume volume(String path) {
        StorageUtils.StorageVolume volume = new StorageUtils.StorageVolume();
        volume.mPath = path;
        volume.mTotalSize = 1L << 30;
        volume.mAvailSize = 1L << 29;
        return volume;
    }

    @Test
    public void pickingAVolumeTellsTheCurrentAndTheChosenPath() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The path in use is read from settings, so the first volume is the one the app currently
        // uses.
        String current = SettingsProvider.getStoragePath(activity);
        List<StorageUtils.StorageVolume> volumes = new ArrayList<>();
        volumes.add(volume(current));
        volumes.add(volume("/storage/sdcard1"));
        final String[] picked = new String[2];
        PathPickerDialog dialog = new PathPickerDialog(activity, volumes);
        dialog.setOnPathSelectedListener(new PathPickerDialog.OnPathSelectedListener() {
            @Override
            public void onPathSelected(String srcPath, String desPath) {
                picked[0] = srcPath;
                picked[1] = desPath;
            }
        });
        dialog.show();

        ListView list = dialog.findViewById(R.id.list_container);
        // performItemClick needs a row view, so the adapter's getView builds row 1. Position 1 and
        // id 1 both select the second volume.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

        assertEquals(current, picked[0]);
        assertEquals("/storage/sdcard1", picked[1]);
        assertFalse(dialog.isShowing());
    }
}
