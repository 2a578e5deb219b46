/*
 * Builds a discover screen that links to web games, study word books, learning material topics and
 * news items, and fills two cover rows from remote data. onCreateView inflates the binding, wires
 * the click handlers in initViews, creates the view model and starts observing its book list.
 * onViewCreated then asks the view model for the primary-range study books and asks the API
 * service for recommended topics. Book results reach ebookList through the LiveData observer and
 * are drawn by showBookCovers, while topic results go straight to showTopicCovers. Every fixed
 * tappable view shares the one onClick dispatcher, which compares the clicked view against the
 * fields set in initViews, so initViews must run before any click.
 */
package com.kk.dict.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.kk.dict.stats.EventTracker;
import io.reactivex.functions.Consumer;

import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.NetWorkUtil;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.activity.GameActivity;
import com.kk.dict.activity.LearningMaterialRangeActivity;
import com.kk.dict.activity.LearningMaterialTopicDetailActivity;
import com.kk.dict.activity.LearningMaterialTopicListActivity;
import com.kk.dict.activity.LeyuanActivity;
import com.kk.dict.activity.MaterialListActivity;
import com.kk.dict.activity.NewsDetailActivity;
import com.kk.dict.activity.StudyZiciBookCatalogActivity;
import com.kk.dict.activity.StudyZiciBookListActivity;
import com.kk.dict.activity.StudyZiciBookOldActivity;
import com.kk.dict.activity.SubjectActivity;
import com.kk.dict.bean.MainRecoEvent;
import com.kk.dict.bean.Status;
import com.kk.dict.databinding.FragmentLearningOther2Binding;
import com.kk.dict.data.DataRequestManager;
import com.kk.dict.db.DbCallbacks;
import com.kk.dict.data.material.MaterialResult;
import com.kk.dict.mvvm.model.StudyZiciBookViewModel;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.EBookResp;
import com.kk.dict.net.netbean.LearningMaterialTopicResp;
import com.kk.dict.user.news.IndexListInfo;
import com.kk.dict.user.thirdparty.WXInstance;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.view.MaterialCoverView;
import com.kk.dict.view.dialog.ConfirmDialog;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the fixed views and as a DbCallbacks data listener for
 * onDataLoaded. It is also an item-click listener for a list whose rows map to indexDataList with
 * a one-row offset.
 */
