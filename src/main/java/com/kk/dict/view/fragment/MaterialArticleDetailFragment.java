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

import com.kk.dict.databinding.FragmentMaterialArticleDetailBinding;
import com.kk.dict.webview.ClickableWebView;

/**
 * One page of a learning material's article pager: the article's text in a web view; a tap on
 * it tells the activity (a {@link ContentClickListener}), which shows or hides its menu.
 */
public class MaterialArticleDetailFragment extends Fragment {
    static final String ARG_RES_ID = "material_res_id";
    static final String ARG_CONTENT = "content";

    private FragmentMaterialArticleDetailBinding binding;

    /** The activity's menu follows taps on the article. */
    public interface ContentClickListener {
        void onContentClicked();
    }

    public static MaterialArticleDetailFragment newInstance(int materialResId, String content) {
        MaterialArticleDetailFragment fragment = new MaterialArticleDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_RES_ID, materialResId);
        args.putString(ARG_CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMaterialArticleDetailBinding.inflate(inflater, container, false);
        return showArticle(binding.getRoot(), binding.loadingView, binding.failView, binding.contentWebview, null, getArguments().getString(ARG_CONTENT));
    }

    /** Shows the article (the title over it where one is given) and sends taps on it to the activity. */
    View showArticle(View root, View loadingView, View failView, ClickableWebView contentWebview, String title, String content) {
        loadingView.setVisibility(View.GONE);
        if (TextUtils.isEmpty(content)) {
            contentWebview.setVisibility(View.GONE);
            failView.setVisibility(View.VISIBLE);
        } else {
            failView.setVisibility(View.GONE);
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
            if (!TextUtils.isEmpty(title)) {
                html.append("<h3>").append(Html.escapeHtml(title)).append("</h3>");
            }
            html.append(content.contains("<") ? content : "<p>" + Html.escapeHtml(content) + "</p>").append("</body></html>");
            contentWebview.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
        }
        contentWebview.setMyClickListener(new ClickableWebView.OnWebClickListener() {
            @Override
            public void onSingleTap(WebView webView) {
                if (getActivity() instanceof ContentClickListener) {
                    ((ContentClickListener) getActivity()).onContentClicked();
                }
            }
        });
        return root;
    }
}
