/*
 * Shows one chapter's words under group headers, lets the user tick words, and hands the ticked
 * words to a dialog that adds them to a study plan. onCreate reads the book id, chapter id and
 * chapter name, builds the adapter, shows a zero count, then observes the view model's content
 * before loading it. Each response is flattened by addGroups into the words list, where a header
 * row is followed by its word rows. The adapter, the row click handler and selectAll all index
 * into that list. Ticking, select-all and cancel all edit the selectedWords set, then re-bind
 * every row and refresh the count shown on the add button.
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
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.dict.stats.EventTracker;

import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.UIUtil;
import com.kk.dict.R;
import com.kk.dict.bean.Resource;
import com.kk.dict.bean.Status;
import com.kk.dict.databinding.ActivityStudyZiciBookDetailBinding;
import com.kk.dict.mvvm.model.StudyZiciBookViewModel;
import com.kk.dict.net.netbean.EBookContentResp;
import com.kk.dict.user.account.AccountUtil;
import com.kk.dict.view.dialog.StudyZiciAppendDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class StudyZiciBookDetailActivity extends UserAfkActivity implements View.OnClickListener {
    public static final String EXTRA_EBOOK_ID = "param_ebook_id";
    public static final String EXTRA_CATALOG_ID = "param_catalog_id";
    public static final String EXTRA_CATALOG_NAME = "param_catalog_name";

    private ActivityStudyZiciBookDetailBinding binding;
    private StudyZiciBookViewModel viewModel;
    private int ebookId;
    private int catalogId;
    private String catalogName;
    private WordAdapter adapter;
    /**
     * Flat display list that mixes header wrappers and word wrappers in display order. Adapter
     * positions index straight into it.
     */
    private ArrayList<EBookContentResp.WordBeanWrapper> words = new ArrayList<>();
    /**
     * Selection is keyed by word text, not by position or id. Two rows with the same text tick
     * together, and the count counts distinct texts. A reload does not clear it.
     */
    private HashSet<String> selectedWords = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStudyZiciBookDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing id falls back to 0 and is passed to loadContent unchecked.
        ebookId = getIntent().getIntExtra(EXTRA_EBOOK_ID, 0);
        catalogId = getIntent().getIntExtra(EXTRA_CATALOG_ID, 0);
        catalogName = getIntent().getStringExtra(EXTRA_CATALOG_NAME);

        setupViews();

        // Shows a count of zero on the add button before any data arrives.
        refreshCount();

        viewModel = new ViewModelProvider(this).get(StudyZiciBookViewModel.class);
        observeWords();

        binding.loadingView.setVisibility(View.VISIBLE);
        viewModel.loadContent(ebookId, catalogId);
    }

    private class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView groupNameView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            groupNameView = itemView.findViewById(R.id.text_group_time);
        }
    }

    private class WordViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView pinyinView;
        private CheckBox checkBox;

        public WordViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.text_name);
            pinyinView = itemView.findViewById(R.id.text_pinyin);
            checkBox = itemView.findViewById(R.id.checkbox_id);
        }
    }

    public class WordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
        /**
         * getItemViewType and onCreateViewHolder must agree on these values. Any view type other
         * than groupViewType inflates a word row.
         */
        private int groupViewType = 0;
        private int wordViewType = 1;

        @Override
        public int getItemViewType(int position) {
            EBookContentResp.WordBeanWrapper wrapper = words.get(position);
            return wrapper.isGroup() ? groupViewType : wordViewType;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final EBookContentResp.WordBeanWrapper wrapper = words.get(position);
            int type = getItemViewType(position);
            if (type == groupViewType) {
                GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
                groupViewHolder.groupNameView.setText(wrapper.getGroupName());
            } else if (type == wordViewType) {
                WordViewHolder wordViewHolder = (WordViewHolder) holder;
                wordViewHolder.nameView.setText(wrapper.getWord());
                wordViewHolder.pinyinView.setText(wrapper.getPy());
                wordViewHolder.checkBox.setVisibility(View.VISIBLE);
                // Both states are set because holders are recycled. Without the else branch, a
                // tick from an earlier row would stay on the reused checkbox.
                if (selectedWords.contains(wrapper.getWord())) {
                    wordViewHolder.checkBox.setChecked(true);
                } else {
                    wordViewHolder.checkBox.setChecked(false);
                }
                // The tag passes the current wrapper to the adapter's onClick. It is reset on
                // every bind, so a recycled checkbox always points at the row it now shows.
                wordViewHolder.checkBox.setTag(wrapper);
                wordViewHolder.checkBox.setOnClickListener(this);
            }
            // Header rows get this listener too, but openWordAt returns early for them.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        openWordAt(holder.getAdapterPosition());
                    }
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            if (viewType == groupViewType) {
                View itemView = getLayoutInflater().inflate(R.layout.item_study_zici_detail_group,
                        viewGroup, false);
                return new GroupViewHolder(itemView);
            } else {
                View itemView = getLayoutInflater().inflate(R.layout.item_study_zici_detail,
                        viewGroup, false);
                return new WordViewHolder(itemView);
            }
        }

        @Override
        public int getItemCount() {
            return words.size();
        }

        @Override
        public void onClick(View v) {
            EBookContentResp.WordBeanWrapper wrapper = (EBookContentResp.WordBeanWrapper) v.getTag();
            // A checkbox on a header row, or one without a tag, changes nothing.
            if (wrapper == null || wrapper.isGroup()) {
                return;
            }
            if (selectedWords.contains(wrapper.getWord())) {
                selectedWords.remove(wrapper.getWord());
            } else {
                selectedWords.add(wrapper.getWord());
            }
            // Every row is refreshed, not just this one, because other rows may hold the same text
            // and must tick or untick with it.
            adapter.notifyDataSetChanged();
            refreshCount();
        }
    }

    /**
     * The format string takes the size of the set as its single integer, so three distinct ticked
     * texts put 3 into the button label.
     */
    private void refreshCount() {
        binding.myNewWordAddButton.setText(String.format(getString(R.string.my_study_plan_content_add_count),
                selectedWords.size()));
    }

    private void clearSelection() {
        selectedWords.clear();
        adapter.notifyDataSetChanged();
        refreshCount();
    }

    private void openWordAt(int position) {
        EBookContentResp.WordBeanWrapper wordBean = words.get(position);
        if (wordBean.isGroup()) {
            return;
        }
        // Single characters open the character detail, longer words the phrase detail
        if (wordBean.getWord().length() == 1) {
            Intent detailIntent = new Intent(this, DetailActivity.class);
            // The single character's code point goes to the detail screen as "id".
            int codePoint = AppUtils.getWordUnicode(wordBean.getWord());
            detailIntent.putExtra("id", codePoint);
            startActivity(detailIntent);
        } else {
            Intent intent = new Intent(this, CizuOnlineDetailTabActivity.class);
            intent.putExtra("text", wordBean.getWord());
            intent.putExtra("cizu_type", 1);
            intent.putExtra("is_add_newword", false);
            startActivity(intent);
        }
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this);
        binding.studyTitle.setText(catalogName);
        binding.btnSelectAll.setOnClickListener(this);
        binding.btnEditCancel.setOnClickListener(this);
        binding.btnAddButtonLine.setOnClickListener(this);
        binding.failView.setOnClickListener(this);
        binding.contentRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WordAdapter();
        binding.contentRecyclerview.setAdapter(adapter);
    }

    /**
     * Every non-header text is added. Repeated texts collapse in the set, so the count can be
     * lower than the number of word rows.
     */
    private void selectAll() {
        for (EBookContentResp.WordBeanWrapper wrapper : words) {
            if (wrapper.isGroup()) {
                continue;
            }
            selectedWords.add(wrapper.getWord());
        }
        adapter.notifyDataSetChanged();
        refreshCount();
    }

    @Override
    public void onClick(View v) {
        if (v.equals(binding.btnBack)) {
            finish();
        } else if (v.equals(binding.btnSelectAll)) {
            // The two buttons swap, so one slot toggles between select-all and cancel.
            binding.btnSelectAll.setVisibility(View.GONE);
            binding.btnEditCancel.setVisibility(View.VISIBLE);
            selectAll();
        } else if (v.equals(binding.btnEditCancel)) {
            binding.btnSelectAll.setVisibility(View.VISIBLE);
            binding.btnEditCancel.setVisibility(View.GONE);
            clearSelection();
        } else if (v.equals(binding.btnAddButtonLine)) {
            // Login is checked before the selection. A logged-out user goes to the login screen
            // even with nothing ticked, while a logged-in user with nothing ticked gets no
            // response.
            boolean isLogined = AccountUtil.isLogin(StudyZiciBookDetailActivity.this);
            if (!isLogined) {
                Intent thirdPartyIntent = new Intent(StudyZiciBookDetailActivity.this,
                        ThirdPartyLoginActivity.class);
                startActivity(thirdPartyIntent);
                return;
            }
            if (selectedWords.isEmpty()) {
                return;
            }
            showAppendDialog();
        } else if (v.equals(binding.failView)) {
            // Retry hides the empty and fail views, shows loading, and reloads with the same ids.
            // The observer hides loading again.
            binding.emptyView.setVisibility(View.GONE);
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.failView.setVisibility(View.GONE);
            viewModel.loadContent(ebookId, catalogId);
        }
    }

    private void showAppendDialog() {
        FragmentManager fm = getSupportFragmentManager();
        StudyZiciAppendDialog dialog = new StudyZiciAppendDialog();
        // The set is copied into a fixed-size list. HashSet order is unspecified, so the dialog's
        // word order need not match the screen's order.
        dialog.setSelectedWords(Arrays.asList(selectedWords.toArray(new String[0])));
        dialog.show(fm, "zici_append_dialog");
    }

    private void observeWords() {
        viewModel.getContentData().observe(this, new Observer<Resource<List<EBookContentResp.WordGroupBean>>>() {
            @Override
            public void onChanged(Resource<List<EBookContentResp.WordGroupBean>> listResource) {
                binding.loadingView.setVisibility(View.GONE);
                if (listResource.status == Status.SUCCESS) {
                    // The list is rebuilt from scratch. selectedWords is left as is, so texts
                    // still present in the new data stay ticked.
                    if (listResource.code == 200) {
                        words.clear();
                        addGroups(listResource.data);
                        adapter.notifyDataSetChanged();
                        if (words.isEmpty()) {
                            binding.emptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Prefers the server's message and falls back to a generic error string.
                        if (!TextUtils.isEmpty(listResource.message)) {
                            UIUtil.showShortToast(StudyZiciBookDetailActivity.this,
                                    listResource.message);
                        } else {
                            UIUtil.showShortToast(StudyZiciBookDetailActivity.this,
                                    R.string.query_info_error);
                        }
                    }
                } else {
                    // Unlike the catalog screen, every status other than SUCCESS leads here and
                    // shows the retry view.
                    binding.failView.setVisibility(View.VISIBLE);
                    UIUtil.showShortToast(StudyZiciBookDetailActivity.this,
                            R.string.network_disabled);
                }
            }
        });
    }

    /**
     * Each group adds one header, then its word rows in order. For example, a group "G" with names
     * "ab" and "cd#ef" gives the rows [G, ab, cd, ef]. Rows cd and ef share the id, pinyin and
     * description of their source word.
     */
    private void addGroups(List<EBookContentResp.WordGroupBean> data) {
        for (EBookContentResp.WordGroupBean groupBean : data) {
            EBookContentResp.WordBeanWrapper wrapper = new EBookContentResp.WordBeanWrapper();
            wrapper.setGroup(true);
            wrapper.setGroupName(groupBean.getName());
            words.add(wrapper);
            for (EBookContentResp.WordBean word : groupBean.getWords()) {
                // Names joined with '#' become one row per word
                if (word.getN().contains("#")) {
                    String[] split = word.getN().split("#");
                    for (String s : split) {
                        EBookContentResp.WordBeanWrapper wordBeanWrapper =
                                new EBookContentResp.WordBeanWrapper();
                        wordBeanWrapper.setGroup(false);
                        wordBeanWrapper.setWordId(word.getId());
                        wordBeanWrapper.setWord(s);
                        wordBeanWrapper.setPy(word.getP());
                        wordBeanWrapper.setDesc(word.getD());
                        words.add(wordBeanWrapper);
                    }
                } else {
                    EBookContentResp.WordBeanWrapper wordBeanWrapper =
                            new EBookContentResp.WordBeanWrapper();
                    wordBeanWrapper.setGroup(false);
                    wordBeanWrapper.setWordId(word.getId());
                    wordBeanWrapper.setWord(word.getN());
                    wordBeanWrapper.setPy(word.getP());
                    wordBeanWrapper.setDesc(word.getD());
                    words.add(wordBeanWrapper);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.onEvent(this, "study_zici_book_catalog_detail_resume");
    }
}
