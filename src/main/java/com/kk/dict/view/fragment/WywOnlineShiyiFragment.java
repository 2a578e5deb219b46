/*
 * Shows the online classical-Chinese entry for one search text and falls back to user-contributed
 * explanations when the entry is missing or has no guhanyu text. initView reads the text from the
 * arguments, binds the views and subscribes to three LiveData streams of an activity-scoped view
 * model, and onViewCreated then starts the search. A search result either renders the entry in the
 * web content view or asks the view model for explanations, which are inflated as rows into a
 * linear container. The tip text and each row open the editor, and the retry view repeats the
 * search.
 */
package com.kk.dict.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.kk.dict.R;
import com.kk.dict.activity.WywOnlineEditActivity;
import com.kk.dict.bean.Resource;
import com.kk.dict.bean.Status;
import com.kk.dict.databinding.FragmentWywOnlineShiyiBinding;
import com.kk.dict.data.ContentFormatter;
import com.kk.dict.db.ciku.CikuDatabase;
import com.kk.dict.mvvm.model.WywOnlineDetailViewModel;
import com.kk.dict.net.netbean.SearchWordBean;
import com.kk.dict.net.netbean.WywJieshiBean;
import com.kk.dict.provider.DownloadPrefs;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.view.CizuDetailContentView;

import java.util.List;

/**
 * Receives the content view's readiness callback and clicks on the retry view. A host activity
 * that implements RetryListener also receives taps on the "more" row.
 */
public class WywOnlineShiyiFragment extends BaseViewBindingFragment<FragmentWywOnlineShiyiBinding> implements CizuDetailContentView.OnWebViewLoadFinishedListener, View.OnClickListener {

    private final static String ARG_SEARCH_TEXT = "search_text";

    public View loadingView;
    public View retryView;
    public View listContainer;
    private String searchText;

    private RetryListener listener;

    public CizuDetailContentView contentView;
    public View emptyView;
    public TextView emptyTextTop;
    public LinearLayout shiyiContainer;
    public TextView emptyTextBottom;

    private WywOnlineDetailViewModel viewModel;
    /**
     * Passed unchanged to both loadJieshiList calls in this class.
     */
    private final int defaultLoadType = 3;

    private SearchWordBean searchWordBean;
    /**
     * Starts from the stored preference. Each differing value from getJieshiCount replaces it and
     * re-renders the entry.
     */
    private int displayMode;

    public WywOnlineShiyiFragment() {
    }

