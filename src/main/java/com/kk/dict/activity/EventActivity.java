package com.kk.dict.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kk.dict.databinding.EventBinding;
import com.kk.dict.view.dialog.ConfirmDialog;

/**
 * An event page (a banner's or an entry's "url" extra) in a web view. The page's JavaScript
 * alert and confirm show as the app's confirm dialog, and its answer goes back to the page.
 * Links open in the same view; back goes back in the page's history first.
 */
public class EventActivity extends BaseActivity {
    private EventBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EventBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView web = binding.webContent;
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient());
        web.setWebChromeClient(new EventChromeClient());
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        web.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (binding != null && binding.webContent.canGoBack()) {
            binding.webContent.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            binding.webContent.destroy();
        }
        super.onDestroy();
    }

    /**
     * Shows the page's alert (one button) and confirm (two buttons) in a ConfirmDialog.
     */
    class EventChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            show(message, result, false);
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            show(message, result, true);
            return true;
        }

        private void show(String message, JsResult result, boolean withCancel) {
            if (isFinishing()) {
                result.cancel();
                return;
            }
            ConfirmDialog dialog = new ConfirmDialog(EventActivity.this);
            dialog.setMessage(message);
            if (withCancel) {
                dialog.setPositiveListener(new JsConfirmClickListener(this, result, dialog));
                dialog.setNegativeListener(new JsCancelClickListener(this, result, dialog));
                dialog.setOnCancelListener(new JsCancelListener(this, result));
            } else {
                dialog.setPositiveListener(new JsOkClickListener(this, result, dialog));
                dialog.setShowCancelButton(false);
                dialog.setOnCancelListener(new JsDialogCancelListener(this, result));
            }
            dialog.show();
        }
    }
}
