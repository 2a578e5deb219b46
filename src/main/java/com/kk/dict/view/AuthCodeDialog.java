/*
 * Collects a download code from the user, sends it to a verification endpoint, and notifies an
 * AuthListener once the server accepts it. The constructor inflates the layout and routes both
 * buttons to onClick. One button opens DownloadDescDialog, which explains how to get a code. The
 * other checks that the field is not empty and then calls verifyAuthCode, whose callbacks either
 * dismiss and notify the listener, or show a toast.
 */
package com.kk.dict.view;

import android.app.Dialog;
import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.dict.R;
import com.kk.dict.net.netbean.DownloadAuthCode;
import com.kk.dict.net.request.DownloadAuthCodeRequest;
import com.kk.dict.utils.UrlUtils;

public class AuthCodeDialog extends Dialog implements View.OnClickListener {

    private EditText codeInput;

    public interface AuthListener {
        public void onAuthCodeVerified();
    }

    private AuthListener listener;

    /**
     * requestWindowFeature has to come before setContentView, because Android rejects feature
     * requests once content has been added.
     */
    public AuthCodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download_func_authcode);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        codeInput = findViewById(R.id.edit_code);
        findViewById(R.id.get_download_code).setOnClickListener(this);
        findViewById(R.id.check_download_code).setOnClickListener(this);
    }


    /**
     * Only this constructor sets the listener that a successful verification calls; the themed
     * constructor leaves it unset.
     */
    public AuthCodeDialog(Context context, AuthListener listener) {
        this(context, R.style.dialog);
        this.listener = listener;
    }

    /**
     * Relative path that verifyAuthCode appends to the base host before adding the code parameter.
     */
    private String verifyPath = "api/code/verify.do";

    /**
     * 验证授权码
     */
    private void verifyAuthCode() {
        // The typed text becomes the "code" query parameter, so typing abc123 sends the verify
        // path with code=abc123 added by UrlUtils.appendParam.
        String url = UrlUtils.appendParam("https://api.example/" + verifyPath, "code", codeInput.getText().toString());
        // The request runs as soon as it is built; the raw Response.Listener delivers an Object,
        // which is cast to DownloadAuthCode.
        new DownloadAuthCodeRequest(
                url,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((DownloadAuthCode) response);
                    }

                    public void handleResponse(DownloadAuthCode response) {
                        // Success needs both status 200 and data st 0; the dialog is dismissed
                        // before the listener runs, so the listener works with the dialog already
                        // closed.
                        if (response.getStatus() == 200 && response.getData().getSt() == 0) {
                            dismiss();
                            listener.onAuthCodeVerified();
                        } else if (!TextUtils.isEmpty(response.getMessage())) {
                            // A server message takes precedence; without one, the generic failure
                            // text is shown with st appended, for example "...code:3".
                            Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            String authCodeGetFailed = getContext().getResources().getString(R.string.package_download_auth_code_get_failed);
                            Toast.makeText(getContext(), authCodeGetFailed + " code:" + response.getData().getSt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every Volley error, including a server error or a timeout, is reported
                        // with the same no-network text.
                        Toast.makeText(getContext(),
                                R.string.without_network_toast_text, Toast.LENGTH_SHORT).show();
                    }
                }).execute();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.get_download_code) {
            new DownloadDescDialog(getContext()).show();
        } else if (v.getId() == R.id.check_download_code) {
            // An empty field is caught here, so no request is sent without a code.
            if (TextUtils.isEmpty(codeInput.getText().toString())) {
                Toast.makeText(getContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
            } else {
                verifyAuthCode();
            }
        }
    }
}
