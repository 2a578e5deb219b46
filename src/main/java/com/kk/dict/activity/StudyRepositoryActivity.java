/*
 * Shows a study-repository screen with three count badges and entries that open other study
 * screens. onCreate binds the views, shows 0 on each badge and registers a sync listener. Each
 * onResume asks SyncManager for the history folder's item count under QUERY_FOLDER_ID, and the
 * listener writes the matching reply into the history badge. When the user is logged in, onResume
 * also fetches the study-plan and favorite-material counts, and these subscriptions are disposed
 * at DESTROY. onDestroy removes the listener, and clicks are dispatched by comparing the clicked
 * view with the stored fields.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.MaterialFavoriteCount;
import com.kk.dict.user.account.AccountUtil;
import com.kk.dict.user.sync.SyncUtils;
import com.kk.dict.utils.ViewStyleUtil;
import com.lorvalin.sync.SyncEventCallback;
import com.lorvalin.sync.SyncEventListener;
import com.lorvalin.sync.SyncManager;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.functions.Consumer;
import com.kk.dict.stats.EventTracker;

public class StudyRepositoryActivity extends UserAfkActivity implements View.OnClickListener{
    /**
     * The sequence ids come from the class's identity hash code, so they stay fixed within one
     * process but can differ between runs. Replies are only matched against them in memory.
     */
    private static final int FOLDER_REQUEST_ID = StudyRepositoryActivity.class.hashCode();
    private static final int QUERY_FOLDER_ID = FOLDER_REQUEST_ID + 1;

    private Button titleButton;
    private LinearLayout myStudyZiciButton;
    private LinearLayout learningMaterialButton;
    private LinearLayout legacyNewWordButton;
    private LinearLayout viewHistoryButton;
    private View createZiciButton;
    private View createMaterialTopicButton;

    private TextView ziciCountText;
    private TextView studyCountText;
    private TextView historyCountText;

    private int unusedCount = 0;

    /**
     * Holds the last history-folder count reported by sync and stays 0 until the first successful
     * reply.
     */
    private int folderItemCount = 0;
    private int unusedCounter = 0;
    private int unusedCounter2 = 0;
    private int unusedCounter3 = 0;

    /**
     * Kept so onDestroy can remove the same instance it added; it is null until onCreate registers
     * it.
     */
    private SyncEventListener syncListener = null;

    private void registerSyncListener() {
        syncListener = new SyncEventCallback() {
            @Override
            public void onKKSyncGetFolderItemCountDone(int sequenceId, int ret, int count) {
                // The sequence id filters out replies to other requests, and the count is taken
                // only when ret is 0. For example, a reply of (QUERY_FOLDER_ID, 0, 12) shows "12",
                // while a nonzero ret leaves the old count on screen.
                if (sequenceId == QUERY_FOLDER_ID) {
                    if (ret == 0) {
                        folderItemCount = count;
                        refreshFolderCount();
                    }
                }
            }
        };
        // Registration happens in onCreate, before the first onResume query, so the first reply
        // has a listener to receive it.
        SyncManager.getInstance(this).addListener(syncListener);
    }

    private void queryHistoryFolder() {
        // The call does not return the count; the result arrives later through
        // onKKSyncGetFolderItemCountDone.
        SyncManager.getInstance(this).getFolderItemCount(QUERY_FOLDER_ID, SyncUtils.QUERY_HISTORY_FOLDER);
    }

    private void loadMaterialFavoriteCount() {
        ServiceManager.getInstance(this).getService(DictApiService.class).getMaterialFavoriteCount(0, "kkdict")
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<MaterialFavoriteCount>>() {
                    @Override
                    public void accept(final ConvertBasicBean<MaterialFavoriteCount> bean) throws Exception {
                        // Only status 200 updates the badge. Other statuses and errors keep the
                        // current text, which is "0" on first show.
                        if (bean.getStatus() == 200) {
                            MaterialFavoriteCount data = bean.getData();
                            // The count is turned into text before setText, so it is not read as a
                            // resource id.
                            studyCountText.setText("" + data.count);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                    }
                });
    }

    private void loadStudyPlanCount() {
        ServiceManager.getInstance(this).getService(DictApiService.class).getMyStudyPlanCount(0)
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<MaterialFavoriteCount>>() {
                    @Override
                    public void accept(final ConvertBasicBean<MaterialFavoriteCount> bean) throws Exception {
                        if (bean.getStatus() == 200) {
                            MaterialFavoriteCount data = bean.getData();
                            // The study-plan count goes to the zici badge and uses the same count
                            // bean as the material favorites.
                            ziciCountText.setText("" + data.count);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                    }
                });
    }

    private void refreshFolderCount() {
        historyCountText.setText("" + folderItemCount);
    }

    @Override
    public void onClick(final View v) {
        // Views are matched by identity against fields set in onCreate, so a new entry needs both
        // a field and a branch here.
        if(v.equals(titleButton)) {
            finish();
        }else if(v.equals(myStudyZiciButton)) {
            // A logged-out user is sent to the login screen instead. When they return, onResume
            // loads the counts again.
            if(!AccountUtil.isLogin(this)){
                startActivity(new Intent(this, ThirdPartyLoginActivity.class));
            }else{
                Intent myStudyZiciListIntent = new Intent(StudyRepositoryActivity.this, StudyZiciActivity.class);
                startActivity(myStudyZiciListIntent);
            }
        }else if(v.equals(learningMaterialButton)) {
            //如果未登录，则弹出登录页面，否则显示收藏列表
            if(!AccountUtil.isLogin(this)){
                startActivity(new Intent(this, ThirdPartyLoginActivity.class));
            }else{
                Intent myLearningMaterialListIntent = new Intent(StudyRepositoryActivity.this, LearningMaterialFavoriteListActivity.class);
                startActivity(myLearningMaterialListIntent);
            }
        }else if(v.equals(legacyNewWordButton)) {
            // The legacy new-word and history entries open without a login check.
            Intent myLegacyNewWordIntent = new Intent(StudyRepositoryActivity.this, LegacyMyNewWordActivity.class);
            startActivity(myLegacyNewWordIntent);
        }else if(v.equals(viewHistoryButton)) {
            Intent myViewHistoryIntent = new Intent(StudyRepositoryActivity.this, LegacyViewHistoryActivity.class);
            startActivity(myViewHistoryIntent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_repository);

        titleButton = findViewById(R.id.button_title);
        myStudyZiciButton = findViewById(R.id.btn_my_study_zici);
        learningMaterialButton = findViewById(R.id.btn_learning_material);
        legacyNewWordButton = findViewById(R.id.btn_legacy_my_new_word);
        viewHistoryButton = findViewById(R.id.btn_view_history);
        createZiciButton= findViewById(R.id.btn_create_zici);
        createMaterialTopicButton = findViewById(R.id.btn_create_material_topic);

        ViewStyleUtil.applyTextStyle(this,
                findViewById(R.id.favorite_title),
                findViewById(R.id.text_create_cizi),
                findViewById(R.id.text_create_material_topic));

        myStudyZiciButton.setOnClickListener(this);
        learningMaterialButton.setOnClickListener(this);
        legacyNewWordButton.setOnClickListener(this);
        viewHistoryButton.setOnClickListener(this);
        createZiciButton.setOnClickListener(this);
        createMaterialTopicButton.setOnClickListener(this);
        titleButton.setOnClickListener(this);

        ziciCountText = findViewById(R.id.favorite_header_count_zici_id);
        studyCountText = findViewById(R.id.favorite_header_count_study_id);
        historyCountText = findViewById(R.id.favorite_header_count_history_id);
        // Each badge shows "0" until a reply arrives. It stays at "0" for logged-out users,
        // because onResume skips the network loads for them.
        ziciCountText.setText("0");
        studyCountText.setText("0");
        historyCountText.setText("0");

        registerSyncListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate ended before the listener was registered.
        if(syncListener != null) {
            SyncManager.getInstance(this).removeListener(syncListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The query runs on every resume, whether or not the user is logged in, so the badges
        // refresh after returning from a child screen.
        queryHistoryFolder();
        if(AccountUtil.isLogin(this)) {
            this.loadStudyPlanCount();
            this.loadMaterialFavoriteCount();
        }
        // A tracking event is recorded on every resume, not just the first.
        EventTracker.onEvent(this, "study_repos_resume");
    }
}