public class LearningOtherFragment2 extends RxFragment
        implements View.OnClickListener, DbCallbacks.DataLoadListener, AdapterView.OnItemClickListener {
    /**
     * Classify values sent to the book view model and to StudyZiciBookListActivity; observeEBooks
     * accepts only results whose classify equals CLASSIFY_STUDY.
     */
    public static final int CLASSIFY_RECOMMEND = 1;
    public static final int CLASSIFY_STUDY = 2;
    /**
     * Range strings sent as the param_range extra and as the view model's range argument;
     * observeEBooks accepts only results whose range equals RANGE_PRIMARY.
     */
    public static final String RANGE_GENERAL = "通用";
    public static final String RANGE_MIDDLE = "中学";
    public static final String RANGE_PRIMARY = "小学";
    private FragmentLearningOther2Binding binding;
    private View gameLineScroll;
    /**
     * Cover size and spacing in pixels, converted from dp in initViews; they stay zero until
     * initViews runs, so cover rows must be built after it.
     */
    private int coverHeight;
    private int coverMarginLeft;
    private int coverWidth;
    /**
     * Holds the latest accepted primary study books; observeEBooks replaces its whole content on
     * each accepted result, and showBookCovers then redraws from it.
     */
    private ArrayList<EBookResp.EBook> ebookList = new ArrayList();
    private TextView flappyWordView;
    private View generalRecommendView;
    private TextView hitMoleView;
    private TextView homophony2View;
    private TextView homophonyView;
    /**
     * Backs onItemClick, where list position p reads element p - 1.
     */
    private List<IndexListInfo.IndexData> indexDataList;
    private View leyuanView;
    private LinearLayout materialLayout;
    private View mainRecommendView;
    private TextView mozi18View;
    private View middleRecommendView;
    private View oldBookView;
    private View primaryBookListView;
    private View primaryRecommendView;
    private View rangeFirstView;
    private View rangeSecondView;
    private View rangeZeroView;
    private View gameLineBottomDivider;
    private View gameLineDivider;
    private View topicListView;
    /**
     * Shared by every book cover: each cover carries its EBook as the view tag, set in
     * showBookCovers, so one listener serves the whole row. A view without a tag is ignored.
     */
    private View.OnClickListener ebookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            EBookResp.EBook book = (EBookResp.EBook) view.getTag();
            if (book != null) {
                openBookCatalog(book);
            }
        }
    };
    /**
     * Uses the same tag pattern for topic covers; the tag set in showTopicCovers supplies the id
     * and name extras for the detail screen.
     */
    private View.OnClickListener topicClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            LearningMaterialTopicResp.LearningMaterialTopic topic = (LearningMaterialTopicResp.LearningMaterialTopic) view.getTag();
            if (topic != null) {
                Intent intent = new Intent(getActivity(), LearningMaterialTopicDetailActivity.class);
                intent.putExtra("param_topic_id", topic.getTopicId());
                intent.putExtra("param_topic_name", topic.getName());
                startActivity(intent);
            }
        }
    };


    /**
     * Runs the request on an IO thread and delivers the result on the main thread. The
     * subscription is dropped when the view is destroyed, so the callback cannot reach a binding
     * that no longer exists. Only status 200 draws covers; any other status, and any error, leaves
     * the row as it was.
     */
    private void loadRecommendedTopics() {
        ServiceManager.getInstance(getActivity())
                .getService(DictApiService.class)
                .getRecommendLearningMaterialTopic(5, "kkdict")
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<ConvertBasicBean<LearningMaterialTopicResp>>() {
                    @Override
                    public void accept(ConvertBasicBean<LearningMaterialTopicResp> data) {
                        if (data.getStatus() == 200) {
                            showTopicCovers(data.getData().getTopics());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable thr) {
                    }
                });
    }

    /**
     * Scoped to this fragment through ViewModelProvider in onCreateView. loadStudyBooks must run
     * after that, and onViewCreated ensures this by running after onCreateView.
     */
    private StudyZiciBookViewModel viewModel;

    /**
     * The classify and range passed here must match the filter in observeEBooks, or the result is
     * discarded. The books come back through the observed LiveData, not as a return value.
     */
    private void loadStudyBooks() {
        viewModel.loadBooks(CLASSIFY_STUDY, RANGE_PRIMARY, 1, 3, false);
    }

    /**
     * Passes the book object itself as an extra, and takes the title from the same string resource
     * that openPrimaryBookList uses.
     */
    private void openBookCatalog(EBookResp.EBook book) {
        Intent intent = new Intent(getActivity(), StudyZiciBookCatalogActivity.class);
        intent.putExtra("param_ebook", book);
        intent.putExtra("param_title", getString(R.string.student_word_data));
        startActivity(intent);
    }

    /**
     * Gives the same result as openBookList called with the student word title, CLASSIFY_STUDY and
     * RANGE_PRIMARY.
     */
    private void openPrimaryBookList() {
        Intent intent = new Intent(getActivity(), StudyZiciBookListActivity.class);
        intent.putExtra("param_title", getString(R.string.student_word_data));
        intent.putExtra("param_classify", CLASSIFY_STUDY);
        intent.putExtra("param_range", RANGE_PRIMARY);
        startActivity(intent);
    }

    private void openBookList(String title, int classify, String range) {
        Intent intent = new Intent(getActivity(), StudyZiciBookListActivity.class);
        intent.putExtra("param_title", title);
        intent.putExtra("param_classify", classify);
        intent.putExtra("param_range", range);
        startActivity(intent);
    }

    /**
     * Returns false and shows a toast when there is no internet connection; callers return early
     * on false.
     */
    private boolean checkNetwork() {
        if (!NetWorkUtil.isInternetConnected(getActivity())) {
            Toast.makeText(getActivity(), R.string.without_network_toast_text, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Copies binding views into fields so onClick can find the source view with equals, and
     * registers this fragment as their listener. It also forces the game row and its dividers
     * visible and converts the cover sizes from 98 by 134 dp, with a 16 dp margin, into pixels.
     */
    public void initViews() {
        this.homophony2View = binding.homeFoundGameClearAway;
        this.homophonyView = binding.homeFoundGameClearAwayDekaron;
        this.mozi18View = binding.homeFoundGameMagic18;
        this.hitMoleView = binding.homeFoundGameHitmole;
        this.flappyWordView = binding.homeFoundGameFlappyWord;
        this.materialLayout = binding.homeFoundStudyContentLine;
        this.primaryBookListView = binding.studentWordLine;
        this.oldBookView = binding.studyLine;
        this.primaryRecommendView = binding.homeFoundStudyZiciSmall;
        this.middleRecommendView = binding.homeFoundStudyZiciMiddle;
        this.generalRecommendView = binding.homeFoundStudyZiciCommon;
        this.mainRecommendView = binding.learningMaterialLine;
        this.rangeFirstView = binding.homeFoundLearningMaterialSmall;
        this.rangeSecondView = binding.homeFoundLearningMaterialMiddle;
        this.rangeZeroView = binding.homeFoundLearningMaterialCommon;
        this.topicListView = binding.learningMaterialTopicLine;
        this.leyuanView = binding.gameLine;
        this.gameLineDivider = binding.gameLineDivider;
        this.gameLineBottomDivider = binding.gameLineBottomDivider;
        this.gameLineScroll = binding.gameLineLsw;
        this.primaryBookListView.setOnClickListener(this);
        this.oldBookView.setOnClickListener(this);
        // Wired straight from the binding rather than through a field, so onClick compares against
        // binding.homeFoundStudentWordCountTestText.
        this.binding.homeFoundStudentWordCountTestText.setOnClickListener(this);
        this.primaryRecommendView.setOnClickListener(this);
        this.middleRecommendView.setOnClickListener(this);
        this.generalRecommendView.setOnClickListener(this);
        this.mainRecommendView.setOnClickListener(this);
        this.topicListView.setOnClickListener(this);
        this.rangeFirstView.setOnClickListener(this);
        this.rangeSecondView.setOnClickListener(this);
        this.rangeZeroView.setOnClickListener(this);
        this.leyuanView.setOnClickListener(this);
        // Makes the game row and its dividers visible whatever their default in the layout.
        this.leyuanView.setVisibility(View.VISIBLE);
        this.gameLineDivider.setVisibility(View.VISIBLE);
        this.gameLineBottomDivider.setVisibility(View.VISIBLE);
        this.gameLineScroll.setVisibility(View.VISIBLE);
        this.homophony2View.setOnClickListener(this);
        this.homophonyView.setOnClickListener(this);
        this.mozi18View.setOnClickListener(this);
        this.hitMoleView.setOnClickListener(this);
        this.flappyWordView.setOnClickListener(this);
        // These three sizes feed both cover rows: showBookCovers uses all three, and
        // showTopicCovers keeps only the margin, since it replaces the size with WRAP_CONTENT.
        this.coverMarginLeft = (int) AppUtils.dipToPixels(getActivity(), 16.0f);
        this.coverWidth = (int) AppUtils.dipToPixels(getActivity(), 98.0f);
        this.coverHeight = (int) AppUtils.dipToPixels(getActivity(), 134.0f);
    }

    /**
     * The reply arrives in onDataLoaded, which reacts only to the same code, 12002.
     */
    private void loadIndexData() {
        DataRequestManager.getInstance().request(12002, -1L, this);
    }

    /**
     * Observes with the view lifecycle owner, so updates stop when the view is destroyed and start
     * again with a new view. A success is accepted only if its code is 200, arg1 is CLASSIFY_STUDY
     * and arg4 equals RANGE_PRIMARY. This drops results of loads made for other classify or range
     * values through the same LiveData.
     */
    private void observeEBooks() {
        viewModel.getBookListData().observe(getViewLifecycleOwner(), resource -> {
            if (resource.status == Status.SUCCESS) {
                if (resource.code != 200) {
                    return;
                }
                if (resource.arg1 != CLASSIFY_STUDY) {
                    return;
                }
                if (!RANGE_PRIMARY.equals(resource.arg4)) {
                    return;
                }
                // Clearing before addAll makes the row show only the latest result, without books
                // repeated from earlier loads.
                ebookList.clear();
                ebookList.addAll((List) resource.data);
                showBookCovers();
                return;
            }
            if (resource.status == Status.FAILED) {
                return;
            }
        });
    }

    /**
     * Rebuilds the topic row only when the list has items; a null or empty list keeps the existing
     * covers. Each item is inflated without a parent, so the params given to addView decide its
     * layout: WRAP_CONTENT size with the shared left margin. The image load starts after addView
     * and shows a gray placeholder until it completes.
     */
    private void showTopicCovers(List<LearningMaterialTopicResp.LearningMaterialTopic> topics) {
        if (topics != null && !topics.isEmpty()) {
            binding.homeFoundLearningMaterialTopicContentLine.removeAllViews();
            for (LearningMaterialTopicResp.LearningMaterialTopic topic : topics) {
                View itemView = getLayoutInflater().inflate(R.layout.item_learning_material_topic_cover, null);
                ImageView coverView = itemView.findViewById(R.id.img_book_cover);
                ((TextView) itemView.findViewById(R.id.text_book_name)).setText(topic.getName());
                coverView.setTag(topic);
                coverView.setOnClickListener(topicClickListener);
                // The width and height given to the constructor are replaced by the next two
                // lines, so only the left margin from the fields takes effect.
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(coverWidth, coverHeight);
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.leftMargin = coverMarginLeft;
                binding.homeFoundLearningMaterialTopicContentLine.addView(itemView, params);
                ImageLoader.load(this, topic.getCover(), coverView, R.drawable.image_placeholder_rect_gray);
            }
        }
    }

    /**
     * Replaces the row with one fixed-size cover per book. An empty list adds nothing.
     */
    private void showBookCovers() {
        if (!ebookList.isEmpty()) {
            binding.homeFoundStudentWordContentLine.removeAllViews();
            for (EBookResp.EBook book : ebookList) {
                // Book covers are plain ImageViews built in code with no title text; the tag
                // carries the book for ebookClickListener.
                ImageView coverView = new ImageView(getActivity());
                coverView.setTag(book);
                coverView.setOnClickListener(ebookClickListener);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(coverWidth, coverHeight);
                params.leftMargin = coverMarginLeft;
                binding.homeFoundStudentWordContentLine.addView(coverView, params);
                ImageLoader.load(this, book.getCover(), coverView, R.drawable.news_icon_default);
            }
        }
    }

    /**
     * Appends one MaterialCoverView per item to materialLayout, with side margins computed from
     * the screen width. For example, with width 1080 and density 3, the side padding is 18 and the
     * margin is (1080 - 36 - 855) / 6 = 31 pixels on each side of every cover. The side padding is
     * added on top of the layout's existing padding.
     */
    @Deprecated
    private void showMaterialCovers(List<MaterialResult.MaterialItem> materials) {
        // One params object is shared by all covers, so every cover gets the same margins.
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int screenWidth = AppUtils.getScreenWidth(getActivity());
        float screenDensity = AppUtils.getScreenDensity(getActivity());
        int sidePadding = (int) (screenDensity * 6.0f);
        // spread the covers evenly over the remaining screen width
        int margin = (int) ((screenWidth - sidePadding * 2 - screenDensity * 285.0f) / 6.0f);
        materialLayout.setPadding(materialLayout.getPaddingLeft() + sidePadding, 0, sidePadding + materialLayout.getPaddingRight(), 0);
        params.setMargins(margin, 0, margin, 0);
        for (MaterialResult.MaterialItem material : materials) {
            MaterialCoverView coverView = new MaterialCoverView(getActivity());
            coverView.setLayoutParams(params);
            coverView.setBackgroundSelector(material.id);
            coverView.setTextName(material.name);
            coverView.setTextPinyin(material.pinyin);
            coverView.setTextDetail(material.detail);
            // Each listener captures its own loop item, so a tap opens the material list for that
            // item's id.
            coverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), MaterialListActivity.class);
                    intent.putExtra("material_id", material.id);
                    startActivity(intent);
                }
            });
            materialLayout.addView(coverView);
        }
    }

    /**
     * Ignores other codes. It also ignores results that arrive while the fragment is not added,
     * because getActivity may then be null.
     */
    @Override
    public void onDataLoaded(int code, Object data) {
        if (code == 12002) {
            if (!isAdded()) {
                return;
            }
            showMaterialCovers((List) data);
        }
    }

    public void doNothing() {
    }

    @Override
    public void onClick(View view) {
        // Dispatches by comparing against the fields set in initViews; the first match wins, and a
        // view that matches none does nothing. Each game tile logs its tracking event before the
        // network check, so taps without a connection are still counted. It then opens
        // GameActivity with that game's page address in the url extra, or shows a no-network
        // toast.
        if (view.equals(this.homophony2View)) {
            EventTracker.track(getActivity(), "discover_linkingk_click");
            if (NetWorkUtil.isInternetConnected(getActivity())) {
                Intent intent = new Intent(getActivity(), GameActivity.class);
                intent.putExtra("url", "https://games.example/s/canvas/Homophony2/index.html?client=c");
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), R.string.without_network, Toast.LENGTH_SHORT).show();
            }
        } else if (view.equals(this.homophonyView)) {
            EventTracker.track(getActivity(), "discover_linkinga_click");
            if (NetWorkUtil.isInternetConnected(getActivity())) {
                Intent intent = new Intent(getActivity(), GameActivity.class);
                intent.putExtra("url", "https://games.example/s/canvas/Homophony/index.html?client=c");
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), R.string.without_network, Toast.LENGTH_SHORT).show();
            }
        } else if (view.equals(this.mozi18View)) {
            EventTracker.track(getActivity(), "discover_magic18_click");
            if (NetWorkUtil.isInternetConnected(getActivity())) {
                Intent intent = new Intent(getActivity(), GameActivity.class);
                intent.putExtra("url", "https://games.example/s/canvas/Mozi18/index.html?client=c");
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), R.string.without_network, Toast.LENGTH_SHORT).show();
            }
        } else if (view.equals(this.hitMoleView)) {
            EventTracker.track(getActivity(), "discover_hitmole_click");
            if (NetWorkUtil.isInternetConnected(getActivity())) {
                Intent intent = new Intent(getActivity(), GameActivity.class);
                intent.putExtra("url", "https://games.example/s/canvas/HitMole/index.html?client=c");
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), R.string.without_network, Toast.LENGTH_SHORT).show();
            }
        } else if (view.equals(this.flappyWordView)) {
            EventTracker.track(getActivity(), "discover_flappy_word_click");
            if (NetWorkUtil.isInternetConnected(getActivity())) {
                Intent intent = new Intent(getActivity(), GameActivity.class);
                intent.putExtra("url", "https://games.example/s/canvas/FlappyWord/index.html?client=c");
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), R.string.without_network, Toast.LENGTH_SHORT).show();
            }
        } else if (view.equals(this.primaryBookListView)) {
            openPrimaryBookList();
        } else if (view.equals(this.oldBookView)) {
            startActivity(new Intent(getActivity(), StudyZiciBookOldActivity.class));
        } else if (view.equals(this.binding.homeFoundStudentWordCountTestText)) {
            // Asks for confirmation before launching the mini program. Both buttons dismiss the
            // dialog, and only the positive button launches.
            final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
            confirmDialog.setMessage(R.string.student_word_count_test_open_confirm);
            confirmDialog.setPositiveButton(R.string.ok);
            confirmDialog.setNegativeButton(R.string.cancel);
            confirmDialog.setPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                    WXInstance.getInstance().launchMiniProgram(LearningOtherFragment2.this.getActivity(), "YOUR_MINI_PROGRAM_ID", "pages/select-mode/select-mode");
                }
            });
            confirmDialog.setNegativeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
        } else if (view.equals(this.primaryRecommendView)) {
            // The three recommend tiles differ only in range; all of them use CLASSIFY_RECOMMEND
            // and the same title.
            openBookList(getString(R.string.my_study_zici_sys_recommend), CLASSIFY_RECOMMEND, RANGE_PRIMARY);
        } else if (view.equals(this.middleRecommendView)) {
            openBookList(getString(R.string.my_study_zici_sys_recommend), CLASSIFY_RECOMMEND, RANGE_MIDDLE);
        } else if (view.equals(this.generalRecommendView)) {
            openBookList(getString(R.string.my_study_zici_sys_recommend), CLASSIFY_RECOMMEND, RANGE_GENERAL);
        } else if (view.equals(this.leyuanView)) {
            startActivity(new Intent(getActivity(), LeyuanActivity.class));
        } else if (view.equals(this.mainRecommendView)) {
            // Posts an event on the shared RxBus instead of starting a screen; subscribers to
            // MainRecoEvent handle it.
            RxBus.getDefault().post(new MainRecoEvent(5));
        } else if (view.equals(this.topicListView)) {
            startActivity(new Intent(getActivity(), LearningMaterialTopicListActivity.class));
        } else if (view.equals(this.rangeFirstView)) {
            // The range tiles pass an int range extra to LearningMaterialRangeActivity, not the
            // RANGE_ strings that the book lists use.
            Intent intent = new Intent(getActivity(), LearningMaterialRangeActivity.class);
            intent.putExtra("param_range", 1);
            startActivity(intent);
        } else if (view.equals(this.rangeSecondView)) {
            Intent intent = new Intent(getActivity(), LearningMaterialRangeActivity.class);
            intent.putExtra("param_range", 2);
            startActivity(intent);
        } else if (view.equals(this.rangeZeroView)) {
            Intent intent = new Intent(getActivity(), LearningMaterialRangeActivity.class);
            intent.putExtra("param_range", 0);
            startActivity(intent);
        }
    }

    /**
     * Order matters here: initViews needs the binding, and the view model must exist before
     * observeEBooks subscribes to it. The observer is thus registered before onViewCreated starts
     * the load.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        this.binding = FragmentLearningOther2Binding.inflate(layoutInflater, viewGroup, false);
        initViews();

        viewModel = new ViewModelProvider(LearningOtherFragment2.this).get(StudyZiciBookViewModel.class);
        observeEBooks();

        return this.binding.getRoot();
    }

    /**
     * Position 0 is skipped, and any other position reads indexDataList at position - 1; for
     * example position 3 reads element 2, and an index past the end is ignored. Articles and
     * subjects need internet and open their detail screens. Any other type is a download, sent as
     * a broadcast carrying the item's link, and needs mobile data or internet.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        EventTracker.track(getActivity(), "discover_news_details");
        if (position != 0) {
            // the first list item is a header
            int index = position - 1;
            if (index < this.indexDataList.size()) {
                IndexListInfo.IndexData indexData = this.indexDataList.get(index);
                int type = indexData.mType;
                if (type == IndexListInfo.TYPE_ARTICLE) {
                    if (!checkNetwork()) {
                        return;
                    }
                    // The thumbnail extra reads the first entry of mImageUrls, so an article item
                    // needs at least one image URL.
                    startActivity(new Intent(getActivity(), NewsDetailActivity.class).putExtra("artic_id", indexData.mId)
                            .putExtra("category_id", Integer.valueOf(indexData.mCategoryId))
                            .putExtra("thumb_url", indexData.mImageUrls[0]).putExtra("share_title", indexData.mTitle)
                            .putExtra("category_name", indexData.mCategoryName));
                } else if (type == IndexListInfo.TYPE_SUBJECT) {
                    if (!checkNetwork()) {
                        return;
                    }
                    startActivity(new Intent(getActivity(), SubjectActivity.class).putExtra("subject_id", indexData.mId)
                            .putExtra("category_name", indexData.mTitle));
                } else if (!NetWorkUtil.isMobileDataConnected(getActivity()) && !NetWorkUtil.isInternetConnected(getActivity())) {
                    Toast.makeText(getActivity(), R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent("com.kk.dict.action_broadcast_download_file");
                    intent.putExtra("param_download_url", indexData.mLink);
                    getActivity().sendBroadcast(intent);
                    Toast.makeText(getActivity(), R.string.news_startdownload, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Starts both remote loads once the view exists. Since topics are bound to DESTROY_VIEW and
     * books to the view lifecycle owner, each new view starts fresh loads.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        loadStudyBooks();
        loadRecommendedTopics();
    }
}
