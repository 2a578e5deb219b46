/*
 * Shows the user agreement or the privacy policy in a WebView, chosen by EXTRA_URL_TYPE, with the
 * app's package name as a query parameter. ProtocolWebViewClient inspects every resource request
 * and lets through only hosts from AppUtils.getAllowedHosts and their subdomains.
 */
package com.kk.dict.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppConstants;
import com.kk.dict.utils.AppUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserProtocolActivity extends BaseActivity implements View.OnClickListener {
	public static final String EXTRA_URL_TYPE = "param_url_type";
	public static final int TYPE_NORMAL = 10;
	public static final int TYPE_SECRET = 11;

	/**
	 * Built when the class loads, so AppConstants.appContext must already be set by then.
	 */
	private final static String NORMAL_URL =
		"http://api.example/lisence/normal/index.html?app="
		+ AppConstants.appContext.getPackageName();

	private final static String SECRET_URL =
		"http://api.example/lisence/secret/index.html?app="
		+ AppConstants.appContext.getPackageName();

	private WebView webView;
	private Button backButton;
	private TextView titleText;

	private List<String> allowedHosts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.user_protocol);

		backButton = findViewById(R.id.button_back);
		webView = findViewById(R.id.web_content);
		titleText = findViewById(R.id.setting_about_title);

		backButton.setOnClickListener(this);

		allowedHosts = AppUtils.getAllowedHosts(this);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ProtocolWebViewClient());
		webView.setWebChromeClient(new WebChromeClient());

		// Any type other than TYPE_SECRET loads the normal agreement and keeps the layout's
		// default title.
		int urlType = getIntent().getIntExtra(EXTRA_URL_TYPE, TYPE_NORMAL);

		if (urlType == TYPE_SECRET) {
			titleText.setText(R.string.user_privacy_protocol);
			webView.loadUrl(SECRET_URL);
		} else {
			webView.loadUrl(NORMAL_URL);
		}
	}

	@Override
	protected void onResume() {
		setDarkStatusBar(false);
		super.onResume();
		Analytics.onEvent(this, "user_protocol_resume");
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		if (v.equals(backButton)) {
			this.finish();
		}
	}

	private class ProtocolWebViewClient extends WebViewClient {
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

				// Group 2 is everything between the scheme and the first slash. A URL without an
				// http or https scheme yields an empty host and is not filtered.
				Pattern p = Pattern.compile("^(https?://)([^/]*)", Pattern.CASE_INSENSITIVE);
				Matcher m = p.matcher(url);

				String host;
				if (m.find()) {
					host = m.group(2);
				} else {
					host = "";
				}

				if (TextUtils.isEmpty(host))
					return null;

				// An empty allowed list turns filtering off entirely.
				if (allowedHosts.size() <= 0)
					return null;

				// requests to hosts outside the allowed list get an empty response
				for (String h : allowedHosts) {
					// A host must match exactly or end with a dot plus the allowed name: with
					// allowed host api.example, cdn.api.example passes but otherapi.example gets
					// the empty response.
					if (host.equals(h) || host.endsWith("." + h)) {
						return null;
					}
				}

				return new WebResourceResponse(null, null, null);
		}
	}
}
