/*
 * Lists study records in a RecyclerView backed by allItems, where rows of type 1 are date headers
 * and all other rows are words. Tapping a word outside edit mode turns the non-header rows into
 * StudyZiciWord objects and stores them in ParamStore. It then opens StudyZiciExamineActivity in
 * review mode at the matching page. The edit button switches to a selection mode in which taps
 * toggle rows in selectedItems and the adapter shows checkboxes; the delete button then asks for
 * confirmation through ConfirmDialog and resets the selection. isSameDay and insertDateGroups
 * build a header-separated list from time-ordered records.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.common.utils.UIUtil;
import com.kk.dict.R;
import com.kk.dict.databinding.ActivityStudyZiciReviewDetailBinding;
import com.kk.dict.mvvm.model.StudyZiciDatabaseViewModel;
import com.kk.dict.net.netbean.StudyZiciWordResp;
import com.kk.dict.provider.WordDao;
import com.kk.dict.utils.ParamStore;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.view.dialog.ConfirmDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class StudyZiciStudyCheckDetailActivity extends UserAfkActivity implements View.OnClickListener {

    private static String DATE_PATTERN = "yyyy-MM-dd";

    private ActivityStudyZiciReviewDetailBinding binding;
    private StudyZiciDatabaseViewModel viewModel;

    private WordAdapter adapter;

    /**
     * Rows shown by the adapter, headers included; adapter positions and onItemClicked index this
     * list directly.
     */
    private ArrayList<WordDao.StudyZiciRecord> allItems = new ArrayList<>();
    private final int mode = 1;
    private boolean isEditMode;
    /**
     * Records chosen in edit mode. Membership is tested with contains and remove, so it follows
     * StudyZiciRecord's equals, and the list is cleared whenever edit mode is left.
     */
    private ArrayList<WordDao.StudyZiciRecord> selectedItems = new ArrayList<>();

    /**
     * Formats in the device's default time zone, so isSameDay compares local calendar days.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityStudyZiciReviewDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();

        //init view model
        viewModel = new ViewModelProvider(this).get(StudyZiciDatabaseViewModel.class);

        setupEmpty();

        binding.loadingView.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(this);
        binding.btnEdit.setOnClickListener(this);
        binding.btnEditCancel.setOnClickListener(this);
        binding.btnDeleteButtonLine.setOnClickListener(this);

        binding.contentRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WordAdapter();
        binding.contentRecyclerview.setAdapter(adapter);
    }

    private void setupEmpty() {

    }

    /**
     * Clicking the cancel button programmatically runs the same path as the user leaving edit
     * mode: it hides the edit controls and refreshes the list.
     */
    private void resetSelection() {
        selectedItems.clear();
        binding.btnEditCancel.performClick();
        binding.loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * The positive button leaves edit mode through resetSelection, shows the loading view and a
     * toast, then closes the dialog; the negative button only closes it.
     */
    private void showDeleteConfirm() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(R.string.my_study_zici_remove_review_confirm);
        dialog.setNegativeText(R.string.no);
        dialog.setPositiveText(R.string.yes);
        dialog.setOnNegativeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (WordDao.StudyZiciRecord item : selectedItems) {
                }
                resetSelection();
                UIUtil.showShortToast(StudyZiciStudyCheckDetailActivity.this, R.string.package_delete_succ);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Cheap checks come first, and formatting runs only for times less than a day apart. Equal
     * non-negative times count as the same day; a non-positive first time against a positive
     * second never does, nor does a gap of a full day or more. Otherwise the dates are compared as
     * yyyy-MM-dd strings, so 23:30 and 00:10 the next morning are 40 minutes apart yet give
     * different strings and return false.
     */
    private boolean isSameDay(long time1, long time2) {
        if(time1 >= 0 && time2 >= 0 && time1 == time2) {
            return true;
        } else if(time1 <= 0 && time2 > 0){
            return false;
        } else if(Math.abs(time1 - time2) >= android.text.format.DateUtils.DAY_IN_MILLIS){
            return false;
        }

        String date1 = dateFormat.format(time1);
        String date2 = dateFormat.format(time2);

        return date1.equals(date2);
    }

    /**
     * Returns a new list with a header row (type 1, carrying that record's time) before each
     * record whose day differs from the previous one. lastTime starts at currentTime, so records
     * from that day get no header. With currentTime today and records [today A, today B, yesterday
     * C, yesterday D, older E], the result is [A, B, header, C, D, header, E]. A day that comes
     * back after another day gets a second header, and null or empty input gives an empty list.
     */
    private LinkedList<WordDao.StudyZiciRecord> insertDateGroups(long currentTime, List<WordDao.StudyZiciRecord> data) {
        if(data == null || data.isEmpty()) {
            return new LinkedList<WordDao.StudyZiciRecord>();
        }

        LinkedList<WordDao.StudyZiciRecord> list = new LinkedList<>();
        long lastTime = currentTime;
        for(WordDao.StudyZiciRecord word : data) {
            if(isSameDay(lastTime, word.getTime())) {
                list.add(word);
            } else {
                //add the time group (type 1 marks a date header row)
                WordDao.StudyZiciRecord group = new WordDao.StudyZiciRecord();
                group.setTime(word.getTime());
                group.setType(1);
                list.add(group);

                //add the item
                list.add(word);

                //update current time
                lastTime = word.getTime();
            }
        }

        return list;
    }

    private void onItemClicked(int position) {
        // The holder can lack an adapter position while the list is being updated, and the tap is
        // then ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // Header rows can be neither selected nor opened.
        if(allItems.get(position).getType() == 1) {
            return;
        }

        WordDao.StudyZiciRecord item = allItems.get(position);
        if(isEditMode) {
            if(selectedItems.contains(item)) {
                selectedItems.remove(item);
            } else {
                selectedItems.add(item);
            }
            // Rebinds every row so the tapped row's checkbox picks up the new selection state.
            adapter.notifyDataSetChanged();
        } else {
            // Pinyin is left empty because records carry none, and each word keeps its own plan id
            // so the examine screen can switch plans per page.
            ArrayList<StudyZiciWordResp.StudyZiciWord> wordList = new ArrayList<>();
            for(WordDao.StudyZiciRecord studyZiciRecord: allItems) {
                if(studyZiciRecord.getType() == 1) {
                    continue;
                }

                StudyZiciWordResp.StudyZiciWord studyZiciWord = new StudyZiciWordResp.StudyZiciWord();
                studyZiciWord.setWord(studyZiciRecord.getWord());
                studyZiciWord.setTime(studyZiciRecord.getTime());
                studyZiciWord.setPinyin("");
                studyZiciWord.setPlanId(studyZiciRecord.getPlanId());
                wordList.add(studyZiciWord);
            }
            // Maps the tapped record to its pager index by counting the records shown before it.
            int pagerIndex = 0;
            // With rows [header, A, B, header, C], tapping C at position 4 counts A and B, giving
            // index 2, which is C in wordList.
            for(int i=0; i<position; i++) {
                if(allItems.get(i).getType() != 1) {
                    pagerIndex++;
                }
            }
            Intent intent = new Intent(this, StudyZiciExamineActivity.class);
            // The starting plan id comes from the tapped word, and the list is put in ParamStore
            // before startActivity because the examine screen reads it in onCreate.
            intent.putExtra(StudyZiciExamineActivity.PLAN_ID, wordList.get(pagerIndex).getPlanId());
            ParamStore.getInstance().put(StudyZiciExamineActivity.PARAM_LIST, wordList);
            intent.putExtra(StudyZiciExamineActivity.PARAM_POSITION, pagerIndex);
            // Review mode makes the examine screen take each page's plan id as the user swipes.
            intent.putExtra(StudyZiciExamineActivity.PARAM_FROM_REVIEW, true);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.equals(binding.btnBack)) {
            finish();
        } else if(v.equals(binding.btnEdit)) {
            //init edit mode
            isEditMode = true;
            binding.btnEdit.setVisibility(View.GONE);
            binding.btnEditCancel.setVisibility(View.VISIBLE);
            binding.btnDeleteButtonLine.setVisibility(View.VISIBLE);

            adapter.notifyDataSetChanged();
        } else if(v.equals(binding.btnEditCancel)) {
            //quit edit mode
            isEditMode = false;
            binding.btnEdit.setVisibility(View.VISIBLE);
            binding.btnEditCancel.setVisibility(View.GONE);
            binding.btnDeleteButtonLine.setVisibility(View.GONE);
            // Dropping the selection here keeps it from carrying into the next edit session.
            selectedItems.clear();

            adapter.notifyDataSetChanged();
        } else if(v.equals(binding.btnDeleteButtonLine)) {
            // With nothing selected, delete does nothing and shows no dialog.
            if(selectedItems.isEmpty()) {
                return;
            }

            showDeleteConfirm();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public class WordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * These are not the record type values: a record of type 1 maps to viewTypeGroup, which is
         * 0.
         */
        private int viewTypeGroup = 0;
        private int viewTypeItem = 1;

        @Override
        public int getItemCount() {
            return allItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            if(allItems.get(position).getType() == 1) {
                return viewTypeGroup;
            }

            return viewTypeItem;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            WordDao.StudyZiciRecord item = allItems.get(position);

            int viewType = getItemViewType(position);

            if(viewType == viewTypeGroup) {
                GroupViewHolder groupViewHolder = (GroupViewHolder) holder;

                groupViewHolder.timeText.setText(PriceFormatter.formatDate(item.getTime()));
            } else if (viewType == viewTypeItem) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

                ItemViewHolder.getNameText(itemViewHolder).setText(item.getWord());
                // Pinyin is always blanked because records carry none.
                ItemViewHolder.getPinyinText(itemViewHolder).setText("");

                // Checkbox visibility and checked state are set on every bind because recycled
                // holders keep the state of the row they showed before.
                if(isEditMode) {
                    ItemViewHolder.getCheckBox(itemViewHolder).setVisibility(View.VISIBLE);
                } else {
                    ItemViewHolder.getCheckBox(itemViewHolder).setVisibility(View.GONE);
                }

                if(selectedItems.contains(item)) {
                    ItemViewHolder.getCheckBox(itemViewHolder).setChecked(true);
                } else {
                    ItemViewHolder.getCheckBox(itemViewHolder).setChecked(false);
                }
            }

            // The position is read when the row is clicked rather than captured at bind time, so
            // it stays correct after rows shift. Header rows get this listener too, and
            // onItemClicked drops them.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked(holder.getAdapterPosition());
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Only view type 0 gets the header layout; any other type is inflated as a word row.
            if(viewType == viewTypeGroup) {
                View groupView = getLayoutInflater().inflate(R.layout.item_study_zici_detail_group, parent, false);
                return new GroupViewHolder(groupView);
            }

            View itemView = getLayoutInflater().inflate(R.layout.item_study_zici_detail, parent, false);
            return new ItemViewHolder(itemView);
        }
    }

    private class GroupViewHolder extends RecyclerView.ViewHolder {

        TextView timeText;

        public GroupViewHolder(View view) {
            super(view);

            timeText = view.findViewById(R.id.text_group_time);
        }
    }

    /**
     * Static, so the adapter reaches the views through the static getters that take a holder.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView pinyinText;
        private CheckBox checkBox;

        public ItemViewHolder(View view) {
            super(view);

            nameText = view.findViewById(R.id.text_name);
            pinyinText = view.findViewById(R.id.text_pinyin);
            checkBox = view.findViewById(R.id.checkbox_id);
        }

        public static CheckBox getCheckBox(ItemViewHolder holder) {
            return holder.checkBox;
        }

        public static TextView getNameText(ItemViewHolder holder) {
            return holder.nameText;
        }

        public static TextView getPinyinText(ItemViewHolder holder) {
            return holder.pinyinText;
        }
    }
}
