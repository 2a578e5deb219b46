/*
 * Mirrors page-load progress into the activity's progress bar and hides the bar once loading
 * reaches 100.
 */
package com.kk.dict.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NewsWebChromeClient extends WebChromeClient {
	final NewsDetailActivity activity;

	NewsWebChromeClient(NewsDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int progress) {  
	    // Any value below 100, such as 40, only moves the bar, and only 100 hides it.
	    if (progress == 100) {  
	    	activity.progressBar.setVisibility(View.GONE);  
	    } else {  
	    	activity.progressBar.setProgress(progress);  
	    }  
	}  
}
