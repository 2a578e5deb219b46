/*
 * Shows a swipeable sequence of study words, one page per word. The words come from ParamStore
 * under PARAM_LIST, and the starting page and plan id come from the intent. The pager adapter
 * builds a single-character fragment or a phrase fragment for each page. The page-change listener
 * keeps the page counter, the check-in button and, in review mode, the active plan id in step with
 * the current page. The bottom buttons act on the word at the pager's current item: they open its
 * detail screen, list or add notes, or toggle its check-in, which updates the word in memory,
 * writes through the database view model and posts a StudyZiciCheckEvent on RxBus.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.dict.R;
import com.kk.dict.bean.StudyZiciCheckEvent;
import com.kk.dict.databinding.ActivityStudyZiciExamineBinding;
import com.kk.dict.mvvm.model.StudyZiciDatabaseViewModel;
import com.kk.dict.net.netbean.StudyZiciWordResp;
import com.kk.dict.utils.ParamStore;
import com.kk.dict.view.fragment.StudyZiciAddNoteDialog;
import com.kk.dict.view.fragment.StudyZiciExamineCizuFragment;
import com.kk.dict.view.fragment.StudyZiciExamineFragment;
import com.kk.dict.view.fragment.StudyZiciNoteListDialog;

import java.util.ArrayList;

public class StudyZiciExamineActivity extends UserAfkActivity implements View.OnClickListener {

    public final static String PLAN_ID = "plan_id";
    /**
     * Key into ParamStore rather than an intent extra; the caller must put the list there before
     * starting this activity, because onCreate copies it from there into wordList.
     */
    public final static String PARAM_LIST = "param_list";
    public final static String PARAM_POSITION = "param_position";
    public final static String PARAM_FROM_REVIEW = "param_from_review";

    private ActivityStudyZiciExamineBinding binding;
    private ExaminePagerAdapter adapter;

    /**
     * Plan id used for check-ins and for newly created fragments. It is 0 when the intent carries
     * none, which blocks adding a check-in; in review mode it is replaced by the selected word's
     * own plan id on every page change.
     */
    private int planId;
    private int position;
    private boolean fromReview;

    /**
     * Backing list for the pager and for every button action; each index used against it comes
     * from the pager's current or selected item.
     */
    private ArrayList<StudyZiciWordResp.StudyZiciWord> wordList = new ArrayList<>();

    private StudyZiciDatabaseViewModel viewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityStudyZiciExamineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        planId = getIntent().getIntExtra(PLAN_ID, 0);

        // the word list is handed over through ParamStore, not through the intent
        //noinspection unchecked
        ArrayList<StudyZiciWordResp.StudyZiciWord> list = (ArrayList<StudyZiciWordResp.StudyZiciWord>) ParamStore.getInstance().get(PARAM_LIST);
        // A missing list leaves wordList empty and the pager with no pages.
        if(list != null) {
            wordList.addAll(list);
        }

        position = getIntent().getIntExtra(PARAM_POSITION, 0);
        fromReview = getIntent().getBooleanExtra(PARAM_FROM_REVIEW, false);

        setupPager();

        //init view model
        viewModel = new ViewModelProvider(this).get(StudyZiciDatabaseViewModel.class);

        setupExtras();

        // Always starts at "1" and a later page change rewrites it; with an empty list it reads
        // 1/0.
        binding.textPage.setText("1" + "/" + wordList.size());

        // The jump to a later page is posted to the main thread queue so it runs after onCreate,
        // once the adapter is attached. The jump fires onPageSelected, which sets the counter, the
        // button and the plan id. Page 0 gets no selection callback, so its button state is set
        // directly below.
        if(position > 0) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    binding.contentViewpager.setCurrentItem(position, false);
                }
            });
        } else if(!wordList.isEmpty()) {
            updateCheckButton(wordList.get(0).getCheckin() == 1);
        }
    }

    private void setupPager() {

        binding.btnBack.setOnClickListener(this);
        binding.btnViewDetail.setOnClickListener(this);
        binding.btnViewNotes.setOnClickListener(this);
        binding.btnAddNote.setOnClickListener(this);
        binding.btnAddStudyCheck.setOnClickListener(this);

        // Only the visible page's fragment is moved to RESUMED; the neighbouring pages the pager
        // keeps stay STARTED.
        adapter = new ExaminePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        binding.contentViewpager.setAdapter(adapter);
        binding.contentViewpager.setPageMargin(20);

        binding.contentViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                binding.textPage.setText((position+1) + "/" + wordList.size());

                // A word counts as checked only when getCheckin() is exactly 1.
                updateCheckButton(wordList.get(position).getCheckin() == 1);

                // Review lists mix words from several plans, so check-ins made from this page go
                // to the plan of the word now shown.
                if(fromReview) {
                    //update the plan id
                    planId = wordList.get(position).getPlanId();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupExtras() {
    }

    /**
     * Swaps the button's top drawable and label only; callers update the word's checkin value
     * themselves.
     */
    private void updateCheckButton(boolean checked) {
        if(checked) {
            binding.btnAddStudyCheck.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_study_zici_review_checked, 0, 0);
            binding.btnAddStudyCheck.setText(R.string.my_study_zici_checked);
        } else {
            binding.btnAddStudyCheck.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_study_zici_review_uncheck, 0, 0);
            binding.btnAddStudyCheck.setText(R.string.my_study_zici_uncheck);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.equals(binding.btnBack)) {
            finish();
        } else if(v.equals(binding.btnViewDetail)) {
            String word = wordList.get(binding.contentViewpager.getCurrentItem()).getWord();
            // A one-character word opens the character detail screen and a longer word opens the
            // phrase screen, the same split the adapter uses to pick a fragment.
            if(AppUtils.getStringLength(word) == 1) {
                openWordDetail(word);
            } else {
                openCizuDetail(word);
            }
        } else if(v.equals(binding.btnViewNotes)) {
            String word = wordList.get(binding.contentViewpager.getCurrentItem()).getWord();
            FragmentManager fragmentManager = getSupportFragmentManager();
            StudyZiciNoteListDialog noteListDialog = new StudyZiciNoteListDialog();
            noteListDialog.setZici(word);
            noteListDialog.show(fragmentManager, "view_notes_dialog");
        } else if(v.equals(binding.btnAddNote)) {
            String word = wordList.get(binding.contentViewpager.getCurrentItem()).getWord();
            FragmentManager fragmentManager = getSupportFragmentManager();
            StudyZiciAddNoteDialog noteDialog = new StudyZiciAddNoteDialog();
            noteDialog.setWord(word);
            noteDialog.show(fragmentManager, "add_note_dialog");
        } else if(v.equals(binding.btnAddStudyCheck)) {
            StudyZiciWordResp.StudyZiciWord word = wordList.get(binding.contentViewpager.getCurrentItem());
            String wordText = word.getWord();
            // Removing a check-in works with any plan id, while adding one needs planId > 0; with
            // planId 0, a tap on an unchecked word does nothing.
            if(word.getCheckin() == 1) {
                //remove checkin
                updateCheckButton(false);
                word.setCheckin(0);
                // The in-memory flag was set first so onPageSelected shows the right state when
                // the user swipes back to this page. Then the view model persists the change and
                // the RxBus event tells listeners about it.
                viewModel.checkinStudyPlan(planId, wordText, 0);
                RxBus.getDefault().post(new StudyZiciCheckEvent(planId, wordText, false));
                UIUtil.showShortToast(this, R.string.my_study_zici_check_cancel);
            } else {
                //add checkin
                if(planId > 0) {
                    updateCheckButton(true);
                    word.setCheckin(1);
                    viewModel.checkinStudyPlan(planId, wordText, 1);
                    RxBus.getDefault().post(new StudyZiciCheckEvent(planId, wordText, true));
                    UIUtil.showShortToast(this, R.string.my_study_zici_checked);
                }
            }
        }
    }

    private void openWordDetail(String word) {
        Intent intent = new Intent(this, DetailActivity.class);
        // The detail screen receives the character's code value from AppUtils.getWordUnicode as
        // its id, not the text itself.
        intent.putExtra("id", AppUtils.getWordUnicode(word));
        startActivity(intent);
    }

    private void openCizuDetail(String word) {
        Intent intent = new Intent(this, CizuOnlineDetailTabActivity.class);
        intent.putExtra("text", word);
        intent.putExtra("cizu_type", 1);
        intent.putExtra("is_add_newword", false);
        startActivity(intent);
    }

    private class ExaminePagerAdapter extends FragmentStatePagerAdapter {

        public ExaminePagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            return wordList.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            String word = wordList.get(position).getWord();
            String pinyin = wordList.get(position).getPinyin();
            if(AppUtils.getStringLength(word) == 1) {
                // planId is read from the field at the moment the page is created, not from the
                // word itself.
                return StudyZiciExamineFragment.newInstance(planId, word, pinyin);
            } else {
                return StudyZiciExamineCizuFragment.newInstance(planId, word, pinyin);
            }
        }
    }
}
