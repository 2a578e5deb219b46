/*
 * Shows one grade and term's characters grouped by unit, loaded from the dictionary service, and
 * opens a stroke-detail screen when a character is tapped. The grade and term come from the launch
 * extras when both are positive, and otherwise from shared preferences, and every change is
 * written back there. loadStudentWords fills two lists. words drives the vertical list of units,
 * and each unit row gets its own horizontal UnitAdapter. unitWords holds every unit's characters
 * in order, so a tap can pass the whole term plus a position to the detail screen. A banner is
 * loaded only for users who are neither members nor hold the ad privilege, and it is destroyed
 * with the activity.
 */
package com.kk.dict.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.StudentWordList;
import com.kk.dict.user.MemberInfo;
import com.kk.dict.view.dialog.GradeSelectDialog;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.utils.StorageUtils;
import com.lorvalin.ads.AdPosConfig;
import com.lorvalin.ads.view.BannerAdView;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.kk.dict.stats.EventTracker;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class StudentWordStrokeActivity extends UserAfkActivity implements View.OnClickListener{
    public static final String STUDENT_GRADE_EXTRA = "param_student_grade";
    public static final String STUDENT_TERM_EXTRA = "param_student_term";

    private final String listPath = "yuwen/zi/list";

    private ImageButton closeButton;
    private ImageButton searchButton;
    private TextView titleView;
    private ImageButton gradeButton;
    private View loadingView;
    private RecyclerView recyclerView;
    private GradeAdapter adapter;
    /**
     * Units of the current grade and term as returned by the service; GradeAdapter reads this list
     * directly, so each change to it is followed by notifyDataSetChanged.
     */
    private List<StudentWordList.StudentWordBean> words = new ArrayList<>();
    /**
     * Current selection, 1-based; updateTitle knows grades 1 to 12 and terms 1 to 2.
     */
    private int grade;
    private int term;
    private View emptyView;
    private ViewGroup bannerContainer;
    private BannerAdView adView;
    /**
     * Every character of every unit joined in unit order, built after a successful load; it is the
     * list handed to the detail screen, so swiping there runs across unit boundaries.
     */
    private ArrayList<String> unitWords = new ArrayList<>();

    /**
     * Used when nothing is saved yet, so a first launch without extras shows grade 1, term 1.
     */
    private final int defaultGrade = 1;
    private final int defaultTerm = 1;
    private final String gradePrefsName = "grade_select_config";
    private final String gradeKey = "grade_select_grade";
    private final String termKey = "grade_select_term";

    /**
     * Builds a config with two ad positions, the first also given a fallback image and link from
     * StorageUtils, then loads an auto-refreshing banner into bannerContainer; that container must
     * already be looked up, which onCreate does before calling this.
     */
    private void initAds() {
        AdPosConfig config = new AdPosConfig();
        config.kkcPosAd = new AdPosConfig.KkcPosAd();
        config.txPosAd = new AdPosConfig.TxPosAd();
        config.kkcPosAd.appId = "YOUR_KKC_APP_ID";
        config.kkcPosAd.posId = "YOUR_KKC_POS_ID";
        config.kkcPosAd.imageUrl = StorageUtils.getDefaultPicUrl();
        config.kkcPosAd.clickUrl = StorageUtils.getDefaultLinkUrl(this);
        config.txPosAd.posId = "YOUR_TX_POS_ID";

        adView = new BannerAdView(this, bannerContainer, config);
        adView.setAutoRefresh(true);
        adView.setAdListener(new BannerAdView.AdListener() {
            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdClick(String url) {
                // Ad clicks open the reported URL through PriceFormatter; closing the ad needs no
                // handling.
                PriceFormatter.openUrl(StudentWordStrokeActivity.this, url);
            }
        });
        adView.loadAd();
    }

    private void initViews(){
        closeButton =  findViewById(R.id.setting_close_button_id);
        closeButton.setOnClickListener(this);
        searchButton = findViewById(R.id.btn_search);
        searchButton.setOnClickListener(this);
        titleView = findViewById(R.id.setting_title);
        gradeButton = findViewById(R.id.btn_grade_select);
        gradeButton.setOnClickListener(this);

        loadingView = findViewById(R.id.loading_view);
        emptyView = findViewById(R.id.empty_view);
        recyclerView = findViewById(R.id.grade_recyclerview);
        // Default layout params are overridden so each unit row fills the width while its height
        // follows its content.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that data changes do not alter its own size, so a notify need not
        // relayout its parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new GradeAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Clears both lists and hides the empty view before the request, so the previous term never
     * stays on screen while the new one loads. Callers show the loading view first, and both
     * result paths hide it. The subscription is bound to DESTROY, so no callback reaches a
     * destroyed activity.
     */
    private void loadStudentWords(int grade, int term){
        emptyView.setVisibility(View.GONE);
        words.clear();
        unitWords.clear();
        adapter.notifyDataSetChanged();
        ServiceManager.getInstance(this).getService(DictApiService.class)
                .getStudentWordList(grade, term)
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<StudentWordList>>() {
                    @Override
                    public void accept(ConvertBasicBean<StudentWordList> cb) throws Exception {
                        hideLoadingDialog();
                        // Status 200 is success. An empty result shows the empty view. Otherwise
                        // each unit's characters are appended to unitWords in order: units [a, b]
                        // and [c] give [a, b, c].
                        if(cb.getStatus() == 200){
                            words.addAll(cb.getData().getTexts());
                            adapter.notifyDataSetChanged();
                            if(words.isEmpty()){
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                for(StudentWordList.StudentWordBean word : cb.getData().getTexts()){
                                    unitWords.addAll(word.getWordList());
                                }
                            }
                        } else  {
                            // Any other status shows the server message only when there is one,
                            // and the list stays blank without the empty view.
                            if(!TextUtils.isEmpty(cb.getMessage())) UIUtil.showShortToast(StudentWordStrokeActivity.this, cb.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A request failure shows a network toast instead of the empty view.
                        emptyView.setVisibility(View.GONE);
                        hideLoadingDialog();
                        UIUtil.showShortToast(StudentWordStrokeActivity.this, R.string.network_disabled);
                    }
                });
    }

    /**
     * Title is the grade label followed by the term label. Grade 3, term 2 gives the grade3 text
     * then the term2 text. Values outside 1–12 or 1–2 fall back to grade 1 or term 1.
     */
    private void updateTitle(int grade, int term){
        int gradeId = R.string.grade1;
        switch (grade){
            case 1:
                gradeId = R.string.grade1;
                break;
            case 2:
                gradeId = R.string.grade2;
                break;
            case 3:
                gradeId = R.string.grade3;
                break;
            case 4:
                gradeId = R.string.grade4;
                break;
            case 5:
                gradeId = R.string.grade5;
                break;
            case 6:
                gradeId = R.string.grade6;
                break;
            case 7:
                gradeId = R.string.grade7;
                break;
            case 8:
                gradeId = R.string.grade8;
                break;
            case 9:
                gradeId = R.string.grade9;
                break;
            case 10:
                gradeId = R.string.grade10;
                break;
            case 11:
                gradeId = R.string.grade11;
                break;
            case 12:
                gradeId = R.string.grade12;
                break;
            default:
                gradeId = R.string.grade1;
                break;
        }
        int termId = R.string.term1;
        switch (term){
            case 1:
                termId = R.string.term1;
                break;
            case 2:
                termId = R.string.term2;
                break;
            default:
                termId = R.string.term1;
                break;
        }
        titleView.setText(getString(gradeId) + getString(termId));
    }

    private void hideLoadingDialog() {
        loadingView.setVisibility(View.GONE);
    }

    private void showLoadingDialog() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * One row per unit, reading the activity's words list directly.
     */
    public class GradeAdapter extends RecyclerView.Adapter<UnitViewHolder>{

        @Override
        public void onBindViewHolder(UnitViewHolder holder, int position) {
            StudentWordList.StudentWordBean wordBean = words.get(position);
            holder.unitTitle.setText(wordBean.getUnitName());
            // Each bind installs a new horizontal layout manager and a new UnitAdapter holding a
            // copy of that unit's characters, so a recycled row never keeps the previous unit's
            // contents.
            holder.unitList.setLayoutManager(new LinearLayoutManager(StudentWordStrokeActivity.this, RecyclerView.HORIZONTAL, false));
            holder.unitList.setHasFixedSize(true);
            UnitAdapter adapter = new UnitAdapter(wordBean.getWordList());
            holder.unitList.setAdapter(adapter);
        }

        @Override
        public UnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_student_word_unit, parent, false);
            return new UnitViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return words.size();
        }
    }

    private class UnitViewHolder extends RecyclerView.ViewHolder{
        private TextView unitTitle;
        private RecyclerView unitList;

        public UnitViewHolder(View view){
            super(view);
            unitTitle = view.findViewById(R.id.text_unit);
            unitList = view.findViewById(R.id.unit_recyclerview);
        }
    }


    /**
     * One unit's characters; items is a private copy, while taps resolve their position against
     * the activity-wide unitWords.
     */
    public class UnitAdapter extends RecyclerView.Adapter<WordViewHolder>{
        private ArrayList<String> items = new ArrayList<>();

        public UnitAdapter(List<String> words){
            items.addAll(words);
        }

        @Override
        public void onBindViewHolder(WordViewHolder holder, int position) {
            holder.wordView.setText(items.get(position));

            holder.wordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A holder that is being removed or is not yet laid out reports NO_POSITION;
                    // the tap is ignored so items is never read at -1.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent wordIntent = new Intent(StudentWordStrokeActivity.this, StudentWordStrokeDetailActivity.class);
                    wordIntent.putStringArrayListExtra(StudentWordStrokeDetailActivity.WORD_LIST_EXTRA, unitWords);
                    // The position is looked up in the joined list, so a character that appears in
                    // several units opens at its first occurrence there.
                    wordIntent.putExtra(StudentWordStrokeDetailActivity.WORD_INDEX_EXTRA, unitWords.indexOf(items.get(holder.getAdapterPosition())));
                    startActivity(wordIntent);
                }
            });
        }

        @Override
        public WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View wordView = getLayoutInflater().inflate(R.layout.item_student_word, parent, false);
            return new WordViewHolder(wordView);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private class WordViewHolder extends RecyclerView.ViewHolder{
        private TextView wordView;

        public WordViewHolder(View view){
            super(view);
            wordView = view.findViewById(R.id.text_word);
        }
    }

    /**
     * Reads the same preferences file and keys that saveGradeTerm writes, falling back to the
     * defaults.
     */
    public int getSavedGrade(Context context){
        SharedPreferences prefs =  context.getSharedPreferences(gradePrefsName, MODE_PRIVATE);
        return prefs.getInt(gradeKey, defaultGrade);
    }

    public int getSavedTerm(Context context){
        SharedPreferences prefs =  context.getSharedPreferences(gradePrefsName, MODE_PRIVATE);
        return prefs.getInt(termKey, defaultTerm);
    }

    /**
     * apply writes in the background; callers set the grade and term fields themselves.
     */
    public void saveGradeTerm(Context context, int grade, int term){
        SharedPreferences.Editor editor = context.getSharedPreferences(gradePrefsName, MODE_PRIVATE).edit();
        editor.putInt(gradeKey, grade);
        editor.putInt(termKey, term);
        editor.apply();
    }

    /**
     * Dispatches on which header button was pressed: close, search, or grade selection.
     */
    @Override
    public void onClick(View v) {
        if(v.equals(closeButton)){
            finish();
        } else if(v.equals(searchButton)){
            startActivity(new Intent(this, SearchActivity.class));
        } else if(v.equals(gradeButton)){
            GradeSelectDialog dialog = new GradeSelectDialog();
            // The dialog opens preset to the current selection.
            dialog.setSelection(grade, term);
            dialog.setOnGradeSelectListener(new GradeSelectDialog.OnGradeSelectListener() {
                @Override
                public void onGradeSelected(int gradeId, int termId) {
                    // Picking the current grade and term again does nothing. A change is saved,
                    // then the title updates and the list reloads with the loading view shown.
                    if(gradeId != grade || termId != term){
                        saveGradeTerm(StudentWordStrokeActivity.this, gradeId, termId);
                        grade = gradeId;
                        term = termId;
                        updateTitle(grade, term);
                        showLoadingDialog();
                        loadStudentWords(grade, term);
                    }
                }
            });
            dialog.show(getSupportFragmentManager(), "grade_dialog");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_word_stroke);
        initViews();

        // Launch extras are used only when both grade and term are positive, and they are then
        // saved so a later plain launch reopens the same term; otherwise the saved or default
        // values apply.
        if(getIntent().getIntExtra(STUDENT_GRADE_EXTRA, 0) > 0 && getIntent().getIntExtra(STUDENT_TERM_EXTRA, 0) > 0){
            grade = getIntent().getIntExtra(STUDENT_GRADE_EXTRA, 1);
            term = getIntent().getIntExtra(STUDENT_TERM_EXTRA, 1);
            saveGradeTerm(this, grade, term);
        } else {
            grade = getSavedGrade(this);
            term = getSavedTerm(this);
        }

        updateTitle(grade, term);
        // Must be looked up before initAds, which attaches the banner to it.
        bannerContainer = findViewById(R.id.bannerContainer);
        // 会员无广告
        if (!MemberInfo.isMember() && !MemberInfo.getAdsPrivilege()) {
            initAds();
        }
        showLoadingDialog();
        loadStudentWords(grade, term);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adView exists only if initAds ran, hence the null check.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a resume event for usage statistics.
        EventTracker.onEvent(this, "student_word_stroke_resume");
    }
}
