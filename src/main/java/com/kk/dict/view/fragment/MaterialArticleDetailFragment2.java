/*
 * Builds the titled article page. newInstance stores the id, title and content in the arguments.
 * onCreateView inflates the titled layout and hands its views and the title to the parent's
 * showArticle, which renders the page and wires up taps.
 */
package com.kk.dict.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kk.dict.databinding.FragmentMaterialArticleDetail2Binding;

/**
 * One page of a learning material's article pager, the article's title over its text: the page of
 * {@link MaterialArticleDetailFragment} with a title; taps go to a {@link ContentClickListener}.
 */
public class MaterialArticleDetailFragment2 extends MaterialArticleDetailFragment {
    /**
     * The title key is private to this page, while the id and content keys come from the parent,
     * so both page kinds store content under the same key.
     */
    private static final String ARG_TITLE = "title";

    /**
     * This page keeps its own binding, so the parent's binding field stays unset here.
     */
    private FragmentMaterialArticleDetail2Binding binding;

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
        // An empty title shows only the content. An empty content shows the fail view instead,
        // title or not.
        return showArticle(binding.getRoot(), binding.loadingView, binding.failView, binding.contentWebview,
                getArguments().getString(ARG_TITLE), getArguments().getString(ARG_CONTENT));
    }
}
