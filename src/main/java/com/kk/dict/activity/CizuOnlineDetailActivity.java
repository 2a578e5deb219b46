/*
 * Shows the online explanation of a phrase of two or more characters: pinyin with optional
 * playback, tappable synonym and antonym words, and an HTML explanation with a footer. onCreate
 * reads the intent, and loadContent either renders content passed in the extras or asks the shared
 * PhraseSearcher. The answer reaches DetailResultListener, which calls showDetail and
 * bindWordInfo. A -200 status starts a suggestion search instead. A horizontal swipe moves through
 * wordList using neighbour results preloaded through onResult (3015, 3016), starts the matching
 * detail screen and finishes this one. The network label and public IP are detected at start and
 * handed to detailContent.
 */
package com.kk.dict.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.data.CizuRequester;
import com.kk.dict.data.ContentFormatter;
import com.kk.dict.data.DataRequester;
import com.kk.dict.data.VoiceRequester;
import com.kk.dict.data.fetch.AudioFetcher;
import com.kk.dict.data.cizu.CizuRequestConfig;
import com.kk.dict.data.cizu.model.CizuResult;
import com.kk.dict.data.sentence.SentenceDictManager;
import com.kk.dict.download.DictPackageManager;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.stats.Analytics;
import com.kk.dict.user.HttpClient;
import com.kk.dict.user.history.HistoryManager;
import com.kk.dict.user.collection.WordEntry;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.PhraseSearcher;
import com.kk.dict.utils.PinyinFormatter;
import com.kk.dict.utils.ResultHolder;
import com.kk.dict.utils.ResultLoader;
import com.kk.dict.utils.ShareHelper;
import com.kk.dict.utils.TypefaceUtils;
import com.kk.dict.utils.VoicePlayer;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.UserDataInitializer;
import com.kk.dict.view.BrightnessDialog;
import com.kk.dict.view.CizuContentView;
import com.kk.dict.view.CizuDetailContentView;
import com.kk.dict.view.CizuHeaderView;
import com.kk.dict.view.CustomAlertDialog;
import com.kk.dict.view.FooterViewOfCizuDetail;
import com.kk.dict.view.HeaderView;
import com.kk.dict.view.InviteFriendsDialog;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 在线辞组解析详情界面
 */
public class CizuOnlineDetailActivity extends UserAfkActivity implements View.OnClickListener, DataRequester.ResultListener, CizuDetailContentView.OnWebViewLoadFinishedListener, HeaderView.OnHeaderActionListener{

	/**
	 * Intent extra keys read in onCreate and written by openOnlineDetail. onCreate and
	 * openCizuDetail also use the same strings as literals ("list", "index" and others), so a
	 * renamed key must be changed in those places too.
	 */
	public static final String EXTRA_TEXT = "text";
	public static final String EXTRA_CIZU_TYPE = "cizu_type" ;
	public static final String EXTRA_IS_ADD_NEWWORD = "is_add_newword" ;
	public static final String EXTRA_TONGYICI = "tongyici" ;
	public static final String EXTRA_FANYICI = "fanyici" ;
	public static final String EXTRA_PINYIN = "pinyin" ;
	public static final String EXTRA_ZHUJIE = "zhujie" ;
	public static final String EXTRA_CSS = "css" ;
	public static final String EXTRA_INDEX = "index";
	public static final String EXTRA_LIST = "list";

	/**
	 * Static, so the values outlive this instance and the next one starts with them. networkType
	 * is set in detectNetworkType; ipAddress is set only when FetchIpAddressTask finishes.
	 */
	private static String ipAddress, networkType;

	private HeaderView header;
	private CizuHeaderView headerView;

	private View loadingView, researchView, noNetworkLine, contentFrame;
	private CizuDetailContentView detailContent;
	private FooterViewOfCizuDetail footerView;
	private Resources resources;

	/**
	 * Starts with the fields from the intent extras and is replaced by the fetched result in
	 * DetailResultListener on status 200. showDetail, bindWordInfo and sharing all read it.
	 */
	private PhraseSearcher.PhraseResult cizuInfo;
	private String word;
	/**
	 * 1 selects the ciyu title and history kind 1; 2 and 3 share the chengyu title and kind 2. Any
	 * other value is only reported in debug builds.
	 */
	private  int cizuType;
	/**
	 * Static, so one searcher is shared by every instance of this activity.
	 */
	private static PhraseSearcher cizuRequester = new PhraseSearcher();

	/**
	 * Formatted syllables of the current pinyin, rebuilt in showDetail and played by
	 * VoiceTouchListener.
	 */
	private ArrayList<String> voiceWords;
	/**
	 * Font size used for the last content request. onFontSizeChange compares against it to decide
	 * whether to fetch again.
	 */
	private int fontSize;

	private LinearLayout pinyinLayout;
	private LinearLayout tongyiciLayout;
	private LinearLayout fanyiciLayout;

	private TextView pinyinText;
	
	private LinearLayout tongyiciContainer;
	private LinearLayout fanyiciContainer;

	private BrightnessDialog contentDialog;
	/**
	 * Loads a tapped word or suggestion. suggestLoading blocks further taps until its AddCallback
	 * fires.
	 */
	private ResultLoader suggestSearcher;

	private View contentNullView;

	private TextView contentNullText;

	private LinearLayout suggestContainer;

	private CizuContentView suggestView;
	private boolean suggestLoading;
	private boolean isAddNewWord;

