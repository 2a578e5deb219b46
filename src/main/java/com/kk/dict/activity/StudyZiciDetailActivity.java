/*
 * Shows the words of one study plan as a list with a date header before each run of same-day
 * words, lets the user mark words for deletion, and opens a word-by-word examine screen. onCreate
 * reads the plan id and name from the intent, builds the views, obtains two view models, registers
 * observers and then asks for page 1 of the plan's words and for the plan's word-group records.
 * Every observer and the RxBus subscription write into the shared words list, which WordAdapter
 * reads directly, so each change is followed by notifyDataSetChanged. Edit mode and the
 * selectedWords set are switched by onClick, and a confirmed delete sends the selection as JSON
 * and reloads on success.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.dict.R;
import com.kk.dict.bean.Resource;
import com.kk.dict.bean.Status;
import com.kk.dict.bean.StudyZiciCheckEvent;
import com.kk.dict.databinding.ActivityStudyZiciDetailBinding;
import com.kk.dict.mvvm.model.MyStudyZiciViewModel;
import com.kk.dict.mvvm.model.StudyZiciDatabaseViewModel;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.netbean.StudyZiciWordResp;
import com.kk.dict.provider.WordDao;
import com.kk.dict.utils.ParamStore;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.view.dialog.ConfirmDialog;
import com.kk.dict.view.dialog.ExitDialog;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class StudyZiciDetailActivity extends UserAfkActivity implements View.OnClickListener {

    /**
     * Intent extra for the plan id; onCreate reads it with a default of 0 when the caller leaves
     * it out.
     */
    public static final String PLAN_ID_KEY = "plan_id";
    /**
     * Intent extra for the plan title shown in the header; it may be null when absent.
     */
    public static final String PLAN_NAME_KEY = "plan_name";
    /**
     * Day key for isSameDay: two timestamps are the same day only if they format to the same
     * year-month-day text.
     */
    private static String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * Compared with event plan ids in updateCheckin so that events for other plans are ignored.
     */
    private int planId;
    private String planName;

    private ActivityStudyZiciDetailBinding binding;

    private StudyZiciDatabaseViewModel databaseViewModel;

    private MyStudyZiciViewModel myStudyViewModel;
    /**
     * Read by the adapter to show checkboxes and by handleWordClick to choose between toggling a
     * selection and opening the examine screen.
     */
    private boolean isEditMode;
    private WordAdapter wordAdapter;
    /**
     * Keyed by word text, not by position, so entries with equal text are selected together; the
     * whole set is serialized to JSON when deleting.
     */
    private HashSet<String> selectedWords = new HashSet<>();

    /**
     * Holds header items and word items mixed in display order; adapter positions index straight
     * into it, so header items must be skipped wherever a real word is needed.
     */
    private ArrayList<StudyZiciWordResp.StudyZiciWord> words = new ArrayList<>();
    /**
     * groupType value that marks a header item; it differs from the adapter's view-type numbers.
     */
    private final int dateHeaderGroupType = 1;

    /**
     * Formats in the device's default time zone, so day boundaries follow local time.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStudyZiciDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Missing extra gives plan id 0, which is still passed to both load calls.
        planId = getIntent().getIntExtra(PLAN_ID_KEY, 0);
        planName = getIntent().getStringExtra(PLAN_NAME_KEY);
        initViews();
        myStudyViewModel = new ViewModelProvider(this).get(MyStudyZiciViewModel.class);
        databaseViewModel = new ViewModelProvider(this).get(StudyZiciDatabaseViewModel.class);
        observeViewModels();
        // Shown until the words observer receives any result, which hides it first thing.
        binding.loadingView.setVisibility(View.VISIBLE);
        // Only page 1 is requested here and in every reload below; no later page is asked for.
        myStudyViewModel.loadStudyWords(planId, 1);
        // Its result drives the check-in loop in the word-group observer.
        databaseViewModel.loadWordGroups(planId);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Every clickable control is routed to this activity's onClick, which tells them apart by view
     * identity.
     */
    private void initViews() {
        binding.btnBack.setOnClickListener(this);
        binding.studyTitle.setText(planName);
        binding.btnEdit.setOnClickListener(this);
        binding.btnEditCancel.setOnClickListener(this);
        binding.btnAddContent.setOnClickListener(this);
        binding.btnDeleteButtonLine.setOnClickListener(this);
        binding.failView.setOnClickListener(this);
        binding.contentRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        wordAdapter = new WordAdapter();
        binding.contentRecyclerview.setAdapter(wordAdapter);
    }

    /**
     * Used after a successful delete; performClick runs the cancel branch of onClick, which leaves
     * edit mode, hides the delete bar and refreshes the list before page 1 is reloaded.
     */
    private void clearSelectionAndLoad() {
        selectedWords.clear();
        binding.btnEditCancel.performClick();
        binding.loadingView.setVisibility(View.VISIBLE);
        myStudyViewModel.loadStudyWords(planId, 1);
    }

    /**
     * The result of the delete arrives in the getDeleteDetailData observer, not here.
     */
    private void showDeleteConfirmDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(R.string.delete_my_new_word_item_longclick_more);
        dialog.setNegativeText(R.string.no);
        dialog.setPositiveText(R.string.yes);
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gson writes the HashSet as a JSON array of strings, for example {"a","b"}
                // becomes ["a","b"] in set iteration order.
                myStudyViewModel.deleteDetailFromMyStudyPlan(planId, new Gson().toJson(selectedWords));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Extras are passed under fixed "param_" keys that the target screen reads.
     */
    private void startBookListActivity(String title, int classify, String range) {
        Intent intent = new Intent(this, StudyZiciBookListActivity.class);
        intent.putExtra("param_title", title);
        intent.putExtra("param_classify", classify);
        intent.putExtra("param_range", range);
        startActivity(intent);
    }
    
    private void startOldBookActivity() {
        Intent intent = new Intent(this, StudyZiciBookOldActivity.class);
        startActivity(intent);
    }

    /**
     * Each of the three choices opens another screen and then finishes this one.
     */
    private void showExitDialog() {
        ExitDialog exitDialog = new ExitDialog(this);
        exitDialog.setListener(new ExitDialog.ExitListener() {
            @Override
            public void onLeave() {
                startOldBookActivity();
                finish();
            }

            @Override
            public void onSearch() {
                Intent intent = new Intent(StudyZiciDetailActivity.this, SearchActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onStudyData() {
                // Passes a fixed classify value of 2 and a fixed range string.
                startBookListActivity(getString(R.string.student_word_data), 2, "小学");
                finish();
            }
        });
        exitDialog.show();
    }
    
    private void observeViewModels() {
        myStudyViewModel.getWordsData().observe(this, new Observer<Resource<List<StudyZiciWordResp.StudyZiciWord>>>() {
            @Override
            public void onChanged(Resource<List<StudyZiciWordResp.StudyZiciWord>> listResource) {
                // Hidden for every status, so a failed load shows only the fail view.
                binding.loadingView.setVisibility(View.GONE);
                if (listResource.status == Status.SUCCESS) {
                    // A SUCCESS status with a code other than 200 leaves the current list as it is
                    // and only shows a toast.
                    if (listResource.code == 200) {
                        words.clear();
                        ArrayList list = new ArrayList<>(listResource.getData());
                        // Replaces the whole list; passing 0 as the start time makes the first
                        // word always get a header.
                        words.addAll(buildWordsWithDateGroups(0, list));
                        wordAdapter.notifyDataSetChanged();
                        if (words.isEmpty()) {
                            binding.emptyView.setVisibility(View.VISIBLE);
                        } else {
                            binding.emptyView.setVisibility(View.GONE);
                        }
                    } else {
                        // Errors for pages other than page 1 are silent.
                        if (listResource.page == 1) {
                            if (!TextUtils.isEmpty(listResource.message)) {
                                UIUtil.showShortToast(StudyZiciDetailActivity.this, listResource.message);
                            } else {
                                UIUtil.showShortToast(StudyZiciDetailActivity.this, R.string.query_info_error);
                            }
                        }
                    }
                } else if (listResource.status == Status.FAILED) {
                    // Clicking the fail view retries page 1 through onClick.
                    binding.failView.setVisibility(View.VISIBLE);
                    UIUtil.showShortToast(StudyZiciDetailActivity.this, R.string.network_disabled);
                }
            }
        });

        myStudyViewModel.getDeleteDetailData().observe(this, new Observer<CommonResp>() {
            @Override
            public void onChanged(CommonResp commonResp) {
                // Status 200 reloads the list; any other status keeps the selection and edit mode
                // as they are.
                if (commonResp.getStatus() == 200) {
                    clearSelectionAndLoad();
                } else {
                    if (!TextUtils.isEmpty(commonResp.getMessage())) {
                        UIUtil.showShortToast(StudyZiciDetailActivity.this, commonResp.getMessage());
                    } else {
                        UIUtil.showShortToast(StudyZiciDetailActivity.this, R.string.network_disabled);
                    }
                }
            }
        });

        databaseViewModel.getWordGroups().observe(this, new Observer<List<WordDao.StudyZiciRecord>>() {
            @Override
            public void onChanged(List<WordDao.StudyZiciRecord> groups) {
                // Each record is checked in with value 1 and also marked locally, so the check
                // marker shows without another load.
                for (WordDao.StudyZiciRecord record : groups) {
                    // updateCheckin only changes entries already in words, so records arriving
                    // before the word list has loaded are not shown.
                    databaseViewModel.checkinStudyPlan(planId, record.word, 1);
                    updateCheckin(planId, record.word, true);
                }
                // Runs once after the loop, including when groups is empty.
                databaseViewModel.checkWordFavorite(planId);
            }
        });


        // Check events posted by other screens update the marker here; bindUntilEvent ends the
        // subscription when the activity is destroyed, and observeOn moves handling to the main
        // thread where the adapter may be notified.
        RxBus.getDefault().toObservable(StudyZiciCheckEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<StudyZiciCheckEvent>() {
            @Override
            public void accept(StudyZiciCheckEvent event) throws Exception {
                updateCheckin(event.getPlanId(), event.getWord(), event.isCheck());
            }
        });
    }

    /**
     * Updates only the first word entry whose text equals word and notifies even when nothing
     * matched; word must not be null because equals is called on it.
     */
    private void updateCheckin(int planId, String word, boolean check) {
        if (this.planId == planId) {
            for (StudyZiciWordResp.StudyZiciWord sw : words) {
                // Header items have no word text and are never matched.
                if (sw.getGroupType() == dateHeaderGroupType) {
                    continue;
                }
                if (word.equals(sw.getWord())) {
                    sw.setCheckin(check ? 1 : 0);
                    break;
                }
            }
            wordAdapter.notifyDataSetChanged();
        }
    }

    // Inserts a date header item before each run of words added on the same day.
    private LinkedList<StudyZiciWordResp.StudyZiciWord> buildWordsWithDateGroups(long lastTime, List<StudyZiciWordResp.StudyZiciWord> list) {
        // Null or empty input gives an empty list, which the words observer turns into the empty
        // view.
        if (list == null || list.isEmpty()) {
            return new LinkedList<>();
        }
        LinkedList<StudyZiciWordResp.StudyZiciWord> result = new LinkedList<>();
        // The first word always gets a header because this is called with lastTime 0, and
        // isSameDay(0, t) is false for any positive t. After that, a header is added only when the
        // day changes. Header items carry only a time and dateHeaderGroupType, so they have no
        // word text.
        for (StudyZiciWordResp.StudyZiciWord word : list) {
            if (isSameDay(lastTime, word.getTime())) {
                result.add(word);
            } else {
                StudyZiciWordResp.StudyZiciWord group = new StudyZiciWordResp.StudyZiciWord();
                group.setTime(word.getTime());
                group.setGroupType(dateHeaderGroupType);
                result.add(group);
                result.add(word);
                // lastTime becomes the time of the first word in the new run. For day-A, day-A,
                // day-B times the result is header(A), w1, w2, header(B), w3; unsorted input such
                // as A, B, A gets three headers.
                lastTime = word.getTime();
            }
        }
        return result;
    }

    private boolean isSameDay(long time1, long time2) {
        // Equal non-negative times are the same day without formatting.
        if (time1 >= 0 && time2 >= 0 && time1 == time2) {
            return true;
        } else if (time1 <= 0 && time2 > 0) {
            return false;
        }
        long diff = time1 - time2;
        // A gap of a full day or more can never be the same calendar day, so formatting is
        // skipped.
        if (Math.abs(diff) >= android.text.format.DateUtils.DAY_IN_MILLIS) {
            return false;
        }

        // Gaps under a day still need the calendar check: 23:30 and 00:15 the next day are 45
        // minutes apart but format to different dates, so the result is false.
        String date1 = dateFormat.format(time1);
        String date2 = dateFormat.format(time2);
        if (date1.equals(date2)) {
            return true;
        }
        return false;
    }
    
    /**
     * position is an index into words, as delivered by the adapter's click listener.
     */
    private void handleWordClick(int position) {
        if (words.get(position).getGroupType() == dateHeaderGroupType) {
            return;
        }
        String word = words.get(position).getWord();

        if (isEditMode) {
            // Toggles membership by word text, then redraws so the checkboxes follow the set.
            if (selectedWords.contains(word)) {
                selectedWords.remove(word);
            } else {
                selectedWords.add(word);
            }
            wordAdapter.notifyDataSetChanged();
        } else {
            // Headers are removed so the examine screen gets only words and an index that counts
            // words alone.
            ArrayList<StudyZiciWordResp.StudyZiciWord> list = new ArrayList<>();
            for (StudyZiciWordResp.StudyZiciWord sw : words) {
                if (sw.getGroupType() != dateHeaderGroupType) {
                    list.add(sw);
                }
            }
            int index = 0;
            for (int i = 0; i < list.size(); i++) {
                // The first entry with equal text wins, so with duplicate words the index points
                // at the earliest one; it stays 0 if none matches.
                if (list.get(i).getWord().equals(word)) {
                    index = i;
                    break;
                }
            }
            Intent intent = new Intent(this, StudyZiciExamineActivity.class);
            intent.putExtra("plan_id", planId);
            // The list goes through ParamStore under "param_list" rather than as an intent extra;
            // only the plan id and position travel in the intent.
            ParamStore.getInstance().put("param_list", list);
            intent.putExtra("param_position", index);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(binding.btnBack)) {
            finish();
        } else if (v.equals(binding.btnEdit)) {
            // Entering edit mode shows the delete bar and checkboxes but keeps any earlier
            // selection, which cancel clears.
            isEditMode = true;
            binding.btnEdit.setVisibility(View.GONE);
            binding.btnEditCancel.setVisibility(View.VISIBLE);
            binding.btnDeleteButtonLine.setVisibility(View.VISIBLE);
            wordAdapter.notifyDataSetChanged();
        } else if (v.equals(binding.btnEditCancel)) {
            isEditMode = false;
            binding.btnEdit.setVisibility(View.VISIBLE);
            binding.btnEditCancel.setVisibility(View.GONE);
            binding.btnDeleteButtonLine.setVisibility(View.GONE);
            selectedWords.clear();
            wordAdapter.notifyDataSetChanged();
        } else if (v.equals(binding.btnDeleteButtonLine)) {
            // A delete click with nothing selected does nothing and opens no dialog.
            if (selectedWords.isEmpty()) {
                return;
            }
            showDeleteConfirmDialog();
        } else if (v.equals(binding.failView)) {
            // Retry resets the view state to loading before asking again for page 1.
            binding.emptyView.setVisibility(View.GONE);
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.failView.setVisibility(View.GONE);
            myStudyViewModel.loadStudyWords(planId, 1);
        } else if (v.equals(binding.btnAddContent)) {
            showExitDialog();
        }
    }

    /**
     * Reads the activity's words, isEditMode and selectedWords directly and keeps no copy, so
     * every change to them must be followed by a notify call.
     */
    public class WordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View-type numbers; any type other than TYPE_GROUP is built as a word row in
         * onCreateViewHolder.
         */
        private int TYPE_GROUP = 0;
        private int TYPE_WORD = 1;

        @Override
        public int getItemCount() {
            return words.size();
        }

        /**
         * Items with dateHeaderGroupType (1) map to TYPE_GROUP, which is 0. The view type value is
         * not the same as groupType.
         */
        @Override
        public int getItemViewType(int position) {
            if (words.get(position).getGroupType() == dateHeaderGroupType) {
                return TYPE_GROUP;
            } else {
                return TYPE_WORD;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            StudyZiciWordResp.StudyZiciWord word = words.get(position);
            // The type is worked out again from words, which matches the holder class chosen in
            // onCreateViewHolder.
            int type = getItemViewType(position);
            if (type == TYPE_GROUP) {
                GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
                // Header rows show only the formatted time taken from the first word of their run.
                groupViewHolder.timeView.setText(PriceFormatter.formatDate(word.getTime()));
            } else if (type == TYPE_WORD) {
                WordViewHolder wordViewHolder = (WordViewHolder) holder;
                wordViewHolder.nameView.setText(word.getWord());
                wordViewHolder.pinyinView.setText(word.getPinyin());
                if (isEditMode) {
                    wordViewHolder.checkBox.setVisibility(View.VISIBLE);
                } else {
                    wordViewHolder.checkBox.setVisibility(View.GONE);
                }
                // Checked state is set on every bind because holders are reused and would
                // otherwise keep an old row's state.
                if (selectedWords.contains(word.getWord())) {
                    wordViewHolder.checkBox.setChecked(true);
                } else {
                    wordViewHolder.checkBox.setChecked(false);
                }
                // Only a check-in value of exactly 1 shows the marker; updateCheckin writes 1 or
                // 0.
                if (word.getCheckin() == 1) {
                    wordViewHolder.checkView.setVisibility(View.VISIBLE);
                } else {
                    wordViewHolder.checkView.setVisibility(View.GONE);
                }
            }

            // A fresh listener is set on each bind; it reads the holder's current position when
            // clicked, because the bound position can be stale after the list changes, and
            // NO_POSITION clicks are dropped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        handleWordClick(adapterPosition);
                    }
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_GROUP) {
                View view = getLayoutInflater().inflate(R.layout.item_study_zici_detail_group, parent, false);
                return new GroupViewHolder(view);
            }
            View view = getLayoutInflater().inflate(R.layout.item_study_zici_detail, parent, false);
            return new WordViewHolder(view);
        }
    }

    /**
     * Holds the views of one word row from item_study_zici_detail, found once when the holder is
     * created.
     */
    private class WordViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView pinyinView;
        private CheckBox checkBox;
        private TextView checkView;

        public WordViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.text_name);
            pinyinView = itemView.findViewById(R.id.text_pinyin);
            checkBox = itemView.findViewById(R.id.checkbox_id);
            checkView = itemView.findViewById(R.id.text_check);
        }
    }

    /**
     * Holds the time label of one date header row.
     */
    private class GroupViewHolder extends RecyclerView.ViewHolder {

        TextView timeView;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.text_group_time);
        }
    }
}
