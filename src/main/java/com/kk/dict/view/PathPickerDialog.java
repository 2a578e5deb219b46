/*
 * The storage path in use is read from the settings once, in the constructor, so the row ticks and
 * the listener call both use that value for the dialog's life. VolumeAdapter draws the given
 * volumes by position, and a tap dismisses the dialog and passes the old path with the tapped
 * volume's path.
 */
package com.kk.dict.view;

import android.app.Dialog;
import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.kk.dict.R;
import com.kk.dict.databinding.DownloadPathPopupBinding;
import com.kk.dict.databinding.SdcardItemBinding;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.utils.StorageUtils;

import java.util.List;

/**
 * Lists the storage volumes with their free and total space, the one in use ticked; picking
 * another tells the listener the path in use and the chosen one.
 */
public class PathPickerDialog extends Dialog {

    public interface OnPathSelectedListener {
        void onPathSelected(String srcPath, String desPath);
    }

    /**
     * Held by reference and indexed by list position, so it must not change while the dialog is
     * shown.
     */
    private final List<StorageUtils.StorageVolume> volumes;
    private final String currentPath;
    private OnPathSelectedListener listener;

    public PathPickerDialog(Context context, List<StorageUtils.StorageVolume> volumes) {
        super(context);
        this.volumes = volumes;
        this.currentPath = SettingsProvider.getStoragePath(context);
        DownloadPathPopupBinding binding = DownloadPathPopupBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.pathTitle.setText(R.string.download_path_title);
        binding.listContainer.setAdapter(new VolumeAdapter());
        binding.listContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes before the listener runs; tapping the ticked row still calls
                // it, with the same path as source and destination.
                dismiss();
                if (listener != null) {
                    listener.onPathSelected(currentPath, volumes.get(position).mPath);
                }
            }
        });
    }

    public void setOnPathSelectedListener(OnPathSelectedListener listener) {
        this.listener = listener;
    }

    private class VolumeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return volumes.size();
        }

        @Override
        public Object getItem(int position) {
            return volumes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call; convertView is not reused.
            SdcardItemBinding item = SdcardItemBinding.inflate(LayoutInflater.from(getContext()), parent, false);
            StorageUtils.StorageVolume v = volumes.get(position);
            item.sdcardPath.setText(v.mPath);
            // The usage line fills the string's placeholders with free space first, then total
            // space, each in readable units from formatFileSize.
            item.usageInfo.setText(getContext().getString(R.string.sdcard_usage_info,
                    Formatter.formatFileSize(getContext(), v.mAvailSize), Formatter.formatFileSize(getContext(), v.mTotalSize)));
            // INVISIBLE rather than GONE keeps the tick's space so paths line up; a volume with a
            // null path is never ticked.
            item.chooseImage.setVisibility(v.mPath != null && v.mPath.equals(currentPath) ? View.VISIBLE : View.INVISIBLE);
            return item.getRoot();
        }
    }
}
