/*
 * Shows the explanation of one phrase, taken either from HTML passed in the arguments or fetched
 * through an activity-scoped ViewModel and rendered in a web content view. LiveData observers
 * switch the loading, retry, failure and result views as responses arrive. When the server reports
 * the phrase as not found, that signal and a separate existence check are merged through two
 * PublishSubjects. The merged result either opens an encyclopedia page in an embedded WebView or
 * requests user-submitted explanations and related words. initView must fill the view fields and
 * seed detailResp before onViewCreated, which subscribes first and only then requests data.
 */
package com.kk.dict.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.kk.dict.utils.AppUtils;
import com.kk.dict.R;
import com.kk.dict.activity.CizuOnlineEditActivity;
import com.kk.dict.activity.FeedbackCopyrightActivity;
import com.kk.dict.activity.ThirdPartyLoginActivity;
import com.kk.dict.bean.Resource;
import com.kk.dict.bean.Status;
import com.kk.dict.databinding.FragmentCizuOnlineShiyiBinding;
import com.kk.dict.data.ContentFormatter;
import com.kk.dict.mvvm.model.CizuOnlineDetailTabViewModel;
import com.kk.dict.net.netbean.CizuJieshiBean;
import com.kk.dict.provider.DownloadPrefs;
import com.kk.dict.user.account.AccountUtil;
import com.kk.dict.utils.OnlineCizuUtil;
import com.kk.dict.utils.PhraseSearchHelper;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.utils.ViewStyleUtil;
import com.kk.dict.view.CizuContentView;
import com.kk.dict.view.CizuDetailContentView;
import com.kk.dict.view.FooterViewOfCizuDetail;
import com.kk.dict.view.dialog.StudyZiciAppendDialog;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import com.kk.dict.stats.EventTracker;

/**
 * Hosts the explanation tab for one phrase and handles the retry and failure taps itself. It also
 * tells the content view whether its web content is ready, using the isContentReady callback.
 */
public class CizuOnlineShiyiFragment extends BaseViewBindingFragment<FragmentCizuOnlineShiyiBinding> implements CizuDetailContentView.OnWebViewLoadFinishedListener, View.OnClickListener {

    private static final String ARG_SEARCH_TEXT = "search_text";
    private static final String ARG_SEARCH_TEXT_PINYIN = "search_text_pinyin";
    private static final String ARG_DESC_TEXT = "desc_text";
    private static final String ARG_CSS_TEXT = "css_text";

    public LinearLayout resultLayout;
    public CizuDetailContentView contentView;
    public View notFoundView;
    public TextView contentNullText;
    public View shiyiTitleView;
    public LinearLayout shiyiListLayout;
    public TextView contentNullTextAdd;
    public FrameLayout webContainer;
    public TextView baikeLinkText;
    public WebView webView;
    public View webLoadingView;
    /**
     * Height in pixels for the embedded web container. It starts as 300dp converted to pixels and
     * is replaced by half the screen height when the web page is loaded.
     */
    private int webContainerHeight;
    public LinearLayout detailLayout;
    public CizuContentView ciContentView;
    public FooterViewOfCizuDetail footerView;
    public View loadingView;
    public View retryView;
    public TextView failTextView;

    private CizuOnlineDetailTabViewModel viewModel;
    private String searchText;
    private String searchTextPinyin;
    private String descText;
    private String cssText;

    /**
     * Font size last used for a request. The status observer compares new sizes against it so that
     * an unchanged size does not trigger a reload.
     */
    private int currentFontSize;

    private PhraseSearchHelper searchHelper;
    /**
     * Set while a tag search is open and cleared by the search helper's dismiss callback, so
     * repeated taps start only one search.
     */
    private boolean isSearching;

    /**
     * Seeded in initView with the description and style from the arguments, and replaced by the
     * server response on a 200 code. showDescContent always reads from this object.
     */
    private OnlineCizuUtil.CizuDetailResp detailResp;

