/*
 * Supplies a ViewPager with one pull-to-refresh news list per tab and loads each tab's items page
 * by page from NewsAgent. A tab whose category id is 0 shows the mixed index feed of articles,
 * subjects and ads, and other tabs show one category's articles. loadPage starts a PageLoadTask on
 * a thread pool. Its onPostExecute merges the result into the tab's list in pageData, notifies
 * that tab's PageAdapter, and posts a message that MessageHandler uses to end the list's loading
 * state. Tabs are matched by position across pageData, pageNumbers, categoryIds and titles, while
 * pageViews and pageAdapters are keyed by title. setTitles, setCategoryIds and
 * setPageStateListener must run before the pager asks for pages, since getCount and loadPage read
 * them without guards.
 */
package com.kk.dict.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.kk.common.utils.NetWorkUtil;
import com.kk.dict.R;
import com.kk.dict.activity.NewsDetailActivity;
import com.kk.dict.activity.SubjectActivity;
import com.kk.dict.user.news.CategoryArticleListInfo;
import com.kk.dict.user.news.IndexListInfo;
import com.kk.dict.user.news.NewsAgent;
import com.kk.dict.user.news.NewsCommon;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.utils.ViewStyleUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class InfoTabPageAdapter extends PagerAdapter implements PullRefreshListViewNews.PullRefreshActionListener,
		AdapterView.OnItemClickListener {
    private final static String TAG = "InfoTabPagerAdapter";

	private Context context;
    /**
     * Tab position used by onLoadMore, onItemClick and onToTopClick; only setCurrentTab changes
     * it.
     */
    private int currentTab = 0;
	private ArrayList<String> titles;
	private ArrayList<Integer> categoryIds;
	/**
	 * Keyed by tab title, so two tabs with the same title share one entry here and in
	 * pageAdapters.
	 */
	private HashMap<String, PullRefreshListViewNews> pageViews = new HashMap<String, PullRefreshListViewNews>();
	private HashMap<String, PageAdapter> pageAdapters = new HashMap<String, PageAdapter>();
	private LayoutInflater inflater;
	/**
	 * One item list per loaded tab, appended by loadPage on a tab's first load; PageAdapter and
	 * getPageItemsAt read it by tab position.
	 */
	private ArrayList<LinkedList<Object>> pageData;
	private PageStateListener listener;
	private MessageHandler handler;
	/**
	 * Next page number to request for each tab position, starting at 1 from setTitles; onLoadMore
	 * increments it, and a failed later page rolls it back.
	 */
	private ArrayList<Integer> pageNumbers;
	
	/**
	 * Items requested per page; a later page that yields fewer items after de-duplication ends the
	 * list.
	 */
	private final static int PAGE_SIZE = 10;
	
	public final static int STATE_LOADING = 100;
	public final static int STATE_LOADED = 102;
	public final static int STATE_IDLE = 103;

	/**
	 * Message codes sent from onPostExecute to MessageHandler.
	 */
	protected static final int MSG_REFRESH = 1;
	protected static final int MSG_NO_MORE = 2;
	protected static final int MSG_LOAD_FAILED = 3;
	protected static final int MSG_EMPTY = 4;
	private Activity activity;
	
	/**
	 * Callbacks for the host screen; onLoadStateChanged gets STATE_LOADING when a load starts and
	 * STATE_LOADED once its result has been handled.
	 */
	public interface PageStateListener {
		public void onLoadStateChanged(int newState);
		default void onRefreshEnabledChanged(boolean enabled) {
		}
		/** The current list scrolled past its first screen (show the to-top button) or back. */
		default void setToTopVisible(boolean visible) {
		}
	}
	
	/**
	 * Only this constructor sets the inflater, pageData and handler, which instantiateItem,
	 * loadPage and onPostExecute use.
	 */
	public InfoTabPageAdapter(Context context, LayoutInflater inflater, Activity activity) {
        this(context, activity);
        this.inflater = inflater;
		this.pageData = new ArrayList<LinkedList<Object>>();
		// Created here, so messages are handled on the looper of the thread that builds the
		// adapter.
		this.handler = new MessageHandler(context);
	}

    public InfoTabPageAdapter(Context context, Activity activity){
        this.context = context;
		this.activity = activity;
        this.pageNumbers = new ArrayList<Integer>();
    }

	@Override
	public void destroyItem(ViewGroup pager, int index, Object object) {
		pager.removeView((View) object);
	}

	@Override
	public int getCount() {
		// Requires setTitles to have run; there is one page per title.
		return titles.size();
	}

	@Override
	public Object instantiateItem(ViewGroup pager, int index) {
		// Loading first also creates the tab's PageAdapter on its first visit, so getAdapterAt
		// below finds it; each call also requests the tab's stored page number again.
		loadPage(index);
		PullRefreshListViewNews page = (PullRefreshListViewNews) inflater.inflate(R.layout.info_tab_list_layout, null);
		// Registering the list by title lets onPostExecute and MessageHandler reach it when a load
		// finishes.
		pageViews.put(titles.get(index), page);
		page.setActivity(activity);
		page.setOnItemClickListener(this);
		page.setOnActionListener(this);
		page.setAdapter(getAdapterAt(index));
		pager.addView(page);
		// Resets the load-more and refresh state on the newly inflated list.
		page.onLoadMoreComplete();
		page.onRefreshComplete();
		return page;
	}

	private BaseAdapter getAdapterAt(int index) {
		return pageAdapters.get(titles.get(index));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public void onLoadMore(final PullRefreshListViewNews refreshView) {
		// Advances the current tab's page number before loading, for example from 2 to 3; if page
		// 3 fails, onPostExecute sets it back to 2, so the next pull asks for page 3 again.
		int pageNo = pageNumbers.get(currentTab);
		pageNumbers.set(currentTab, pageNo +1);
		loadPage(currentTab);
	}

	@Override
	public void onRefresh(final PullRefreshListViewNews refreshView) {
		// Pull-to-refresh only ends the refresh animation; no data is reloaded.
		refreshView.onRefreshComplete();
	}

	@Override
	public void onTopVisibilityChange(boolean visible) {
		if(listener != null) {
			listener.setToTopVisible(visible);
		}
	}

	@Override
	public void onRefreshStateChanged(boolean enabled) {
		if(listener != null) {
			listener.onRefreshEnabledChanged(enabled);
		}
	}
	
	public void loadPage(int pos) {
		if(titles != null) {
			// Requires a listener, which is called here without a null check.
			listener.onLoadStateChanged(STATE_LOADING);
			String title = titles.get(pos);
			// The first load of a tab appends its list to pageData and its PageAdapter, which the
			// tab's list keeps, so a later page's notifyDataSetChanged reaches that list.
			if(!pageAdapters.containsKey(title)) {
			pageData.add(new LinkedList<Object>());
			pageAdapters.put(title, new PageAdapter(pos));
			}
			// Runs on the shared thread pool, so loads for different tabs can run at the same time
			// and finish in any order.
			new PageLoadTask(categoryIds.get(pos), pageNumbers.get(pos))
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	/**
	 * Returns null only when pageData was never created, which happens when the two-argument
	 * constructor was used.
	 */
	private List<Object> getPageItemsAt(int index) {
		if(pageData != null) {
			return pageData.get(index);
		}
		return null;
	}

    /**
     * Removes repeated ids within one response and keeps the first, so ids a, b, a give [a, b];
     * items already in the tab's list are not compared. Category 0 means the result is an
     * IndexListInfo, and any other id means a CategoryArticleListInfo.
     */
    private List<Object> buildItems(Object result, int categoryId){
        List<Object> items = new LinkedList<Object>();
        if(categoryId == 0){
			search : for(IndexListInfo.IndexData indexData : ((IndexListInfo) result).mListData){
				for(int tempIndex=0; tempIndex < items.size(); tempIndex++){
					if(((IndexListInfo.IndexData)items.get(tempIndex)).mId.equals(indexData.mId)){
						continue search;
					}
				}
				items.add(indexData);
			}
        } else {
			search : for(CategoryArticleListInfo.CategoryArticleData articleData : ((CategoryArticleListInfo) result).mListData){
				for(int tempIndex=0; tempIndex < items.size(); tempIndex++){
					if(((CategoryArticleListInfo.CategoryArticleData) items.get(tempIndex)).mId.equals(articleData.mId)){
						continue search;
					}
				}
				items.add(articleData);
			}
        }
        return items;
    }
	
    /**
     * Maps a category id back to its tab position; an id missing from categoryIds, or no ids at
     * all, gives 0, the first tab.
     */
    private int findCategoryIndex(int categoryId){
		if(categoryIds != null){
			for(int index = 0; index < categoryIds.size(); index ++){
				if(categoryIds.get(index) == categoryId){
					return index;
				}
			}
		}
		return 0;
	}
	
	private int getDefaultPageSize(){
        return PAGE_SIZE;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item index is position minus one, so list row 1 shows item 0; a row past the last
		// item is ignored, for example position 11 with 10 items.
		List<Object> items = pageData.get(currentTab);
        if(items != null && position - 1 > items.size() - 1){
            return;
        }
		if(!checkNetwork()){
			return;
		}
        if(items != null){
            // Tab position 0 is read as IndexData, and every other tab as CategoryArticleData.
            if(currentTab != 0){
				CategoryArticleListInfo.CategoryArticleData data = (CategoryArticleListInfo.CategoryArticleData)items.get(position - 1);
				context.startActivity(new Intent(context, NewsDetailActivity.class)
                        .putExtra("artic_id", data.mId)
                        .putExtra("category_id", categoryIds.get(currentTab).toString())
                        .putExtra("thumb_url", data.mImageUrl)
                        .putExtra("share_title", data.mName)
						.putExtra("category_name", titles.get(currentTab)));
            } else {
				IndexListInfo.IndexData data = (IndexListInfo.IndexData)items.get(position - 1);
				// mType 1 opens an article, 2 opens a subject, and any other value is an ad whose
				// link is downloaded.
				int type = data.mType;
				switch(type){
					case 1: // 文章
						if (!checkNetwork()){
							return;
						}
						context.startActivity(new Intent(context, NewsDetailActivity.class)
								.putExtra("artic_id", data.mId)
								.putExtra("category_id", Integer.valueOf(data.mCategoryId))
								.putExtra("thumb_url", data.mImageUrls[0])
								.putExtra("share_title", data.mTitle)
								.putExtra("category_name", data.mCategoryName));
						break;
					case 2: // 专题
						if (!checkNetwork()){
							return;
						}
						context.startActivity(new Intent(context, SubjectActivity.class).putExtra("subject_id", data.mId)
								.putExtra("category_name", data.mTitle));
						break;
					default: // 广告

                        // 下载广告文件
						if(!NetWorkUtil.isMobileDataConnected(context) && !NetWorkUtil.isInternetConnected(context)){
							Toast.makeText(context, R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
						} else {
							Intent intent = new Intent("com.kk.dict.action_broadcast_download_file");
							intent.putExtra("param_download_url", data.mLink);
							context.sendBroadcast(intent);
							Toast.makeText(context, R.string.news_startdownload, Toast.LENGTH_SHORT).show();
						}
						break;
				}
            }
        }
	}

	public void onToTopClick(View view){
		// Only a view tagged btn_toTop scrolls the current tab's list back to its first row.
		String tag = (String) view.getTag();
		if("btn_toTop".equals(tag)){
			PullRefreshListViewNews listView = pageViews.get(titles.get(currentTab));
			if(listView != null){
				listView.smoothScrollToPosition(0);
				listView.setSelected(true);
			}
		}
	}

	//检查网络是否可用，不可用，提示用户！
	private boolean checkNetwork() {
		if (!NetWorkUtil.isInternetConnected(context)) {
			Toast.makeText(context, R.string.without_network_toast_text, Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * Fetches one page for one category off the UI thread. categoryId and page are fixed when the
	 * task is created, so onPostExecute can find the tab and tell whether it was the first page.
	 * The one-argument constructor leaves page at 0.
	 */
	private class PageLoadTask extends AsyncTask{
		
		private int categoryId;
		private int page;
		
		public PageLoadTask(int categoryId) {
			this.categoryId = categoryId;
		}
		
		public PageLoadTask(int categoryId, int pageNum){
			this.categoryId = categoryId;
			this.page = pageNum;
		}

		@Override
		protected Object doInBackground(Object... params) {
			// Category 0 is the index feed; any other id asks for that category's articles.
			if(categoryId != 0){
				return NewsAgent.getInstance().getCategoryArticleList(categoryId, page, PAGE_SIZE, context);
			} else {
				return NewsAgent.getInstance().getIndexList(page, PAGE_SIZE, context);
			}
		}

	    @Override
	    protected void onPostExecute(Object loaded) {
			NewsCommon result = (NewsCommon) loaded;
			// loaded is checked before mStatus is read; the cast on the line above accepts null.
			if(loaded != null && result.mStatus == 200){
				if(buildItems(loaded, categoryId) == null){
					if(page == 1){
						Message msg = new Message();
						msg.what = MSG_EMPTY;
						msg.arg1 = findCategoryIndex(categoryId);
						handler.sendMessage(msg);
					} else {
						Message msg = new Message();
						msg.what = MSG_NO_MORE;
						msg.arg1 = findCategoryIndex(categoryId);
						handler.sendMessage(msg);
					}
				} else {
					List<Object> targetList = getPageItemsAt(findCategoryIndex(categoryId));
					// A first page replaces the tab's items, and later pages are appended after
					// what is already shown.
					if(page == 1 && targetList != null){
						targetList.clear();
					}
					List<Object> pageItems = buildItems(loaded, categoryId);
					if(pageItems != null && targetList != null){
						targetList.addAll(pageItems);
					}
					if(targetList == null || targetList.size() == 0){
						Message msg = new Message();
						msg.what = MSG_EMPTY;
						msg.arg1 = findCategoryIndex(categoryId);
						handler.sendMessage(msg);
					} else {
						// A short later page marks the end. With PAGE_SIZE 10, page 3 yielding 7
						// items sends MSG_NO_MORE, while a short page 1 still sends MSG_REFRESH.
						if(pageItems.size() < getDefaultPageSize() && page != 1){
							Message msg = new Message();
							msg.what = MSG_NO_MORE;
							msg.arg1 = findCategoryIndex(categoryId);
							handler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = MSG_REFRESH;
							msg.arg1 = findCategoryIndex(categoryId);
							handler.sendMessage(msg);
						}
					}

					// Page 1 re-attaches the adapter and re-enables the footer so the list returns
					// to its initial state; later pages only notify the adapter.
					int index = findCategoryIndex(categoryId);
					if(page == 1){//刷新数据，回到页面初始状态
						PullRefreshListViewNews curPage = pageViews.get(titles.get(index));
                        curPage.setAdapter(getAdapterAt(index));
						curPage.setFooterCanRefresh(true);
						curPage.onLoadMoreComplete();
						getAdapterAt(index).notifyDataSetChanged();
					} else {//加载更多
						getAdapterAt(index).notifyDataSetChanged();
					}
					//加载完毕
					listener.onLoadStateChanged(STATE_LOADED);
				}
			} else {
				// On a null response or a status other than 200, a failed first page is reported
				// as empty. For a later page, the page number steps back so a retry asks for the
				// same page.
				if(page == 1){
					Message msg = new Message();
					msg.what = MSG_EMPTY;
					msg.arg1 = findCategoryIndex(categoryId);
					handler.sendMessage(msg);
				} else {
					pageNumbers.set(findCategoryIndex(categoryId), page - 1);
					Message msg = new Message();
					msg.what = MSG_LOAD_FAILED;
					msg.arg1 = findCategoryIndex(categoryId);
					handler.sendMessage(msg);
				}
				listener.onLoadStateChanged(STATE_LOADED);
			}
	    }
	}
	
	/**
	 * Rows for one tab are read live from pageData at its tab position, so notifyDataSetChanged
	 * after onPostExecute shows the new items.
	 */
	private class PageAdapter extends BaseAdapter {

		private int position;

		public PageAdapter(int pos) {
			this.position = pos;
		}

		@Override
		public int getCount() {
			// Reports no rows until loadPage has added a list at this position.
			if(position >= pageData.size()){
			    return 0;
            }
			return pageData.get(position).size();
		}

		@Override
		public Object getItem(int pos) {
			return pageData.get(position).get(pos);
		}

		@Override
		public long getItemId(int pos) {
			// A row's id is its row position.
			return pos;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			// On the first tab, index types 1 and 3 are copied into a fresh CategoryArticleData,
			// so articles and ads bind from the same fields; other tabs keep type 1 and always use
			// the article layout.
			View view = convertView;
			ArticleViewHolder articleHolder = new ArticleViewHolder();
			SubjectViewHolder subjectHolder = new SubjectViewHolder();
			AdViewHolder adHolder = new AdViewHolder();

			CategoryArticleListInfo.CategoryArticleData categoryItem = new CategoryArticleListInfo.CategoryArticleData();
			IndexListInfo.IndexData indexItem = new IndexListInfo.IndexData();
			int type = 1;

			if(position == 0){
				indexItem = ((IndexListInfo.IndexData)pageData.get(position).get(pos));
				type =  indexItem.mType;
				if(type == 1 || type ==3){
					categoryItem.mImageUrl = indexItem.mImageUrls[0];
					categoryItem.mCreateTime = indexItem.mTime;
					categoryItem.mName = indexItem.mTitle;
				} else {
					indexItem = ((IndexListInfo.IndexData)pageData.get(position).get(pos));
				}
				// Ads, type 3, show their description where articles show the category name.
				if(type == 3){//广告
					categoryItem.mSourceName = indexItem.mDesc;
				} else {
					categoryItem.mSourceName = indexItem.mCategoryName;
				}
			} else {
				categoryItem = ((CategoryArticleListInfo.CategoryArticleData)pageData.get(position).get(pos));
			}

			// A recycled view is reused only when its tag holds the holder for this row's type;
			// otherwise a new layout is inflated, so an ad row handed an article view inflates the
			// ad layout.
			if(view == null){
                if(type == 1){
                    view = inflater.inflate(R.layout.news_info_item_type_withdate_normal, null);
                    articleHolder.image = view.findViewById(R.id.img_vover);
                    articleHolder.title = view.findViewById(R.id.title);
                    articleHolder.date = view.findViewById(R.id.type_date);
                    articleHolder.typeName = view.findViewById(R.id.type_name);
                    view.setTag(articleHolder);
                } else if(type == 2){
					view = inflater.inflate(R.layout.new_info_item_type_subject, null);
					subjectHolder = new SubjectViewHolder();
					subjectHolder.cover1 = view.findViewById(R.id.suject_cover1);
					subjectHolder.cover2 = view.findViewById(R.id.suject_cover2);
					subjectHolder.cover3 = view.findViewById(R.id.suject_cover3);
					subjectHolder.title = view.findViewById(R.id.suject_title);
					view.setTag(subjectHolder);
				} else {
					view = inflater.inflate(R.layout.news_info_item_type_ad, null);
					ViewStyleUtil.applyStyle(context, view.findViewById(R.id.title_right));
					adHolder.image = view.findViewById(R.id.img_vover);
					adHolder.title = view.findViewById(R.id.title);
					adHolder.typeName = view.findViewById(R.id.type_name);
					view.setTag(adHolder);
				}
            } else {
				if(type == 1){
					if(!(view.getTag() instanceof ArticleViewHolder)){
						view = inflater.inflate(R.layout.news_info_item_type_withdate_normal, null);
						articleHolder.image = view.findViewById(R.id.img_vover);
						articleHolder.title = view.findViewById(R.id.title);
						articleHolder.date = view.findViewById(R.id.type_date);
						articleHolder.typeName = view.findViewById(R.id.type_name);
						view.setTag(articleHolder);
					} else {
						articleHolder = (ArticleViewHolder)view.getTag();
					}
				}else if(type == 2){
					if(!(view.getTag() instanceof SubjectViewHolder)){
						view = inflater.inflate(R.layout.new_info_item_type_subject, null);
						subjectHolder = new SubjectViewHolder();
						subjectHolder.cover1 = view.findViewById(R.id.suject_cover1);
						subjectHolder.cover2 = view.findViewById(R.id.suject_cover2);
						subjectHolder.cover3 = view.findViewById(R.id.suject_cover3);
						subjectHolder.title = view.findViewById(R.id.suject_title);
						view.setTag(subjectHolder);
					} else {
						subjectHolder = (SubjectViewHolder)view.getTag();
					}
				} else {
					if(!(view.getTag() instanceof AdViewHolder)){
						view = inflater.inflate(R.layout.news_info_item_type_ad, null);
						ViewStyleUtil.applyStyle(context, view.findViewById(R.id.title_right));
						adHolder.image = view.findViewById(R.id.img_vover);
						adHolder.title = view.findViewById(R.id.title);
						adHolder.typeName = view.findViewById(R.id.type_name);
						view.setTag(adHolder);
					} else {
						adHolder = (AdViewHolder)view.getTag();
					}
				}
            }

			// Type 1 rows show the image, source, formatted time and title; type 2 rows show up to
			// three covers and a title; every other type uses the ad layout.
			if(type == 1){//文章展示
				ImageLoader.loadImage(context, categoryItem.mImageUrl, articleHolder.image, R.drawable.news_icon_default);
				articleHolder.typeName.setText(categoryItem.mSourceName);
				articleHolder.date.setText(PriceFormatter.formatTime(categoryItem.mCreateTime, context));
				articleHolder.title.setText(categoryItem.mName);
				ViewStyleUtil.applyStyle(context, articleHolder.typeName, articleHolder.title);
			} else if(type == 2){//专题展示
				subjectHolder.title.setText(indexItem.mTitle);
				ViewStyleUtil.applyStyle(context, subjectHolder.title);
				// The first cover is always loaded; covers 2 and 3 are loaded only when the array
				// has that many entries and the URL is not empty.
				ImageLoader.loadImage(context, indexItem.mImageUrls[0], subjectHolder.cover1, R.drawable.news_icon_default);
				if(indexItem.mImageUrls.length >= 2 && indexItem.mImageUrls[1] != null
						&& !TextUtils.isEmpty(indexItem.mImageUrls[1])){
					ImageLoader.loadImage(context, indexItem.mImageUrls[1], subjectHolder.cover2, R.drawable.news_icon_default);
				}
				if(indexItem.mImageUrls.length >= 3 && indexItem.mImageUrls[2] != null
						&& !TextUtils.isEmpty(indexItem.mImageUrls[2])){
					ImageLoader.loadImage(context, indexItem.mImageUrls[2], subjectHolder.cover3, R.drawable.news_icon_default);
				}
			} else {
				ImageLoader.loadImage(context, categoryItem.mImageUrl, adHolder.image, R.drawable.news_icon_default);
				adHolder.typeName.setText(categoryItem.mSourceName);
				adHolder.title.setText(categoryItem.mName);
				ViewStyleUtil.applyStyle(context, adHolder.typeName, adHolder.title);
			}
			return view;
		}

	}
	
	/**
	 * Cached child views for each row layout, stored as the row view's tag; the tag's class tells
	 * getView which layout a recycled view has.
	 */
	private static class ArticleViewHolder {
		public ImageView image;
		public TextView title;
	    public TextView typeName;
	    public TextView date;
	}

	private static class SubjectViewHolder{
		public ImageView cover1;
		public ImageView cover2;
		public ImageView cover3;
		public TextView title;
	}

	private static class AdViewHolder{
		public ImageView image;
		public TextView title;
		public TextView typeName;
	}

	public void setCategoryIds(ArrayList<Integer> categoryIds) {
		this.categoryIds = categoryIds;
	}
	
	public void setCurrentTab(int position){
		this.currentTab = position;
	}
	
	public void setPageStateListener(PageStateListener listener) {
		this.listener = listener;
	}

	/**
	 * Adds one starting page number, 1, for each title so that page numbers line up with tab
	 * positions.
	 */
	public void setTitles(ArrayList<String> titles) {
		this.titles = titles;
        for(int i = 0; i < titles.size(); i++){
            this.pageNumbers.add(1);
        }
	}
	
	/**
	 * Finishes the pull-to-refresh list's state after each load, on the looper the handler was
	 * created on.
	 */
	private class MessageHandler extends Handler {

		private Context context;
		
		MessageHandler(Context context){
			this.context = context;
		}

		/**
		 * Every message updates the page of the tab whose load finished, whose index is carried
		 * in arg1.
		 */
		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);
			// All four outcomes end loading and refresh and re-enable the footer; empty and
			// no-more show the same no-more toast, and a failure shows its own toast.
			switch (message.what) {
			case MSG_REFRESH:
				pageViews.get(titles.get(message.arg1)).onLoadMoreComplete();
				pageViews.get(titles.get(message.arg1)).onRefreshComplete();
				pageViews.get(titles.get(message.arg1)).setFooterCanRefresh(true);
				break;
			case MSG_EMPTY:
				Toast.makeText(context, R.string.news_no_more, Toast.LENGTH_SHORT).show();
				pageViews.get(titles.get(message.arg1)).onLoadMoreComplete();
				pageViews.get(titles.get(message.arg1)).onRefreshComplete();
				pageViews.get(titles.get(message.arg1)).setFooterCanRefresh(true);
				break;
			case MSG_NO_MORE:
				Toast.makeText(context, R.string.news_no_more, Toast.LENGTH_SHORT).show();
				pageViews.get(titles.get(message.arg1)).onLoadMoreComplete();
				pageViews.get(titles.get(message.arg1)).onRefreshComplete();
				pageViews.get(titles.get(message.arg1)).setFooterCanRefresh(true);
				break;
		    case MSG_LOAD_FAILED:
		    	Toast.makeText(context, R.string.news_load_faild, Toast.LENGTH_SHORT).show();
		    	pageViews.get(titles.get(message.arg1)).onLoadMoreComplete();
		    	pageViews.get(titles.get(message.arg1)).onRefreshComplete();
		    	pageViews.get(titles.get(message.arg1)).setFooterCanRefresh(true);
		    	break;
			}
		}
	}
}
