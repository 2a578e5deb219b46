/*
 * Search screen for learning materials, where typed text drives two kinds of query against
 * DictApiService.searchMaterial. Each edit pushes the trimmed text into a debounced subject, which
 * fetches a first-page preview that replaces the result list. An explicit search (search button,
 * keyboard search action or retry button) goes through doSearch, which loads pages of mPageSize
 * items and appends them for paging. Both paths share the materials list shown by ResultAdapter
 * and the mIsLoading, mHasMore and mPageNumber flags; a preview result is dropped while an
 * explicit search is loading. Tapping a result puts a one-item list into ParamStore and opens
 * LearningMaterialActivity, and onDestroy disposes both subscriptions.
 */
package com.kk.dict.activity;

import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.dict.stats.EventTracker;
import com.kk.common.utils.UUIDUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.MaterialBean;
import com.kk.dict.net.netbean.MaterialListResp;
import com.kk.dict.utils.ParamStore;
import com.kk.dict.view.LoadMoreAdapter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LearningMaterialSearchActivity extends UserAfkActivity implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher {

    /**
     * Intent extra with starting text; onCreate puts it into the input, which fires
     * afterTextChanged and so starts the debounced preview search.
     */
    public static final String KEY_INPUT_TEXT = "input_text";

    private EditText mSearchInputEditText;
    private View mClearInputButton, mBackButton, mSearchButton;
    private InputMethodManager mInputMethodManager;

    private ResultAdapter mResultAdapter;
    private RecyclerView mRecyclerView;
    private View mLoadingView, mFailView, mRefreshButton, mEmptyView;
    /**
     * Backing list for the adapter. Page loads in doSearch append to it, a first page clears it
     * first, and a preview result replaces its whole content.
     */
    private List<MaterialBean> materials = new ArrayList<MaterialBean>();

    /**
     * Raw input text as last seen by afterTextChanged; every search path trims it before use and
     * treats a blank value as "no query".
     */
    private String mKeyword = "";

    /**
     * Receives the trimmed input after every non-empty edit; setupSearchDebounce turns it into
     * preview requests.
     */
    private PublishSubject<String> mSearchSubject = PublishSubject.create();
    private Disposable mDebounceDisposable;

    /**
     * Pages are numbered from 1. mHasMore is true only when the last explicit page came back with
     * exactly mPageSize items, e.g. 20 items means another page may follow, 7 means it was the
     * last.
     */
    private final int mPageFirstNumber = 1;
    private final int mPageSize =20;
    private int mPageNumber = mPageFirstNumber;
    private boolean mHasMore = true;
    private boolean mIsLoading;

    /**
     * Subscription of the current explicit search; cancelSearch disposes it so only the newest
     * request can change the list.
     */
    private Disposable mDisposable;

    /**
     * Must run once before any text reaches mSearchSubject; initViews calls it before onCreate
     * sets any text, so early edits are not lost.
     */
    private void setupSearchDebounce() {
        int debounceTime = 500; // time in millis
        mDebounceDisposable = mSearchSubject
                .debounce(debounceTime, TimeUnit.MILLISECONDS)
                .filter(new io.reactivex.functions.Predicate<String>() {
                    @Override
                    public boolean test(String newText) throws Exception {
                        // Needs at least two characters, so "a" is dropped and "ab" goes through;
                        // whitespace-only input arrives already trimmed to "" and is dropped too.
                        return !TextUtils.isEmpty(newText) && newText.length()>1;
                    }
                })
                .switchMap(new Function<String, ObservableSource<ConvertBasicBean<MaterialListResp.MaterialListBean>>>() {
                    @Override
                    public ObservableSource<ConvertBasicBean<MaterialListResp.MaterialListBean>> apply(String s) throws Exception {
                        // switchMap disposes the previous request when newer text arrives, so a
                        // slow old answer cannot overwrite a newer one. onErrorResumeNext turns a
                        // failed request into an empty result; without it the error would end the
                        // whole chain and later edits would never search again.
                        return ServiceManager.getInstance(LearningMaterialSearchActivity.this)
                                .getService(DictApiService.class)
                                .searchMaterial(s,0,mPageFirstNumber,mPageSize,
                                        new UUIDUtil().getUUID(LearningMaterialSearchActivity.this), "demo_app")
                                .onErrorResumeNext(Observable.<ConvertBasicBean<MaterialListResp.MaterialListBean>>empty());
                    }
                })
                .compose(RxUtil.observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<MaterialListResp.MaterialListBean>>() {
                    @Override
                    public void accept(ConvertBasicBean<MaterialListResp.MaterialListBean> response) throws Exception {
                        // The preview is applied only when no explicit search is running, the
                        // input is still non-blank (it may have been cleared while the request was
                        // in flight), status is 200 and the list is non-empty; otherwise the shown
                        // list stays as it is.
                        if(!mIsLoading && !TextUtils.isEmpty(mKeyword.trim()) && response.getStatus() ==200 &&
                        response.getData().getMaterials() != null
                        && response.getData().getMaterials().size() > 0){
                            // A preview holds just the first page, so load-more is switched off;
                            // mPageNumber is left unchanged.
                            mHasMore = false;
                            materials.clear();
                            materials.addAll(response.getData().getMaterials());
                            mResultAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // errors of the suggestion search are ignored
                    }
                });
    }

    /**
     * Adapter over the shared materials list; LoadMoreAdapter asks hasMore to decide whether to
     * offer another page.
     */
    public class ResultAdapter extends LoadMoreAdapter{

        @Override
        protected boolean shouldHideWhenShort() {
            return true;
        }

        @Override
        protected boolean hasMore() {
            return mHasMore;
        }

        @Override
        public int getContentCount() {
            return materials.size();
        }

        @Override
        public ResultViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_learning_material_search_result, parent, false);
            return new ResultViewHolder(view);
        }

        @Override
        public void bindContentViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ResultViewHolder resultHolder = (ResultViewHolder)holder;
            final MaterialBean materialBean = materials.get(position);

            resultHolder.titleView.setText(materialBean.getTitle());
            resultHolder.summaryView.setText(materialBean.getSummary());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder may no longer be bound by the time of the click, so the item is
                    // looked up by its current adapter position, not the position it was bound
                    // with, and the click is ignored when there is none.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Passes a list holding only the tapped material.
                    final ArrayList<MaterialBean> list = new ArrayList<>(1);
                    list.add(materials.get(holder.getAdapterPosition()));
                    openMaterialList(list);
                }
            });
        }

        /**
         * Payloads are ignored; every partial update does a full rebind.
         */
        @Override
        public void bindContentViewHolderWithPayloads(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            bindContentViewHolder(holder, position);
        }
    }

    private class ResultViewHolder extends RecyclerView.ViewHolder{
        private TextView titleView;
        private TextView summaryView;

        public ResultViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text_title);
            summaryView = itemView.findViewById(R.id.text_summary);
        }
    }

    /**
     * initViews must run before the delayed runnables below, since they use the views it looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_material_search);
        initViews();

        mInputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        Intent intent = getIntent();
        final String inputText = intent.getStringExtra(KEY_INPUT_TEXT);
        if(!TextUtils.isEmpty(inputText)){
            // Setting the text fires afterTextChanged, so a passed-in query starts the debounced
            // preview; the cursor is moved to the end of the text.
            mSearchInputEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSearchInputEditText.setText(inputText);
                    mSearchInputEditText.setSelection(inputText.length());
                }
            }, 50);
        }else {
            // With no starting text, the input is focused and the keyboard shown after a short
            // delay.
            mSearchInputEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSearchInputEditText.requestFocus();
                    toggleSoftInput(true);
                }
            }, 500);
        }

    }

    /**
     * Disposes both pipelines so no network callback touches views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelSearch();
        cancelDebounce();
    }

    /**
     * Starts an explicit search for one page. Page 1 first clears the list and shows the loading
     * view; later pages append. On a non-200 status or an error, page 1 shows the fail view, while
     * a later page moves mPageNumber back by one so the next load-more asks for the same page
     * again. Example: page 3 fails, mPageNumber becomes 2, and loadNextPage requests 3 again.
     * Always returns true, which onEditorAction hands back.
     */
    private boolean doSearch(String keyword, final int page){
        // Set before the request so a preview arriving meanwhile is ignored; both result callbacks
        // clear it.
        mIsLoading = true;
        cancelSearch();
        if(page == mPageFirstNumber) {
            mLoadingView.setVisibility(View.VISIBLE);
            materials.clear();
            mResultAdapter.notifyDataSetChanged();
        }
        mDisposable = ServiceManager.getInstance(this)
                .getService(DictApiService.class)
                .searchMaterial(keyword, 0, page, mPageSize,
                        new UUIDUtil().getUUID(this), "demo_app")
                .compose(RxUtil.observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<MaterialListResp.MaterialListBean>>() {
                    @Override
                    public void accept(ConvertBasicBean<MaterialListResp.MaterialListBean> response) throws Exception {
                        mLoadingView.setVisibility(View.GONE);
                        mIsLoading = false;
                        // Any 200 response, even with a null list, updates mHasMore and refreshes
                        // the adapter.
                        if(response.getStatus() ==200){
                            if(response.getData().getMaterials() != null
                                    && response.getData().getMaterials().size() == mPageSize) {
                                mHasMore = true;
                            }else {
                                mHasMore = false;
                            }
                            if(response.getData().getMaterials() != null) {
                                materials.addAll(response.getData().getMaterials());
                            }
                            mResultAdapter.notifyDataSetChanged();
                            // The empty view shows only when a successful search leaves the list
                            // with nothing, which only a first page can do.
                            if(materials.isEmpty()){
                                mFailView.setVisibility(View.GONE);
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                        }else {
                            if(page==mPageFirstNumber) {
                                mFailView.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.GONE);
                            }else {
                                mPageNumber = page - 1;
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mIsLoading = false;
                        mLoadingView.setVisibility(View.GONE);
                        if(page == mPageFirstNumber) {
                            mFailView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                        }else {
                            mPageNumber = page - 1;
                        }
                    }
                });
        return true;
    }

    /**
     * Increments before requesting; doSearch undoes the increment if the page fails.
     */
    private void loadNextPage(){
        mPageNumber++;
        doSearch(mKeyword.trim(), mPageNumber);
    }

    private void initViews(){
        mBackButton = findViewById(R.id.button_back);
        mBackButton.setOnClickListener(this);

        mSearchInputEditText = findViewById(R.id.edit_search_input);
        mSearchInputEditText.setOnEditorActionListener(this);
        mSearchInputEditText.addTextChangedListener(this);

        setupSearchDebounce();

        mClearInputButton = findViewById(R.id.button_clear_input);
        mClearInputButton.setOnClickListener(this);

        mSearchButton = findViewById(R.id.button_do_search);
        mSearchButton.setOnClickListener(this);

        mRecyclerView = findViewById(R.id.search_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mResultAdapter = new ResultAdapter();
        mRecyclerView.setAdapter(mResultAdapter);
        mResultAdapter.setLoading(true);
        // Load-more requests from the adapter fetch the next page for the current trimmed keyword.
        mResultAdapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        mLoadingView = findViewById(R.id.loading_view);
        mFailView = findViewById(R.id.fail_view);
        mRefreshButton = findViewById(R.id.btn_fail_view);
        mRefreshButton.setOnClickListener(this);

        mEmptyView = findViewById(R.id.empty_view);
    }

    /**
     * Showing uses toggleSoftInput, which flips the keyboard state; hiding uses the input's window
     * token.
     */
    private void toggleSoftInput(boolean visible){
        if (visible) {
            mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }else {
            mInputMethodManager.hideSoftInputFromWindow(mSearchInputEditText.getWindowToken(), 0);
        }
    }

    /**
     * The list goes to ParamStore under "param_material_list" rather than into the Intent, which
     * carries no extras.
     */
    private void openMaterialList(ArrayList<MaterialBean> materialList){
        Intent intent = new Intent(this, LearningMaterialActivity.class);
        ParamStore.getInstance().put("param_material_list", materialList);
        startActivity(intent);
    }

    private void cancelDebounce(){
        if(mDebounceDisposable != null && !mDebounceDisposable.isDisposed()){
            mDebounceDisposable.dispose();
        }
    }

    private void cancelSearch(){
        if(mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by identity, since one listener serves all four buttons.
        if(v.equals(mBackButton)){
            finish();
        }else if(v.equals(mClearInputButton)){
            // Clearing the text runs the empty branch of afterTextChanged, which resets the list
            // and views.
            mSearchInputEditText.setText("");
        }else if(v.equals(mSearchButton)){
            // A blank keyword only shows the hint toast; no request is made.
            if(TextUtils.isEmpty(mKeyword.trim())){
                Toast.makeText(this,R.string.learn_material_search_hint_text, Toast.LENGTH_SHORT).show();
                return;
            }
            mEmptyView.setVisibility(View.GONE);
            mFailView.setVisibility(View.GONE);
            // A new search always starts again from the first page, dropping the page state of
            // earlier loads.
            mPageNumber = mPageFirstNumber;
            doSearch(mKeyword.trim(),mPageNumber);
            EventTracker.trackEvent(this,"learning_material_search_click");
        }else if(v.equals(mRefreshButton)){
            mEmptyView.setVisibility(View.GONE);
            mFailView.setVisibility(View.GONE);
            mPageNumber = mPageFirstNumber;
            doSearch(mKeyword.trim(),mPageNumber);
            EventTracker.trackEvent(this,"learning_material_search_click");
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard search action is consumed; returning false for other actions lets the
        // system handle them.
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
            if(TextUtils.isEmpty(mKeyword.trim())){
                Toast.makeText(this,R.string.learn_material_search_hint_text, Toast.LENGTH_SHORT).show();
                return true;
            }
            EventTracker.trackEvent(this,"learning_material_search_click");
            mEmptyView.setVisibility(View.GONE);
            mFailView.setVisibility(View.GONE);
            mPageNumber = mPageFirstNumber;
            return doSearch(mKeyword.trim(),mPageNumber);
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any non-empty text, even spaces, goes on to the subject in trimmed form; the debounce
        // filter then drops what is too short.
        mKeyword = s.toString();
        if (mKeyword.length() > 0) {
            mClearInputButton.setVisibility(View.VISIBLE);
            mSearchSubject.onNext(mKeyword.trim());
        } else {
            // Emptied input stops the explicit search and clears the list and status views. A
            // preview already in flight is not disposed, but its result is ignored because
            // mKeyword is now blank.
            mKeyword = "";
            cancelSearch();
            mIsLoading = false;
            materials.clear();
            mResultAdapter.notifyDataSetChanged();
            mClearInputButton.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            mFailView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the status bar colour on every resume and records a resume event.
        qiu.niorgai.StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.red_ff3b30));
        EventTracker.trackEvent(this, "learning_material_search_resume");
    }
}
