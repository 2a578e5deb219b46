/*
 * Bottom-anchored share dialog with two share targets: a tap on either calls the matching
 * ShareListener method and then closes the dialog. Layout and click wiring happen in the
 * constructor, and the full-width window setup runs there and again on every show.
 */
package com.kk.dict.view.learnmaterial;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kk.dict.R;

public class MaterialShareDialog extends Dialog implements View.OnClickListener {

    /**
     * Share target views from the layout; onClick identifies the tapped target by comparing
     * against them.
     */
    private TextView qqView,weixinView;

    private ShareListener listener;

    public MaterialShareDialog(@NonNull Context context) {
        this(context, R.style.dialog);
    }

    private void setupWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Must be set before a share target is tapped, since onClick calls the listener directly.
     */
    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if(view.equals(qqView)){
            listener.onQqShare();
        }else if(view.equals(weixinView)){
            listener.onWeixinShare();
        }
        // Closes the dialog after the listener call returns.
        dismiss();
    }

    @Override
    public void show() {
        setupWindow();
        super.show();

    }

    public MaterialShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.material_share_dialog);
        qqView = findViewById(R.id.relative_qq);
        weixinView = findViewById(R.id.relative_weixin);
        qqView.setOnClickListener(this);
        weixinView.setOnClickListener(this);
        setupWindow();
    }

    public interface ShareListener{
        void onQqShare();
        void onWeixinShare();
    }
}