    /**
     * Puts the search text in the arguments bundle under the same key that initView reads it back
     * from.
     */
    public static WywOnlineShiyiFragment newInstance(String searchText) {
        WywOnlineShiyiFragment fragment = new WywOnlineShiyiFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SEARCH_TEXT, searchText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // The retry view is the only view registered with this listener. The repeated search
        // reports back through the getSearchData observer.
        if (v.equals(retryView)) {
            loadingView.setVisibility(View.VISIBLE);
            retryView.setVisibility(View.GONE);
            viewModel.searchWord(searchText);
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        Bundle args = getArguments();
        if (args != null) {
            searchText = args.getString(ARG_SEARCH_TEXT);
        }
        displayMode = DownloadPrefs.getDisplayMode(getActivity());
        contentView = binding.wywOnlineDetailDetailContent;
        emptyView = binding.cizuOnlineDetailContentNull;
        emptyTextTop = binding.cizuOnlineDetailContentNullTextAdd;
        listContainer = binding.cizuOnlineDetailScrollContent;
        shiyiContainer = binding.cizuOnlineDetailUgcContentLinearlayout;
        emptyTextBottom = binding.cizuOnlineDetailUgcContentTextAdd;
        loadingView = binding.cizuOnlineDetailLoadingTextId;
        retryView = binding.cizuOnlineDetailFailTextId;

        contentView.setText(searchText);
        contentView.setOnWebViewLoadFinishedListener(this);
        retryView.setOnClickListener(this);
        emptyTextTop.setText(createNullTipSpan());
        emptyTextTop.setMovementMethod(LinkMovementMethod.getInstance());
        emptyTextBottom.setText(createNullTipSpan());
        emptyTextBottom.setMovementMethod(LinkMovementMethod.getInstance());

        // Scoped to the host activity, so other fragments there that request this class share its
        // streams and requests.
        viewModel = new ViewModelProvider(getActivity()).get(WywOnlineDetailViewModel.class);
        observeViewModel();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on initView having set searchText and viewModel. An empty or missing text sends
        // no request, so no search observer fires.
        requestSearch();
    }

    @Override
    public boolean isContentReady(CizuDetailContentView view) {
        // Content counts as ready once the web view reports its load finished, or earlier if it
        // already has a nonzero height.
        if (view.isLoadFinished()) {
            return true;
        }
        return view.getHeight() != 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host doesn't implement RetryListener, listener stays null and the "more" row does
        // nothing.
        if (activity instanceof RetryListener) {
            listener = ((RetryListener) activity);
        }
    }

    /**
     * The clickable range runs from the opening to the closing quotation mark inclusive, hence
     * quotationEnd + 1. The resource string must contain both marks, opening first, for the range
     * to be valid. A click opens the editor with empty content.
     */
    private SpannableString createNullTipSpan() {
        String tip = getResources().getString(R.string.ciyu_detail_content_null_text);
        int quotationStart = tip.indexOf("“");
        int quotationEnd = tip.indexOf("”");
        SpannableString addUgc = new SpannableString(tip);
        // The quoted part of the tip opens the editor
        addUgc.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startEditActivity(searchText, "");
            }
        }, quotationStart, quotationEnd + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return addUgc;
    }

    /**
     * defaultContent becomes the editor's initial explanation. It is empty from the tip and the
     * row's text from a list row.
     */
    private void startEditActivity(String text, String defaultContent) {
        Intent intent = new Intent(getActivity(), WywOnlineEditActivity.class);
        intent.putExtra("text", text);
        intent.putExtra("content", defaultContent);
        startActivity(intent);
    }

    private void requestSearch() {
        if (!TextUtils.isEmpty(searchText)) {
            viewModel.searchWord(searchText);
        }
    }

    private void observeViewModel() {
        viewModel.getSearchData().observe(getViewLifecycleOwner(), new Observer<Resource<SearchWordBean>>() {
            @Override
            public void onChanged(Resource<SearchWordBean> resource) {
                // Hidden for every status. Only the -200 branch shows it again while explanations
                // load.
                loadingView.setVisibility(View.GONE);
                if (resource.status == Status.SUCCESS) {
                    // Code 200 stores and renders the entry. Codes other than 200 and -200, and a
                    // FAILED status, show the retry view.
                    if (resource.code == 200) {
                        searchWordBean = resource.data;
                        showContent();
                    } else if (resource.code == -200) {
                        // No entry: fall back to user-contributed explanations
                        emptyView.setVisibility(View.VISIBLE);
                        contentView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.VISIBLE);
                        viewModel.loadJieshiList(searchText, defaultLoadType);
                    } else {
                        retryView.setVisibility(View.VISIBLE);
                    }
                } else if (resource.status == Status.FAILED) {
                    retryView.setVisibility(View.VISIBLE);
                }
            }
        });
        viewModel.getJieshiCount().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer newMode) {
                // A value equal to the current mode, including a repeated delivery, is skipped so
                // the content view isn't reset and re-rendered for nothing.
                if (displayMode == newMode) {
                    return;
                }
                displayMode = newMode;
                // The reset comes before showContent so the new content loads into a cleared view.
                // showContent reads searchWordBean, so it expects a successful search to have
                // stored it.
                contentView.reset();
                showContent();
            }
        });
        viewModel.getJieshiListData().observe(getViewLifecycleOwner(), new Observer<List<WywJieshiBean.GuhanyuJieshiBean>>() {
            @Override
            public void onChanged(List<WywJieshiBean.GuhanyuJieshiBean> guhanyuJieshiList) {
                // An empty list only hides the loading view, so the empty view shown before the
                // request stays visible.
                loadingView.setVisibility(View.GONE);
                if (guhanyuJieshiList.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);
                    listContainer.setVisibility(View.VISIBLE);

                    // Clearing first keeps repeated list emissions from stacking rows.
                    shiyiContainer.removeAllViews();
                    for (final WywJieshiBean.GuhanyuJieshiBean item : guhanyuJieshiList) {
                        // Uses the same row layout as the list fragment's adapter. Because it is
                        // inflated with a null parent, its layout params come from addView below.
                        View itemView = getLayoutInflater().inflate(R.layout.item_cizu_shiyi_list, null);
                        TextView contentText = itemView.findViewById(R.id.jieshi_text);
                        TextView nicknameText = itemView.findViewById(R.id.user_nickname);
                        TextView timeText = itemView.findViewById(R.id.time_text);
                        nicknameText.setText(getString(R.string.ciyu_detail_shiyi_from, item.getNickname()));
                        // A created time of zero or less shows an empty time instead of a
                        // formatted date.
                        if (item.getCreatedTime() > 0) {
                            String time = PriceFormatter.formatTime(item.getCreatedTime(), "yyyy-MM-dd HH:mm:ss");
                            timeText.setText(time);
                        } else {
                            timeText.setText("");
                        }
                        contentText.setText(item.getContent());
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startEditActivity(searchText, item.getContent());
                            }
                        });
                        shiyiContainer.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    // Three or more explanations add a trailing "more" row. For example, 3 items
                    // give 4 children and 2 items give 2. Tapping it calls onRetry on the host
                    // listener if there is one.
                    if (guhanyuJieshiList.size() >= 3) {
                        View moreView = getLayoutInflater().inflate(R.layout.view_cizu_ugc_more, null);
                        moreView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onRetry();
                                }
                            }
                        });
                        shiyiContainer.addView(moreView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            }
        });
    }

    /**
     * An empty guhanyu text is treated like a missing entry: the empty view shows and explanations
     * are requested, this time without showing the loading view. Otherwise the text is preceded by
     * a ContentFormatter header, built with buildPrefix when the word database reports available
     * and with buildDefaultPrefix otherwise.
     */
    private void showContent() {
        String contentText;
        if (TextUtils.isEmpty(searchWordBean.getWordWys().getGuhanyu())) {
            emptyView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            viewModel.loadJieshiList(searchText, defaultLoadType);
        } else {
            if (CikuDatabase.getInstance().isAvailable()) {
                contentText = ContentFormatter.buildPrefix(getActivity(), searchWordBean.getWordWys().getGuhanyu());
            } else {
                contentText = ContentFormatter.buildDefaultPrefix(getActivity(), searchWordBean.getWordWys().getGuhanyu());
            }
            contentView.setWebContent(contentText + searchWordBean.getWordWys().getGuhanyu());
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Implemented by a host activity to handle taps on the "more" row below the explanations.
     */
    public interface RetryListener {
        void onRetry();
    }
}
