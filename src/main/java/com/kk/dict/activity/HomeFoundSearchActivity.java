/*
 * Runs a keyword search over mixed discovery posts and shows the results in one list. Typing only
 * updates the stored keyword and the clear button. The search button, the keyboard search action
 * and the retry view each reset to the first page and call searchDiscoveries, which cancels any
 * running request, clears the list and starts a new one through the view model. Results come back
 * through the view model's LiveData, whose observer replaces the shared discoveries list and
 * switches the loading, empty and error views. The adapter reads the same list, picks one of four
 * row layouts from each item's numeric type and routes binding to the matching bind method, whose
 * click handlers open detail screens.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.internal.FlowLayout;
import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.TimeUtil;
import com.kk.dict.R;
import com.kk.dict.bean.Resource;
import com.kk.dict.bean.Status;
import com.kk.dict.databinding.ActivityHomeFoundDiscoveryBinding;
import com.kk.dict.mvvm.model.HomeFoundSearchViewModel;
import com.kk.dict.net.netbean.CizuJieshiBean;
import com.kk.dict.net.netbean.CizuSentenceBean;
import com.kk.dict.net.netbean.FoundDiscoveryResp;
import com.kk.dict.net.netbean.MaterialBean;
import com.kk.dict.net.netbean.MomentWordDetailList;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.utils.ParamStore;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.utils.ViewStyleUtil;
import com.kk.dict.view.ExpandableTextView;
import com.kk.dict.view.LoadMoreAdapter;
import com.kk.dict.view.ReadDetailTextView;
import com.kk.dict.view.TagsReadDetailTextView;

import com.kk.dict.stats.EventTracker;
import io.reactivex.disposables.Disposable;
import qiu.niorgai.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class HomeFoundSearchActivity extends UserAfkActivity
    implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher {
  private ActivityHomeFoundDiscoveryBinding binding;
  private InputMethodManager inputMethodManager;

  private View backButton;
  private EditText searchEditText;
  private View clearButton;
  private View searchButton;

  private RecyclerView recyclerView;
  private DiscoveryAdapter adapter;
  private View loadingView;
  private View errorView;
  private View retryButton;
  private View emptyView;
  private Disposable searchDisposable;
  private HomeFoundSearchViewModel viewModel;

  /**
   * Shared backing list for the adapter. It is cleared by a new first-page search and by emptying
   * the input, and refilled by the LiveData observer, so each change here is followed by
   * notifyDataSetChanged.
   */
  private ArrayList<FoundDiscoveryResp.DiscoverysBean> discoveries = new ArrayList<>();
  /**
   * Holds the raw input text, untrimmed. Every search call trims it first, so input made only of
   * spaces counts as empty and shows the hint toast.
   */
  private String keyword = "";
  private final int PAGE_START = 1;
  private final int PAGE_SIZE = 10;
  /**
   * Every search entry point sets this back to PAGE_START before searching, so searchDiscoveries
   * always takes its first-page branch.
   */
  private int currentPage = PAGE_START;

  /**
   * Builds one square cell for a single character of a word: 68dp wide and high, centred, with a
   * text size of 38 scaled pixels (the unit setTextSize(float) uses). The sentence and explanation
   * rows add one such cell per character to their flow layout.
   */
  private TextView createCharView() {
    TextView textView = new TextView(this);
    int itemSize = (int) AppUtils.dipToPixels(this, 68f);
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(itemSize, itemSize);
    textView.setLayoutParams(params);
    textView.setTextColor(getResources().getColor(R.color.text_gray_333333));
    textView.setBackgroundResource(R.drawable.moment_card_word_backgound);
    textView.setGravity(Gravity.CENTER);
    textView.setMaxLines(1);
    textView.setTextSize(38);
    return textView;
  }

  /**
   * Cancels the previous request first, so a late response from an older keyword cannot be
   * delivered after a new search starts. On the first page it shows the loading view and empties
   * the list at once, so old results are not visible while waiting. The returned Disposable is
   * kept for cancelSearch and onDestroy. The method always returns true, which onEditorAction
   * passes on to mark the key action as handled.
   */
  private boolean searchDiscoveries(String keyword, int page) {
    cancelSearch();
    if (page == PAGE_START) {
      loadingView.setVisibility(View.VISIBLE);
      discoveries.clear();
      adapter.notifyDataSetChanged();
    }
    searchDisposable = viewModel.search(this, keyword, page, PAGE_SIZE);
    return true;
  }

  private class SentenceViewHolder extends RecyclerView.ViewHolder {
    public ImageView portraitView;
    public TextView nameText;
    public TextView timeText;
    public FlowLayout flowLayout;
    public TextView sentenceText;

    public SentenceViewHolder(@NonNull View itemView) {
      super(itemView);
      portraitView = itemView.findViewById(R.id.user_portrait);
      nameText = itemView.findViewById(R.id.user_name);
      timeText = itemView.findViewById(R.id.time_text);
      flowLayout = itemView.findViewById(R.id.ciyu_flowlayout);
      sentenceText = itemView.findViewById(R.id.ciyu_sentence_text);
    }
  }

  /**
   * Fills a learning-material row from the item's MaterialBean. A fee of 0 shows the free label,
   * and any other fee is formatted into the price string. Tags and summary go to the tag-aware
   * text view, which gets a shortcut to the material and a tag search. The praise icon reflects
   * praiseStatus == 1, and the three counters are turned into text by concatenating them with an
   * empty string.
   */
  private void bindLearningItem(int position, RecyclerView.ViewHolder holder) {
    LearningViewHolder viewHolder = (LearningViewHolder) holder;
    FoundDiscoveryResp.DiscoverysBean discoveryBean = discoveries.get(position);
    MaterialBean material = discoveryBean.getMaterial();
    viewHolder.nicknameText.setText(material.getNickname());
    ImageLoader.load(
        this,
        ImageLoader.buildUrl(material.getAvatar()),
        R.drawable.home_mine_default_head_portrait,
        viewHolder.portraitView);

    if (material.getAd() == 1) {
      viewHolder.adText.setVisibility(View.GONE);
    } else {
      viewHolder.adText.setVisibility(View.GONE);
    }

    if (material.getFee() == 0) {
      viewHolder.priceText.setText(R.string.learn_material_price_free);
    } else {
      String priceText =
          String.format(
              getString(R.string.learn_material_price_of),
              PriceFormatter.format(material.getFee()));
      viewHolder.priceText.setText(priceText);
    }

    viewHolder.titleText.setText(material.getTitle());

    // Bind tags and summary
    String[] tags = new String[0];
    // A null or empty tag list leaves tags as a zero-length array, so setTagsAndText always
    // receives a non-null array.
    if (material.getTags() != null && !material.getTags().isEmpty()) {
      tags = material.getTags().toArray(new String[0]);
    }
    viewHolder.contentText.setTagsAndText(tags, material.getSummary());
    viewHolder.contentText.setReadDetailClickListener(
        new ReadDetailTextView.OnReadDetailClickListener() {
          @Override
          public void onReadDetailClick() {
            openLearningMaterialById(material.getId());
          }
        });
    viewHolder.contentText.setTagClickListener(
        new TagsReadDetailTextView.OnTagClickListener() {
          @Override
          public void onTagClick(String tag) {
            // Tag pressed
            Intent intent = new Intent(HomeFoundSearchActivity.this, LearningMaterialSearchActivity.class);
            intent.putExtra("input_text", tag);
            startActivity(intent);
          }
        });

    // Add OnClickListener to item content to launch LearningMaterialActivity
    viewHolder.contentLayout.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            openLearningMaterialById(material.getId());
          }
        });
    // Set up praise status
    if (material.getPraiseStatus() == 1) {
      viewHolder.praiseCountText.setCompoundDrawablesWithIntrinsicBounds(
          R.drawable.ic_circle_like_pressed2, 0, 0, 0);
    } else {
      viewHolder.praiseCountText.setCompoundDrawablesWithIntrinsicBounds(
          R.drawable.ic_circle_like_normal2, 0, 0, 0);
    }
    viewHolder.praiseCountText.setText("" + material.getPraise());
    viewHolder.shareCountText.setText("" + material.getShare());
    viewHolder.learnCountText.setText("" + material.getView());
  }

  /**
   * Collects only the type-4 items, in list order, and finds the position of the tapped material
   * among them. The intent carries only that index, and the list itself goes through ParamStore
   * under "param_material_list". If no id matches, the index stays 0. Example: items typed [1, 4,
   * 3, 4] with ids 7 and 9 on the two type-4 entries; tapping id 9 gives the list [7, 9] and index
   * 1.
   */
  private void openLearningMaterialById(int materialId) {
    Intent intent = new Intent(this, LearningMaterialActivity.class);
    ArrayList<MaterialBean> materialBeans = new ArrayList<>();
    for (FoundDiscoveryResp.DiscoverysBean discoveryBean : discoveries) {
      if (discoveryBean.getType() == 4) {
        materialBeans.add(discoveryBean.getMaterial());
      }
    }
    int index = 0;
    for (int i = 0, size = materialBeans.size(); i < size; i++) {
      if (materialBeans.get(i).getId() == materialId) {
        index = i;
        break;
      }
    }
    intent.putExtra("param_material_index", index);
    ParamStore.getInstance().put("param_material_list", materialBeans);
    startActivity(intent);
  }

  /**
   * Fills an example-sentence row. It shows the nickname, the time, the avatar and the word split
   * into one character cell per char, then the sentence with the first occurrence of the word
   * coloured red. Tapping the row opens a detail screen chosen by the word's length.
   */
  private void bindSentenceItem(int position, RecyclerView.ViewHolder holder) {
    CizuSentenceBean.UserSentenceBean sentence = discoveries.get(position).getCiSentence();
    SentenceViewHolder viewHolder = (SentenceViewHolder) holder;
    viewHolder.nameText.setText(sentence.getNickname());
    // A created time of 0 or less shows an empty time instead of a formatted one. The text is also
    // set in that case, so a recycled row never keeps an older item's time.
    if (sentence.getCreatedTime() > 0) {
      viewHolder.timeText.setText(
          TimeUtil.getFriendlyFormatTimeText(sentence.getCreatedTime(), HomeFoundSearchActivity.this));
    } else {
      viewHolder.timeText.setText("");
    }
    ImageLoader.load(
        this,
        ImageLoader.buildUrl(sentence.getAvatar()),
        R.drawable.home_mine_default_head_portrait,
        viewHolder.portraitView);

    // Rows are recycled, so the old character cells must be removed before new ones are added.
    // Without this, cells from earlier items would pile up.
    viewHolder.flowLayout.removeAllViews();
    char[] chars = sentence.getCi().toCharArray();
    for (int i = 0; i < chars.length; i++) {
      TextView tv = createCharView();
      tv.setText(Character.toString(chars[i]));
      viewHolder.flowLayout.addView(tv);
    }

    // Only the first occurrence is highlighted. Example: content "今天很高兴" and word "高兴" give start
    // 3 and end 5, which colours the last two characters. A word that is not found gives start -1
    // and falls back to plain text. An empty word gives start 0 and end 0, which fails start <
    // end, so plain text is used in that case as well.
    int start = sentence.getContent().indexOf(sentence.getCi());
    int end = start + sentence.getCi().length();
    if (start < 0 || end <= 0 || start >= end) {
      viewHolder.sentenceText.setText(sentence.getContent());
    } else {
      SpannableStringBuilder builder = new SpannableStringBuilder(sentence.getContent());
      ForegroundColorSpan span =
          new ForegroundColorSpan(getResources().getColor(R.color.text_red_ff3b30));
      // SPAN_EXCLUSIVE_INCLUSIVE makes text later inserted right at the end of the span take on
      // the red colour, while text inserted at its start does not.
      builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      viewHolder.sentenceText.setText(builder);
    }
    viewHolder.itemView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Words open the cizu detail on its sentence tab, single characters open the
            // character detail
            if (sentence.getCi().length() > 1) {
              Intent intent =
                  new Intent(HomeFoundSearchActivity.this, CizuOnlineDetailTabActivity.class);
              intent.putExtra("text", sentence.getCi());
              intent.putExtra("cizu_type", 1);
              intent.putExtra("is_add_newword", true);
              // Tab index 2 opens the word detail screen on its sentence tab, while the
              // explanation row below uses index 1. A word of length 0 matches neither branch, so
              // the tap does nothing.
              intent.putExtra("param_tab_index", 2);
              startActivity(intent);
            } else if (sentence.getCi().length() == 1) {
              Intent intent = new Intent(HomeFoundSearchActivity.this, DetailActivity.class);
              intent.putExtra("id", AppUtils.getWordUnicode(sentence.getCi()));
              intent.putExtra("isfrom_moment", true);
              startActivity(intent);
            }
          }
        });
  }

  private class JieshiViewHolder extends RecyclerView.ViewHolder {
    public ImageView portraitView;
    public TextView nameText;
    public TextView timeText;
    public FlowLayout flowLayout;
    public ExpandableTextView jieshiText;

    public JieshiViewHolder(@NonNull View itemView) {
      super(itemView);
      portraitView = itemView.findViewById(R.id.user_portrait);
      nameText = itemView.findViewById(R.id.user_name);
      timeText = itemView.findViewById(R.id.time_text);
      flowLayout = itemView.findViewById(R.id.ciyu_flowlayout);
      jieshiText = itemView.findViewById(R.id.ciyu_jieshi_text);
    }
  }

  /**
   * Fills a user-explanation row the same way as the sentence row: name, time, avatar and
   * character cells. The explanation text is given to the expandable view with a width equal to
   * the screen width minus 64dp, which the view uses to lay the text out.
   */
  private void bindJieshiItem(int position, RecyclerView.ViewHolder holder) {
    CizuJieshiBean.UserJieshiBean jieshi = discoveries.get(position).getJieshi();
    JieshiViewHolder viewHolder = (JieshiViewHolder) holder;
    viewHolder.nameText.setText(jieshi.getNickname());
    if (jieshi.getCreatedTime() > 0) {
      viewHolder.timeText.setText(
          TimeUtil.getFriendlyFormatTimeText(jieshi.getCreatedTime(), HomeFoundSearchActivity.this));
    } else {
      viewHolder.timeText.setText("");
    }
    ImageLoader.load(
        this, ImageLoader.buildUrl(jieshi.getAvatar()), R.drawable.home_mine_default_head_portrait,
        viewHolder.portraitView);
    // Cleared before refilling for the same recycling reason as in the sentence row.
    viewHolder.flowLayout.removeAllViews();
    char[] chars = jieshi.getCi().toCharArray();
    for (int i = 0; i < chars.length; i++) {
      TextView tv = createCharView();
      tv.setText(Character.toString(chars[i]));
      viewHolder.flowLayout.addView(tv);
    }
    // Example: on a 1080px screen at density 3.0, 64dp is 192px, so the text is laid out within
    // 888px.
    int width = (int) (AppUtils.getScreenWidth(this) - AppUtils.dipToPixels(this, 64f));
    viewHolder.jieshiText.setExpandableText(jieshi.getContent(), width, 0);
    viewHolder.itemView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Words open the cizu detail on its explanation tab, single characters open the
            // character detail
            if (jieshi.getCi().length() > 1) {
              Intent intent =
                  new Intent(HomeFoundSearchActivity.this, CizuOnlineDetailTabActivity.class);
              intent.putExtra("text", jieshi.getCi());
              intent.putExtra("cizu_type", 1);
              intent.putExtra("is_add_newword", true);
              intent.putExtra("param_tab_index", 1);
              startActivity(intent);
            } else if (jieshi.getCi().length() == 1) {
              Intent intent = new Intent(HomeFoundSearchActivity.this, DetailActivity.class);
              intent.putExtra("id", AppUtils.getWordUnicode(jieshi.getCi()));
              intent.putExtra("isfrom_moment", true);
              startActivity(intent);
            }
          }
        });
  }

  private class WordDetailViewHolder extends RecyclerView.ViewHolder {
    public ImageView portraitView;
    public TextView nameText;
    public TextView timeText;
    public TextView pinyinText;
    public TextView wordText;
    public TextView commentText;
    public ImageView praiseButton;
    public TextView praiseCountText;

    public WordDetailViewHolder(@NonNull View itemView) {
      super(itemView);
      portraitView = itemView.findViewById(R.id.user_portrait);
      nameText = itemView.findViewById(R.id.user_name);
      timeText = itemView.findViewById(R.id.time_text);
      pinyinText = itemView.findViewById(R.id.moment_word_pinyin);
      wordText = itemView.findViewById(R.id.moment_word);
      commentText = itemView.findViewById(R.id.moment_word_comment);
      praiseButton = itemView.findViewById(R.id.btn_praise);
      praiseCountText = itemView.findViewById(R.id.text_praise_count);
    }
  }

  private class LearningViewHolder extends RecyclerView.ViewHolder {
    public View contentLayout;
    public ImageView portraitView;
    public TextView nicknameText;
    public TextView adText;
    public TextView priceText;
    public TextView titleText;
    public TagsReadDetailTextView contentText;
    public TextView praiseCountText;
    public TextView shareCountText;
    public TextView learnCountText;

    public LearningViewHolder(View view) {
      super(view);
      contentLayout = view.findViewById(R.id.item_content_layout);
      portraitView = view.findViewById(R.id.m_upper_portrait);
      nicknameText = view.findViewById(R.id.m_upper_nickname);
      adText = view.findViewById(R.id.m_ad_text);
      priceText = view.findViewById(R.id.m_price_text);
      titleText = view.findViewById(R.id.m_title_text);
      contentText = view.findViewById(R.id.m_content_text);
      praiseCountText = view.findViewById(R.id.m_praise_count_text);
      shareCountText = view.findViewById(R.id.m_share_count_text);
      learnCountText = view.findViewById(R.id.m_learn_count_text);
    }
  }

  /**
   * Fills a character row: pinyin, the character, the first segment of the content as the comment,
   * the praise count and the icon, and the avatar. A tap opens the character detail through its
   * Unicode id. The shared text style is applied last, after all texts are set.
   */
  private void bindWordItem(int position, RecyclerView.ViewHolder holder) {
    MomentWordDetailList.DailywordsBean dailyword = discoveries.get(position).getDailyword();
    WordDetailViewHolder viewHolder = (WordDetailViewHolder) holder;
    viewHolder.nameText.setText(dailyword.getNickname());
    if (dailyword.getCreatedTime() > 0) {
      viewHolder.timeText.setText(
          TimeUtil.getFriendlyFormatTimeText(dailyword.getCreatedTime(), HomeFoundSearchActivity.this));
    } else {
      viewHolder.timeText.setText("");
    }
    viewHolder.pinyinText.setText(dailyword.getPinyin());
    viewHolder.wordText.setText(dailyword.getZi());
    // The content can use either "#&#&" or "----" as its separator, and "#&#&" wins when present.
    // Example: "好的寓意----更多说明" splits into ["好的寓意", "更多说明"], and only the first part is shown.
    // Neither string has a regex metacharacter, so split treats them literally.
    String separator = "----";
    if (dailyword.getContent().contains("#&#&")) {
      separator = "#&#&";
    }
    String[] texts = dailyword.getContent().split(separator);
    // An empty content still splits into a one-element array [""], so texts[0] exists, and the
    // comment is simply cleared.
    if (TextUtils.isEmpty(texts[0])) {
      viewHolder.commentText.setText("");
    } else {
      viewHolder.commentText.setText(texts[0]);
    }
    viewHolder.praiseCountText.setText(String.valueOf(dailyword.getPraise()));
    // Only the value 1 counts as praised by the current user, and any other value shows the normal
    // icon.
    if (dailyword.getPraiseByMe() == 1) {
      viewHolder.praiseButton.setImageResource(R.drawable.ic_praise_tr_pressed);
    } else {
      viewHolder.praiseButton.setImageResource(R.drawable.ic_praise_tr_normal);
    }
    ImageLoader.load(
        this,
        ImageLoader.buildUrl(dailyword.getProtrait()),
        R.drawable.home_mine_default_head_portrait,
        viewHolder.portraitView);

    viewHolder.itemView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Intent intent = new Intent(HomeFoundSearchActivity.this, DetailActivity.class);
            intent.putExtra("id", AppUtils.getWordUnicode(dailyword.getZi()));
            intent.putExtra("isfrom_moment", true);
            startActivity(intent);
          }
        });
    ViewStyleUtil.applyTextStyle(
        this, viewHolder.nameText, viewHolder.timeText, viewHolder.pinyinText, viewHolder.wordText, viewHolder.commentText, viewHolder.praiseCountText);
  }

  /**
   * Only the content part is defined here; the load-more footer behaviour comes from
   * LoadMoreAdapter. Positions given to the content methods index directly into discoveries.
   */
  private class DiscoveryAdapter extends LoadMoreAdapter {
    private static final int VIEW_TYPE_WORD = 0; // 文字
    private static final int VIEW_TYPE_JIESHI = 1; // 词语解释
    private static final int VIEW_TYPE_SENTENCE = 2; // 词语例句
    private static final int VIEW_TYPE_LEARNING = 3; // 学习资料

    @Override
    public int getContentCount() {
      return discoveries.size();
    }

    /**
     * Types 1, 2 and 3 map to character, explanation and sentence rows. Every other value, not
     * only 4, is shown as a learning-material row.
     */
    @Override
    public int getContentViewType(int position) {
      if (discoveries.get(position).getType() == 1) {
        return VIEW_TYPE_WORD;
      } else if (discoveries.get(position).getType() == 2) {
        return VIEW_TYPE_JIESHI;
      } else if (discoveries.get(position).getType() == 3) {
        return VIEW_TYPE_SENTENCE;
      } else {
        return VIEW_TYPE_LEARNING;
      }
    }

    /**
     * The LoadMoreAdapter options are fixed here: the footer is hidden when the list is short, and
     * hasMore always reports that no further page exists.
     */
    @Override
    protected boolean shouldHideWhenShort() {
      return true;
    }

    @Override
    protected boolean hasMore() {
      return false;
    }

    /**
     * The view type is read back through getItemViewType, so the type used to bind always matches
     * the one the holder was created for. That keeps the casts inside each bind method valid.
     */
    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
      int viewType = getItemViewType(position);
      switch (viewType) {
        case VIEW_TYPE_LEARNING:
          bindLearningItem(position, holder);
          break;
        case VIEW_TYPE_SENTENCE:
          bindSentenceItem(position, holder);
          break;
        case VIEW_TYPE_WORD:
          bindWordItem(position, holder);
          break;
        case VIEW_TYPE_JIESHI:
          bindJieshiItem(position, holder);
          break;
      }
    }

    /**
     * A non-empty payload list leaves the row as it is. Only full updates with no payload rebind
     * the row.
     */
    @Override
    public void bindContentViewHolderWithPayloads(
        RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
      if (payloads == null || payloads.isEmpty()) {
        bindContentViewHolder(holder, position);
      }
    }

    /**
     * Each view type inflates its own row layout with attachToRoot false, as RecyclerView
     * requires. An unknown type triggers the debug assertion and returns null.
     */
    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup viewGroup, int viewType) {
      RecyclerView.ViewHolder holder = null;
      switch (viewType) {
        case VIEW_TYPE_LEARNING:
          View view =
              getLayoutInflater().inflate(R.layout.item_home_learning, viewGroup, false);
          holder = new LearningViewHolder(view);
          break;
        case VIEW_TYPE_SENTENCE:
          view = getLayoutInflater().inflate(R.layout.item_discovery_sentence, viewGroup, false);
          holder = new SentenceViewHolder(view);
          break;
        case VIEW_TYPE_JIESHI:
          view =
              getLayoutInflater().inflate(R.layout.item_discovery_jieshi_detail, viewGroup, false);
          holder = new JieshiViewHolder(view);
          break;
        case VIEW_TYPE_WORD:
          view = getLayoutInflater().inflate(R.layout.item_discovery_word_detail, viewGroup, false);
          holder = new WordDetailViewHolder(view);
          break;
        default:
          {
            DebugUtil.assertFalse();
          }
      }
      return holder;
    }
  }

  /**
   * Stores the bound views, registers this activity as the click, editor-action and text-change
   * listener, and sets up the list with a vertical LinearLayoutManager. It must run before
   * observeDiscoveries, because the observer touches loadingView, the adapter and the status
   * views.
   */
  private void initViews() {
    backButton = binding.backButton;
    backButton.setOnClickListener(this);

    searchEditText = binding.searchInput;
    searchEditText.setOnEditorActionListener(this);
    searchEditText.addTextChangedListener(this);

    clearButton = binding.clearInputButton;
    clearButton.setOnClickListener(this);

    searchButton = binding.searchButton;
    searchButton.setOnClickListener(this);

    recyclerView = binding.searchRecyclerView;
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new DiscoveryAdapter();
    recyclerView.setAdapter(adapter);

    loadingView = binding.loadingView;
    errorView = binding.failLayout;
    retryButton = binding.failView;
    retryButton.setOnClickListener(this);
    emptyView = binding.emptyView;
  }

  private void setKeyboardVisible(boolean visible) {
    if (visible) {
      // Showing the keyboard uses toggleSoftInput, whose effect depends on the current keyboard
      // state. Hiding it uses the edit text's window token, which makes the close explicit.
      inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    } else {
      inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }
  }

  private void cancelSearch() {
    if (searchDisposable != null && !searchDisposable.isDisposed()) {
      searchDisposable.dispose();
    }
  }

  /**
   * Tied to the activity's lifecycle, so updates arrive only while the activity is started and
   * stop when it is destroyed. Any delivered status hides the loading view. On success the list is
   * replaced in full with listResource.data, and an empty result shows the empty view instead of
   * the error. On failure the error view is shown and the empty view is hidden. Other statuses
   * only hide the loading view.
   */
  private void observeDiscoveries() {
    viewModel
        .getFoundLiveData()
        .observe(
            this,
            new Observer<Resource<List<FoundDiscoveryResp.DiscoverysBean>>>() {
              @Override
              public void onChanged(Resource<List<FoundDiscoveryResp.DiscoverysBean>> listResource) {
                loadingView.setVisibility(View.GONE);
                if (listResource.status == Status.SUCCESS) {
                  discoveries.clear();
                  discoveries.addAll(listResource.data);
                  adapter.notifyDataSetChanged();
                  if (discoveries.isEmpty()) {
                    errorView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                  }
                } else if (listResource.status == Status.FAILED) {
                  errorView.setVisibility(View.VISIBLE);
                  emptyView.setVisibility(View.GONE);
                }
              }
            });
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  /**
   * Called after every edit, including setText("") from the clear button. A non-empty text only
   * shows the clear button, and no search starts while typing. Emptying the field resets the
   * screen: it clears the results and hides the clear, empty, error and loading views. It does not
   * cancel a running request, so a later response can still refill the list.
   */
  @Override
  public void afterTextChanged(Editable s) {
    keyword = s.toString();
    if (keyword.length() > 0) {
      clearButton.setVisibility(View.VISIBLE);
    } else {
      keyword = "";
      discoveries.clear();
      adapter.notifyDataSetChanged();
      clearButton.setVisibility(View.GONE);
      emptyView.setVisibility(View.GONE);
      errorView.setVisibility(View.GONE);
      loadingView.setVisibility(View.GONE);
    }
  }

  /**
   * Views are matched by identity against the stored fields. Search and retry share the same
   * sequence: hide the status views, close the keyboard, reset to the first page, search the
   * trimmed keyword and log the same event. Only the search button checks for an empty keyword
   * first.
   */
  @Override
  public void onClick(View v) {
    if (v.equals(backButton)) {
      finish();
    } else if (v.equals(clearButton)) {
      searchEditText.setText("");
    } else if (v.equals(searchButton)) {
      if (TextUtils.isEmpty(keyword.trim())) {
        Toast.makeText(this, R.string.learn_lesson_search_hint_text, Toast.LENGTH_SHORT).show();
      } else {
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        setKeyboardVisible(false);
        currentPage = PAGE_START;
        searchDiscoveries(keyword.trim(), currentPage);
        EventTracker.trackEvent(HomeFoundSearchActivity.this, "learning_lesson_search_click");
      }
    } else if (v.equals(retryButton)) {
      emptyView.setVisibility(View.GONE);
      errorView.setVisibility(View.GONE);
      setKeyboardVisible(false);
      currentPage = PAGE_START;
      searchDiscoveries(keyword.trim(), currentPage);
      EventTracker.trackEvent(HomeFoundSearchActivity.this, "learning_lesson_search_click");
    }
  }

  /**
   * The view model comes from ViewModelProvider, so it survives configuration changes, and the
   * observer attaches to its existing LiveData. The input manager is fetched last, since it is
   * only needed by later clicks and editor actions.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityHomeFoundDiscoveryBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    initViews();

    viewModel = new ViewModelProvider(this).get(HomeFoundSearchViewModel.class);
    observeDiscoveries();
    inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
  }

  /**
   * Disposes any request still running when the screen goes away, so its result is not pushed to a
   * finished activity.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    cancelSearch();
  }

  /**
   * Only the keyboard's search action is handled here. An empty keyword shows the hint toast and
   * still returns true, so the key press is consumed. Every other action returns false and keeps
   * its default handling.
   */
  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      if (TextUtils.isEmpty(keyword.trim())) {
        Toast.makeText(this, R.string.learn_lesson_search_hint_text, Toast.LENGTH_SHORT).show();
        return true;
      } else {
        EventTracker.trackEvent(HomeFoundSearchActivity.this, "learning_lesson_search_click");
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        setKeyboardVisible(false);
        currentPage = PAGE_START;
        return searchDiscoveries(keyword.trim(), currentPage);
      }
    }
    return false;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The status bar colour is set again on every resume, not only once in onCreate.
    StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.red_ff3b30));
  }
}
