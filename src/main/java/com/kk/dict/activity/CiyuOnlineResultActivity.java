/*
 * Shows online search results for the input text in four tabs. Each tab is backed by a ResultTab
 * that holds its own query service, next page number, accumulated words, packed rows and views.
 * onCreate wires all four tabs and queries the first page for the all tab straight away; each
 * other tab queries the first time its button is clicked. Every query callback appends the
 * returned words, repacks all words with buildRows, sets a state constant and calls renderTab,
 * which maps that state onto the tab's loading, retry, network and list views. Reaching the list
 * end calls onLoadMore for the next page, and tapping a word opens the detail activity.
 */
package com.kk.dict.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.stats.StatsTracker;
import com.kk.dict.util.ErrorHandler;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.util.OnlineDictService;
import com.kk.dict.utils.ScreenUtils;
import com.kk.dict.view.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CiyuOnlineResultActivity extends Activity implements View.OnClickListener, PullRefreshListView.OnRefreshListener {
	/**
	 * Intent extra keys read in onCreate: the text to search and an int type that is compared
	 * against the TAB_ constants.
	 */
	public static final String INPUT_EXTRA = "input";
	public static final String TYPE_EXTRA = "type";
	/**
	 * Category values stored in each ResultTab and passed to every query. TAB_ALL is also the
	 * default for the type extra, and receiving it makes onCreate finish at once.
	 */
	public static final int TAB_ALL = 0;
	public static final int TAB_START = 1;
	public static final int TAB_END = 2;
	public static final int TAB_MIDDLE = 3;

	/**
	 * Fraction of screen height that the free space under a list must reach before
	 * WatermarkUpdater shows the watermark.
	 */
	private static final double WATERMARK_HEIGHT_RATIO = 0.25;
	/**
	 * Number of words requested per query. It is also used when a callback compares the running
	 * word count with the result's total.
	 */
	private static final int PAGE_SIZE = 60;
	/**
	 * Character limits used by buildRows. Every word in a four-word row must be at most 3
	 * characters, every word in a three-word row at most 5, and every word in a two-word row at
	 * most 8.
	 */
	private static final int ROWS_PER_LINE_LIMIT = 3;
	private static final int MAX_ROW_CHARS_LARGE = 5;
	private static final int MAX_ROW_CHARS_MEDIUM = 8;
	private static final int WORDS_PER_ROW_FOUR = 4;
	private static final int WORDS_PER_ROW_THREE = 3;
	private static final int WORDS_PER_ROW_TWO = 2;
	private static final int WORDS_PER_ROW_ONE = 1;
	/**
	 * Tab states. Callbacks and click handlers set them, and renderTab reads them. onLoadMore
	 * fetches again only from LOADED_MORE, MORE_AVAILABLE, LOAD_FAILED or NETWORK_DISABLED, and
	 * the tab buttons start a first load only from IDLE or NETWORK_ERROR.
	 */
	private static final int STATE_IDLE = 0;
	private static final int STATE_LOADING = 1;
	private static final int STATE_LOADED_MORE = 2;
	private static final int STATE_LOADED_ALL = 3;
	private static final int STATE_EMPTY = 4;
	private static final int STATE_NETWORK_ERROR = 5;
	private static final int STATE_REFRESHING = 6;
	private static final int STATE_MORE_AVAILABLE = 7;
	private static final int STATE_MORE_END = 8;
	private static final int STATE_LOAD_FAILED = 9;
	private static final int STATE_NETWORK_DISABLED = 10;

	/**
	 * One list line as built by buildRows. cellCount equals cells.length and is 1 to 4, and
	 * padding cells at the end of the word list hold "".
	 */
	public class ResultRow {
		public int cellCount;
		public String[] cells;
	}

	/**
	 * Adapter for one tab's list. renderTab replaces its rows each time data arrives, then
	 * notifies the list.
	 */
	private class ResultAdapter extends BaseAdapter {
		private List<ResultRow> rows = new ArrayList<ResultRow>();

		/**
		 * Stores the given list reference as is. The tab's rows list is rebuilt rather than
		 * mutated, so this must be called again after each rebuild.
		 */
		public void setRows(List<ResultRow> rows) {
			this.rows = rows;
		}

		@Override
		public int getCount() {
			return rows.size();
		}

		@Override
		public Object getItem(int position) {
			return rows.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Fills the four buttons of a line from the row at this position. Buttons past cellCount
		 * become GONE, and cells holding "" become INVISIBLE so they keep their width.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			// A recycled view is reused only if it carries the item layout's id; any other view is
			// replaced by a freshly inflated item.
			if (convertView == null || convertView.getId() != R.id.ciyu_online_result_item_id) {
				view = getLayoutInflater().inflate(R.layout.ciyu_online_result_listview_item, null);
			} else {
				view = convertView;
			}

			Button button1 = view.findViewById(R.id.ciyu_online_result_item_button_1);
			Button button2 = view.findViewById(R.id.ciyu_online_result_item_button_2);
			Button button3 = view.findViewById(R.id.ciyu_online_result_item_button_3);
			Button button4 = view.findViewById(R.id.ciyu_online_result_item_button_4);

			// Each button gets a listener that reads the word from the button's tag, so the tag
			// must be set for every button on every bind.
			button1.setOnClickListener(new WordClickListener());
			button2.setOnClickListener(new WordClickListener());
			button3.setOnClickListener(new WordClickListener());
			button4.setOnClickListener(new WordClickListener());

			ResultRow row = rows.get(position);
			switch (row.cellCount) {
			case 1:
				// An empty cell comes from padding at the end of the word list. Its tag is set to
				// "" so a click on it is ignored.
				if (TextUtils.isEmpty(row.cells[0])) {
					button1.setVisibility(View.INVISIBLE);
					button1.setTag("");
				} else {
					button1.setText(row.cells[0]);
					button1.setVisibility(View.VISIBLE);
					button1.setTag(row.cells[0]);
				}
				// Unused slots are cleared and removed from layout, so text left over from a
				// recycled row does not show.
				button2.setText("");
				button3.setText("");
				button4.setText("");
				button2.setVisibility(View.GONE);
				button3.setVisibility(View.GONE);
				button4.setVisibility(View.GONE);
				break;
			case 2:
				if (TextUtils.isEmpty(row.cells[0])) {
					button1.setVisibility(View.INVISIBLE);
					button1.setTag("");
				} else {
					button1.setText(row.cells[0]);
					button1.setVisibility(View.VISIBLE);
					button1.setTag(row.cells[0]);
				}
				if (TextUtils.isEmpty(row.cells[1])) {
					button2.setVisibility(View.INVISIBLE);
					button2.setTag("");
				} else {
					button2.setText(row.cells[1]);
					button2.setVisibility(View.VISIBLE);
					button2.setTag(row.cells[1]);
				}
				button3.setText("");
				button4.setText("");
				button3.setVisibility(View.GONE);
				button4.setVisibility(View.GONE);
				break;
			case 3:
				if (TextUtils.isEmpty(row.cells[0])) {
					button1.setVisibility(View.INVISIBLE);
					button1.setTag("");
				} else {
					button1.setText(row.cells[0]);
					button1.setVisibility(View.VISIBLE);
					button1.setTag(row.cells[0]);
				}
				if (TextUtils.isEmpty(row.cells[1])) {
					button2.setVisibility(View.INVISIBLE);
					button2.setTag("");
				} else {
					button2.setText(row.cells[1]);
					button2.setVisibility(View.VISIBLE);
					button2.setTag(row.cells[1]);
				}
				if (TextUtils.isEmpty(row.cells[2])) {
					button3.setVisibility(View.INVISIBLE);
					button3.setTag("");
				} else {
					button3.setText(row.cells[2]);
					button3.setVisibility(View.VISIBLE);
					button3.setTag(row.cells[2]);
				}
				button4.setText("");
				button4.setVisibility(View.GONE);
				break;
			case 4:
				if (TextUtils.isEmpty(row.cells[0])) {
					button1.setVisibility(View.INVISIBLE);
					button1.setTag("");
				} else {
					button1.setText(row.cells[0]);
					button1.setVisibility(View.VISIBLE);
					button1.setTag(row.cells[0]);
				}
				if (TextUtils.isEmpty(row.cells[1])) {
					button2.setVisibility(View.INVISIBLE);
					button2.setTag("");
				} else {
					button2.setText(row.cells[1]);
					button2.setVisibility(View.VISIBLE);
					button2.setTag(row.cells[1]);
				}
				if (TextUtils.isEmpty(row.cells[2])) {
					button3.setVisibility(View.INVISIBLE);
					button3.setTag("");
				} else {
					button3.setText(row.cells[2]);
					button3.setVisibility(View.VISIBLE);
					button3.setTag(row.cells[2]);
				}
				if (TextUtils.isEmpty(row.cells[3])) {
					button4.setVisibility(View.INVISIBLE);
					button4.setTag("");
				} else {
					button4.setText(row.cells[3]);
					button4.setVisibility(View.VISIBLE);
					button4.setTag(row.cells[3]);
				}
				break;
			// cellCount is only ever set to 1 to 4 by buildRows, so any other value is reported
			// and the buttons keep their previous contents.
			default:
				ErrorHandler.reportUnexpected(row.cellCount);
				break;
			}
			return view;
		}

	}

	/**
	 * Opens the detail screen for the word stored in the clicked button's tag. Buttons tagged ""
	 * do nothing, and when there is no network a toast is shown instead.
	 */
	private class WordClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			String text = (String) v.getTag();
			if (!TextUtils.isEmpty(text)) {
				if (NetworkUtils.isNetworkAvailable(CiyuOnlineResultActivity.this)) {
					Intent intent = new Intent(CiyuOnlineResultActivity.this, CiyuOnlineDetailActivity.class);
					intent.putExtra("text", text);
					startActivity(intent);
				} else {
					Toast.makeText(CiyuOnlineResultActivity.this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Handles results for the all tab. When the type extra is 1, it also starts one background
	 * CiyuOnlineResultTask with the first successful page.
	 */
	class AllResultCallback implements OnlineDictService.Callback {
		@Override
		public void onResult(int statusCode, OnlineDictService.Result result) {
			// Success needs both an HTTP 200 and a body code of 200. Anything else, including a
			// null result, takes the failure branch.
			if (statusCode == 200 && result != null && result.code == 200) {
				allTab.lastResult = result;
				// Words are accumulated across pages, and all of them are repacked, so rows always
				// reflect every page loaded so far.
				for (String word : result.words) {
					allTab.words.add(word);
				}
				allTab.rows = buildRows(allTab.words);
				// The state depends on the page and on whether the accumulated count has reached
				// totalCount. With a total of 130 and pages of 60: page 1 gives 60 (LOADED_MORE),
				// page 2 gives 120 (MORE_AVAILABLE), and page 3 gives 130 (MORE_END).
				if (allTab.page == 1) {
					if (result.totalCount == allTab.words.size()) {
						allTab.state = STATE_LOADED_ALL;
					} else {
						allTab.state = STATE_LOADED_MORE;
					}
					// This runs only inside the page-1 branch, so the task starts at most once per
					// successful first page.
					if (searchType == 1) {
						new Thread(new CiyuOnlineResultTask(this, result)).start();
					}
				} else {
					if (result.totalCount == allTab.words.size()) {
						allTab.state = STATE_MORE_END;
					} else {
						allTab.state = STATE_MORE_AVAILABLE;
					}
				}
				// The page advances only on success, so a retry after a failure asks for the same
				// page again.
				allTab.page++;
			} else {
				// A failure with nothing shown yet shows the retry line (EMPTY). A failure after
				// some pages keeps the list visible (LOAD_FAILED), so load-more can try again.
				if (allTab.rows.size() == 0) {
					allTab.state = STATE_EMPTY;
				} else {
					allTab.state = STATE_LOAD_FAILED;
				}
			}
			renderTab(allTab);
		}

		private AllResultCallback() {
		}
	}

	/**
	 * Start-tab results. These follow the same success, paging and failure rules as the all tab,
	 * with the two tests nested the other way round, and start no background task.
	 */
	private class StartResultCallback implements OnlineDictService.Callback {
		@Override
		public void onResult(int statusCode, OnlineDictService.Result result) {
			if (statusCode == 200 && result != null && result.code == 200) {
				startTab.lastResult = result;
				for (String word : result.words) {
					startTab.words.add(word);
				}
				startTab.rows = buildRows(startTab.words);
				if (result.totalCount == startTab.words.size()) {
					if (startTab.page == 1) {
						startTab.state = STATE_LOADED_ALL;
					} else {
						startTab.state = STATE_MORE_END;
					}
				} else {
					if (startTab.page == 1) {
						startTab.state = STATE_LOADED_MORE;
					} else {
						startTab.state = STATE_MORE_AVAILABLE;
					}
				}
				startTab.page++;
			} else {
				if (startTab.rows.size() == 0) {
					startTab.state = STATE_EMPTY;
				} else {
					startTab.state = STATE_LOAD_FAILED;
				}
			}
			renderTab(startTab);
		}
	}

	/**
	 * End-tab results, following the same rules as the start tab but on endTab.
	 */
	private class EndResultCallback implements OnlineDictService.Callback {
		@Override
		public void onResult(int statusCode, OnlineDictService.Result result) {
			if (statusCode == 200 && result != null && result.code == 200) {
				endTab.lastResult = result;
				for (String word : result.words) {
					endTab.words.add(word);
				}
				endTab.rows = buildRows(endTab.words);
				if (result.totalCount == endTab.words.size()) {
					if (endTab.page == 1) {
						endTab.state = STATE_LOADED_ALL;
					} else {
						endTab.state = STATE_MORE_END;
					}
				} else {
					if (endTab.page == 1) {
						endTab.state = STATE_LOADED_MORE;
					} else {
						endTab.state = STATE_MORE_AVAILABLE;
					}
				}
				endTab.page++;
			} else {
				if (endTab.rows.size() == 0) {
					endTab.state = STATE_EMPTY;
				} else {
					endTab.state = STATE_LOAD_FAILED;
				}
			}
			renderTab(endTab);
		}
	}

	/**
	 * Middle-tab results, following the same rules as the start tab but on middleTab.
	 */
	private class MiddleResultCallback implements OnlineDictService.Callback {
		@Override
		public void onResult(int statusCode, OnlineDictService.Result result) {
			if (statusCode == 200 && result != null && result.code == 200) {
				middleTab.lastResult = result;
				for (String word : result.words) {
					middleTab.words.add(word);
				}
				middleTab.rows = buildRows(middleTab.words);
				if (result.totalCount == middleTab.words.size()) {
					if (middleTab.page == 1) {
						middleTab.state = STATE_LOADED_ALL;
					} else {
						middleTab.state = STATE_MORE_END;
					}
				} else {
					if (middleTab.page == 1) {
						middleTab.state = STATE_LOADED_MORE;
					} else {
						middleTab.state = STATE_MORE_AVAILABLE;
					}
				}
				middleTab.page++;
			} else {
				if (middleTab.rows.size() == 0) {
					middleTab.state = STATE_EMPTY;
				} else {
					middleTab.state = STATE_LOAD_FAILED;
				}
			}
			renderTab(middleTab);
		}
	}

	/**
	 * All per-tab state and views, so that one tab's paging and status never affect another.
	 */
	public class ResultTab {
		public int category;
		/**
		 * Next page to request. It starts at 1, and a value of 1 is what lets a tab button trigger
		 * the first load.
		 */
		public int page;
		public OnlineDictService.Callback callback;
		public OnlineDictService dataSource;
		public ResultAdapter adapter;
		public TextView countText;
		public PullRefreshListView listView;
		/**
		 * Every word received so far, in arrival order. rows is always rebuilt from this whole
		 * list.
		 */
		public List<String> words;
		public List<ResultRow> rows;
		/**
		 * The most recent successful result. renderTab reads its totalCount for the count header,
		 * so the success states must only be set after it is assigned.
		 */
		public OnlineDictService.Result lastResult;
		public View listViewParent;
		public View loadingLine;
		public View researchLine;
		public View networkLine;
		public View watermarkText;
		public View watermarkImage;
		/**
		 * The state starts as IDLE, which the tab button needs in order to send the first query.
		 */
		public int state = STATE_IDLE;

		public ResultTab(int category, OnlineDictService.Callback callback) {
			this.category = category;
			this.callback = callback;
			page = 1;
			dataSource = new OnlineDictService();
			words = new ArrayList<String>();
			rows = new ArrayList<ResultRow>();
		}
	}

	/**
	 * Shows the watermark only when the space left under the list is at least
	 * WATERMARK_HEIGHT_RATIO of the screen height.
	 */
	private class WatermarkUpdater implements Runnable {
		public ResultTab tab;

		public WatermarkUpdater(ResultTab tab) {
			this.tab = tab;
		}

		@Override
		public void run() {
			// Example: on a 2000 px screen the threshold is 500. A parent of 1600 px with a list
			// of 1200 px leaves 400 px, so the watermark is hidden.
			if (tab.listViewParent.getHeight() - tab.listView.getHeight() < ScreenUtils.getScreenHeight(CiyuOnlineResultActivity.this) * WATERMARK_HEIGHT_RATIO) {
				tab.watermarkImage.setVisibility(View.GONE);
				tab.watermarkText.setVisibility(View.GONE);
			} else {
				tab.watermarkImage.setVisibility(View.VISIBLE);
				tab.watermarkText.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Switches the visible tab. It shows that tab's parent, marks its button selected and not
	 * focusable, and starts its first query if needed.
	 */
	private class TabClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v.equals(allTabButton)) {
				allTab.listViewParent.setVisibility(View.VISIBLE);
				startTab.listViewParent.setVisibility(View.GONE);
				endTab.listViewParent.setVisibility(View.GONE);
				middleTab.listViewParent.setVisibility(View.GONE);
				allTabButton.setSelected(true);
				startTabButton.setSelected(false);
				endTabButton.setSelected(false);
				middleTabButton.setSelected(false);
				allTabButton.setFocusable(false);
				startTabButton.setFocusable(true);
				endTabButton.setFocusable(true);
				middleTabButton.setFocusable(true);
				// The first load is sent only from page 1 in IDLE or NETWORK_ERROR. Coming back to
				// a tab that is loading or already loaded sends nothing new.
				if (allTab.page == 1 && (allTab.state == STATE_IDLE || allTab.state == STATE_NETWORK_ERROR)) {
					if (NetworkUtils.isNetworkAvailable(CiyuOnlineResultActivity.this)) {
						allTab.dataSource.query(CiyuOnlineResultActivity.this, inputText, allTab.category, allTab.page, PAGE_SIZE, allTab.callback);
						allTab.state = STATE_LOADING;
					} else {
						allTab.state = STATE_NETWORK_ERROR;
					}
					renderTab(allTab);
				}
				return;
			}
			if (v.equals(startTabButton)) {
				allTab.listViewParent.setVisibility(View.GONE);
				startTab.listViewParent.setVisibility(View.VISIBLE);
				endTab.listViewParent.setVisibility(View.GONE);
				middleTab.listViewParent.setVisibility(View.GONE);
				allTabButton.setSelected(false);
				startTabButton.setSelected(true);
				endTabButton.setSelected(false);
				middleTabButton.setSelected(false);
				allTabButton.setFocusable(true);
				startTabButton.setFocusable(false);
				endTabButton.setFocusable(true);
				middleTabButton.setFocusable(true);
				if (startTab.page == 1 && (startTab.state == STATE_IDLE || startTab.state == STATE_NETWORK_ERROR)) {
					if (NetworkUtils.isNetworkAvailable(CiyuOnlineResultActivity.this)) {
						startTab.dataSource.query(CiyuOnlineResultActivity.this, inputText, startTab.category, startTab.page, PAGE_SIZE, startTab.callback);
						startTab.state = STATE_LOADING;
					} else {
						startTab.state = STATE_NETWORK_ERROR;
					}
					renderTab(startTab);
				}
				return;
			}
			if (v.equals(endTabButton)) {
				allTab.listViewParent.setVisibility(View.GONE);
				startTab.listViewParent.setVisibility(View.GONE);
				endTab.listViewParent.setVisibility(View.VISIBLE);
				middleTab.listViewParent.setVisibility(View.GONE);
				allTabButton.setSelected(false);
				startTabButton.setSelected(false);
				endTabButton.setSelected(true);
				middleTabButton.setSelected(false);
				allTabButton.setFocusable(true);
				startTabButton.setFocusable(true);
				endTabButton.setFocusable(false);
				middleTabButton.setFocusable(true);
				if (endTab.page == 1 && (endTab.state == STATE_IDLE || endTab.state == STATE_NETWORK_ERROR)) {
					if (NetworkUtils.isNetworkAvailable(CiyuOnlineResultActivity.this)) {
						endTab.dataSource.query(CiyuOnlineResultActivity.this, inputText, endTab.category, endTab.page, PAGE_SIZE, endTab.callback);
						endTab.state = STATE_LOADING;
					} else {
						endTab.state = STATE_NETWORK_ERROR;
					}
					renderTab(endTab);
				}
				return;
			}
			if (v.equals(middleTabButton)) {
				allTab.listViewParent.setVisibility(View.GONE);
				startTab.listViewParent.setVisibility(View.GONE);
				endTab.listViewParent.setVisibility(View.GONE);
				middleTab.listViewParent.setVisibility(View.VISIBLE);
				allTabButton.setSelected(false);
				startTabButton.setSelected(false);
				endTabButton.setSelected(false);
				middleTabButton.setSelected(true);
				allTabButton.setFocusable(true);
				startTabButton.setFocusable(true);
				endTabButton.setFocusable(true);
				middleTabButton.setFocusable(false);
				if (middleTab.page == 1 && (middleTab.state == STATE_IDLE || middleTab.state == STATE_NETWORK_ERROR)) {
					if (NetworkUtils.isNetworkAvailable(CiyuOnlineResultActivity.this)) {
						middleTab.dataSource.query(CiyuOnlineResultActivity.this, inputText, middleTab.category, middleTab.page, PAGE_SIZE, middleTab.callback);
						middleTab.state = STATE_LOADING;
					} else {
						middleTab.state = STATE_NETWORK_ERROR;
					}
					renderTab(middleTab);
				}
				return;
			}
		}
	}

	private Button backButton;
	private TextView searchText;
	private Button allTabButton;
	private Button startTabButton;
	private Button endTabButton;
	private Button middleTabButton;
	/**
	 * The search text from the intent, used in every query of all four tabs.
	 */
	String inputText;
	/**
	 * The int type extra. onCreate finishes when it is TAB_ALL, and the all-tab callback checks it
	 * for the value 1.
	 */
	private int searchType;
	/**
	 * Format string for the count header, filled with the result's totalCount.
	 */
	private String countFormat;
	private ResultTab allTab;
	private ResultTab startTab;
	private ResultTab endTab;
	private ResultTab middleTab;

	/**
	 * Builds all four tabs, binding their views by id and giving each one its own header, adapter
	 * and listeners. It then queries the first page of the all tab and shows it as loading.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ciyu_online_result);
		inputText = getIntent().getStringExtra(INPUT_EXTRA);
		searchType = getIntent().getIntExtra(TYPE_EXTRA, TAB_ALL);
		// Without search text or a non-default type there is nothing to show, so the activity
		// closes before any view is bound.
		if (TextUtils.isEmpty(inputText) || searchType == TAB_ALL) {
			finish();
			return;
		}
		countFormat = getResources().getString(R.string.ciyu_online_result_count_text);
		backButton = findViewById(R.id.button_title);
		allTabButton = findViewById(R.id.ciyu_online_result_all_button_id);
		startTabButton = findViewById(R.id.ciyu_online_result_start_button_id);
		endTabButton = findViewById(R.id.ciyu_online_result_end_button_id);
		middleTabButton = findViewById(R.id.ciyu_online_result_middle_button_id);
		searchText = findViewById(R.id.ciyu_online_result_search_text_id);
		searchText.setText(inputText);
		allTab = new ResultTab(TAB_ALL, new AllResultCallback());
		allTab.watermarkText = findViewById(R.id.ciyu_online_result_all_watermark_text_id);
		allTab.watermarkImage = findViewById(R.id.ciyu_online_result_all_watermark_imageview_id);
		allTab.listViewParent = findViewById(R.id.ciyu_online_result_all_listview_parent_id);
		allTab.listView = findViewById(R.id.ciyu_online_result_all_listview_id);
		allTab.loadingLine = findViewById(R.id.ciyu_online_result_all_loading_line_id);
		allTab.researchLine = findViewById(R.id.ciyu_online_result_all_research_line_id);
		allTab.networkLine = findViewById(R.id.ciyu_online_result_all_network_line_id);
		// Each tab inflates its own copy of the header, because a single view cannot be added to
		// more than one list.
		View allHeader = LinearLayout.inflate(this, R.layout.ciyu_online_result_header_view, null);
		allTab.countText = allHeader.findViewById(R.id.ciyu_online_result_count_text_id);
		startTab = new ResultTab(TAB_START, new StartResultCallback());
		startTab.watermarkText = findViewById(R.id.ciyu_online_result_start_watermark_text_id);
		startTab.watermarkImage = findViewById(R.id.ciyu_online_result_start_watermark_imageview_id);
		startTab.listViewParent = findViewById(R.id.ciyu_online_result_start_listview_parent_id);
		startTab.listView = findViewById(R.id.ciyu_online_result_start_listview_id);
		startTab.loadingLine = findViewById(R.id.ciyu_online_result_start_loading_line_id);
		startTab.researchLine = findViewById(R.id.ciyu_online_result_start_research_line_id);
		startTab.networkLine = findViewById(R.id.ciyu_online_result_start_network_line_id);
		View startHeader = LinearLayout.inflate(this, R.layout.ciyu_online_result_header_view, null);
		startTab.countText = startHeader.findViewById(R.id.ciyu_online_result_count_text_id);
		endTab = new ResultTab(TAB_END, new EndResultCallback());
		endTab.watermarkText = findViewById(R.id.ciyu_online_result_end_watermark_text_id);
		endTab.watermarkImage = findViewById(R.id.ciyu_online_result_end_watermark_imageview_id);
		endTab.listViewParent = findViewById(R.id.ciyu_online_result_end_listview_parent_id);
		endTab.listView = findViewById(R.id.ciyu_online_result_end_listview_id);
		endTab.loadingLine = findViewById(R.id.ciyu_online_result_end_loading_line_id);
		endTab.researchLine = findViewById(R.id.ciyu_online_result_end_research_line_id);
		endTab.networkLine = findViewById(R.id.ciyu_online_result_end_network_line_id);
		View endHeader = LinearLayout.inflate(this, R.layout.ciyu_online_result_header_view, null);
		endTab.countText = endHeader.findViewById(R.id.ciyu_online_result_count_text_id);
		middleTab = new ResultTab(TAB_MIDDLE, new MiddleResultCallback());
		middleTab.watermarkText = findViewById(R.id.ciyu_online_result_middle_watermark_text_id);
		middleTab.watermarkImage = findViewById(R.id.ciyu_online_result_middle_watermark_imageview_id);
		middleTab.listViewParent = findViewById(R.id.ciyu_online_result_middle_listview_parent_id);
		middleTab.listView = findViewById(R.id.ciyu_online_result_middle_listview_id);
		middleTab.loadingLine = findViewById(R.id.ciyu_online_result_middle_loading_line_id);
		middleTab.researchLine = findViewById(R.id.ciyu_online_result_middle_research_line_id);
		middleTab.networkLine = findViewById(R.id.ciyu_online_result_middle_network_line_id);
		View middleHeader = LinearLayout.inflate(this, R.layout.ciyu_online_result_header_view, null);
		middleTab.countText = middleHeader.findViewById(R.id.ciyu_online_result_count_text_id);
		backButton.setOnClickListener(this);
		allTab.adapter = new ResultAdapter();
		allTab.listView.setActivity(this);
		allTab.listView.setOnRefreshListener(this);
		// Pull-to-refresh is off, so onRefresh stays empty and only load-more triggers further
		// queries.
		allTab.listView.setPullRefreshEnabled(false);
		// The header is added before setAdapter, which older ListView versions require.
		allTab.listView.addHeaderView(allHeader);
		allTab.listView.setAdapter(allTab.adapter);
		allTab.researchLine.setOnClickListener(this);
		allTab.dataSource = new OnlineDictService();
		allTabButton.setOnClickListener(new TabClickListener());
		startTab.adapter = new ResultAdapter();
		startTab.listView.setActivity(this);
		startTab.listView.setOnRefreshListener(this);
		startTab.listView.setPullRefreshEnabled(false);
		startTab.listView.addHeaderView(startHeader);
		startTab.listView.setAdapter(startTab.adapter);
		startTab.researchLine.setOnClickListener(this);
		startTab.dataSource = new OnlineDictService();
		startTabButton.setOnClickListener(new TabClickListener());
		endTab.adapter = new ResultAdapter();
		endTab.listView.setActivity(this);
		endTab.listView.setOnRefreshListener(this);
		endTab.listView.setPullRefreshEnabled(false);
		endTab.listView.addHeaderView(endHeader);
		endTab.listView.setAdapter(endTab.adapter);
		endTab.researchLine.setOnClickListener(this);
		endTab.dataSource = new OnlineDictService();
		endTabButton.setOnClickListener(new TabClickListener());
		middleTab.adapter = new ResultAdapter();
		middleTab.listView.setActivity(this);
		middleTab.listView.setOnRefreshListener(this);
		middleTab.listView.setPullRefreshEnabled(false);
		middleTab.listView.addHeaderView(middleHeader);
		middleTab.listView.setAdapter(middleTab.adapter);
		middleTab.researchLine.setOnClickListener(this);
		middleTab.dataSource = new OnlineDictService();
		middleTabButton.setOnClickListener(new TabClickListener());
		allTabButton.setSelected(true);
		allTabButton.setFocusable(false);
		// The all tab loads immediately without a network check. A failure then comes back through
		// the callback as EMPTY.
		allTab.dataSource.query(this, inputText, allTab.category, allTab.page, PAGE_SIZE, allTab.callback);
		allTab.state = STATE_LOADING;
		renderTab(allTab);
	}

	/**
	 * Reports this screen to StatsTracker when it resumes, paired with the pause call below.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		StatsTracker.onResume(this);
		StatsTracker.onEvent(this, "ciyu_online_result_resume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatsTracker.onPause(this);
	}

	/**
	 * Applies a tab's state to its views. Success states hand the rebuilt rows to the adapter and
	 * schedule a watermark check.
	 */
	private void renderTab(ResultTab tab) {
		switch (tab.state) {
		// Only the loading line is shown. The list is hidden until a callback sets a result state.
		case STATE_LOADING:
			tab.loadingLine.setVisibility(View.VISIBLE);
			tab.researchLine.setVisibility(View.GONE);
			tab.networkLine.setVisibility(View.GONE);
			tab.countText.setVisibility(View.GONE);
			tab.watermarkImage.setVisibility(View.GONE);
			tab.watermarkText.setVisibility(View.GONE);
			tab.listView.setVisibility(View.GONE);
			break;
		// More pages remain after the first load, so load-more is turned on and the total is shown
		// in the header.
		case STATE_LOADED_MORE:
			tab.loadingLine.setVisibility(View.GONE);
			tab.researchLine.setVisibility(View.GONE);
			tab.networkLine.setVisibility(View.GONE);
			tab.watermarkImage.setVisibility(View.GONE);
			tab.watermarkText.setVisibility(View.GONE);
			tab.countText.setText(String.format(countFormat, tab.lastResult.totalCount));
			tab.countText.setVisibility(View.VISIBLE);
			tab.listView.stopRefresh();
			tab.listView.setVisibility(View.VISIBLE);
			tab.listView.setLoadMoreEnabled(true);
			tab.adapter.setRows(tab.rows);
			tab.adapter.notifyDataSetChanged();
			// The watermark check is posted with a short delay, so it reads heights after the list
			// has had a chance to lay out its new rows.
			tab.listView.postDelayed(new WatermarkUpdater(tab), 20);
			break;
		case STATE_LOADED_ALL:
			tab.loadingLine.setVisibility(View.GONE);
			tab.researchLine.setVisibility(View.GONE);
			tab.networkLine.setVisibility(View.GONE);
			tab.watermarkImage.setVisibility(View.GONE);
			tab.watermarkText.setVisibility(View.GONE);
			tab.countText.setText(String.format(countFormat, tab.lastResult.totalCount));
			tab.countText.setVisibility(View.VISIBLE);
			tab.listView.stopRefresh();
			tab.listView.setVisibility(View.VISIBLE);
			tab.listView.setLoadMoreEnabled(false);
			tab.adapter.setRows(tab.rows);
			tab.adapter.notifyDataSetChanged();
			tab.listView.postDelayed(new WatermarkUpdater(tab), 20);
			break;
		// The first load gave nothing, so only the retry line is shown. Its click comes back
		// through onClick.
		case STATE_EMPTY:
			tab.loadingLine.setVisibility(View.GONE);
			tab.researchLine.setVisibility(View.VISIBLE);
			tab.networkLine.setVisibility(View.GONE);
			tab.watermarkImage.setVisibility(View.GONE);
			tab.watermarkText.setVisibility(View.GONE);
			tab.countText.setText("");
			tab.countText.setVisibility(View.GONE);
			tab.listView.stopRefresh();
			tab.listView.setVisibility(View.GONE);
			tab.listView.setLoadMoreEnabled(false);
			break;
		// Shows the network line and hides the list. This is the state a tab button can retry
		// from.
		case STATE_NETWORK_ERROR:
			tab.loadingLine.setVisibility(View.GONE);
			tab.researchLine.setVisibility(View.GONE);
			tab.networkLine.setVisibility(View.VISIBLE);
			tab.watermarkImage.setVisibility(View.GONE);
			tab.watermarkText.setVisibility(View.GONE);
			tab.countText.setText("");
			tab.countText.setVisibility(View.GONE);
			tab.listView.stopRefresh();
			tab.listView.setVisibility(View.GONE);
			tab.listView.setLoadMoreEnabled(false);
			break;
		// A load-more request is in flight. The list stays as it is, and only the refresh
		// indicator is stopped.
		case STATE_REFRESHING:
			tab.listView.stopRefresh();
			break;
		case STATE_MORE_AVAILABLE:
			tab.loadingLine.setVisibility(View.GONE);
			tab.researchLine.setVisibility(View.GONE);
			tab.networkLine.setVisibility(View.GONE);
			tab.watermarkImage.setVisibility(View.GONE);
			tab.watermarkText.setVisibility(View.GONE);
			tab.countText.setText(String.format(countFormat, tab.lastResult.totalCount));
			tab.countText.setVisibility(View.VISIBLE);
			tab.listView.stopRefresh();
			tab.listView.setVisibility(View.VISIBLE);
			tab.listView.setLoadMoreEnabled(true);
			tab.adapter.setRows(tab.rows);
			tab.adapter.notifyDataSetChanged();
			tab.listView.postDelayed(new WatermarkUpdater(tab), 20);
			break;
		// The last page has arrived, so load-more is turned off. The count header is made visible
		// with the text it already has.
		case STATE_MORE_END:
			tab.loadingLine.setVisibility(View.GONE);
			tab.researchLine.setVisibility(View.GONE);
			tab.networkLine.setVisibility(View.GONE);
			tab.watermarkImage.setVisibility(View.GONE);
			tab.watermarkText.setVisibility(View.GONE);
			tab.countText.setVisibility(View.VISIBLE);
			tab.listView.stopRefresh();
			tab.listView.setVisibility(View.VISIBLE);
			tab.listView.setLoadMoreEnabled(false);
			tab.adapter.setRows(tab.rows);
			tab.adapter.notifyDataSetChanged();
			tab.listView.postDelayed(new WatermarkUpdater(tab), 20);
			break;
		// A later page failed. The current rows stay in the list and load-more stays on, so
		// scrolling again retries.
		case STATE_LOAD_FAILED:
			tab.loadingLine.setVisibility(View.GONE);
			tab.researchLine.setVisibility(View.GONE);
			tab.networkLine.setVisibility(View.GONE);
			tab.watermarkImage.setVisibility(View.GONE);
			tab.watermarkText.setVisibility(View.GONE);
			tab.countText.setVisibility(View.VISIBLE);
			tab.listView.stopRefresh();
			tab.listView.setVisibility(View.VISIBLE);
			tab.listView.setLoadMoreEnabled(true);
			tab.listView.postDelayed(new WatermarkUpdater(tab), 20);
			break;
		// Load-more found no network. A toast is shown, and this state is accepted by onLoadMore
		// for another try.
		case STATE_NETWORK_DISABLED:
			tab.listView.stopRefresh();
			Toast.makeText(this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
			break;
		default:
			ErrorHandler.reportUnexpected(tab.state);
			break;
		}
	}

	/**
	 * Handles the back button and the retry line of each tab. A retry queries the tab's current
	 * page when the network is available, and otherwise shows the network line.
	 */
	@Override
	public void onClick(View v) {
		if (v.equals(backButton)) {
			finish();
		} else if (v.equals(allTab.researchLine)) {
			if (NetworkUtils.isNetworkAvailable(this)) {
				allTab.dataSource.query(this, inputText, allTab.category, allTab.page, PAGE_SIZE, allTab.callback);
				allTab.state = STATE_LOADING;
			} else {
				allTab.state = STATE_NETWORK_ERROR;
			}
			renderTab(allTab);
		} else if (v.equals(startTab.researchLine)) {
			if (NetworkUtils.isNetworkAvailable(this)) {
				startTab.dataSource.query(this, inputText, startTab.category, startTab.page, PAGE_SIZE, startTab.callback);
				startTab.state = STATE_LOADING;
			} else {
				startTab.state = STATE_NETWORK_ERROR;
			}
			renderTab(startTab);
		} else if (v.equals(endTab.researchLine)) {
			if (NetworkUtils.isNetworkAvailable(this)) {
				endTab.dataSource.query(this, inputText, endTab.category, endTab.page, PAGE_SIZE, endTab.callback);
				endTab.state = STATE_LOADING;
			} else {
				endTab.state = STATE_NETWORK_ERROR;
			}
			renderTab(endTab);
		} else if (v.equals(middleTab.researchLine)) {
			if (NetworkUtils.isNetworkAvailable(this)) {
				middleTab.dataSource.query(this, inputText, middleTab.category, middleTab.page, PAGE_SIZE, middleTab.callback);
				middleTab.state = STATE_LOADING;
			} else {
				middleTab.state = STATE_NETWORK_ERROR;
			}
			renderTab(middleTab);
		}
	}

	// Packs words into rows: four short words, three medium ones, two longer ones, or a single long one.
	private List<ResultRow> buildRows(List<String> words) {
		// The loop consumes 1 to 4 words per row until every word is placed. Words missing past
		// the end count as "" with length 0, so they always pass the length tests.
		List<ResultRow> lines = new ArrayList<ResultRow>();
		int index = 0;
		int wordCount = words.size();
		while (index < wordCount) {
			String text1 = words.get(index);
			// Example: for ["ab","cde","fg","hij","klmnop"], the first pass makes a four-word row.
			// The second sees 6, 0, 0, 0, fails the 3- and 5-character tests, and makes a two-word
			// row ["klmnop", ""].
			String text2 = index + 1 < wordCount ? words.get(index + 1) : "";
			String text3 = index + 2 < wordCount ? words.get(index + 2) : "";
			String text4 = index + 3 < wordCount ? words.get(index + 3) : "";
			int length1 = text1.length();
			int length2 = text2.length();
			int length3 = text3.length();
			int length4 = text4.length();
			// The tests go from widest row to narrowest, and the first one that passes wins. A
			// word longer than 8 characters always gets a row of its own.
			if (length1 <= ROWS_PER_LINE_LIMIT && length2 <= ROWS_PER_LINE_LIMIT && length3 <= ROWS_PER_LINE_LIMIT && length4 <= ROWS_PER_LINE_LIMIT) {
				ResultRow row = new ResultRow();
				row.cellCount = WORDS_PER_ROW_FOUR;
				row.cells = new String[WORDS_PER_ROW_FOUR];
				row.cells[0] = text1;
				row.cells[1] = text2;
				row.cells[2] = text3;
				row.cells[3] = text4;
				lines.add(row);
				index += 4;
			} else if (length1 <= MAX_ROW_CHARS_LARGE && length2 <= MAX_ROW_CHARS_LARGE && length3 <= MAX_ROW_CHARS_LARGE) {
				ResultRow row = new ResultRow();
				row.cellCount = WORDS_PER_ROW_THREE;
				row.cells = new String[WORDS_PER_ROW_THREE];
				row.cells[0] = text1;
				row.cells[1] = text2;
				row.cells[2] = text3;
				lines.add(row);
				index += 3;
			} else if (length1 <= MAX_ROW_CHARS_MEDIUM && length2 <= MAX_ROW_CHARS_MEDIUM) {
				ResultRow row = new ResultRow();
				row.cellCount = WORDS_PER_ROW_TWO;
				row.cells = new String[WORDS_PER_ROW_TWO];
				row.cells[0] = text1;
				row.cells[1] = text2;
				lines.add(row);
				index += WORDS_PER_ROW_TWO;
			} else {
				ResultRow row = new ResultRow();
				row.cellCount = WORDS_PER_ROW_ONE;
				row.cells = new String[WORDS_PER_ROW_ONE];
				row.cells[0] = text1;
				lines.add(row);
				index++;
			}
		}
		return lines;
	}

	/**
	 * Left empty because pull-to-refresh is disabled on every tab list.
	 */
	@Override
	public void onRefresh(PullRefreshListView listView) {
	}

	/**
	 * Called when a list scrolls to its end. It requests the tab's next page only from states
	 * where more data is expected or a retry is allowed.
	 */
	@Override
	public void onLoadMore(PullRefreshListView listView) {
		if (listView.equals(allTab.listView)) {
			// REFRESHING is not accepted here, so further load-more calls are ignored until the
			// callback for the pending request sets a new state.
			if (allTab.state == STATE_LOADED_MORE || allTab.state == STATE_MORE_AVAILABLE || allTab.state == STATE_LOAD_FAILED || allTab.state == STATE_NETWORK_DISABLED) {
				if (NetworkUtils.isNetworkAvailable(this)) {
					allTab.dataSource.query(this, inputText, allTab.category, allTab.page, PAGE_SIZE, allTab.callback);
					allTab.state = STATE_REFRESHING;
				} else {
					// With no network the list is left unchanged. NETWORK_DISABLED shows a toast
					// and lets the next load-more try again.
					allTab.state = STATE_NETWORK_DISABLED;
				}
				renderTab(allTab);
			}
		} else if (listView.equals(startTab.listView)) {
			if (startTab.state == STATE_LOADED_MORE || startTab.state == STATE_MORE_AVAILABLE || startTab.state == STATE_LOAD_FAILED || startTab.state == STATE_NETWORK_DISABLED) {
				if (NetworkUtils.isNetworkAvailable(this)) {
					startTab.dataSource.query(this, inputText, startTab.category, startTab.page, PAGE_SIZE, startTab.callback);
					startTab.state = STATE_REFRESHING;
				} else {
					startTab.state = STATE_NETWORK_DISABLED;
				}
				renderTab(startTab);
			}
		} else if (listView.equals(endTab.listView)) {
			if (endTab.state == STATE_LOADED_MORE || endTab.state == STATE_MORE_AVAILABLE || endTab.state == STATE_LOAD_FAILED || endTab.state == STATE_NETWORK_DISABLED) {
				if (NetworkUtils.isNetworkAvailable(this)) {
					endTab.dataSource.query(this, inputText, endTab.category, endTab.page, PAGE_SIZE, endTab.callback);
					endTab.state = STATE_REFRESHING;
				} else {
					endTab.state = STATE_NETWORK_DISABLED;
				}
				renderTab(endTab);
			}
		} else if (listView.equals(middleTab.listView)) {
			if (middleTab.state == STATE_LOADED_MORE || middleTab.state == STATE_MORE_AVAILABLE || middleTab.state == STATE_LOAD_FAILED || middleTab.state == STATE_NETWORK_DISABLED) {
				if (NetworkUtils.isNetworkAvailable(this)) {
					middleTab.dataSource.query(this, inputText, middleTab.category, middleTab.page, PAGE_SIZE, middleTab.callback);
					middleTab.state = STATE_REFRESHING;
				} else {
					middleTab.state = STATE_NETWORK_DISABLED;
				}
				renderTab(middleTab);
			}
		}
	}
}