    /**
     * Receives true when the detail request returns code -200. A PublishSubject does not replay,
     * so it must be subscribed before any request is made.
     */
    private io.reactivex.subjects.PublishSubject<Boolean> notFoundSubject = io.reactivex.subjects.PublishSubject.create();
    /**
     * Receives the result of the existence check. combineLatest pairs it with notFoundSubject once
     * both have emitted.
     */
    private io.reactivex.subjects.PublishSubject<Boolean> dataReadySubject = io.reactivex.subjects.PublishSubject.create();
    /**
     * Set only when the host activity implements OnMoreClickListener; otherwise taps on the more
     * row do nothing.
     */
    private OnMoreClickListener moreListener;
    /**
     * Minimum number of user explanations at which a more row is appended. For example, 3 items
     * give 3 rows plus a more row, while 2 items give no more row.
     */
    private final int maxPreviewCount = 3;

    public CizuOnlineShiyiFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the phrase, its pinyin, a preloaded description and its CSS into the arguments. A
     * non-empty description lets onViewCreated show content without a network request.
     */
    public static CizuOnlineShiyiFragment newInstance(String phrase, String phrasePinyin, String desc, String css) {
        CizuOnlineShiyiFragment fragment = new CizuOnlineShiyiFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SEARCH_TEXT, phrase);
        args.putString(ARG_SEARCH_TEXT_PINYIN, phrasePinyin);
        args.putString(ARG_DESC_TEXT, desc);
        args.putString(ARG_CSS_TEXT, css);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View fragmentView) {
        // Arguments may be absent; the text fields then stay null, and requestCizuDetail sends
        // nothing for an empty phrase.
        Bundle bundle = getArguments();
        if (bundle != null) {
            searchText = bundle.getString(ARG_SEARCH_TEXT);
            searchTextPinyin = bundle.getString(ARG_SEARCH_TEXT_PINYIN);
            descText = bundle.getString(ARG_DESC_TEXT);
            cssText = bundle.getString(ARG_CSS_TEXT);
        }

        searchHelper = new PhraseSearchHelper(getActivity(), new PhraseSearchHelper.Listener() {
            @Override
            public void onDismiss() {
                isSearching = false;
            }
        });

        // Records the current font size so that later status updates can tell whether the size has
        // really changed.
        currentFontSize = DownloadPrefs.getFontSize(getActivity());

        resultLayout = binding.cizuOnlineDetailFramelayoutId;
        contentView = binding.cizuOnlineDetailDetailContent;
        notFoundView = binding.cizuOnlineDetailContentNull;
        contentNullText = binding.cizuOnlineDetailContentNullText;
        shiyiTitleView = binding.cizuOnlineDetailUgcContentText;
        shiyiListLayout = binding.cizuOnlineDetailUgcContentLinearlayout;
        contentNullTextAdd = binding.cizuOnlineDetailContentNullTextAdd;
        webContainer = binding.cizuOnlineDetailContentBaikeLayout;
        baikeLinkText = binding.cizuOnlineDetailContentBaikeButtonId;
        webView = binding.cizuOnlineDetailContentBaikeWebviewId;
        webLoadingView = binding.cizuOnlineDetailContentBaikeWebviewLoading;
        detailLayout = binding.cizuOnlineDetailUgcContentId;
        ciContentView = binding.ciyuOnlineDetailSuggest;
        footerView = binding.cizuOnlineFooterviewId;
        loadingView = binding.cizuOnlineDetailLoadingTextId;
        retryView = binding.cizuOnlineDetailNetworkDisabled;
        failTextView = binding.cizuOnlineDetailFailTextId;

        contentView.setText(searchText);

        contentView.setOnWebViewLoadFinishedListener(this);

        ciContentView.setOnButtonClickListener(new TagClickListener());

        retryView.setOnClickListener(this);
        failTextView.setOnClickListener(this);

        // The footer is configured and given its listener, then its buttons are hidden and its
        // state reset. The buttons appear only after content or a failure has been shown.
        footerView.setButtonsVisible(true, true, true);
        footerView.init();
        footerView.setFooterButtonClickListener(new FooterClickListener());
        footerView.hideButtons();
        footerView.reset();

        // Both not-found labels get the same clickable span, and LinkMovementMethod is needed for
        // that span to receive taps.
        contentNullText.setText(createNullTextLink());
        contentNullText.setMovementMethod(LinkMovementMethod.getInstance());

        contentNullTextAdd.setText(createNullTextLink());
        contentNullTextAdd.setMovementMethod(LinkMovementMethod.getInstance());

        // Scoped to the activity, so every fragment of the same activity shares this ViewModel and
        // its LiveData.
        viewModel = new ViewModelProvider(getActivity()).get(CizuOnlineDetailTabViewModel.class);

        // Seeds the response with the argument description and CSS, so onViewCreated can decide
        // between showing it directly and requesting it.
        detailResp = new OnlineCizuUtil.CizuDetailResp();
        detailResp.getData().setDesc(descText);
        detailResp.setStyle(cssText);

        // Default container height of 300dp in pixels, before loadBaikeWeb applies half the screen
        // height.
        webContainerHeight = (int)AppUtils.dipToPixels(getActivity(), 300);

        binding.btnAddStudyZici.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are not logged in are sent to the login screen; logged-in users get
                // the add-to-study dialog for this phrase.
                if (!AccountUtil.isLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), ThirdPartyLoginActivity.class);
                    startActivity(intent);
                } else {
                    FragmentManager fm = getParentFragmentManager();
                    StudyZiciAppendDialog appendDialog = new StudyZiciAppendDialog();
                    appendDialog.setSelectedWord(searchText);
                    appendDialog.setWordInPlanVisible(true);
                    appendDialog.show(fm,"zici_append_dialog");
                }
            }
        });

        // Applies the shared view style to the loading, not-found, failure and retry views and to
        // the add button, looked up by id from the inflated view.
        ViewStyleUtil.applyViewStyle(
                getActivity(),
                fragmentView.findViewById(R.id.cizu_online_detail_loading_text),
                fragmentView.findViewById(R.id.cizu_online_detail_content_null_text),
                fragmentView.findViewById(R.id.cizu_online_detail_content_null_text_add),
                fragmentView.findViewById(R.id.cizu_online_detail_fail_text_id),
                fragmentView.findViewById(R.id.cizu_online_detail_network_disabled),
                binding.btnAddStudyZici
        );
    }

    /**
     * Makes the span between the opening and closing curly quotes clickable; it opens the edit
     * screen for the phrase. The resource string must contain both quote marks, because the span
     * runs from the opening mark through the closing one, which is why the end index is to + 1.
     */
    private SpannableString createBaikeLinkText() {
        String txt = getResources().getString(R.string.ciyu_detail_content_baike_text);
        final int from = txt.indexOf("\u201c");
        final int to = txt.indexOf("\u201d");
        SpannableString span = new SpannableString(txt);

        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getActivity(), CizuOnlineEditActivity.class);
                intent.putExtra("text", searchText);
                startActivity(intent);
            }
        };
        span.setSpan(clickSpan, from, to + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;
    }

    /**
     * Builds the same quoted, clickable span from the not-found text. Tapping it opens the edit
     * screen with only the phrase and no existing content.
     */
    private SpannableString createNullTextLink() {
        String nullText = getResources().getString(R.string.ciyu_detail_content_null_text);
        final int from = nullText.indexOf("\u201c");
        final int to = nullText.indexOf("\u201d");
        SpannableString span = new SpannableString(nullText);

        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getActivity(), CizuOnlineEditActivity.class);
                intent.putExtra("text", searchText);
                startActivity(intent);
            }
        };
        span.setSpan(clickSpan, from, to + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;
    }

    /**
     * Reports the content as ready once the view says it is loaded or already has a non-zero
     * height, so a laid-out view counts as ready before loading has finished.
     */
    @Override
    public boolean isContentReady(CizuDetailContentView contentView) {
        if (contentView.isLoaded()) {
            return true;
        }

        return contentView.getHeight() != 0;
    }

    /**
     * Keeps the host activity as the more-click listener only if it implements the interface.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof OnMoreClickListener) {
            moreListener = (OnMoreClickListener) activity;
        }
    }

    /**
     * Retry and failure taps do the same thing: hide the result and error views, show loading, and
     * request the detail again at the stored font size. currentFontSize is not changed here.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(retryView)) {
            resultLayout.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            failTextView.setVisibility(View.GONE);
            retryView.setVisibility(View.GONE);

            int fontSize = DownloadPrefs.getFontSize(getActivity());
            viewModel.loadCizuDetail(searchText, fontSize);
        } else if (v.equals(failTextView)) {
            resultLayout.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            failTextView.setVisibility(View.GONE);
            retryView.setVisibility(View.GONE);

            int fontSize = DownloadPrefs.getFontSize(getActivity());
            viewModel.loadCizuDetail(searchText, fontSize);
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the footer when the view is torn down; the null check covers a view that was
        // never bound.
        super.onDestroyView();

        if (footerView != null) {
            footerView.release();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observers and the combineLatest subscription are registered before any request.
        // PublishSubject emissions sent before the subscription would be lost.
        observeViewModel();
        subscribeLoadState();

        // With no preloaded description, the result area and loading view are shown and both the
        // detail and the existence check are requested. Otherwise the preloaded HTML is shown and
        // the footer buttons appear after 250 ms.
        if(TextUtils.isEmpty(detailResp.getData().getDesc())) {
            resultLayout.setVisibility(View.VISIBLE);
            failTextView.setVisibility(View.GONE);
            retryView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            requestCizuDetail();
        } else {
            showDescContent();
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    footerView.showButtons();
                }
            }, 250);
        }
    }

    /**
     * Starts both requests whose results feed the two subjects: the detail load, which can push
     * notFoundSubject, and the existence check, which pushes dataReadySubject. Nothing is
     * requested for an empty phrase.
     */
    private void requestCizuDetail() {
        if (!TextUtils.isEmpty(searchText)) {
            int fontSize = DownloadPrefs.getFontSize(getActivity());
            viewModel.loadCizuDetail(searchText, fontSize);
            viewModel.searchCizuExists(getActivity(), searchText);
        }
    }

    // Waits for both the not-found result and the exists check before deciding what to show.
    private void subscribeLoadState() {
        // combineLatest emits only after each subject has emitted at least once, and emits again
        // whenever either subject emits, so the pair always holds the latest value of each.
        Observable.combineLatest(notFoundSubject, dataReadySubject, new BiFunction<Boolean, Boolean, Pair<Boolean, Boolean>>() {
                    @Override
                    public Pair<Boolean, Boolean> apply(Boolean notFound, Boolean dataReady) throws Exception {
                        return new Pair<>(notFound, dataReady);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<Pair<Boolean, Boolean>>() {
                    @Override
                    public void accept(Pair<Boolean, Boolean> pair) throws Exception {
                        loadingView.setVisibility(View.GONE);
                        // Acts only when the phrase was not found. If the existence check is true,
                        // the footer is hidden and the web page is loaded; if it is false, user
                        // explanations and related words are requested and the footer buttons are
                        // shown after 250 ms.
                        if (pair.first) {
                            if (pair.second) {
                                footerView.hideFooter();
                                loadBaikeWeb();
                            } else {
                                viewModel.loadCizuJieshiList(getActivity(), searchText, 3);
                                viewModel.searchCizuDetail(searchText, 4);

                                contentView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (footerView != null) {
                                            footerView.showButtons();
                                        }
                                    }
                                }, 250);
                            }
                        }
                    }
                });
    }

    /**
     * Replaces the not-found view with the web container, sets its height to half the screen
     * height (a 1920-pixel screen gives 960), then configures and loads the page for the
     * URL-encoded phrase.
     */
    private void loadBaikeWeb() {
        notFoundView.setVisibility(View.GONE);
        shiyiTitleView.setVisibility(View.GONE);
        footerView.reset();
        webContainer.setVisibility(View.VISIBLE);
        baikeLinkText.setText(createBaikeLinkText());
        baikeLinkText.setMovementMethod(LinkMovementMethod.getInstance());

        webContainerHeight = AppUtils.getScreenHeight(getActivity()) / 2;
        LinearLayout.LayoutParams webParams = (LinearLayout.LayoutParams) webContainer.getLayoutParams();
        webParams.height = webContainerHeight;
        webContainer.setLayoutParams(webParams);
        // Enables JavaScript and DOM storage and turns off caching. File-scheme access is switched
        // off, and three named JavaScript interfaces are removed from the WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.getSettings().setSavePassword(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        // Asks the parent not to intercept touches, so the page can scroll inside a scrolling
        // parent. Returning false still lets the WebView handle each event.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((WebView) v).requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        webView.setWebViewClient(new BaikeWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl("https://www.baike.com/gwiki/" + URLEncoder.encode(searchText));
    }

    /**
     * Registers every LiveData observer with this fragment as the lifecycle owner. Each observer
     * sets the visible state for one kind of response.
     */
    private void observeViewModel() {
        viewModel.createResourceForType(OnlineCizuUtil.CizuDetailResp.class, 1)
                .observe(this, new Observer<Resource<OnlineCizuUtil.CizuDetailResp>>() {
                    @Override
                    public void onChanged(Resource<OnlineCizuUtil.CizuDetailResp> respResource) {
                        // The loading view is hidden for every status. Only SUCCESS and FAILED
                        // change any other view.
                        loadingView.setVisibility(View.GONE);
                        if (respResource.status == Status.SUCCESS) {
                            // Code 200 keeps the response and shows its description. Code -200
                            // shows the not-found view and pushes true into notFoundSubject. Any
                            // other success code shows the retry view.
                            if (respResource.code == 200) {
                                detailResp = respResource.data;
                                resultLayout.setVisibility(View.VISIBLE);
                                detailLayout.setVisibility(View.GONE);
                                showDescContent();
                                contentView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (footerView != null) {
                                            footerView.showButtons();
                                        }
                                    }
                                }, 250);
                            } else if (respResource.code == -200) {
                                notFoundView.setVisibility(View.VISIBLE);
                                contentView.setVisibility(View.GONE);
                                resultLayout.setVisibility(View.VISIBLE);
                                detailLayout.setVisibility(View.GONE);
                                notFoundSubject.onNext(true);
                            } else {
                                retryView.setVisibility(View.VISIBLE);
                                resultLayout.setVisibility(View.GONE);
                            }
                        } else if (respResource.status == Status.FAILED) {
                            retryView.setVisibility(View.GONE);
                            resultLayout.setVisibility(View.GONE);
                            failTextView.setVisibility(View.VISIBLE);

                            contentView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (footerView != null) {
                                        footerView.showButtons();
                                    }
                                }
                            }, 250);
                        }
                    }
                });

        // Hides the footer when the existence check is true, then forwards the result so that the
        // combined subscription can decide what to load.
        viewModel.getExistsLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean exists) {
                loadingView.setVisibility(View.GONE);
                if (exists) {
                    footerView.hideFooter();
                }

                dataReadySubject.onNext(exists);
            }

        });

        // Handles the related-words response. Code 200 shows the detail layout filled from the
        // returned JSON text, other codes hide it, and non-success statuses are ignored.
        viewModel.createResourceForTypeWithFlag(OnlineCizuUtil.CizuDetail.class, 2, true)
                .observe(this, new Observer<Resource<OnlineCizuUtil.CizuDetail>>() {
                    @Override
                    public void onChanged(Resource<OnlineCizuUtil.CizuDetail> detailResource) {
                        if (detailResource.status == Status.SUCCESS) {
                            if (detailResource.code == 200) {
                                detailLayout.setVisibility(View.VISIBLE);
                                showCiInfo(detailResource.data.mData);
                            } else {
                                detailLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                });

        // Reloads only when the emitted font size differs from the stored one. For example, stored
        // 16 and emitted 18 clears the content, hides the footer buttons, shows loading and
        // requests again at 18.
        viewModel.getStatusLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                if (currentFontSize == status) {
                    return;
                }

                currentFontSize = status;
                contentView.clearContent();
                footerView.hideButtons();
                retryView.setVisibility(View.GONE);
                resultLayout.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                viewModel.loadCizuDetail(searchText, status);
            }
        });

        viewModel.getJieshiLiveData().observe(this, new Observer<List<CizuJieshiBean.UserJieshiBean>>() {
            private SpannableString formatFrom(String nickname) {
                String fromText = String.format(getString(R.string.ciyu_detail_shiyi_from), nickname);
                final int from = fromText.indexOf("\u3010");
                final int to = fromText.indexOf("\u3011");
                SpannableString span = new SpannableString(fromText);

                ClickableSpan clickSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        startActivity(new Intent(getActivity(), FeedbackCopyrightActivity.class));
                    }
                };
                span.setSpan(clickSpan, from, to + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                return span;
            }

            @Override
            public void onChanged(List<CizuJieshiBean.UserJieshiBean> jieshiList) {
                // An empty list leaves the views as they are. A non-empty list hides the not-found
                // and content views and shows the explanation title.
                if (jieshiList.size() > 0) {
                    notFoundView.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.VISIBLE);
                    shiyiTitleView.setVisibility(View.VISIBLE);
                    // Existing rows are removed first, so a repeated emission replaces the list
                    // instead of appending duplicates.
                    shiyiListLayout.removeAllViews();
                    for (final CizuJieshiBean.UserJieshiBean jieshi : jieshiList) {
                        View view = getLayoutInflater().inflate(R.layout.item_cizu_shiyi_list, null);
                        TextView jieshiText = view.findViewById(R.id.jieshi_text);
                        TextView userNickname = view.findViewById(R.id.user_nickname);
                        TextView timeText = view.findViewById(R.id.time_text);

                        userNickname.setText(formatFrom(jieshi.getNickname()));
                        userNickname.setMovementMethod(LinkMovementMethod.getInstance());

                        // A creation time of zero or less shows an empty time field.
                        if (jieshi.getCreatedTime() > 0) {
                            timeText.setText(PriceFormatter.formatDate(jieshi.getCreatedTime(), "yyyy-MM-dd HH:mm:ss"));
                        } else {
                            timeText.setText("");
                        }

                        jieshiText.setText(jieshi.getContent());

                        // Tapping a row opens the edit screen prefilled with the phrase and that
                        // row's content.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openEditActivity(searchText, jieshi.getContent());
                            }
                        });

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        shiyiListLayout.addView(view, layoutParams);
                    }

                    if (jieshiList.size() >= maxPreviewCount) {
                        View moreView = getLayoutInflater().inflate(R.layout.view_cizu_ugc_more, null);
                        moreView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (moreListener != null) {
                                    moreListener.onMoreClick();
                                }
                            }
                        });
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        shiyiListLayout.addView(moreView, layoutParams);
                    }
                }
            }
        });
    }

    /**
     * Opens the edit screen with the phrase and existing explanation text as extras named text and
     * content.
     */
    private void openEditActivity(String text, String content) {
        Intent intent = new Intent(getActivity(), CizuOnlineEditActivity.class);
        intent.putExtra("text", text);
        intent.putExtra("content", content);

        startActivity(intent);
    }

    /**
     * Hides the content view when the description is empty. Otherwise it passes the style, then
     * the raw description, then the formatter's output for the same description to the content
     * view as a single HTML string.
     */
    private void showDescContent() {
        if (TextUtils.isEmpty(detailResp.getData().getDesc())) {
            contentView.setVisibility(View.GONE);
        } else {
            String html = detailResp.getStyle() + detailResp.getData().getDesc();
            html += ContentFormatter.format(getActivity(), detailResp.getData().getDesc());
            contentView.setWebContent(html);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parses the text as a JSON array and copies each element into one word list as a string. If
     * parsing fails, the error is printed and an empty list is still passed to the view as its
     * single entry.
     */
    private void showCiInfo(String infoText) {
        CizuContentView.WordList ciInfo = new CizuContentView.WordList();
        ciInfo.wordList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(infoText);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    ciInfo.wordList.add(jsonArray.optString(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        List<CizuContentView.WordList> ciList = new ArrayList<>();
        ciList.add(ciInfo);
        ciContentView.setCiInfo(ciList);
    }

    /**
     * Starts a phrase search for the tapped view's string tag. Empty tags are ignored, and no new
     * search starts while isSearching is set.
     */
    private class TagClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String tag = (String) v.getTag();
            if (TextUtils.isEmpty(tag)) {
                return;
            }
            if (!isSearching) {
                isSearching = true;
                searchHelper.searchPhrase(tag, 1, true);
            }
        }
    }

    /**
     * Shows the web loading indicator while a page is loading and hides it when the page finishes
     * or reports an error.
     */
    private class BaikeWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (webLoadingView != null) {
                webLoadingView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (webLoadingView != null) {
                webLoadingView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (webLoadingView != null) {
                webLoadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens external search pages for the phrase. The second handler URL-encodes the phrase and
     * logs an event, while the first appends it unchanged.
     */
    private class FooterClickListener implements FooterViewOfCizuDetail.FooterActionListener {

        @Override
        public void onBaiduSearch() {
            String baiduUrl = "https://m.baidu.com/s?word=" + searchText;
            PriceFormatter.openUrl(getActivity(), baiduUrl);
        }

        @Override
        public void onBaikeSearch() {
            EventTracker.onEvent(getActivity(), "cizu_online_baidu_search");
            String baikeUrl = "https://www.baike.com/gwiki/" + URLEncoder.encode(searchText);
            PriceFormatter.openUrl(getActivity(), baikeUrl);
        }
    }

    /**
     * Implemented by a host activity that wants the more row's taps in the user explanation list.
     */
    public interface OnMoreClickListener {
        void onMoreClick();
    }
}
