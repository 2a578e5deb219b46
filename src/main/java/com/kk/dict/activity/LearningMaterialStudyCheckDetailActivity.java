/*
 * Shows the items held in wordList as a vertical RecyclerView in which header rows (type 1) mark
 * each new day and ordinary rows are study items. Outside select mode, tapping an ordinary row
 * turns all ordinary rows into an article list and opens an article screen at the tapped row's
 * position. In select mode, a tap instead toggles that row's id in selectedIds. The edit, cancel
 * and delete buttons switch between the modes through onClick, and delete asks for confirmation in
 * a dialog first. The adapter reads wordList, selectMode and selectedIds straight from the
 * activity, so each change to them is followed by notifyDataSetChanged.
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
import com.kk.dict.databinding.ActivityLearningMaterialReviewDetailBinding;
import com.kk.dict.mvvm.model.LearningMaterialDatabaseViewModel;
import com.kk.dict.net.netbean.MaterialBean;
import com.kk.dict.provider.StudyCheckProvider;
import com.kk.dict.utils.ParamStore;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.view.dialog.ConfirmDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class LearningMaterialStudyCheckDetailActivity extends UserAfkActivity implements View.OnClickListener {
    private ActivityLearningMaterialReviewDetailBinding binding;
    private LearningMaterialDatabaseViewModel viewModel;
    /**
     * Mixes header rows and ordinary rows, so adapter positions index this list directly and
     * header entries must be skipped wherever only study items are wanted.
     */
    private ArrayList<StudyCheckProvider.StudyCheckItem> wordList = new ArrayList<>();
    private WordAdapter adapter;
    private boolean selectMode;
    private final int dayIndex = 1;
    private static String dateFormatPattern = "yyyy-MM-dd";
    /**
     * Holds the ids of ordinary rows ticked in select mode; it is cleared whenever select mode
     * ends.
     */
    private HashSet<Integer> selectedIds = new HashSet<>();
    private SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatPattern);

    public class WordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The two view-type codes are compared against each other in every adapter callback, so
         * they must stay distinct.
         */
        private int groupViewType = 0;
        private int itemViewType = 1;

        @Override
        public int getItemCount() {
            return wordList.size();
        }

        @Override
        public int getItemViewType(int position) {
            StudyCheckProvider.StudyCheckItem item = wordList.get(position);
            if (item.getType() == 1) {
                return groupViewType;
            }
            return itemViewType;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,  int position) {
            // Rows are recycled, so both the checkbox visibility and its checked state are set on
            // every bind; otherwise a reused row could show a stale tick.
            StudyCheckProvider.StudyCheckItem item = wordList.get(position);
            int viewType = this.getItemViewType(position);
            if (viewType == groupViewType) {
                GroupViewHolder groupHolder = (GroupViewHolder) holder;
                String date = PriceFormatter.formatDate(item.getTime());
                groupHolder.timeText.setText(date);
            } else if (viewType == itemViewType) {
                WordViewHolder wordHolder = (WordViewHolder) holder;
                wordHolder.nameText.setText(item.getTitle());
                wordHolder.pinyinText.setVisibility(View.GONE);
                if (selectMode) {
                    wordHolder.checkBox.setVisibility(View.VISIBLE);
                } else {
                    wordHolder.checkBox.setVisibility(View.GONE);
                }
                if (selectedIds.contains(item.getId())) {
                    wordHolder.checkBox.setChecked(true);
                } else {
                    wordHolder.checkBox.setChecked(false);
                }
            }
            // The click reads getAdapterPosition when the tap happens rather than the bound
            // position, because a notifyDataSetChanged between bind and click can move the row;
            // NO_POSITION means the row is being removed, and the tap is ignored.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        onItemClick(holder.getAdapterPosition());
                    }
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == groupViewType) {
                View view = getLayoutInflater().inflate(R.layout.item_study_zici_detail_group, parent, false);
                return new GroupViewHolder(view);
            } else {
                View view = getLayoutInflater().inflate(R.layout.item_study_zici_detail, parent, false);
                return new WordViewHolder(view);
            }
        }
    }

    /**
     * Header rows do nothing when tapped, because their id was never set.
     */
    private void onItemClick(int index) {
        StudyCheckProvider.StudyCheckItem item = wordList.get(index);
        if (item.getType() == 1) {
            return;
        }
        int id = wordList.get(index).getId();
        if (selectMode) {
            if (selectedIds.contains(id)) {
                selectedIds.remove(id);
            } else {
                selectedIds.add(id);
            }
            adapter.notifyDataSetChanged();
        } else {
            // The article list keeps only ordinary rows, so the tapped row's index in wordList
            // differs from its index here. For example, in [header, A, B, header, C], tapping C
            // (index 4) gives articleIndex 2.
            List<MaterialBean.MaterialResBean> articleList = new ArrayList<>();
            for (StudyCheckProvider.StudyCheckItem checkItem : wordList) {
                if (checkItem.getType() != 1) {
                    MaterialBean.MaterialResBean materialResBean = new MaterialBean.MaterialResBean();
                    materialResBean.setMaterialResId(checkItem.getId());
                    materialResBean.setTitle(checkItem.getTitle());
                    articleList.add(materialResBean);
                }
            }
            // Falls back to 0, the first article, if no article has a matching id.
            int articleIndex = 0;
            for (int i = 0; i < articleList.size(); i++) {
                if (articleList.get(i).getMaterialResId() == id) {
                    articleIndex = i;
                    break;
                }
            }
            Intent intent = new Intent(this, LearningMaterialArticleListActivity2.class);
            // The list travels through ParamStore under "param_article_list" and only the index
            // goes into the intent extras, so the receiving activity must read both keys.
            ParamStore.getInstance().put("param_article_list", articleList);
            intent.putExtra("param_article_index", articleIndex);
            startActivity(intent);
        }
    }

    // Inserts a group header item before each item that falls on a different day than the previous one.
    private LinkedList<StudyCheckProvider.StudyCheckItem> buildDateGroupedList(long currentTime, List<StudyCheckProvider.StudyCheckItem> wordList) {
        // A null or empty input yields an empty list with no headers.
        if (wordList == null || wordList.isEmpty()) {
            return new LinkedList<>();
        }
        // date holds the day of the last header, starting at currentTime. A run of items from one
        // day therefore shares one header, but only if the input is ordered by time; an unordered
        // input can give the same day several headers.
        long date = currentTime;
        LinkedList<StudyCheckProvider.StudyCheckItem> groupedList = new LinkedList<>();
        for (StudyCheckProvider.StudyCheckItem item : wordList) {
            if (isSameDay(date, item.getTime())) {
                groupedList.add(item);
            } else {
                // Synthetic headers carry only the time and type 1. For example, with currentTime
                // 0 and items at day A 10:00, A 12:00 and B 09:00, the result is [header A, A
                // 10:00, A 12:00, header B, B 09:00].
                StudyCheckProvider.StudyCheckItem group = new StudyCheckProvider.StudyCheckItem();
                group.setTime(item.getTime());
                group.setType(1);
                groupedList.add(group);
                groupedList.add(item);
                date = item.getTime();
            }
        }
        return groupedList;
    }

    private class WordViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView pinyinText;
        private CheckBox checkBox;

        public WordViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.text_name);
            pinyinText = itemView.findViewById(R.id.text_pinyin);
            checkBox = itemView.findViewById(R.id.checkbox_id);
        }
    }

    private class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.text_group_time);
        }
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(this);
        binding.btnEdit.setOnClickListener(this);
        binding.btnEditCancel.setOnClickListener(this);
        binding.btnDeleteButtonLine.setOnClickListener(this);

        // The adapter must exist before onClick or onItemClick call notifyDataSetChanged on it, so
        // initViews runs early in onCreate.
        binding.contentRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WordAdapter();
        binding.contentRecyclerview.setAdapter(adapter);
    }

    private void exitSelectMode() {
        selectedIds.clear();
        // performClick routes through onClick's cancel branch, which resets selectMode and the
        // buttons and refreshes the list, so both exit paths share one state change.
        binding.btnEditCancel.performClick();
        binding.loadingView.setVisibility(View.VISIBLE);
    }

    private boolean isSameDay(long currentTime, long updateTime) {
        // Equal non-negative timestamps count as the same day without any formatting.
        if (currentTime >= 0 && updateTime >= 0 && currentTime == updateTime) {
            return true;
        }
        // A non-positive starting time, such as the 0 start in buildDateGroupedList, never matches
        // a real time, so the first real item always gets a header.
        if (currentTime <= 0 && updateTime > 0) {
            return false;
        }

        // 86400000 ms = one day
        if (Math.abs(currentTime - updateTime) >= 86400000L) {
            return false;
        }
        // Times less than a day apart can still fall on different calendar dates; for example,
        // 23:00 and 01:00 the next day are two hours apart but format to different dates, so the
        // result is false.
        return dateFormat.format(currentTime).equals(dateFormat.format(updateTime));
    }

    private void showDeleteConfirmDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(R.string.my_study_zici_remove_review_confirm);
        dialog.setNegativeText(R.string.no);
        dialog.setPositiveText(R.string.yes);
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.close();
            }
        });
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Integer id : selectedIds) {
                }
                exitSelectMode();
                UIUtil.showShortToast(LearningMaterialStudyCheckDetailActivity.this, R.string.package_delete_succ);
                dialog.close();
            }
        });
        dialog.display();
    }

    @Override
    public void onClick(View v) {
        // Views are compared against the binding's buttons to choose a branch; a click on any
        // other view does nothing.
        if (v.equals(binding.btnBack)) {
            finish();
        } else if (v.equals(binding.btnEdit)) {
            // Entering select mode shows the cancel and delete controls in place of edit and
            // rebinds every row, so the checkboxes appear.
            selectMode = true;
            binding.btnEdit.setVisibility(View.GONE);
            binding.btnEditCancel.setVisibility(View.VISIBLE);
            binding.btnDeleteButtonLine.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else if (v.equals(binding.btnEditCancel)) {
            selectMode = false;
            binding.btnEdit.setVisibility(View.VISIBLE);
            binding.btnEditCancel.setVisibility(View.GONE);
            binding.btnDeleteButtonLine.setVisibility(View.GONE);
            selectedIds.clear();
            adapter.notifyDataSetChanged();
        } else if (v.equals(binding.btnDeleteButtonLine)) {
            // With nothing selected, delete returns without opening the confirmation dialog.
            if (selectedIds.isEmpty()) {
                return;
            }
            showDeleteConfirmDialog();
        }
    }

    private void setupData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created and set as the content view before initViews, which attaches
        // listeners to its buttons.
        binding = ActivityLearningMaterialReviewDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();

        // The ViewModel is scoped to this activity, so the same instance is returned across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(LearningMaterialDatabaseViewModel.class);
        setupData();
        binding.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
