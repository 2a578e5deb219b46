package com.kk.dict.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The foot of a section of the character page that depends on a function package: nothing
 * while its content is requested (state 1), the download prompt when the package is missing
 * (2), the upgrade prompt (4), the empty-content prompt (6) or the download progress (7).
 */
public class FooterViewOfDetail extends LinearLayout {

    public static final int STATE_REQUESTED = 1;
    public static final int STATE_NOT_INSTALLED = 2;
    public static final int STATE_NEEDS_UPGRADE = 4;
    public static final int STATE_NO_CONTENT = 6;
    public static final int STATE_DOWNLOADING = 7;

    private final TextView promptText;
    private final ProgressBar progressBar;
    private String packageType;
    private int[] prompts = new int[6];
    private int state;

    public FooterViewOfDetail(Context context) {
        this(context, null);
    }

    public FooterViewOfDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        promptText = new TextView(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(promptText);
        addView(progressBar);
        setState(STATE_REQUESTED);
    }

    public void setNeedDownloadFunctionPackageType(String type) {
        packageType = type;
    }

    public String getNeedDownloadFunctionPackageType() {
        return packageType;
    }

    /**
     * The prompts: download and upgrade over mobile data, the package's download notice, the
     * download prompt, the upgrade prompt and the empty-content prompt; 0 where there is none.
     */
    public void setPromptTexts(int mobileDownload, int mobileUpgrade, int packagePrompt, int download,
                               int upgrade, int noContent) {
        prompts = new int[]{mobileDownload, mobileUpgrade, packagePrompt, download, upgrade, noContent};
        setState(state);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        int prompt = 0;
        switch (state) {
            case STATE_NOT_INSTALLED:
                prompt = prompts[3] != 0 ? prompts[3] : prompts[2];
                break;
            case STATE_NEEDS_UPGRADE:
                prompt = prompts[4];
                break;
            case STATE_NO_CONTENT:
                prompt = prompts[5];
                break;
            default:
                break;
        }
        if (prompt != 0) {
            promptText.setText(prompt);
            promptText.setVisibility(View.VISIBLE);
        } else {
            promptText.setVisibility(View.GONE);
        }
        progressBar.setVisibility(state == STATE_DOWNLOADING ? View.VISIBLE : View.GONE);
    }
}
