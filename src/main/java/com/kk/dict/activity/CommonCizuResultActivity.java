/*
 * Shows the common phrases for a searched word, grouped under their pinyin, from a list passed in
 * through the intent. onCreate wires the views, reads the extras and closes the screen when the
 * list is null or empty. It then shows the search word and the total phrase count, and turns each
 * group into a CommonCizuContentView.CiInfo through an Rx chain. Tapping a phrase starts a
 * PhraseSearchHelper search whose type depends on the phrase length.
 */
package com.kk.dict.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.net.netbean.WordCommonCizuBean;
import com.kk.dict.utils.PhraseSearchHelper;
import com.kk.dict.view.CommonCizuContentView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class CommonCizuResultActivity extends UserAfkActivity implements View.OnClickListener {

    /**
     * Optional word shown in the header. It is ignored when empty.
     */
    public static final String EXTRA_SEARCH_WORD = "param_common_search_word";
    /**
     * Required parcelable list of pinyin groups. Without it the screen closes.
     */
    public static final String EXTRA_CIZU_LIST = "param_common_cizu";

    private Button backButton;
    private TextView searchTextView;
    private TextView countTextView;
    private CommonCizuContentView contentView;

    /**
     * Source for both the count and the CiInfo conversion. It is set in onCreate before either
     * runs.
     */
    private List<WordCommonCizuBean.CommonPhrasesBean> phrasesList;
    private String searchWord;

    /**
     * Runs before the extras are read and before searchHelper exists. The phrase click handler
     * relies on searchHelper being assigned by the end of onCreate.
     */
    private void initViews() {
        backButton = findViewById(R.id.button_back);
        backButton.setOnClickListener(this);
        searchTextView = findViewById(R.id.ciyu_result_search_text_id);
        countTextView = findViewById(R.id.ciyu_online_result_count_text_id);
        contentView = findViewById(R.id.common_cizu_ciyu);
        // Removes the cap on phrases per group so that every phrase in each group is displayed.
        contentView.setCiLimitCount(Integer.MAX_VALUE);
        contentView.setOnButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked button's tag carries the phrase text. A missing or empty tag ends
                // the click silently.
                String cizu = (String) v.getTag();
                if (TextUtils.isEmpty(cizu)) {
                    return;
                }
                // search type chosen by phrase length: 4 chars, longer, or shorter
                int type;
                // Worked cases: a 4-char idiom gives type 2, a 6-char phrase gives type 3, and a
                // 2-char word gives type 1.
                if (cizu.length() == 4) {
                    type = 2;
                } else if (cizu.length() > 4) {
                    type = 3;
                } else {
                    type = 1;
                }
                searchHelper.search(cizu, type, true);
            }
        });
    }

    /**
     * Adds up the phrase list sizes across all groups, so groups of 3 and 5 phrases give 8. Each
     * group's getCizus() must be non-null.
     */
    private void updateResultCount() {
        int totalCount = 0;
        for (WordCommonCizuBean.CommonPhrasesBean phrasesBean : phrasesList) {
            totalCount += phrasesBean.getCizus().size();
        }
        // The total fills the count slot in the common_ciyu_result_count_text format string.
        countTextView.setText(String.format(getString(R.string.common_ciyu_result_count_text), totalCount));
    }

    private void showSearchWord() {
        if (!TextUtils.isEmpty(searchWord)) {
            searchTextView.setText(searchWord);
        }
    }

    /**
     * Builds one CiInfo per group, with the pinyin as its title and that group's own phrase list
     * as its items. RxUtil.observable_io2main sets the threads and bindUntilEvent(DESTROY) ends
     * the work with the activity. An empty result leaves the view untouched, and errors are
     * dropped.
     */
    private void loadCiInfo() {
        Observable.just(phrasesList)
                .map(new Function<List<WordCommonCizuBean.CommonPhrasesBean>, List<CommonCizuContentView.CiInfo>>() {
                    @Override
                    public List<CommonCizuContentView.CiInfo> apply(List<WordCommonCizuBean.CommonPhrasesBean> commonPhrasesBeans) throws Exception {
                        List<CommonCizuContentView.CiInfo> ciInfoList = new ArrayList<>();
                        CommonCizuContentView.CiInfo ciInfo;
                        for (WordCommonCizuBean.CommonPhrasesBean commonPhrasesBean : commonPhrasesBeans) {
                            ciInfo = new CommonCizuContentView.CiInfo();
                            ciInfo.title = commonPhrasesBean.getPinyin();
                            ciInfo.items = commonPhrasesBean.getCizus();
                            ciInfoList.add(ciInfo);
                        }
                        return ciInfoList;
                    }
                })
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<List<CommonCizuContentView.CiInfo>>() {
                    @Override
                    public void accept(List<CommonCizuContentView.CiInfo> ciInfos) throws Exception {
                        if (ciInfos != null && !ciInfos.isEmpty()) {
                            contentView.setCiInfo(ciInfos);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.equals(backButton)) {
            finish();
        }
    }

    /**
     * Assigned at the end of onCreate. It is still null if onCreate returned early for an empty
     * list.
     */
    private PhraseSearchHelper searchHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_ciyu_result);
        initViews();
        searchWord = getIntent().getStringExtra(EXTRA_SEARCH_WORD);
        // A list that is null or empty trips DebugUtil.assertFalse and closes the screen before
        // anything is displayed.
        phrasesList = getIntent().getParcelableArrayListExtra(EXTRA_CIZU_LIST);
        if (phrasesList == null || phrasesList.isEmpty()) {
            DebugUtil.assertFalse();
            finish();
            return;
        }
        showSearchWord();
        updateResultCount();
        loadCiInfo();

        // Nothing is done when a search finishes.
        searchHelper = new PhraseSearchHelper(this, new PhraseSearchHelper.Listener() {
            @Override
            public void onFinish() {

            }
        });
    }
}
