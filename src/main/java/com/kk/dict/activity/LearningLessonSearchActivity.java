/*
 * Lets the user search learning lessons by keyword and shows the results in a paged list with
 * loading, empty and failure views. Two paths fill the shared lessons list. Typing sends the
 * trimmed text through a debounced subject that fetches a first-page preview, and an explicit
 * search (the search key, the search button or retry) calls searchLessons, which resets or appends
 * pages. The fields loading, page, hasMore and keyword tie the two paths together: an explicit
 * search in progress blocks preview results, and a failed later page steps the page counter back
 * so it can be requested again.
 */
package com.kk.dict.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.BlockLessonList;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.LessonInfo;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.utils.TimeFormat;
import com.kk.dict.view.LoadMoreAdapter;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.PublishSubject;
import qiu.niorgai.StatusBarCompat;
import com.kk.dict.stats.EventTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LearningLessonSearchActivity extends UserAfkActivity implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher {
    /**
     * Corner radius for cover images, set at the end of initViews from 4dp, before any row is
     * bound.
     */
    private int radiusPx ;

    private View backButton;
    private View searchButton;
    private InputMethodManager inputMethodManager;

    /**
     * Intent extra key; its text is put into the search box once the activity starts.
     */
    public static final String INPUT_TEXT = "input_text";

    private View clearButton;
    /**
     * The only store of shown lessons; ResultAdapter counts and binds straight from it, so every
     * change must be followed by a notify call.
     */
    private ArrayList<LessonInfo> lessons = new ArrayList<LessonInfo>();

    private EditText searchInput;

    private RecyclerView resultRecyclerView;
    private ResultAdapter resultAdapter;
    private View loadingView, failView, failRetryButton, emptyView;
    /**
     * Raw text of the search box, kept untrimmed. Callers trim it before searching or checking
     * whether it is blank.
     */
    private String keyword = "";

    /**
     * debounceDisposable holds the whole input-preview subscription for the life of the activity,
     * and searchDisposable holds only the latest explicit page request.
     */
    private Disposable debounceDisposable, searchDisposable;

    private PublishSubject<String> searchSubject = PublishSubject.create();

    // 输入停顿 500ms 后，对长度大于 1 的关键字预先请求第一页
    private void observeSearchInput() {
        // Only the latest keyword counts: debounce waits for 500 ms without input, and switchMap
        // drops the preview request for an older keyword. The error is turned into an empty stream
        // so that one failed request does not end the subscription for later typing.
        debounceDisposable = searchSubject
                .debounce(500L, TimeUnit.MILLISECONDS)
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String s) throws Exception {
                        // Length is checked on the trimmed text, so "a" is dropped and "ab" is
                        // fetched; whitespace-only input arrives as "" and is dropped too.
                        return !TextUtils.isEmpty(s) && s.length() > 1;
                    }
                })
                .switchMap(new Function<String, ObservableSource<ConvertBasicBean<BlockLessonList>>>() {
                    @Override
                    public ObservableSource<ConvertBasicBean<BlockLessonList>> apply(String s) throws Exception {
                        return ServiceManager.getInstance(LearningLessonSearchActivity.this).getService(DictApiService.class).searchLesson(s, FIRST_PAGE, PAGE_SIZE, "kkdict")
                                .onErrorResumeNext(Observable.<ConvertBasicBean<BlockLessonList>>empty());
                    }
                })
                .compose(RxUtil.observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<BlockLessonList>>() {
                    @Override
                    public void accept(ConvertBasicBean<BlockLessonList> response) throws Exception {
                        // The preview is applied only when no explicit search is loading and the
                        // box is not blank. The check uses the current keyword, not the one the
                        // response was made for. Empty results are ignored, so the list keeps what
                        // it had.
                        if (!loading && !TextUtils.isEmpty(keyword.trim()) && response.getStatus() == 200
                                && response.getData().getLessons() != null && response.getData().getLessons().size() > 0) {
                            // A preview replaces the list and turns paging off, so load-more
                            // cannot start from a preview. Only an explicit search can turn it
                            // back on.
                            hasMore = false;
                            lessons.clear();
                            lessons.addAll(response.getData().getLessons());
                            resultAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private class LessonViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView expiredText, nameText, tagOneText, tagTwoText, discountText, priceText, regCountText, detailButton;
        ProgressBar progressBar;


        public LessonViewHolder(@NonNull View view) {
            super(view);
            coverImage = view.findViewById(R.id.lesson_img);
            expiredText = view.findViewById(R.id.lesson_time_expired);
            nameText = view.findViewById(R.id.lesson_name);
            tagOneText = view.findViewById(R.id.lesson_tag_one);
            tagTwoText = view.findViewById(R.id.lesson_tag_two);
            discountText = view.findViewById(R.id.lesson_discount_money);
            priceText = view.findViewById(R.id.lesson_money);
            progressBar = view.findViewById(R.id.lesson_reg_progress);
            regCountText = view.findViewById(R.id.lesson_reg_total);
            detailButton = view.findViewById(R.id.btn_lesson_detail);

        }
    }

    /**
     * True from the start of searchLessons until its request returns or fails. It also stops
     * preview results from overwriting an explicit search.
     */
    private boolean loading;
    private final int FIRST_PAGE = 1;
    private final int PAGE_SIZE = 10;
    /**
     * Current page number. loadNextPage raises it before the request, and a failure on a later
     * page lowers it again.
     */
    private int page = FIRST_PAGE;

    private boolean hasMore = true;
    /**
     * Builds on searchLessons by asking for the page after the current one for the trimmed
     * keyword.
     */
    private void loadNextPage() {
        page++;
        searchLessons(keyword.trim(), page);
    }

    /**
     * The page parameter hides the field of the same name, so the callbacks write the field
     * through LearningLessonSearchActivity.this.page. It always returns true, which onEditorAction
     * passes on so the search key counts as handled.
     */
    private boolean searchLessons(String s, final int page) {
        loading = true;
        // Disposing the previous request means only the newest page answer reaches the list.
        cancelSearch();

        // A first page starts from an empty list with the loading view on. Later pages append to
        // what is shown.
        if (page == FIRST_PAGE) {
            loadingView.setVisibility(View.VISIBLE);
            lessons.clear();
            resultAdapter.notifyDataSetChanged();

        }
        searchDisposable = ServiceManager.getInstance(LearningLessonSearchActivity.this).getService(DictApiService.class).searchLesson(s, page, PAGE_SIZE, "kkdict")
                .compose(RxUtil.observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<BlockLessonList>>() {
                    @Override
                    public void accept(ConvertBasicBean<BlockLessonList> response) throws Exception {
                        loadingView.setVisibility(View.GONE);
                        loading = false;
                        if (response.getStatus() == 200) {
                            // More pages are assumed only when a full page comes back. For
                            // example, 10 items keep paging on, while 7 or null turn it off.
                            if (response.getData().getLessons() != null && response.getData().getLessons().size() == PAGE_SIZE) {
                                hasMore = true;
                            } else {
                                hasMore = false;
                            }

                            // Past page 10, an empty answer adds nothing. It only refreshes the
                            // single row at index lessons.size(), one past the last lesson, which
                            // lets that row redraw with hasMore now false.
                            if (page > 10 && (response.getData().getLessons() == null || response.getData().getLessons().isEmpty())) {
                                hasMore = false;
                                resultAdapter.notifyItemRangeChanged(lessons.size(), 1);
                            } else {
                                if (response.getData().getLessons() != null) {
                                    lessons.addAll(response.getData().getLessons());
                                }
                                resultAdapter.notifyDataSetChanged();

                                // The empty view appears only when nothing at all has loaded; an
                                // empty later page leaves earlier results in place.
                                if (lessons.isEmpty()) {
                                    failView.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // A non-200 status on a later page leaves the loaded items and the
                            // state views untouched and steps the page back. Only a first-page
                            // failure shows the fail view.
                            if (page == FIRST_PAGE) {
                                failView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                            } else {
                                // With the counter stepped back, the next load-more asks for the
                                // same page again. For example, failing on page 3 sets the page to
                                // 2, and loadNextPage then requests 3.
                                LearningLessonSearchActivity.this.page = page - 1;
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loading = false;
                        loadingView.setVisibility(View.GONE);

                        // As with a bad status, a network error only shows the fail view on the
                        // first page. Later pages stop the loading state and step the page back.
                        if (page == FIRST_PAGE) {
                            failView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        } else {
                            LearningLessonSearchActivity.this.page = page - 1;
                        }
                    }
                });
        return true;
    }

    /**
     * Starts the lesson detail screen, passing the id under the "lesson_id" extra.
     */
    private void openLessonDetail(int lessonId) {
        Intent intent = new Intent(this, LearningLessonDetailActivity.class);
        intent.putExtra("lesson_id", lessonId);
        startActivity(intent);
    }

    /**
     * Rows are recycled, so every status branch sets the expired text, its visibility and the
     * button text and background again. Otherwise a row could keep another lesson's state.
     */
    private void bindLessonItem(int position, RecyclerView.ViewHolder viewHolder) {
        final LessonViewHolder holder = (LessonViewHolder) viewHolder;
        LessonInfo lessonInfo = lessons.get(position);

        // Status 1 is shown as not on sale, 2 as on sale with an optional countdown, and 3 as sold
        // out. Any other value looks like status 2 without a countdown.
        if (lessonInfo.getStatus() == 1) {
                holder.expiredText.setText(R.string.lesson_not_sell);
                holder.expiredText.setVisibility(View.VISIBLE);
                holder.detailButton.setText(R.string.lesson_not_sell);
                holder.detailButton.setBackgroundResource(R.drawable.shape_rect_solid_e1e1e1_r4);
        } else if (lessonInfo.getStatus() == 2) {//售卖中
            if (lessonInfo.getCountdown() > 0) {
                int days = TimeFormat.toDays(lessonInfo.getCountdown());
                String hour;

                if (days > 0) {
                    // The arithmetic treats countdown as milliseconds and keeps only the part
                    // below whole days. For example, 90,000,000 ms with days returned as 1 leaves
                    // 3,600,000 ms for formatTime. The 24L makes the product long so it cannot
                    // overflow an int.
                    long hourTime = lessonInfo.getCountdown() - days * 24L * 60 * 60 * 1000L;
                    hour = TimeFormat.formatTime(hourTime);
                } else {
                    hour = TimeFormat.formatTime(lessonInfo.getCountdown());
                }
                String times = String.format(getString(R.string.lesson_expired_time), days, hour);
                holder.expiredText.setText(times);
                holder.expiredText.setVisibility(View.VISIBLE);
            } else {
                holder.expiredText.setText("");
                holder.expiredText.setVisibility(View.GONE);
            }

            holder.detailButton.setText(R.string.lesson_go_buy);
            holder.detailButton.setBackgroundResource(R.drawable.shape_rect_solid_ef4129_r4);
        } else if (lessonInfo.getStatus() == 3) {//已售完
            holder.expiredText.setText(R.string.lesson_sold_out);
            holder.expiredText.setVisibility(View.VISIBLE);
            holder.detailButton.setText(R.string.lesson_sold_out);
            holder.detailButton.setBackgroundResource(R.drawable.shape_rect_solid_e1e1e1_r4);
        } else {//未知
            holder.expiredText.setText("");
            holder.expiredText.setVisibility(View.GONE);

            holder.detailButton.setText(R.string.lesson_go_buy);
            holder.detailButton.setBackgroundResource(R.drawable.shape_rect_solid_ef4129_r4);
        }
        holder.nameText.setText(lessonInfo.getName());
        // The first tag shows whenever the list has any tag, and the second only when there are at
        // least two. Both are hidden for a null or empty list.
        if (lessonInfo.getTags() != null && !lessonInfo.getTags().isEmpty()) {
            if (lessonInfo.getTags().size() > 0) {
                holder.tagOneText.setVisibility(View.VISIBLE);
                holder.tagOneText.setText(lessonInfo.getTags().get(0).getName());
            }
            if (lessonInfo.getTags().size() > 1) {
                holder.tagTwoText.setVisibility(View.VISIBLE);
                holder.tagTwoText.setText(lessonInfo.getTags().get(1).getName());
            } else {
                holder.tagTwoText.setVisibility(View.GONE);
            }
        } else {
            holder.tagOneText.setVisibility(View.GONE);
            holder.tagTwoText.setVisibility(View.GONE);
        }
        holder.discountText.setText(PriceFormatter.format(lessonInfo.getDiscountFee()));
        holder.priceText.setText("¥" + PriceFormatter.format(lessonInfo.getFee()));
        // The list price is drawn struck through next to the discount price. OR-ing the flag again
        // on rebind changes nothing.
        holder.priceText.getPaint().setFlags(holder.priceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Integer percent of places taken, rounded down; for example, 37 registered of 50 gives
        // 74. The text below shows the places left, here 13.
        holder.progressBar.setProgress(lessonInfo.getRegCount() * 100 / lessonInfo.getCapacity());
        holder.regCountText.setText(String.format(getString(R.string.lesson_reg_count), lessonInfo.getCapacity() - lessonInfo.getRegCount()));

        // The first banner becomes the rounded cover. With no banner, the image is cleared and the
        // placeholder background is set, so a recycled row does not keep an older cover.
        if (lessonInfo.getBanners().size() > 0) {
            ImageLoader.loadRoundImage(this, lessonInfo.getBanners().get(0).getResUri(),
                    holder.coverImage, R.drawable.res_lesson_cover_round, R.drawable.res_lesson_cover_round, radiusPx);
        } else {
            holder.coverImage.setImageDrawable(null);
            holder.coverImage.setBackgroundResource(R.drawable.res_lesson_cover_round);
        }

        holder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the row was bound, because
                // the list may have changed since. NO_POSITION, returned while the adapter has no
                // current position for the row, is ignored.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    openLessonDetail(lessons.get(holder.getAdapterPosition()).getLessonId());
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    openLessonDetail(lessons.get(holder.getAdapterPosition()).getLessonId());
                }
            }
        });
    }


    /**
     * Fills LoadMoreAdapter's content rows from the activity's lessons list and reports the
     * activity's hasMore flag.
     */
    public class ResultAdapter extends LoadMoreAdapter {

        @Override
        protected boolean shouldHideWhenShort() {
            return true;
        }

        @Override
        public int getContentCount() {
            return lessons.size();
        }

        @Override
        public void bindContentViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindLessonItem(position, viewHolder);
        }

        @Override
        public void bindContentViewHolderWithPayloads(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
            bindContentViewHolder(viewHolder, position);
        }

        @Override
        public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_lesson_item, parent, false);
            return new LessonViewHolder(view);
        }

        @Override
        protected boolean hasMore() {
            return hasMore;
        }
    }

    /**
     * The preview subscription is set up before resultAdapter is assigned. Its subscriber only
     * runs after a 500 ms debounce, by which time the adapter exists.
     */
    private void initViews() {
        backButton = findViewById(R.id.button_back);
        backButton.setOnClickListener(this);

        searchInput = findViewById(R.id.edit_search_input);
        searchInput.setOnEditorActionListener(this);
        searchInput.addTextChangedListener(this);

        observeSearchInput();

        clearButton = findViewById(R.id.button_clear_input);
        clearButton.setOnClickListener(this);

        searchButton = findViewById(R.id.button_do_search);
        searchButton.setOnClickListener(this);

        resultRecyclerView = findViewById(R.id.search_recyclerview);
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new ResultAdapter();
        resultRecyclerView.setAdapter(resultAdapter);
        resultAdapter.setLoading(true);
        // Each load-more callback goes to loadNextPage, which does not check loading itself.
        resultAdapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        loadingView = findViewById(R.id.loading_view);
        failView = findViewById(R.id.fail_view);

        failRetryButton = findViewById(R.id.btn_fail_view);
        failRetryButton.setOnClickListener(this);

        emptyView = findViewById(R.id.empty_view);

        radiusPx = (int) AppUtils.dipToPixels(this, 4.0F);
    }

    /**
     * toggleSoftInput flips the keyboard rather than forcing it open. The hide path needs
     * searchInput's window token, so it works only once the view is attached.
     */
    private void toggleKeyboard(boolean show) {
        if (show) {
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        } else {
            inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
    }

    /**
     * Disposing ends the input-preview stream for good; it is called only from onDestroy.
     */
    private void cancelDebounce() {
        if (debounceDisposable != null && !debounceDisposable.isDisposed()) {
            debounceDisposable.dispose();
        }
    }

    private void cancelSearch() {
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
    }

    /**
     * The search button and retry both run a fresh first-page search with the trimmed keyword and
     * hide the empty and fail views first. Retry has no blank-keyword check.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(backButton)) {
            finish();
        } else if (v.equals(clearButton)) {
            searchInput.setText("");
        } else if (v.equals(searchButton)) {
            // A blank or whitespace-only keyword shows a hint toast and no request is made.
            if (TextUtils.isEmpty(keyword.trim())) {
                Toast.makeText(this, R.string.learn_lesson_search_hint_text, Toast.LENGTH_SHORT).show();
                return ;
            }
            emptyView.setVisibility(View.GONE);
            failView.setVisibility(View.GONE);
            page = FIRST_PAGE;
            searchLessons(keyword.trim(), page);
            EventTracker.onEvent(this, "learning_lesson_search_click");
        } else if (v.equals(failRetryButton)) {
            emptyView.setVisibility(View.GONE);
            failView.setVisibility(View.GONE);
            page = FIRST_PAGE;
            searchLessons(keyword.trim(), page);
            EventTracker.onEvent(this, "learning_lesson_search_click");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_search);
        initViews();

        // Assigned after initViews but before the delayed runnable below calls toggleKeyboard,
        // which needs it.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        final String input = getIntent().getStringExtra(INPUT_TEXT);
        if (!TextUtils.isEmpty(input)) {
            // Setting the text calls afterTextChanged, so a prefilled keyword starts only the
            // debounced preview, not an explicit search. The cursor is moved to the end of the
            // text.
            searchInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchInput.setText(input);
                    searchInput.setSelection(input.length());
                }
            }, 50);

        } else {
            // With nothing prefilled, the box is focused and the keyboard shown after a 500 ms
            // delay.
            searchInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchInput.requestFocus();
                    toggleKeyboard(true);
                }
            }, 500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both subscriptions are disposed so no callback touches the views after they are gone.
        cancelSearch();
        cancelDebounce();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit, including programmatic setText, comes through here. Non-empty text feeds the
        // preview stream in trimmed form.
        keyword = s.toString();
        if (keyword.length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
            searchSubject.onNext(keyword.trim());

        } else {
            // Clearing the box resets every state. The explicit request is cancelled and loading
            // is set to false, so later preview results can apply again. The list and all state
            // views are emptied or hidden.
            keyword = "";
            cancelSearch();
            loading = false;
            lessons.clear();
            resultAdapter.notifyDataSetChanged();
            clearButton.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            failView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is handled; other actions return false so the editor's
        // default handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {  //判断是否是搜索键
            if (TextUtils.isEmpty(keyword.trim())) {
                Toast.makeText(this, R.string.learn_lesson_search_hint_text, Toast.LENGTH_SHORT).show();
                return true;
            }
            //啟動搜索
            EventTracker.onEvent(this, "learning_lesson_search_click");
            emptyView.setVisibility(View.GONE);
            failView.setVisibility(View.GONE);
            page = FIRST_PAGE;
            // This starts an explicit first-page search after the same blank check and view reset
            // as the search button.
            return searchLessons(keyword.trim(), page);
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status bar colour is set again on every resume.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.red_ff3b30));
        EventTracker.onEvent(this, "learning_lesson_search_resume");
    }
}
