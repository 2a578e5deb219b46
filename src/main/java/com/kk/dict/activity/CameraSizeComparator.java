/*
 * Orders camera sizes by height alone, tallest first, so sorting a list of supported sizes puts
 * the largest height at index 0.
 */
package com.kk.dict.activity;

import android.hardware.Camera;

import java.util.Comparator;

class CameraSizeComparator implements Comparator {
    final CameraActivity activity;

    CameraSizeComparator(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        final Camera.Size src = (Camera.Size) obj1;
        final Camera.Size dst = (Camera.Size) obj2;
        return compareByHeight(src, dst);
    }

    /**
     * Returns -1 when src is taller, so for heights 1080 and 720 the 1080 size sorts ahead.
     */
    public int compareByHeight(final Camera.Size src, final Camera.Size dst) //为了获取倒序排列
    {
        if (src.height > dst.height)
            return -1;
        else if (src.height < dst.height)
            return 1;
        else
            return 0;
    }
}
