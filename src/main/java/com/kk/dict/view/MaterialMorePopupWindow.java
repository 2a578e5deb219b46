/*
 * A focusable PopupWindow is built once in the constructor; the item's click reads materialId when
 * tapped, so setMaterialId only has to run before the tap, and show() drops the window below the
 * anchor view.
 */
package com.kk.dict.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.kk.dict.databinding.MaterialReportPopBinding;
import com.kk.dict.view.learnmaterial.MaterialReportDialog;

/**
 * The "more" menu of a learning material, under its button: one item, report the material,
 * which opens the report dialog for it.
 */
public class MaterialMorePopupWindow {
    private final Activity activity;
    private final View anchorView;
    private final PopupWindow popupWindow;
    private int materialId;

    public MaterialMorePopupWindow(Activity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
        MaterialReportPopBinding binding = MaterialReportPopBinding.inflate(LayoutInflater.from(activity), null, false);
        // Focusable lets the window take the back key and dismiss, with outside touches also
        // closing it.
        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background is set so outside touches and the back key can dismiss the
        // window on platforms that need one for that.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        binding.reportText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes first so it does not stay above the report dialog.
                popupWindow.dismiss();
                MaterialReportDialog dialog = new MaterialReportDialog();
                dialog.setMaterialId(materialId);
                // The activity given to the constructor must be a FragmentActivity, or this cast
                // fails when the item is tapped.
                dialog.show(((FragmentActivity) MaterialMorePopupWindow.this.activity).getSupportFragmentManager(), "material_report");
            }
        });
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public void show() {
        popupWindow.showAsDropDown(anchorView);
    }
}