	/**
	 * Words the user can swipe through, with the position of the current word. The list is empty
	 * when none was passed, which turns off the back broadcast and both swipe directions.
	 */
	private  ArrayList<String> wordList;
	private  int listIndex ;
	private  int listSize;
	/**
	 * Neighbour lookups filled by onResult. Each stays null until its preload answers, and
	 * navigateToIndex then falls back to a plain online lookup.
	 */
	private CizuResult nextWordInfo;
	private CizuResult previousWordInfo;
	private TextView networkDisabledText;
	/**
	 * Twice the system touch slop, assigned at the end of onCreate; until then swipes are compared
	 * against 0.
	 */
	private int touchSlop;
	/**
	 * Set on the first swipe navigation and not cleared anywhere in this class, so one instance
	 * navigates at most once before it finishes.
	 */
	private boolean swiping;
	/**
	 * A value of 0 means no start point is recorded, and the next MOVE event records one.
	 */
	private float touchDownX = 0 ;
	private float touchDownY = 0 ;
	private ShareHelper shareHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cizu_online_detail);
		// Runs before the word checks, so the network label is filled and an IP lookup may be
		// started even when the activity then finishes.
		detectNetworkType();
		resources = getResources();
		word = getIntent().getStringExtra(EXTRA_TEXT);
		// With no text there is nothing to look up, so the activity closes before any view is
		// bound.
		if (TextUtils.isEmpty(word)) {
			finish();
			return;
		}
		// One-character entries are rejected here because navigateToIndex sends single characters
		// to DetailActivity instead.
		int length = AppUtils.countChars(word);
		if (length <= 1) {
			Logger.failIfDebuggableWithMessage(word);
			finish();
			return;
		}
		
		// The type can arrive as an int extra or as a String extra. The int default 0 means it is
		// absent; the string is then parsed, and a non-numeric string makes Integer.valueOf throw
		// NumberFormatException.
		cizuType = getIntent().getIntExtra(EXTRA_CIZU_TYPE, 0);
		if (cizuType == 0) {
			 String typeString = getIntent().getStringExtra(EXTRA_CIZU_TYPE);
			 if (!TextUtils.isEmpty(typeString)) {
				 cizuType = Integer.valueOf(typeString);
			 }
		}
		// 标记是否需要添加到历史之中
		isAddNewWord = getIntent().getBooleanExtra(EXTRA_IS_ADD_NEWWORD, true);
		
		// The literal "list" equals EXTRA_LIST.
		wordList = getIntent().getStringArrayListExtra("list");
		listIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);

		// An out-of-range type does not stop the screen. updateTitleAndHistory and bindWordInfo
		// simply match no branch for it.
		if (cizuType <= 0 || cizuType > 3) {
			Logger.failIfDebuggableWithMessage(" the params is no cizu type:"+cizuType);
		}

		// Prefilled from the extras. A non-empty zhujie lets loadContent render without any
		// network request.
		cizuInfo = new PhraseSearcher.PhraseResult();
		cizuInfo.tongyici = getIntent().getStringExtra(EXTRA_TONGYICI);
		cizuInfo.fanyici = getIntent().getStringExtra(EXTRA_FANYICI);
		cizuInfo.pinyin = getIntent().getStringExtra(EXTRA_PINYIN);
		cizuInfo.zhujie = getIntent().getStringExtra(EXTRA_ZHUJIE);
		cizuInfo.css = getIntent().getStringExtra(EXTRA_CSS);
		
		voiceWords = new ArrayList<String>();

		header = findViewById(R.id.cizu_online_detail_header_id);
		headerView = findViewById(R.id.cizu_online_detail_header_view) ;
		pinyinLayout = findViewById(R.id.cizu_online_detail_linear_pinyin);
		tongyiciLayout = findViewById(R.id.cizu_online_detail_linear_tongyici);
		fanyiciLayout = findViewById(R.id.cizu_online_detail_linear_fanyici);
		pinyinText = findViewById(R.id.cizu_online_detail_text_pinyin);
		tongyiciContainer = findViewById(R.id.linearLayout_tongyici_id);
		fanyiciContainer = findViewById(R.id.linearLayout_fanyici_id);
		loadingView = findViewById(R.id.cizu_online_detail_loading_text_id);
		researchView = findViewById(R.id.cizu_online_detail_research_text_id);
		
		noNetworkLine = findViewById(R.id.ciyu_online_detail_no_network_line_id);
		networkDisabledText = findViewById(R.id.cizu_online_detail_network_desabled_1);
		// LinkMovementMethod is required for the ClickableSpan in this text to react to taps.
		networkDisabledText.setMovementMethod(LinkMovementMethod.getInstance());

		detailContent = findViewById(R.id.cizu_online_detail_detail_content);
		contentFrame = findViewById(R.id.cizu_online_detail_framelayout_id);
		footerView = findViewById(R.id.cizu_online_footerview_id);
		contentNullView = findViewById(R.id.cizu_online_detail_content_null);
		contentNullText = findViewById(R.id.cizu_online_detail_content_null_text_content);
		// buildContentNullText reads the resources field, so it must run after that field is
		// assigned at the top of onCreate.
		contentNullText.setText(buildContentNullText());
		contentNullText.setMovementMethod(LinkMovementMethod.getInstance());
		suggestContainer = findViewById(R.id.ciyu_online_detail_suggest_container);

		suggestView = findViewById(R.id.ciyu_online_detail_suggest);
		
		
        TypefaceUtils.applyTypeface(this,
        		findViewById(R.id.cizu_online_detail_pinyin_text),
        		findViewById(R.id.cizu_online_detail_tongyici_text),
        		findViewById(R.id.cizu_online_detail_fanyici_text),
        		findViewById(R.id.cizu_online_detail_loading_text),
        		findViewById(R.id.cizu_online_detail_content_null_text),
        		findViewById(R.id.cizu_online_detail_content_null_text_content),
        		findViewById(R.id.cizu_online_detail_research_text_id),
        		findViewById(R.id.cizu_online_detail_network_desabled),
        		findViewById(R.id.cizu_online_detail_network_desabled_1));

		if (wordList == null) {//如果当前词组解析是智能联想的词语，没有辞组列表
			wordList = new ArrayList<String>();
		}
		// Snapshot of the list size used by the back broadcast and by preloadNeighbors.
		listSize = wordList.size();
		detailContent.setOnWebViewLoadFinishedListener(this);
		header.setOnBackClickListener(this);

		researchView.setOnClickListener(this);
		noNetworkLine.setOnClickListener(this);
		suggestView.setOnButtonClickListener(new SuggestClickListener());

		headerView.setShowContent(word);
		fontSize = SettingsProvider.getFontSize(this);
		footerView.setButtonsVisible(true, true, true);
		footerView.reset();
		footerView.setFooterButtonClickListener(new FooterClickListener());
		// The callback clears suggestLoading so the next tapped word or suggestion can be loaded.
		suggestSearcher = new ResultLoader(this, new ResultLoader.AddCallback() {
			@Override
			public void onAdded() {
				suggestLoading = false;
			}
		});
		if (detailContent != null) {
			detailContent.setsNetworkType(networkType);
		}
		// Order matters: loadContent sets which panels are visible, the title and history follow,
		// and the neighbour preloads come last. Their answers arrive later in onResult.
		loadContent();
		updateTitleAndHistory();
		preloadNeighbors();
		touchSlop = ViewConfiguration.get(this).getScaledTouchSlop() * 2;
	}

	/**
	 * 设置标题，并按需添加到历史记录
	 */
	private void updateTitleAndHistory() {
		// History is written only when the caller allowed it (isAddNewWord, default true) and the
		// history setting is on. The last argument matches the kind that bindWordInfo uses.
		if (cizuType == 1) {
			header.setTitleText(R.string.lookup_with_ciyu_detail_online);
			if (isAddNewWord && SettingsProvider.isHistoryEnabled(this)) {
				HistoryManager.getInstance(this).add(word, "", 0, 1);
			}
		} else if (cizuType == 2 || cizuType == 3) {
			header.setTitleText(R.string.lookup_with_chengyu_detail_online);
			if (isAddNewWord && SettingsProvider.isHistoryEnabled(this)) {
				HistoryManager.getInstance(this).add(word, "", 0, 2);
			}
		}
	}

	/**
	 * 加载字典详情
	 */
	private void loadContent() {
		// An empty zhujie means the explanation was not passed in, so it is fetched online.
		// Otherwise the extras are rendered directly. The local fontSize shadows the field and
		// does not update it.
		if (TextUtils.isEmpty(cizuInfo.zhujie)) {		
			// 获取字体大小
			int fontSize = SettingsProvider.getFontSize(this);
			if (NetworkUtils.isNetworkAvailable(this)) {
				// 搜索结果
				cizuRequester.search(this, word, fontSize, new DetailResultListener());
				researchView.setVisibility(View.GONE);
				contentFrame.setVisibility(View.GONE);
				noNetworkLine.setVisibility(View.GONE);
				loadingView.setVisibility(View.VISIBLE);
			} else {
				// 无网路
				researchView.setVisibility(View.GONE);
				contentFrame.setVisibility(View.GONE);
				noNetworkLine.setVisibility(View.VISIBLE);
				// The text is rebuilt each time so its clickable part opens DownloadActivity.
				networkDisabledText.setText(buildNetworkDisabledText());
				loadingView.setVisibility(View.GONE);
			}
		} else {

			contentFrame.setVisibility(View.VISIBLE);
			showDetail();
			// Posted on detailContent so the footer appears 250 ms after the content is set.
			detailContent.postDelayed(new Runnable() {
				@Override
				public void run() {
					footerView.show();
				}
			}, 250);
		}
	}

	
	
	@Override
	protected void onDestroy() {
		// footerView is still null when onCreate finished early because of an empty or
		// one-character word.
		if (footerView != null) {
			footerView.release();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		// The inactivity check is switched off before the parent's onResume runs. The font size
		// comparison afterwards refetches only if the setting changed since the last request.
		super.setAfkCheckEnabled(false);
		super.onResume();
		
		Analytics.logEvent(this, "ciyu_online_detail_resume");
		
		onFontSizeChange(SettingsProvider.getFontSize(this));
	}
	

	@Override
	protected void onPause() {
		super.onPause();
		// The brightness dialog is dismissed on pause so it is not left attached while the
		// activity is in the background.
		if (contentDialog != null) {
			contentDialog.dismiss();
		}
	}

	@Override
	public boolean onContentCheck(CizuDetailContentView view) {
		// Content counts as present once the view reports it loaded or has been laid out with a
		// non-zero height.
		return view.isLoaded() || view.getHeight() != 0;
	}
	
	/**
	 * 显示成语解析内容
	 */
	private void showDetail() {
		if (cizuInfo == null) {
			//do nothing
		} else {
			
			// 显示成语拼音
			if (TextUtils.isEmpty(cizuInfo.pinyin)) {
				pinyinLayout.setVisibility(View.GONE);
			} else {
				// Syllables are stored separated by "#". For example "ni#hao" is displayed as "[
				// ni hao ]".
				String cizuPinyin = cizuInfo.pinyin.replace("#", " ");
				pinyinText.setText("[ " + cizuPinyin + " ]");
				TypefaceUtils.applyTypeface(this, pinyinText);
				
				pinyinLayout.setVisibility(View.VISIBLE);
							
				// Both Chinese and ASCII commas become spaces before splitting, so each syllable
				// is formatted separately. Consecutive separators produce empty strings in the
				// array.
				String syllables[] = cizuPinyin.replace("，", " ").replace(",", " ").split(" ");
				// Cleared first so repeated calls do not append the same syllables twice.
				voiceWords.clear();
				for (String syllable : syllables) {
					voiceWords.add(PinyinFormatter.format(syllable));
				}
				// The answer arrives as action 9000 in onResult. The voice icon and its touch
				// listener are added only when the voice data is installed.
				VoiceRequester.getInstance().prefetch(9000, voiceWords, this);
				pinyinLayout.setVisibility(View.VISIBLE);
			}

			
			// 显示同义词
			if (TextUtils.isEmpty(cizuInfo.tongyici)) {
				tongyiciLayout.setVisibility(View.GONE);
			} else {
				// Synonyms are "#"-separated; each one becomes a tappable underlined word.
				addWordButtons(cizuInfo.tongyici.split("#"), tongyiciContainer);
				tongyiciLayout.setVisibility(View.VISIBLE);
			}
			
			// 显示反义词
			if (TextUtils.isEmpty(cizuInfo.fanyici)) {
				fanyiciLayout.setVisibility(View.GONE);
			} else {
				addWordButtons(cizuInfo.fanyici.split("#"), fanyiciContainer);
				fanyiciLayout.setVisibility(View.VISIBLE);
			}
			
			if (TextUtils.isEmpty(cizuInfo.zhujie)) {
				detailContent.setVisibility(View.GONE);
			} else {
				// The page is the css string, then the raw zhujie, then the HTML that
				// ContentFormatter builds from zhujie.
				String headHtml = cizuInfo.css + cizuInfo.zhujie;
				String html = headHtml + ContentFormatter.buildHtml(this, cizuInfo.zhujie);
				detailContent.setWebContent(html);
				detailContent.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 添加单词按钮界面
	 * 
	 * @param words
	 * @param container
	 */
	private void addWordButtons(String[] words, LinearLayout container) {
		// Old buttons are removed so showDetail can run again without duplicating words.
		container.removeAllViews();

		float wordTextSize = resources.getDimension(R.dimen.text_size_16sp);
		int wordButtonHeight = resources.getDimensionPixelSize(R.dimen.dimens_cizu_detail_header_button_height);
		int wordButtonRightPadding = resources.getDimensionPixelSize(R.dimen.dimens_cizu_detail_cizu_button_padding);
		int wordButtonLeftPadding = resources.getDimensionPixelSize(R.dimen.dimens_cizu_detail_cizu_button_padding);
		int wordMargin = resources.getDimensionPixelSize(R.dimen.margin);
		// Widths are estimated rather than measured: each character is taken as one text size
		// wide. The row loses two margins and four character widths from the screen width. For
		// example, with 48 px text and 12 px paddings a two-character word counts as 2*48+12+12 =
		// 120 px.
		float initLeftOfLine = wordMargin * 2 + 4 * wordTextSize;
		float widthOfRow = AppUtils.screenWidth(this) - initLeftOfLine;

		LinearLayout.LayoutParams wordLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		
		LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		rowLayoutParams.setMargins(0, wordMargin/2, 0, wordMargin/2);
		
		LinearLayout rowLayout = new LinearLayout(this);

		float realLeft = 0f;
		for (String wordText : words) {
			float actualWidth = (AppUtils.countChars(wordText) * wordTextSize + wordButtonRightPadding + wordButtonLeftPadding);
			realLeft += actualWidth;
			
			// When the running width passes the row width, the row's trailing spacer is dropped
			// and the row is committed. A new row starts with this word's width. Example: row 300,
			// words 120, margin 10 gives 120, then 130+120=250, then 260+120=380 > 300, so the
			// third word wraps.
			if (realLeft > widthOfRow) {
				if (rowLayout.getChildCount() > 1) {
					rowLayout.removeViewAt(rowLayout.getChildCount() - 1);
				}
				container.addView(rowLayout);
				rowLayout = new LinearLayout(this);
				realLeft = (AppUtils.countChars(wordText) * wordTextSize + wordButtonRightPadding + wordButtonLeftPadding);
			}
			rowLayout.setLayoutParams(rowLayoutParams);
			rowLayout.setOrientation(LinearLayout.HORIZONTAL);

			TextView wordButton = new TextView(this);
			wordButton.setText(wordText);
            TypefaceUtils.applyTypeface(this, wordButton);			
			wordButton.setTextColor(resources.getColor(R.color.text_color_onclick));
			wordButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, wordTextSize);
			wordButton.setPadding(wordButtonLeftPadding, 0, wordButtonRightPadding, 0);
			// Tapping a word loads it through suggestSearcher, subject to the suggestLoading gate.
			wordButton.setOnClickListener(new WordClickListener(wordText));
			wordButton.setLayoutParams(wordLayoutParams);
			wordButton.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			rowLayout.addView(wordButton);
			
			TextView spacer = new TextView(this);
			// An empty TextView wordMargin wide serves as the gap after each word, and that gap is
			// added to realLeft below.
			spacer.setLayoutParams(new LinearLayout.LayoutParams(wordMargin, LinearLayout.LayoutParams.MATCH_PARENT));
			rowLayout.addView(spacer);
			
			realLeft += wordMargin;
		}
		// The row being filled when the loop ends is added here, since only overflowing rows are
		// committed inside the loop.
		container.addView(rowLayout);
	}

	@Override
	public void onBackClick() {
		// With a list present, the current index and word are broadcast before closing.
		// wordList.get requires listIndex to be inside the list.
		if (listSize > 0) {
			Intent intent = new Intent("com.kk.dict.action.broadcast_detail_listitem_info");
			intent.putExtra("param_detail_listitem_index", listIndex);
			intent.putExtra("param_detail_listitem_words", wordList.get(listIndex));
			sendBroadcast(intent);
		}
		finish();
	}
	
	@Override
	public void onBackPressed() {
		// Same broadcast as onBackClick, followed by the default back handling.
		if (listSize > 0) {
			Intent intent = new Intent("com.kk.dict.action.broadcast_detail_listitem_info");
			intent.putExtra("param_detail_listitem_index", listIndex);
			intent.putExtra("param_detail_listitem_words", wordList.get(listIndex));
			sendBroadcast(intent);
		}
		super.onBackPressed();
	}
	
	@Override
	public void onBrightnessClick() {
		contentDialog = new BrightnessDialog(this);
		contentDialog.show();
	}
	
	//点击分享
	@Override
	public void onShareItemClick() {
		Analytics.logEvent(this, "cizu_online_detail_share_click");
		// Sharing needs the network; offline it only shows a toast.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
		} else {
			// Created on the first share and reused for later ones.
			if (shareHelper == null) {
				shareHelper = new ShareHelper(this);
			}
			// bindWordInfo is the only place in this class that shows the share item, and it runs
			// after a successful fetch, so cizuInfo here comes from the online result.
			final String appUrl = AppUtils.getAppUrl(cizuInfo.word);

			InviteFriendsDialog dlg = new InviteFriendsDialog(this, R.string.share_invite_friends);

			dlg.setListener(new InviteFriendsDialog.ShareListener() {
				@Override
				public void onShareSelected(ShareHelper.SharePlatform platform) {
					//微信朋友圈
				    if (platform == ShareHelper.SharePlatform.WEIXIN_CIRCLE) {
						// The title is the word followed by the pinyin in square brackets when
						// pinyin is present, for example "词语[ci yu]". The body is the explanation
						// cut by AppUtils.truncate with a limit of 60.
						String bracketedPinyin = cizuInfo.pinyin;
						if (!TextUtils.isEmpty(bracketedPinyin)) {
							bracketedPinyin = "[" + bracketedPinyin + "]";
						}
						String title = cizuInfo.word + bracketedPinyin;
						String zhujie = AppUtils.truncate(cizuInfo.zhujie, 60);
						shareHelper.share(platform, title, zhujie, R.drawable.share_image, appUrl);

					} else if (platform == ShareHelper.SharePlatform.WEIXIN) {
						String bracketedPinyin = cizuInfo.pinyin;
						if (!TextUtils.isEmpty(bracketedPinyin)) {
							bracketedPinyin = "[" + bracketedPinyin + "]";
						}
						String title = cizuInfo.word + bracketedPinyin;
						String zhujie = AppUtils.truncate(cizuInfo.zhujie, 60);
						shareHelper.share(platform, title, zhujie, R.drawable.share_image, appUrl);

					} else if (platform == ShareHelper.SharePlatform.SINA) {
						// For the SINA platform the link is appended to the body, and the title
						// and URL arguments are empty.
						String zhujie = AppUtils.truncate(cizuInfo.zhujie, 60) + appUrl;
						shareHelper.share(platform, "", zhujie, R.drawable.share_image, "");

					} else if (platform == ShareHelper.SharePlatform.QZONE) {
						String bracketedPinyin = cizuInfo.pinyin;
						if (!TextUtils.isEmpty(bracketedPinyin)) {
							bracketedPinyin = "[" + bracketedPinyin + "]";
						}
						String title = cizuInfo.word + bracketedPinyin;
						String zhujie = AppUtils.truncate(cizuInfo.zhujie, 60);
						shareHelper.share(platform, title, zhujie, R.drawable.share_image, appUrl);

					} else if (platform == ShareHelper.SharePlatform.QQ) {
						String bracketedPinyin = cizuInfo.pinyin;
						if (!TextUtils.isEmpty(bracketedPinyin)) {
							bracketedPinyin = "[" + bracketedPinyin + "]";
						}
						String title = cizuInfo.word + bracketedPinyin;
						String zhujie = AppUtils.truncate(cizuInfo.zhujie, 60);
						shareHelper.share(platform, title, zhujie, R.drawable.share_image, appUrl);
					}
				}
			});
			dlg.show();
		}
	}

	@Override
	public void onFontSizeChange(int fontSize) {
		// Acts only when the size really changed and an explanation is shown; then the content is
		// fetched again at the new size. Offline, the new size is still stored, so a later resume
		// at that size does not retry.
		if (this.fontSize != fontSize) {
			if (cizuInfo != null) {
				if (!TextUtils.isEmpty(cizuInfo.zhujie)) {
					if (NetworkUtils.isNetworkAvailable(this)) {
						detailContent.clearContent();
						footerView.hide();
						cizuRequester.search(this, word, fontSize, new DetailResultListener());
						researchView.setVisibility(View.GONE);
						contentFrame.setVisibility(View.GONE);
						loadingView.setVisibility(View.VISIBLE);
					} else {
						Toast.makeText(this, R.string.ciyu_online_fontsize_changed_network_disabled, Toast.LENGTH_SHORT).show();
					}
					this.fontSize = fontSize;
				}
			}
		}
	}
	
	/**
	 * 更新单词信息
	 */
	private void bindWordInfo() {
		// The word entry uses the same kind numbers as the history entry: 1 for type 1, 2 for
		// types 2 and 3.
		if (cizuType == 1) {
			WordEntry wordInfo = WordEntry.create(word, cizuInfo.pinyin, 0, 1);
			header.setWordInfo(wordInfo);
		} else if(cizuType == 2 || cizuType == 3) {
			WordEntry wordInfo = WordEntry.create(word, cizuInfo.pinyin, 0, 2);
			header.setWordInfo(wordInfo);
		}
		detailContent.setText(word);
		
		// The share item appears only when there is an explanation to share.
		if (!TextUtils.isEmpty(cizuInfo.zhujie)) {
			// 显示分享按钮
			header.setShareItemVisible(View.VISIBLE);
		}		
	}

	private void showSuggestions(String content) {
		// All suggestions go into one WordList group. If content is not a JSON array, the
		// exception is printed and one empty group is shown.
		ArrayList<CizuContentView.WordList> words = new ArrayList<CizuContentView.WordList>();
		
		CizuContentView.WordList wordlist = new CizuContentView.WordList();
		wordlist.wordList = new ArrayList<String>();
		
		try {
			JSONArray array = new JSONArray(content);
			if (array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					wordlist.wordList.add(array.optString(i));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		words.add(wordlist);
		suggestView.setCiInfo(words);
	}

	@Override
	public void onClick(View v) {
		// The retry button and the no-network line both start a new search when online. The retry
		// button switches to the no-network line when offline, while a tap on that line offline
		// does nothing.
		if (v.equals(researchView)) {
			// 点击重新查询按钮
			if (NetworkUtils.isNetworkAvailable(this)) {
				// 获取字体大小
				int fontSize = SettingsProvider.getFontSize(this);
				// 搜索
				cizuRequester.search(this, word, fontSize, new DetailResultListener());
				loadingView.setVisibility(View.VISIBLE);
				researchView.setVisibility(View.GONE);
				contentFrame.setVisibility(View.GONE);
				noNetworkLine.setVisibility(View.GONE);
			} else {
				loadingView.setVisibility(View.GONE);
				researchView.setVisibility(View.GONE);
				contentFrame.setVisibility(View.GONE);
				noNetworkLine.setVisibility(View.VISIBLE);
				networkDisabledText.setText(buildNetworkDisabledText());
			}
		} else if (v.equals(noNetworkLine)) {
			if (NetworkUtils.isNetworkAvailable(this)) {
				int fontSize = SettingsProvider.getFontSize(this);
				// 搜索
				cizuRequester.search(this, word, fontSize, new DetailResultListener());
				loadingView.setVisibility(View.VISIBLE);
				researchView.setVisibility(View.GONE);
				contentFrame.setVisibility(View.GONE);
				noNetworkLine.setVisibility(View.GONE);
			}
		}
	}
	
	private void showVoiceDownloadDialog() {
		// While the voice package is already downloading, only a toast is shown. Mobile data is
		// checked before general availability so mobile users get the mobile-data wording.
		if (DictPackageManager.isDownloading("voice")) {
			Toast.makeText(this, R.string.package_downloading_before_dialog, Toast.LENGTH_SHORT).show();
		} else {
			int tip;
			if (NetworkUtils.isMobileNetwork(this)) {
				tip = R.string.mobiledata_download_voice_package;
			} else if (NetworkUtils.isNetworkAvailable(this)) {
				tip = R.string.wifi_download_voice;
			} else {
				Toast.makeText(this, R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
				return;
			}
			
			final CustomAlertDialog dialog = new CustomAlertDialog(this);
			dialog.setTitleRes(tip);
			dialog.setCancelTextRes(R.string.no);
			dialog.setOkTextRes(R.string.yes);
			dialog.setCancelListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.setOkListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The download is requested only if AppUtils reports the package downloadable.
					// The dialog closes either way.
					if (AppUtils.isPackageDownloadable(CizuOnlineDetailActivity.this, "voice")) {
						DictPackageManager.requestDownload(CizuOnlineDetailActivity.this, "voice", false);
						Toast.makeText(CizuOnlineDetailActivity.this, R.string.package_download_start, Toast.LENGTH_SHORT).show();
					}	
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}
	
	private void showVoiceUpgradeDialog() {
		// Same flow as showVoiceDownloadDialog, with upgrade wording.
		if (DictPackageManager.isDownloading("voice")) {
			Toast.makeText(this, R.string.package_downloading_before_dialog, Toast.LENGTH_SHORT).show();
		} else {
			int tip;
			if (NetworkUtils.isMobileNetwork(this)) {
				tip = R.string.mobiledata_upgrade_voice_package;
			} else if (NetworkUtils.isNetworkAvailable(this)) {
				tip = R.string.wifi_upgrade_voice;
			} else {
				Toast.makeText(this, R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
				return;
			}
			
			final CustomAlertDialog dialog = new CustomAlertDialog(this);
			dialog.setTitleRes(tip);
			dialog.setCancelTextRes(R.string.no);
			dialog.setOkTextRes(R.string.yes);
			dialog.setCancelListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.setOkListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (AppUtils.isPackageDownloadable(CizuOnlineDetailActivity.this, "voice")) {
						DictPackageManager.requestDownload(CizuOnlineDetailActivity.this, "voice", false);
						Toast.makeText(CizuOnlineDetailActivity.this, R.string.package_download_start, Toast.LENGTH_SHORT).show();
					}	
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}

	@Override
	public void onResult(int action, Object result) {
		// Dispatches the answers of the voice check and the two neighbour preloads by their action
		// codes.
		switch (action) {
			// 拼音发音是否可用
			case 9000:
				boolean isInstalled = (Boolean) result;
				if (isInstalled) {
					Drawable voiceDrawable = getResources().getDrawable(R.drawable.detail_pinyin_voice);
					// setCompoundDrawables uses the drawable's bounds as given, so they are set to
					// its minimum size first.
					voiceDrawable.setBounds(0, 0, voiceDrawable.getMinimumWidth(), voiceDrawable.getMinimumHeight());
					pinyinText.setCompoundDrawables(null, null, voiceDrawable, null);
					pinyinText.setOnTouchListener(new VoiceTouchListener());
				}
				break;
				
			// 前一个词组
			case 3015:
				// Kept for navigateToIndex when the user swipes back.
				previousWordInfo = (CizuResult) result;
				break ;
				
			// 后一个词组
			case 3016:
				nextWordInfo = (CizuResult) result;
				break ;
			default:
				// Unexpected action codes are reported only in debug builds.
				Logger.failIfDebuggableWithCode(action);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Handles swipes at activity level before any child view sees the event. DOWN records the
		// start, UP and other actions clear it, and MOVE compares against it.
		boolean ret = true;
		
		switch(ev.getAction()){
		case MotionEvent.ACTION_DOWN:
			touchDownX = ev.getX() ;
			touchDownY = ev.getY() ;
			break ;
			
		case MotionEvent.ACTION_UP:
			touchDownX = 0 ;
			touchDownY = 0 ;
			break ;
		
		case MotionEvent.ACTION_MOVE:
			float currentX = ev.getX() ;
			float currentY = ev.getY() ;
			// 0 doubles as "unset", so a real touch at x or y equal to 0 is treated as missing and
			// replaced by the current position.
			if (touchDownX == 0) {
				touchDownX = ev.getX();
			}
			if (touchDownY == 0) {
				touchDownY = ev.getY();
			}
			
			float horizentalDistance = currentX - touchDownX ;
			float verticalDistance = currentY - touchDownY;
			
			// The move must be mostly horizontal and longer than touchSlop. Example: slop 32, down
			// at x=200, move to x=150 with dy=10 gives dx=-50, so it goes to the next word unless
			// this is the last one.
			if (Math.abs(horizentalDistance) > Math.abs(verticalDistance) && Math.abs(horizentalDistance) > touchSlop) {
				if (horizentalDistance < -touchSlop && listIndex < wordList.size() - 1 && !swiping) {
					navigateToIndex(listIndex + 1);
					touchDownX = 0;
					touchDownY = 0;
					swiping = true;
					// Returning here keeps the move away from child views once navigation has
					// started.
					return ret ;
				} else if (horizentalDistance > touchSlop && !swiping && listIndex > 0) {
					navigateToIndex(listIndex - 1);
					touchDownX = 0;
					touchDownY = 0;
					swiping = true;
					return ret ;
				}
			}
			break ;
		default:
			touchDownX = 0 ;
			touchDownY = 0 ;
			break ;
		}
		
		ret = super.dispatchTouchEvent(ev);
		
		
		return ret ;
	}

	//滑动单个词语解析切换
	private void navigateToIndex(int requestIndex) {

		// requestIndex is always listIndex plus or minus one, so nextWordInfo and
		// previousWordInfo describe exactly this entry.
		String targetWord = wordList.get(requestIndex);
		// Single characters open DetailActivity, and longer words open a phrase screen chosen from
		// the preloaded neighbour data.
		int length = AppUtils.countChars(targetWord);

		if (length == 1) {/* 切换到汉字字典详情 */

			Intent intent = new Intent(this, DetailActivity.class);
			intent.putExtra(EXTRA_LIST, wordList);
			intent.putExtra(EXTRA_INDEX, requestIndex);
			intent.putExtra("isadd_history", isAddNewWord);
			// DetailActivity receives its extras under "isadd_history" and "id" rather than this
			// class's keys.
			intent.putExtra("id", AppUtils.toWordId(targetWord));
			startActivity(intent);
			if (requestIndex > listIndex) {
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			} else if (requestIndex < listIndex) {
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}

		} else if (length > 1) {

			if (requestIndex > listIndex) {
				// Without a preload result, or with id 0, the neighbour is opened online as type 1
				// by its list text.
				if (nextWordInfo == null || nextWordInfo.id == 0) {

					
					openSingleWordDetail(requestIndex);

				} else {
					if (TextUtils.isEmpty(nextWordInfo.zhujie) ) {
						// An empty neighbour explanation opens the local phrase screen only when
						// the sentence dictionary is installed and current; otherwise it goes
						// online. A neighbour with an explanation always opens locally.
						if (SentenceDictManager.getInstance().isInstalled()
								&& !SentenceDictManager.getInstance().isUpgradeNeeded()) {
							openCizuDetail(requestIndex, nextWordInfo);
						} else {
							openOnlineDetail(requestIndex, nextWordInfo);
						}
						
					} else {
						openCizuDetail(requestIndex, nextWordInfo);
					}
				}
				// Moving forward slides in from the left-in animation pair; moving back uses the
				// right pair.
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

			} else if (requestIndex < listIndex) {
				if (previousWordInfo == null || previousWordInfo.id == 0) {

					
					openSingleWordDetail(requestIndex);

				} else {
					if (TextUtils.isEmpty(previousWordInfo.zhujie)) {
						if (SentenceDictManager.getInstance().isInstalled()
								&& !SentenceDictManager.getInstance().isUpgradeNeeded()) {
							openCizuDetail(requestIndex, previousWordInfo);
						} else {
							openOnlineDetail(requestIndex, previousWordInfo);
						}
					} else {
						openCizuDetail(requestIndex, previousWordInfo);
					}
				}
				
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		} else {
			// Length 0 is only reported; this instance still finishes below.
			Logger.failIfDebuggableWithMessage(targetWord + "  length:" + length);
		}

		// This instance finishes 250 ms after the new activity is started, which lets the new
		// screen and its transition begin first.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();

			}
		}, 250);
	}

	private void preloadNeighbors() {
		// An index outside the list is only reported, and only when the list is not empty.
		if (listIndex < 0 || listIndex > listSize - 1) {
			if (listSize > 0) {
				Logger.failIfDebuggableWithMessage("mListPagerItemCurrentIndex:"+listIndex);
			}
		}

		if (listSize > 0) {
			if (listIndex > 0) {
				String previousWord = wordList.get(listIndex - 1);
				if (AppUtils.countChars(previousWord) > 1) {
					
						if (CizuRequestConfig.getInstance().isInstalled()
								&& !CizuRequestConfig.getInstance()
										.isUpgradeNeeded()) {
							// Neighbours are preloaded only when they have more than one character
							// and the local phrase data is installed and current. Results return
							// through onResult as 3015 (previous) and 3016 (next).
							CizuRequester.getInstance().request(
									3015,
									previousWord, 487L, this);
						}
					
				}
			}

			// The next neighbour follows the same rules as the previous one and answers as 3016.
			if (listIndex < listSize - 1) {
				String nextWord = wordList.get(listIndex + 1);
				if (AppUtils.countChars(nextWord) > 1) {
					
						if (CizuRequestConfig.getInstance().isInstalled()
								&& !CizuRequestConfig.getInstance().isUpgradeNeeded()) {
							CizuRequester.getInstance().request(3016, 
									nextWord, 487L, this);
						}
					
				}

			}

		}
	}
	
	/**
	 * 跳转到精选成语词组解析——在线词典
	 * @param requestIndex
	 * @param cizuResult
	 */
	private void openOnlineDetail(int requestIndex, CizuResult cizuResult) {
		// Opens another instance of this activity with no content extras, so it fetches the
		// explanation online.
		Intent intent = new Intent(this, CizuOnlineDetailActivity.class);
		intent.putExtra(CizuOnlineDetailActivity.EXTRA_LIST, wordList);
		intent.putExtra(CizuOnlineDetailActivity.EXTRA_INDEX, requestIndex);
		intent.putExtra(CizuOnlineDetailActivity.EXTRA_IS_ADD_NEWWORD, isAddNewWord);
		intent.putExtra(CizuOnlineDetailActivity.EXTRA_TEXT, cizuResult.text);
		intent.putExtra(CizuOnlineDetailActivity.EXTRA_CIZU_TYPE,cizuResult.cizuType);
		startActivity(intent);
	}

	/**
	 * 以在线词语解析打开列表中的词语
	 * @param requestIndex
	 */
	private void openSingleWordDetail(int requestIndex) {
		// Uses the raw list text and forces type 1, for neighbours without usable preload data.
		Intent intent = new Intent(this, CizuOnlineDetailActivity.class);
		intent.putExtra(CizuOnlineDetailActivity.EXTRA_LIST, wordList);
		intent.putExtra(CizuOnlineDetailActivity.EXTRA_INDEX, requestIndex);
		intent.putExtra(CizuOnlineDetailActivity.EXTRA_IS_ADD_NEWWORD, isAddNewWord);
		intent.putExtra(CizuOnlineDetailActivity.EXTRA_TEXT, wordList.get(requestIndex));
		intent.putExtra(CizuOnlineDetailActivity.EXTRA_CIZU_TYPE, 1);
		startActivity(intent);
	}

	/**
	 * 打开本地词组解析界面
	 * @param requestIndex
	 * @param cizuResult
	 */
	private void openCizuDetail(int requestIndex, CizuResult cizuResult) {
		// The key strings equal this class's EXTRA_ constants and carry the neighbour's content,
		// so no new lookup is needed.
		Intent intent = new Intent(this, CizuDetailActivity.class);
		intent.putExtra("list", wordList);
		intent.putExtra("index", requestIndex);
		intent.putExtra("is_add_newword", isAddNewWord);
		intent.putExtra("text", cizuResult.text);
		intent.putExtra("tongyici", cizuResult.tongyici);
		intent.putExtra("fanyici", cizuResult.fanyici);
		intent.putExtra("pinyin", cizuResult.pinyin);
		intent.putExtra("zhujie", cizuResult.zhujie);
		intent.putExtra("cizu_type", cizuResult.cizuType);
		startActivity(intent);
	}


	
	@SuppressLint("NewApi")
	private void detectNetworkType() {
		// Each known connection type gets a label in parentheses and starts an IP lookup. An
		// unknown type becomes "(Unknown)" and starts no lookup.
		int connectionType = NetworkUtils.getNetworkType(this);
		switch (connectionType) {
			case ConnectivityManager.TYPE_MOBILE:
				// Assigned through this but stored in the static field.
				this.networkType = "(" + getMobileNetworkName() + ")";
				fetchIpAddress();
				break;
			case ConnectivityManager.TYPE_WIFI:
				this.networkType ="(Wi-Fi)";
				fetchIpAddress();
				break;
			case ConnectivityManager.TYPE_BLUETOOTH:
				this.networkType = "(BlueTooth)";
				fetchIpAddress();
				break;
			case ConnectivityManager.TYPE_ETHERNET:
				this.networkType = "(Ethernet)";
				fetchIpAddress();
				break;
			default:
				this.networkType =  "(Unknown)";
				break;
		}
	}
	
	private String getMobileNetworkName(){
		// Types not listed below return an empty name, giving the label "()".
		int type = NetworkUtils.getMobileNetworkType(this);
		String mobileName = "";
		switch(type){
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			mobileName = "1xRTT(2G)";
			break;
		case TelephonyManager.NETWORK_TYPE_CDMA:
			mobileName = "CDMA(2G)";
			break;
		case TelephonyManager.NETWORK_TYPE_EDGE:
			mobileName = "EDGE(2G)";
			break;
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			mobileName = "EHRPD(3G)";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			mobileName = "EVDO_0(3G)";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			mobileName = "EVDO_A(3G)";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
			mobileName = "EVDO_B(3G)";
			break;
		case TelephonyManager.NETWORK_TYPE_GPRS:
			mobileName = "GPRS(2G)";
			break;
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			mobileName = "HSDPA(3G)";
			break;
		case TelephonyManager.NETWORK_TYPE_HSPA:
			mobileName = "HSPA(3G)";
			break;
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			mobileName = "HSPAP(3G)";
			break;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			mobileName = "HSUPA(3G)";
			break;
		case TelephonyManager.NETWORK_TYPE_IDEN:
			mobileName = "IDEN";
			break;
		case TelephonyManager.NETWORK_TYPE_LTE:
			mobileName = "LTE(4G)";
			break;
		case TelephonyManager.NETWORK_TYPE_UMTS:
			mobileName = "UMTS(3G)";
			break;
		default:
			
			break;
		
		}
		
		return mobileName;
		
	}

	@SuppressLint("NewApi")
	private void fetchIpAddress() {
		FetchIpAddressTask fetchIpAddressTask = new FetchIpAddressTask();
		// From API 11 execute runs tasks one at a time, so the thread pool executor is chosen
		// there to avoid waiting behind other AsyncTasks.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			fetchIpAddressTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			fetchIpAddressTask.execute();
		}
	}
	
	private class FetchIpAddressTask extends AsyncTask {		
		@Override
		protected Object doInBackground(Object... params) {
			// Tries up to four endpoints in order. The first reply with status 200 and text
			// containing an IPv4 address wins, returned as the address plus a source tag. If none
			// matches, an empty string is returned.
			String result = "";
			ResultHolder<String> content = new ResultHolder<String>(null);
			// Matches four dot-separated numbers from 0 to 255, for example 10.0.0.255.
			String rex = "((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))";
			Pattern pattern;
			Matcher matcher;
			
			
			String url = "http://api.17mon.cn/api.php?a=ipdb";
			int status = HttpClient.fetch(url, content);
			String temp = "";
			if (status == 200 && !TextUtils.isEmpty(content.value)) {
				pattern = Pattern.compile(rex);
				matcher = pattern.matcher(content.value);
				if(matcher.find()){
					// temp is extended only right before returning, so the result holds one
					// address and one tag.
					temp += matcher.group();
					temp += " (17MON) ";
					result = temp;
					return result;
			    }
			}
			
			url = "http://ip.chinaz.com/getip.aspx";
			status = HttpClient.fetch(url, content);
			if (status == 200 && !TextUtils.isEmpty(content.value)) {
				pattern = Pattern.compile(rex);
				matcher = pattern.matcher(content.value);
				if(matcher.find()){
					temp += matcher.group();
					temp += " (CHINAZ) ";
					result = temp;
					return result;
	
			    }
			}
			
			url = "http://1212.ip138.com/ic.asp";
			status = HttpClient.fetch(url, content);
			if (status == 200 && !TextUtils.isEmpty(content.value)) {
				pattern = Pattern.compile(rex);
				matcher = pattern.matcher(content.value);
				if(matcher.find()){
					temp += matcher.group();
					temp += " (IP138) ";
					result = temp;
					return result;
	
			    }
			}
			
			url = "http://resupgrade.duowan.com/ip";
			status = HttpClient.fetch(url, content);
			if (status == 200 && !TextUtils.isEmpty(content.value)) {
				pattern = Pattern.compile(rex);
				matcher = pattern.matcher(content.value);
				if(matcher.find()){
					temp += matcher.group();
					temp += " (YY) ";
					result = temp;
					return result;
	
			    }
			}
			
			
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// trim removes the space after the source tag. The value is stored in the static field
			// and passed to detailContent when present.
			ipAddress = ((String) result).trim();
			
			if(detailContent!=null) {
			    detailContent.setsIpAddress(ipAddress);
			}
			
		}

	}
		
	private class WordClickListener implements View.OnClickListener {
		private String word;

		public WordClickListener(String word) {
			this.word = word;
		}

		@Override
		public void onClick(View v) {
			// Empty words are ignored, and so is any tap made while an earlier load is still
			// pending.
			if (!TextUtils.isEmpty(word)) {
				if (!suggestLoading) {
					suggestLoading = true;
					suggestSearcher.load(word, 1, true);
				}
			}
		}
	}
	
	private SpannableString buildContentNullText() {
		String text = resources.getString(R.string.ciyu_detail_content_null_text);
		// The clickable range runs from the opening curly quote through the closing one. The
		// string resource must contain both marks; otherwise indexOf gives -1 and setSpan rejects
		// the range.
		int start = text.indexOf("“");
		int end = text.indexOf("”");
		SpannableString spannable = new SpannableString(text);
		spannable.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				UserDataInitializer.openFeedback(CizuOnlineDetailActivity.this);
			}
		}, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}
	
	private SpannableString buildNetworkDisabledText() {
		String text = resources.getString(R.string.network_disabled_1);
		// Same quote-delimited span as buildContentNullText, here opening DownloadActivity after
		// logging an event.
		int start = text.indexOf("“");
		int end = text.indexOf("”");
		SpannableString spannable = new SpannableString(text);
		spannable.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Analytics.logEvent(CizuOnlineDetailActivity.this, "zici_online_full_package_down");

				Intent intent = new Intent();
				intent.setClass(CizuOnlineDetailActivity.this, DownloadActivity.class);
				startActivity(intent);
			}
		}, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}
	
	private class VoiceTouchListener implements View.OnTouchListener {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The action is masked so pointer events of multi-touch gestures match the same cases.
			switch(event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					v.setBackgroundResource(R.color.gray_f6f6f6);
					// DOWN is consumed so the matching UP reaches this listener. UP or CANCEL
					// clears the highlight; UP then plays the words, or offers a download or
					// upgrade first.
					return true;
				case MotionEvent.ACTION_CANCEL:
					v.setBackgroundResource(android.R.color.transparent);
					break;
				case MotionEvent.ACTION_UP:
					v.setBackgroundResource(android.R.color.transparent);
					Analytics.logEvent(CizuOnlineDetailActivity.this, "detail_voice_click");
					// Checked in order: a missing package offers a download, an outdated one
					// offers an upgrade, and only a current package plays voiceWords.
					if (!AudioFetcher.getInstance().isInstalled()) {
						showVoiceDownloadDialog();
					} else if (AudioFetcher.getInstance().isUpgradeNeeded()) {
						showVoiceUpgradeDialog();
					} else {
						VoicePlayer.playVoices(voiceWords);
					}
					break;
			}
			// Every case except DOWN returns false, so later events are not consumed.
			return false;
		}
	}
	
	// 点击热词
	private class SuggestClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			//加入统计
			Analytics.logEvent(CizuOnlineDetailActivity.this, "ciyu_detail_suggest_click");
			// The suggestion text is read from the tapped view's tag, which must be a String, and
			// shares the suggestLoading gate with word taps.
			String content = (String) v.getTag();
			if (!TextUtils.isEmpty(content)) {
				if (!suggestLoading) {

						suggestLoading = true;
						suggestSearcher.load(content, 1, true);
					
				}
			}
		}
	}
	
	/**
	 * 结果回调
	 */
	private class DetailResultListener implements PhraseSearcher.PhraseListener {
		@Override
		public void onResult(int statusCode, PhraseSearcher.PhraseResult result) {
			// Loading is hidden for every answer. Content shows only when both the HTTP status and
			// result.status are 200.
			loadingView.setVisibility(View.GONE);
			 if (statusCode == 200) {
				if (result.status == 200) {
					// Replaces the extras-based info, so sharing and font refetches use the
					// fetched fields.
					cizuInfo = result;

					contentFrame.setVisibility(View.VISIBLE);
					suggestContainer.setVisibility(View.GONE);
					showDetail();
					detailContent.postDelayed(new Runnable() {
						@Override
						public void run() {
							footerView.show();
						}
					}, 250);
					bindWordInfo();
					
					if (result.content.contains(getResources().getString(R.string.detail_hudongbaike))) {
						Analytics.logEvent(CizuOnlineDetailActivity.this, "ciyu_detail_hudong_resume");
					}
				} else if (result.status == -200) {
					// -200 shows the empty-content panel and asks for suggestions (argument 4),
					// which come back in SuggestResultListener.
					contentNullView.setVisibility(View.VISIBLE);
					detailContent.setVisibility(View.GONE);
					contentFrame.setVisibility(View.VISIBLE);
					
					cizuRequester.searchSuggest(CizuOnlineDetailActivity.this, word, 4, new SuggestResultListener());
				} else {
					// Any other result status shows the retry button, the same as a failed HTTP
					// status.
					researchView.setVisibility(View.VISIBLE);
					contentFrame.setVisibility(View.GONE);
				}
			} else {
				researchView.setVisibility(View.VISIBLE);
				contentFrame.setVisibility(View.GONE);
			}
			
			// The HTTP status is logged for every answer, successful or not.
			Analytics.logEvent(CizuOnlineDetailActivity.this, "network_request", 
				"network_request_online_ciyu_key", String.valueOf(statusCode));
		}
	}
	
	/**
	 * 脚部按钮点击
	 */
	private class FooterClickListener implements FooterViewOfCizuDetail.OnFooterClickListener {
		@Override
		public void onBaiduSearchClick() {
			// Opens a web search for the current word.
			String url = "http://m.baidu.com/s?word=" + word;
			AppUtils.openUrl(CizuOnlineDetailActivity.this, url);
		}
		
		/**
		 *  进入互动百科相关词条内容
		 */
		@Override
		public void onHudongBaikeClick() {
			Analytics.logEvent(CizuOnlineDetailActivity.this, "cizu_online_baidu_search");
			// Opens HudongBaikeActivity with the word under the "word" key.
			Intent intent = new Intent(CizuOnlineDetailActivity.this, HudongBaikeActivity.class);
			intent.putExtra("word", word);
			startActivity(intent);
		}
	}
	
	private class SuggestResultListener implements PhraseSearcher.PhraseListener {
		@Override
		public void onResult(int statusCode, PhraseSearcher.PhraseResult result) {
			// Only result.status is checked; statusCode is ignored. -401 and -200 both hide the
			// suggestions and log the same event, and other statuses hide them silently.
			if (result.status == 200) {
				Log.d("SUGGEST", "onSearchDetailListener: words: " + result.content);
				Analytics.logEvent(CizuOnlineDetailActivity.this, "ciyu_detail_suggest_resume");
				suggestContainer.setVisibility(View.VISIBLE);
				showSuggestions(result.content);
			} else if (result.status == -401) {
				suggestContainer.setVisibility(View.GONE);
				Analytics.logEvent(CizuOnlineDetailActivity.this, "ciyu_detail_result_empty_resume");
			} else if (result.status == -200) {
				suggestContainer.setVisibility(View.GONE);
				Analytics.logEvent(CizuOnlineDetailActivity.this, "ciyu_detail_result_empty_resume");
			} else {
				suggestContainer.setVisibility(View.GONE);
			}
		}
	}
}
