package com.kk.dict.view.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kk.dict.databinding.FragmentMaterialArticleDetail2Binding;
import com.kk.dict.webview.ClickableWebView;

/**
 * One page of a learning material's article pager: the article's text in a web view; a tap on
 * it tells the activity (a {@link ContentClickListener}), which shows or hides its menu.
 */
public class MaterialArticleDetailFragment2 extends Fragment {
    private static final String ARG_RES_ID = "material_res_id";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CONTENT = "content";

    private FragmentMaterialArticleDetail2Binding binding;

    /** The activity's menu follows taps on the article. */
    public interface ContentClickListener {
        void onContentClicked();
    }

    public static MaterialArticleDetailFragment2 newInstance(int materialResId, String title, String content) {
        MaterialArticleDetailFragment2 fragment = new MaterialArticleDetailFragment2();
        Bundle args = new Bundle();
        args.putInt(ARG_RES_ID, materialResId);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMaterialArticleDetail2Binding.inflate(inflater, container, false);
        String title = getArguments().getString(ARG_TITLE);
        String content = getArguments().getString(ARG_CONTENT);
        binding.loadingView.setVisibility(View.GONE);
        if (TextUtils.isEmpty(content)) {
            binding.contentWebview.setVisibility(View.GONE);
            binding.failView.setVisibility(View.VISIBLE);
        } else {
            binding.failView.setVisibility(View.GONE);
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
            if (!TextUtils.isEmpty(title)) {
                html.append("<h3>").append(Html.escapeHtml(title)).append("</h3>");
            }
            html.append(content.contains("<") ? content : "<p>" + Html.escapeHtml(content) + "</p>").append("</body></html>");
            binding.contentWebview.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
        }
        binding.contentWebview.setMyClickListener(new ClickableWebView.OnWebClickListener() {
            @Override
            public void onSingleTap(WebView webView) {
                if (getActivity() instanceof ContentClickListener) {
                    ((ContentClickListener) getActivity()).onContentClicked();
                }
            }
        });
        return binding.getRoot();
    }
}
