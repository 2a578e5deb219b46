/*
 * Shows the full entry for one Chinese character: a header with the large glyph, readings and base
 * data, and a three-page pager holding definition sections, word groups and other material.
 * onCreate reads the character's code point from the intent and issues requests, each tagged with
 * an integer type code, and onResult routes every answer by that code into the matching show
 * method. Each collapsible section has a toggle whose checked state means collapsed; updateSection
 * hides or reveals the section and loads web content lazily, once per view. Footers track whether
 * a dictionary package is installed, needs an upgrade or is downloading, and a local broadcast
 * receiver keeps them current. When the screen is opened from a word list, swipes move along that
 * list and back navigation reports the current position.
 */
package com.kk.dict.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.kk.dict.data.CharacterRequester;
import com.kk.dict.data.CizuRequester;
import com.kk.dict.data.ContentFormatter;
import com.kk.dict.data.DataRequester;
import com.kk.dict.data.FangyanRequester;
import com.kk.dict.data.GuhanyuRequester;
import com.kk.dict.data.KangxiRequester;
import com.kk.dict.data.MovieRequester;
import com.kk.dict.data.ShuowenRequester;
import com.kk.dict.data.SongbenRequester;
import com.kk.dict.data.XiangjieRequester;
import com.kk.dict.data.ZiyuanzixingRequester;
import com.kk.dict.data.cizu.CizuRequestConfig;
import com.kk.dict.data.cizu.model.CizuResult;
import com.kk.dict.data.ciyu.CiyuDictManager;
import com.kk.dict.data.fangyan.FangyanManager;
import com.kk.dict.data.fangyan.entry.FangyanEntry;
import com.kk.dict.data.guhanyu.GuhanyuManager;
import com.kk.dict.data.guhanyu.entry.GuhanyuEntry;
import com.kk.dict.data.hanzi.detail.HanziDetail;
import com.kk.dict.data.hanzi.words.WordGroup;
import com.kk.dict.data.kangxi.KangxiManager;
import com.kk.dict.data.kangxi.entry.KangxiEntry;
import com.kk.dict.data.shuowen.ShuowenManager;
import com.kk.dict.data.shuowen.entry.ShuowenEntry;
import com.kk.dict.data.songben.SongbenManager;
import com.kk.dict.data.songben.entry.SongbenEntry;
import com.kk.dict.db.voice.VoiceDatabase;
import com.kk.dict.data.xiangjie.XiangjieManager;
import com.kk.dict.data.xiangjie.entry.XiangjieEntry;
import com.kk.dict.data.ziyuan.ZiyuanManager;
import com.kk.dict.download.DictPackageManager;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.stats.Analytics;
import com.kk.dict.user.PromptScheduler;
import com.kk.dict.user.history.HistoryManager;
import com.kk.dict.user.collection.WordEntry;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.CjkCharUtils;
import com.kk.dict.utils.Entity;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.PinyinUtils;
import com.kk.dict.utils.ShareHelper;
import com.kk.dict.utils.TypefaceUtils;
import com.kk.dict.utils.VoiceFileUtils;
import com.kk.dict.utils.VoicePlayer;
import com.kk.dict.utils.WordVoicePlayer;
import com.kk.dict.view.CizuContentView;
import com.kk.dict.view.CustomAlertDialog;
import com.kk.dict.view.DetailContentView;
import com.kk.dict.view.DetailMenuPopup;
import com.kk.dict.view.FooterViewOfDetail;
import com.kk.dict.view.HeaderView;
import com.kk.dict.view.InviteFriendsDialog;
import com.kk.dict.view.PictureLineView;
import com.kk.dict.view.WordLineView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 汉字详情页的Activity
 */
public class DetailActivity extends UserAfkActivity implements View.OnClickListener, DataRequester.ResultListener,
		DetailContentView.OnWebViewLoadFinishedListener, HeaderView.OnHeaderClickListener,
		WordLineView.OnWordItemClickListener {

	// 常量声明
	public static final String EXTRA_ID = "id";
	/**
	 * EXTRA_INDEX and EXTRA_LIST carry the list the character was opened from and its position in
	 * it. onCreate reads both, and jumpTo writes them again so the next screen can keep moving
	 * along the same list.
	 */
	public static final String EXTRA_INDEX = "index";
	public static final String EXTRA_LIST = "list";
	/**
	 * When true, the character is added to history once its detail arrives, provided history is
	 * enabled in settings. jumpTo passes the flag on, and the word-group screens receive it under
	 * their own key.
	 */
	public static final String EXTRA_IS_ADD_HISTORY = "isadd_history";
	public static final int STATE_NONE = 0;
	public static final int STATE_LOADING = 1;
	public static final int STATE_NOT_DOWNLOADED = 2;
	public static final int STATE_DOWNLOADING = 3;
	public static final int STATE_DOWNLOADED = 4;
	public static final int MAX_COUNT = 8;
	/**
	 * Preferences file for two one-time flags, both true until cleared: KEY_IS_SHOW_FIRST controls
	 * the guide on the first homophone row, and KEY_IS_BIG_FIRST controls the overlay over the big
	 * glyph.
	 */
	private static final String SHARE_PREF_NAME = "share_tongyizi";
	private static final String KEY_IS_SHOW_FIRST = "isShowFirst";
	private static final String KEY_IS_BIG_FIRST = "isBigFirst";

	// 顶部栏
	private HeaderView headerView;
	private TextView bigWordText; // 当前字
	/**
	 * Eight reading buttons. showBaseInfo fills them from the '#'-separated pinyin, and each
	 * button's tag holds its bare reading, which VoiceTouchListener uses to find the voice file.
	 */
	private Button[] pinyinButtons; // 拼音群
	private TextView bushouText, jiegouText, bihuaText, buwaiText, wubiText; // 各基本信息
	private TextView fantiText; // 繁体
	private TextView fantiLabel; // 繁体标签
	private TextView unicodeText, zhengmaText, cangjieText, sijiaoText;
	private LinearLayout fantiLayout;

	// 标签栏
	private Button ciyuTabButton, otherTabButton, shiyiTabButton;
	private View tabThumb;
	private ViewPager viewPager;
	/**
	 * The pages in adapter order are 0 definitions, 1 word groups and 2 other. TabClickListener,
	 * PagerTouchListener, PageChangeListener and JianfantiClickListener all depend on these
	 * indices.
	 */
	private List<View> pageViews; // ViewPager的数据页
	private LinearLayout shiyiContent, otherContent;
	/**
	 * Overlay over the big glyph that stays until the user first taps the glyph or the overlay. It
	 * is also hidden once the type-36 answer shows the character has no movie.
	 */
	private RelativeLayout bigWordFirstLayout;
	/**
	 * Section toggles in which checked means collapsed. Every one is wired to the same
	 * CheckedChangeListener, so any state change runs updateSection.
	 */
	private ToggleButton zhujieToggle, xiangjieToggle, guhanyuToggle, kangxiToggle, shuowenToggle, wysToggle,
			ciyuToggle, chengyuToggle, ziyuanToggle, jianfantiToggle, tongyinziToggle, songbenToggle, fangyanToggle,
			codeToggle;
	/**
	 * Marker views beside the section headers. updateSection hides or shows each one together with
	 * its section.
	 */
	private View dotZhujie, dotXiangjie, dotGuhanyu, dotKangxi, dotShuowen, dotWys, dotCiyu, dotChengyu, dotSongben,
			dotFangyan;
	private CizuContentView ciyuContentView, chengyuContentView; // 词组区域
	private View moreCiyuButton, moreChengyuButton; // 查看更多词语按钮
	private View otherView; // 其它页
	/**
	 * Footers under sections backed by a package, plus the homophone and code blocks. They show
	 * the requested, not-installed, needs-upgrade, downloading or no-content state that the
	 * loaders and DownloadReceiver set.
	 */
	private FooterViewOfDetail footerXiangjie, footerGuhanyu, footerKangxi, footerShuowen, footerZiyuan,
			footerTongyinzi, footerSongben, footerFangyan, footerCode;

	// 监听器
	private VoiceTouchListener voiceTouchListener;
	private TabClickListener tabClickListener;
	private CiyuClickListener ciyuClickListener;
	private ChengyuClickListener chengyuClickListener;
	private CheckedChangeListener checkedListener;
	/**
	 * Registered only when onCreate accepts the id, so it stays null after an early finish;
	 * onDestroy checks for that.
	 */
	private DownloadReceiver downloadReceiver;

	private TextView baikeText; // 百科
	private TextView baiduSearchText; // 百度搜索
	/**
	 * Web-rendered sections. onFontSizeChanged replaces these fields with fresh views, so other
	 * code must always reach the views through the fields and must not keep old references.
	 */
	private DetailContentView zhujieContent, xiangjieContent, guhanyuContent, kangxiContent, shuowenContent,
			wysContent, songbenContent, fangyanContent;
	/**
	 * Positions of each web section inside its parent layout, recorded in initViews.
	 * onFontSizeChanged uses them to put a replacement view back at the same spot.
	 */
	private int wysIndex, zhujieIndex, xiangjieIndex, guhanyuIndex, kangxiIndex, shuowenIndex, fangyanIndex,
			songbenIndex;
	private LinearLayout ziyuanLine, jianfantiLine, tongyinziLine;
	/**
	 * zhujieNullLayout holds the empty-definition message. showZhujie removes its children when a
	 * definition exists, so expanding the section then adds nothing extra.
	 */
	private LinearLayout zhujieNullLayout, codeLayout;

	// 相邻词组的预读结果
	private CizuResult previousCizu;
	/**
	 * Word-group answers prefetched by preloadNeighbors for the list entries just before and after
	 * this one. jumpTo reads them to pick the target screen. Each stays null when no prefetch was
	 * made or none has arrived yet.
	 */
	private CizuResult nextCizu;
	/**
	 * Each flag is set once a section's web content has been handed to its view, so each view
	 * loads at most once. onFontSizeChanged clears the flag when it swaps in a new view.
	 */
	private boolean wysLoaded, zhujieLoaded, xiangjieLoaded, guhanyuLoaded, kangxiLoaded, shuowenLoaded,
			songbenLoaded, fangyanLoaded;
	private ShareHelper shareHelper;

	/**
	 * Starts as a placeholder that holds only the code point and is replaced by the type-1 answer.
	 */
	private HanziDetail detail;
	/**
	 * These entries start as empty placeholders in onCreate and are replaced by their request
	 * answers. The show methods treat an id of 0 as a missing entry.
	 */
	private KangxiEntry kangxiEntry;
	private SongbenEntry songbenEntry;
	private FangyanEntry fangyanEntry;
	private ShuowenEntry shuowenEntry;
	private XiangjieEntry xiangjieEntry;
	private GuhanyuEntry guhanyuEntry;
	private List<WordGroup> wordGroups;
	/**
	 * hasMoviePackage tells whether the stroke-movie package is installed. hasMovie, set from the
	 * type-36 answer, tells whether this character has a movie in that package.
	 */
	private boolean hasMoviePackage;
	private boolean hasMovie = false;
	private Resources resources;
	/**
	 * Font size the loaded sections were rendered with. onFontSizeChanged compares new sizes
	 * against it.
	 */
	private int fontSize;
	/**
	 * Blocks a new word-group playback until WordVoicePlayer reports that the current one has
	 * finished.
	 */
	private boolean isPlaying;
	/**
	 * Working copy of the show-first preference. showTongyinzi clears it after placing the guide,
	 * so only one row ever gets the guide.
	 */
	private boolean isShowFirst;
	private WordLineView firstWordLine;
	private DetailMenuPopup menuPopup;
	private WordVoicePlayer wordVoicePlayer;
	/**
	 * Size of wordList, cached in onCreate. Zero means the screen was not opened from a list,
	 * which turns off swipe navigation and the back broadcast.
	 */
	private int wordListSize;
	private boolean isAddHistory;
	private int listIndex;
	private ArrayList<String> wordList;
	private GestureDetector gestureDetector;
	/**
	 * Twice the platform's scaled touch slop. A horizontal swipe must travel farther than this
	 * before the screen jumps to a neighbor.
	 */
	private int touchSlop;
	/**
	 * Once set, this is never cleared, because jumpTo finishes the activity shortly afterwards.
	 */
	private boolean isJumping; // 是否正在进行跳转中
	private PromptScheduler promptScheduler = new PromptScheduler();

	/**
	 * 长按复制到剪切板
	 */
	private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
		// Copies the character, rebuilt from its code point, to the clipboard, and shows a
		// different toast for rare characters. Returning true consumes the long press, so the
		// click listener does not also play the movie.
		@Override
		@SuppressLint("NewApi")
		public boolean onLongClick(View v) {
			if (v.equals(bigWordText)) {
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
					((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
							.setText(String.valueOf(Character.toChars(detail.id)));
				} else {
					((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
							.setText(String.valueOf(Character.toChars(detail.id)));
				}
				if (AppUtils.isRareCharacter(detail.id)) {
					Toast.makeText(DetailActivity.this, com.kk.dict.R.string.already_copy_shear_board_rare,
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(DetailActivity.this, com.kk.dict.R.string.already_copy_shear_board,
							Toast.LENGTH_SHORT).show();
				}
			}
			return true;
		}
	};

	/**
	 * The id may arrive as an int extra or, when that is missing or zero, as a decimal string
	 * extra. An invalid code point finishes the screen before any view is set up or any receiver
	 * is registered. Listeners are attached before initToggles, so each toggle state change made
	 * there already runs updateSection.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.kk.dict.R.layout.detail);
		resources = getResources();
		detail = new HanziDetail();
		detail.id = getIntent().getIntExtra(EXTRA_ID, 0);
		if (detail.id == 0) {
			String idText = getIntent().getStringExtra(EXTRA_ID);
			if (!TextUtils.isEmpty(idText)) {
				detail.id = Integer.valueOf(idText);
			}
		}
		if (!CjkCharUtils.isValid(detail.id)) {
			finish();
		} else {
			wordList = getIntent().getStringArrayListExtra(EXTRA_LIST);
			listIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);
			isAddHistory = getIntent().getBooleanExtra(EXTRA_IS_ADD_HISTORY, false);
			// Checks synchronously whether the movie package is installed. Whether this particular
			// character has a movie comes back later as answer type 36, which also decides the
			// overlay and the glyph background.
			hasMoviePackage = DictPackageManager.isInstalled("movie");
			MovieRequester.getInstance().request(36, detail.id, this);
			initViews();
			initListeners();
			updateBigWordBackground();
			registerDownloadReceiver();
			initThumb();
			selectFirstTab();
			initToggles();
			initFooters();
			// The loaders each check their package and set their footer state before any answer
			// can change it; requestDetail also marks the homophone footer as requested.
			requestDetail();
			loadXiangjie();
			loadKangxi();
			loadSongben();
			loadFangyan();
			loadGuhanyu();
			loadShuowen();
			loadZiyuanzixing();
			// fontSize becomes the baseline for onFontSizeChanged, so the onResume that follows
			// rebuilds nothing unless the setting differs from this value.
			fontSize = SettingsProvider.getFontSize(this);
			isShowFirst = getShowFirst();
			// Placeholder entries, so that the show and font-size code has objects to read before
			// their answers replace them.
			xiangjieEntry = new XiangjieEntry();
			guhanyuEntry = new GuhanyuEntry();
			kangxiEntry = new KangxiEntry();
			songbenEntry = new SongbenEntry();
			fangyanEntry = new FangyanEntry();
			shuowenEntry = new ShuowenEntry();
			wordGroups = new ArrayList<>(0);
			gestureDetector = new GestureDetector(this, new SwipeGestureListener());
			// Example: a scaled slop of 24 px gives 48 px, the distance both swipe handlers
			// require.
			touchSlop = ViewConfiguration.get(this).getScaledTouchSlop() * 2;
			// The finish callback clears isPlaying, which lets the word-group click listeners
			// start another playback.
			wordVoicePlayer = new WordVoicePlayer(this, new WordVoicePlayer.OnPlayFinishListener() {
				@Override
				public void onPlayFinished() {
					isPlaying = false;
				}
			});
			// A missing list becomes an empty one, so wordListSize is 0 and list navigation stays
			// off.
			if (wordList == null) {
				wordList = new ArrayList<>();
			}
			wordListSize = wordList.size();
			// Runs last, after wordListSize is known, because it reads both neighbors through that
			// size.
			preloadNeighbors();
		}
	}

	/**
	 * Page 0 is already current, so selecting it does not report a page change to
	 * PageChangeListener; the tab text is therefore colored red here directly.
	 */
	private void selectFirstTab() {
		viewPager.setCurrentItem(0);
		shiyiTabButton.setTextColor(resources.getColor(com.kk.dict.R.color.text_red_ff3b30));
	}

	/**
	 * Turns off the inherited AFK check before the base onResume runs. It then re-reads the font
	 * size so that loaded sections rebuild if the setting changed while the screen was paused, and
	 * it hides the overlay if its flag was cleared.
	 */
	@Override
	protected void onResume() {
		super.setAfkCheckEnabled(false);
		super.onResume();
		onFontSizeChanged(SettingsProvider.getFontSize(this));
		if (!isBigFirst()) {
			bigWordFirstLayout.setVisibility(View.GONE);
		}
		Analytics.onEvent(this, "detail_resume");
	}

	/**
	 * menuPopup is null until the first more-click; any popup that is open is dismissed when the
	 * screen pauses.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (menuPopup != null) {
			menuPopup.dismiss();
		}
	}

	/**
	 * The big glyph and the overlay both play the stroke movie and clear the one-time overlay
	 * flag. Every other handled view opens a search or a list for the current character.
	 */
	@Override
	public void onClick(View v) {
		if (!v.equals(bigWordText) && !v.equals(bigWordFirstLayout)) {
			if (v.equals(baikeText)) {
				Intent intent = new Intent(this, HudongBaikeActivity.class);
				intent.putExtra("word", String.valueOf(Character.toChars(detail.id)));
				startActivity(intent);
			} else if (v.equals(baiduSearchText)) {
				// The character is URL-encoded before it is appended as the search query.
				AppUtils.openUrl(this,
						"http://m.baidu.com/s?word=" + URLEncoder.encode(String.valueOf(Character.toChars(detail.id))));
			} else if (v.equals(moreChengyuButton)) {
				Intent intent = new Intent(this, CizuResultActivity.class);
				intent.putExtra("input", String.valueOf(Character.toChars(detail.id)));
				// Type 2 goes with the chengyu button and type 1 with the ciyu button, the same
				// pairing the voice listeners pass to WordVoicePlayer.
				intent.putExtra("type", 2);
				startActivity(intent);
			} else if (v.equals(moreCiyuButton)) {
				Intent intent = new Intent(this, CizuResultActivity.class);
				intent.putExtra("input", String.valueOf(Character.toChars(detail.id)));
				intent.putExtra("type", 1);
				startActivity(intent);
			}
		} else {
			playMovie();
			if (isBigFirst()) {
				clearBigFirst();
				bigWordFirstLayout.setVisibility(View.GONE);
			}
			Analytics.onEvent(this, "detail_movie_click");
		}
	}

	/**
	 * The receiver was registered with the local broadcast manager, so it is unregistered from
	 * that same manager.
	 */
	@Override
	protected void onDestroy() {
		if (downloadReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
		}
		super.onDestroy();
	}

	/**
	 * Dispatches every answer by the type code its request carried. These codes must match the
	 * first argument of the request calls in this class. Unknown codes are only logged.
	 */
	@Override
	public void onResult(int type, Object result) {
		switch (type) {
			case 1: {
				// The type-1 detail replaces the placeholder. An id of 0 means no data, so the
				// screen logs the problem and closes.
				detail = (HanziDetail) result;
				if (detail.id == 0) {
					Logger.logInvalidData();
					finish();
					break;
				}
				WordEntry record = WordEntry.create(String.valueOf(Character.toChars(detail.id)), detail.pinyin, 0,
						4);
				headerView.setWordInfo(record);
				// The homophone request is made only here because it takes the full detail; its
				// answer returns as type 7.
				CharacterRequester.getInstance().requestTongyinzi(7, detail, 9, 51L, this);
				showBaseInfo();
				showZhujie(detail);
				showWys(detail);
				// History gets the entry only when the caller asked for it and the history setting
				// is on.
				if (isAddHistory && SettingsProvider.isHistoryEnabled(this)) {
					HistoryManager.getInstance(this).add(detail.word, detail.pinyin, detail.level, 4);
				}
				break;
			}
			case 7:
				showTongyinzi((LinkedHashMap) result);
				break;
			// Only a Boolean answer updates hasMovie and the glyph background. The overlay stays
			// only while the character has a movie and its one-time flag is still set; in every
			// other case it is hidden.
			case 36:
				if (result instanceof Boolean) {
					hasMovie = (Boolean) result;
					updateBigWordBackground();
				}
				if (hasMovie && isBigFirst()) {
					break;
				}
				bigWordFirstLayout.setVisibility(View.GONE);
				break;
			case 1000:
				xiangjieEntry = (XiangjieEntry) result;
				showXiangjie();
				break;
			case 3000:
				wordGroups = (List) result;
				showWordGroups();
				break;
			// The neighbor prefetches are only stored here; jumpTo reads them when the user
			// swipes.
			case 3013:
				previousCizu = (CizuResult) result;
				break;
			case 3014:
				nextCizu = (CizuResult) result;
				break;
			case 5000:
				shuowenEntry = (ShuowenEntry) result;
				showShuowen();
				break;
			case 6000:
				kangxiEntry = (KangxiEntry) result;
				showKangxi();
				break;
			case 8000:
				showZiyuanzixing((List) result);
				break;
			case 11000:
				guhanyuEntry = (GuhanyuEntry) result;
				showGuhanyu();
				break;
			case 14000:
				songbenEntry = (SongbenEntry) result;
				showSongben();
				break;
			case 15000:
				fangyanEntry = (FangyanEntry) result;
				showFangyan();
				break;
			default:
				Logger.logUnknownCase(type);
				break;
		}
	}

	/**
	 * 按拼音分组显示同音字，每组最多8个，每行4个
	 */
	private void showTongyinzi(LinkedHashMap<String, List<HanziDetail>> map) {
		// Each reading gets at most eight characters, laid out four per WordLineView, so at most
		// two rows. The reading title goes on the group's first row only, numbered by lineIndex
		// across groups. Example: six homophones give row one with items 0 to 3 and row two with
		// items 4 and 5, and the loop exits after item 5. Groups larger than eight end with a
		// button that opens the full list; smaller groups end with a padding view.
		if (map != null && map.size() > 0) {
			int lineIndex = 1;
			for (String pinyin : map.keySet()) {
				List<HanziDetail> list = map.get(pinyin);
				if (list != null && list.size() > 0) {
					int size = list.size();
					if (size > 8) {
						size = 8;
					}
					// The first row is created before the loop and added when index is 0; each
					// later row is created when index reaches 4.
					WordLineView view = new WordLineView(this);
					view.setOnWordItemClickListener(this);
					int index = 0;
					while (index < size) {
						if (index == 0) {
							view.setTitle(lineIndex, pinyin);
							lineIndex++;
							// Only the first row of the first non-empty group gets the guide, and
							// only while the preference allows it. firstWordLine keeps that row so
							// onWordItemClick can hide the guide later.
							if (isShowFirst) {
								view.showGuide();
								isShowFirst = false;
								firstWordLine = view;
							}
						} else {
							view = new WordLineView(this);
							view.setOnWordItemClickListener(this);
						}
						tongyinziLine.addView(view);
						view.setPictureResourcesFirst(list.get(index++));
						if (index >= size) {
							break;
						}
						view.setPictureResourcesSecond(list.get(index++));
						if (index >= size) {
							break;
						}
						view.setPictureResourcesThird(list.get(index++));
						if (index >= size) {
							break;
						}
						view.setPictureResourcesFourth(list.get(index++));
					}
					// Tests the uncapped list size, because size was capped to 8 above.
					if (list.size() > 8) {
						String pinyinKey = PinyinUtils.toPinyinKey(pinyin);
						// No more button is added when PinyinUtils gives no key for the reading.
						if (!TextUtils.isEmpty(pinyinKey)) {
							View moreView = getLayoutInflater().inflate(com.kk.dict.R.layout.more_all_button, null);
							TypefaceUtils.applyTypeface(this,
									moreView.findViewById(com.kk.dict.R.id.more_all_button_text));
							moreView.setOnClickListener(new MoreTongyinziClickListener(pinyinKey, pinyin));
							tongyinziLine.addView(moreView);
						}
					} else {
						int paddingBottom = resources
								.getDimensionPixelSize(com.kk.dict.R.dimen.dimens_hanzi_detail_other_block_paddingbottom);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT, paddingBottom);
						TextView paddingView = new TextView(this);
						paddingView.setLayoutParams(params);
						tongyinziLine.addView(paddingView);
					}
				}
			}
		} else {
			// With no homophones the footer goes to STATE_NO_CONTENT, which pairs with the
			// empty-content prompt set in initFooters.
			footerTongyinzi.setState(FooterViewOfDetail.STATE_NO_CONTENT);
		}
	}

	/**
	 * Defaults to true, so the guide shows until onWordItemClick stores false.
	 */
	private boolean getShowFirst() {
		return getSharedPreferences(SHARE_PREF_NAME, MODE_PRIVATE).getBoolean(KEY_IS_SHOW_FIRST, true);
	}

	/**
	 * commit writes the value synchronously before returning.
	 */
	private void setShowFirst(boolean showFirst) {
		SharedPreferences.Editor editor = getSharedPreferences(SHARE_PREF_NAME, MODE_PRIVATE).edit();
		editor.putBoolean(KEY_IS_SHOW_FIRST, showFirst);
		editor.commit();
	}

	/**
	 * 显示字源字形，每行4个图片
	 */
	private void showZiyuanzixing(List<Entity.PictureGroup> list) {
		// Each picture group gets a numbered header view, then its pictures four per
		// PictureLineView. The header view is added only when the group title equals one of the
		// three resource titles; otherwise every row, including the first, is a fresh view.
		// Example: a group of five items fills one row with items 0 to 3 and a new row with item
		// 4. A single padding view closes the whole block after the last group.
		if (list != null && list.size() > 0) {
			String evolutionTitle = resources.getString(com.kk.dict.R.string.detail_ziyuanyanbian);
			String compareTitle = resources.getString(com.kk.dict.R.string.detail_zixingduibi);
			String variantTitle = resources.getString(com.kk.dict.R.string.detail_yitizi);
			int size = list.size();
			for (int i = 0; i < size; i++) {
				Entity.PictureGroup group = list.get(i);
				PictureLineView view = new PictureLineView(this);
				view.setFirstItem("" + (i + 1), list.get(i).title);
				List<Entity.PictureItem> items = list.get(i).items;
				int itemCount = items.size();
				int index = 0;
				while (index < itemCount) {
					// The evolution and compare titles switch the header view's display mode; the
					// variant title keeps the default mode.
					if (group.title.equals(evolutionTitle) && index == 0) {
						view.setEvolutionMode();
						ziyuanLine.addView(view);
					} else if (group.title.equals(compareTitle) && index == 0) {
						view.setCompareMode();
						ziyuanLine.addView(view);
					} else if (group.title.equals(variantTitle) && index == 0) {
						ziyuanLine.addView(view);
					} else {
						view = new PictureLineView(this);
						ziyuanLine.addView(view);
					}
					Entity.PictureItem first = items.get(index++);
					// Blanking writes into the items of the list that was passed in, not into
					// copies, so variant captions stay empty for any later reader of that list.
					if (group.title.equals(variantTitle)) {
						first.text = "";
					}
					view.setFirstItem(first.text, first.picture);
					if (index >= itemCount) {
						break;
					}
					Entity.PictureItem second = items.get(index++);
					if (group.title.equals(variantTitle)) {
						second.text = "";
					}
					view.setSecondItem(second.text, second.picture);
					if (index >= itemCount) {
						break;
					}
					Entity.PictureItem third = items.get(index++);
					if (group.title.equals(variantTitle)) {
						third.text = "";
					}
					view.setThirdItem(third.text, third.picture);
					if (index >= itemCount) {
						break;
					}
					Entity.PictureItem fourth = items.get(index++);
					if (group.title.equals(variantTitle)) {
						fourth.text = "";
					}
					view.setFourthItem(fourth.text, fourth.picture);
				}
			}
			int paddingBottom = resources
					.getDimensionPixelSize(com.kk.dict.R.dimen.dimens_hanzi_detail_other_block_paddingbottom);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					paddingBottom);
			TextView paddingView = new TextView(this);
			paddingView.setLayoutParams(params);
			ziyuanLine.addView(paddingView);
		} else {
			// An empty result sets STATE_NO_CONTENT, which shows the empty-content prompt given to
			// this footer in initFooters.
			footerZiyuan.setState(FooterViewOfDetail.STATE_NO_CONTENT);
		}
	}

	@Override
	public boolean onWebViewLoadFinished(DetailContentView view) {
		if (view.equals(zhujieContent)) {
			if (!zhujieToggle.isChecked()) {
				return isContentReady(view);
			}
		} else if (view.equals(xiangjieContent)) {
			if (!xiangjieToggle.isChecked()) {
				return isContentReady(view);
			}
		} else if (view.equals(guhanyuContent)) {
			if (!guhanyuToggle.isChecked()) {
				return isContentReady(view);
			}
		} else if (view.equals(kangxiContent)) {
			if (!kangxiToggle.isChecked()) {
				return isContentReady(view);
			}
		} else if (view.equals(songbenContent)) {
			if (!songbenToggle.isChecked()) {
				return isContentReady(view);
			}
		} else if (view.equals(fangyanContent)) {
			if (!fangyanToggle.isChecked()) {
				return isContentReady(view);
			}
		} else if (view.equals(shuowenContent)) {
			if (!shuowenToggle.isChecked()) {
				return isContentReady(view);
			}
		} else if (view.equals(wysContent) && !wysToggle.isChecked()) {
			return isContentReady(view);
		}
		return true;
	}

	/**
	 * Looks up the header views and inflates the three pages, storing each page's sections,
	 * toggles, dots and footers in fields. The pages are added to pageViews in the order
	 * definitions, word groups, other. The adapter is set only after all three pages are in the
	 * list.
	 */
	private void initViews() {
		headerView = findViewById(com.kk.dict.R.id.detail_header_id);
		bigWordFirstLayout = findViewById(com.kk.dict.R.id.text_big_word_first);
		headerView.setShareItemVisible(View.VISIBLE);
		headerView.setTitleText(com.kk.dict.R.string.detail_page);
		bigWordText = findViewById(com.kk.dict.R.id.text_big_word);
		// The glyph is shown from the intent's code point right away, before the detail arrives.
		bigWordText.setText(String.valueOf(Character.toChars(detail.id)));
		TypefaceUtils.applyTypeface(this, bigWordText);
		pinyinButtons = new Button[8];
		pinyinButtons[0] = findViewById(com.kk.dict.R.id.button_pinyin_0);
		pinyinButtons[1] = findViewById(com.kk.dict.R.id.button_pinyin_1);
		pinyinButtons[2] = findViewById(com.kk.dict.R.id.button_pinyin_2);
		pinyinButtons[3] = findViewById(com.kk.dict.R.id.button_pinyin_3);
		pinyinButtons[4] = findViewById(com.kk.dict.R.id.button_pinyin_4);
		pinyinButtons[5] = findViewById(com.kk.dict.R.id.button_pinyin_5);
		pinyinButtons[6] = findViewById(com.kk.dict.R.id.button_pinyin_6);
		pinyinButtons[7] = findViewById(com.kk.dict.R.id.button_pinyin_7);
		bushouText = findViewById(com.kk.dict.R.id.text_bushou);
		jiegouText = findViewById(com.kk.dict.R.id.text_jiegou);
		bihuaText = findViewById(com.kk.dict.R.id.text_bihua);
		buwaiText = findViewById(com.kk.dict.R.id.text_buwai);
		wubiText = findViewById(com.kk.dict.R.id.text_wubi);
		fantiText = findViewById(com.kk.dict.R.id.text_fanti);
		// When the layout has no text_fanti view, the error is reported here. The setPaintFlags
		// call that follows then throws, and the catch reports that as well, so the screen keeps
		// running.
		if (fantiText == null) {
			StackTraceElement element = new Throwable().getStackTrace()[0];
			Analytics.reportError(element.getFileName() + ":" + element.getLineNumber(), "", "error_report_activity",
					"error_report_activity_key_null");
		}
		try {
			// 繁体加下划线
			fantiText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		} catch (Exception e) {
			StackTraceElement element = new Throwable().getStackTrace()[0];
			Analytics.reportError(element.getFileName() + ":" + element.getLineNumber(), e.toString(),
					"error_report_activity", "error_report_activity_key_null");
		}
		fantiLabel = findViewById(com.kk.dict.R.id.detail_fanti_text);
		fantiLayout = findViewById(com.kk.dict.R.id.linear_fanti);
		ciyuTabButton = findViewById(com.kk.dict.R.id.button_ciyu);
		otherTabButton = findViewById(com.kk.dict.R.id.button_other);
		shiyiTabButton = findViewById(com.kk.dict.R.id.button_shiyi);
		tabThumb = findViewById(com.kk.dict.R.id.detail_thumb_id);
		viewPager = findViewById(com.kk.dict.R.id.detail_viewpager_id);
		pageViews = new LinkedList<>();

		// 释义页
		View shiyiView = getLayoutInflater().inflate(com.kk.dict.R.layout.detail_shiyi, null);
		shiyiContent = shiyiView.findViewById(com.kk.dict.R.id.detail_shiyi_linear_content);
		zhujieToggle = shiyiView.findViewById(com.kk.dict.R.id.togglebutton_header_zhujie_id);
		xiangjieToggle = shiyiView.findViewById(com.kk.dict.R.id.togglebutton_header_xiangjie_id);
		guhanyuToggle = shiyiView.findViewById(com.kk.dict.R.id.togglebutton_header_guhanyu_id);
		kangxiToggle = shiyiView.findViewById(com.kk.dict.R.id.togglebutton_header_kangxi_id);
		shuowenToggle = shiyiView.findViewById(com.kk.dict.R.id.togglebutton_header_shuowen_id);
		wysToggle = shiyiView.findViewById(com.kk.dict.R.id.togglebutton_header_wys_id);
		dotZhujie = shiyiView.findViewById(com.kk.dict.R.id.line_dot_zhujie_id);
		zhujieNullLayout = shiyiView.findViewById(com.kk.dict.R.id.detail_shiyi_zhujie_content_null);
		dotXiangjie = shiyiView.findViewById(com.kk.dict.R.id.line_dot_xiangjie_id);
		dotGuhanyu = shiyiView.findViewById(com.kk.dict.R.id.line_dot_guhanyu_id);
		dotKangxi = shiyiView.findViewById(com.kk.dict.R.id.line_dot_kangxi_id);
		dotShuowen = shiyiView.findViewById(com.kk.dict.R.id.line_dot_shuowen_id);
		dotWys = shiyiView.findViewById(com.kk.dict.R.id.line_dot_wys_id);
		baikeText = shiyiView.findViewById(com.kk.dict.R.id.text_header_baidubaike_id);
		baiduSearchText = shiyiView.findViewById(com.kk.dict.R.id.text_header_baidusearch_id);
		zhujieContent = shiyiView.findViewById(com.kk.dict.R.id.detail_zhujie_id);
		xiangjieContent = shiyiView.findViewById(com.kk.dict.R.id.detail_xiangjie);
		guhanyuContent = shiyiView.findViewById(com.kk.dict.R.id.detail_guhanyu);
		kangxiContent = shiyiView.findViewById(com.kk.dict.R.id.detail_kangxi);
		shuowenContent = shiyiView.findViewById(com.kk.dict.R.id.detail_shuowen);
		wysContent = shiyiView.findViewById(com.kk.dict.R.id.detail_wys_id);
		footerXiangjie = shiyiView.findViewById(com.kk.dict.R.id.frame_padding_xiangjie_id);
		footerGuhanyu = shiyiView.findViewById(com.kk.dict.R.id.frame_padding_guhanyu_id);
		footerKangxi = shiyiView.findViewById(com.kk.dict.R.id.frame_padding_kangxi_id);
		footerShuowen = shiyiView.findViewById(com.kk.dict.R.id.frame_padding_shuowen_id);
		// These indices are taken before any view is swapped; each later swap removes one child
		// and re-adds at the same index, so the recorded positions stay valid.
		zhujieIndex = shiyiContent.indexOfChild(zhujieContent);
		xiangjieIndex = shiyiContent.indexOfChild(xiangjieContent);
		guhanyuIndex = shiyiContent.indexOfChild(guhanyuContent);
		kangxiIndex = shiyiContent.indexOfChild(kangxiContent);
		shuowenIndex = shiyiContent.indexOfChild(shuowenContent);
		wysIndex = shiyiContent.indexOfChild(wysContent);
		// Adding the definition page first makes it page 0.
		pageViews.add(shiyiView);

		// 词语页
		View ciyuView = getLayoutInflater().inflate(com.kk.dict.R.layout.detail_ciyu, null);
		ciyuContentView = ciyuView.findViewById(com.kk.dict.R.id.cizu_ciyu);
		moreCiyuButton = ciyuView.findViewById(com.kk.dict.R.id.detail_ciyu_more_ciyu_button_id);
		chengyuContentView = ciyuView.findViewById(com.kk.dict.R.id.cizu_chengyu);
		moreChengyuButton = ciyuView.findViewById(com.kk.dict.R.id.detail_chengyu_more_chengyu_button_id);
		ciyuToggle = ciyuView.findViewById(com.kk.dict.R.id.detail_ciyu_togglebutton_header_ciyu_id);
		chengyuToggle = ciyuView
				.findViewById(com.kk.dict.R.id.detail_ciyu_togglebutton_header_chengyu_id);
		dotCiyu = ciyuView.findViewById(com.kk.dict.R.id.detail_ciyu_line_dot_ciyu_id);
		dotChengyu = ciyuView.findViewById(com.kk.dict.R.id.detail_ciyu_line_dot_chengyu_id);
		pageViews.add(ciyuView);

		// 其它页
		otherView = getLayoutInflater().inflate(com.kk.dict.R.layout.detail_other, null);
		otherContent = otherView.findViewById(com.kk.dict.R.id.detail_other_linear_content);
		ziyuanLine = otherView.findViewById(com.kk.dict.R.id.detail_other_ziyuanzixing_line_id);
		jianfantiLine = otherView.findViewById(com.kk.dict.R.id.detail_other_jianfanti_line_id);
		tongyinziLine = otherView.findViewById(com.kk.dict.R.id.detail_other_tongyinzi_line_id);
		ziyuanToggle = otherView
				.findViewById(com.kk.dict.R.id.detail_other_togglebutton_header_ziyuanzixing_id);
		jianfantiToggle = otherView
				.findViewById(com.kk.dict.R.id.detail_other_togglebutton_header_jianfanti_id);
		tongyinziToggle = otherView
				.findViewById(com.kk.dict.R.id.detail_other_togglebutton_header_tongyinzi_id);
		footerZiyuan = otherView.findViewById(com.kk.dict.R.id.frame_padding_ziyuanzixing_id);
		footerTongyinzi = otherView.findViewById(com.kk.dict.R.id.frame_padding_tongyinzi_id);
		songbenToggle = otherView.findViewById(com.kk.dict.R.id.togglebutton_header_songben_id);
		fangyanToggle = otherView.findViewById(com.kk.dict.R.id.togglebutton_header_fangyan_id);
		dotSongben = otherView.findViewById(com.kk.dict.R.id.line_dot_songben_id);
		dotFangyan = otherView.findViewById(com.kk.dict.R.id.line_dot_fangyan_id);
		songbenContent = otherView.findViewById(com.kk.dict.R.id.detail_songben);
		fangyanContent = otherView.findViewById(com.kk.dict.R.id.detail_fangyan);
		footerSongben = otherView.findViewById(com.kk.dict.R.id.frame_padding_songben_id);
		footerFangyan = otherView.findViewById(com.kk.dict.R.id.frame_padding_fangyan_id);
		fangyanIndex = otherContent.indexOfChild(fangyanContent);
		songbenIndex = otherContent.indexOfChild(songbenContent);
		codeToggle = otherView.findViewById(com.kk.dict.R.id.togglebutton_header_code_id);
		codeLayout = otherView.findViewById(com.kk.dict.R.id.detail_other_code);
		footerCode = otherView.findViewById(com.kk.dict.R.id.frame_padding_code_id);
		unicodeText = otherView.findViewById(com.kk.dict.R.id.detail_other_code_unicode);
		zhengmaText = otherView.findViewById(com.kk.dict.R.id.detail_other_code_zhengma);
		cangjieText = otherView.findViewById(com.kk.dict.R.id.detail_other_code_cangjie);
		sijiaoText = otherView.findViewById(com.kk.dict.R.id.detail_other_code_sijiao);
		pageViews.add(otherView);

		// DetailPagerAdapter serves the views in pageViews as they stand at this point.
		viewPager.setAdapter(new DetailPagerAdapter());
		TypefaceUtils.applyTypefaceStyle(this, ciyuTabButton, otherTabButton, shiyiTabButton);
		TypefaceUtils.applyTypeface(this, zhujieToggle, xiangjieToggle, guhanyuToggle, kangxiToggle, shuowenToggle,
				wysToggle, baikeText, baiduSearchText, ciyuToggle, chengyuToggle, ziyuanToggle, tongyinziToggle,
				songbenToggle, fangyanToggle, fantiLabel, jianfantiToggle,
				findViewById(com.kk.dict.R.id.detail_bushou_text),
				findViewById(com.kk.dict.R.id.detail_bihua_text),
				findViewById(com.kk.dict.R.id.detail_jiegou_text),
				findViewById(com.kk.dict.R.id.detail_buwai_text),
				findViewById(com.kk.dict.R.id.detail_wubi_text),
				shiyiView.findViewById(com.kk.dict.R.id.detail_zhujie_content_null_text_content),
				ciyuView.findViewById(com.kk.dict.R.id.detail_ciyu_more_text),
				ciyuView.findViewById(com.kk.dict.R.id.detail_ciyu_more_chengyu_text));
	}

	/**
	 * 设置各功能包尾部的下载提示文字
	 */
	private void initFooters() {
		// Each footer receives its package name and six prompt string ids, with 0 where it has no
		// such prompt. Only the ziyuan and tongyinzi footers get a last, empty-content prompt,
		// matching the only two places that set STATE_NO_CONTENT. The kangxi and shuowen footers
		// get 0 as their fourth prompt.
		footerXiangjie.setNeedDownloadFunctionPackageType("xiangjie");
		footerXiangjie.setPromptTexts(com.kk.dict.R.string.mobiledata_download_xiangjie_package,
				com.kk.dict.R.string.mobiledata_upgrade_xiangjie_package,
				com.kk.dict.R.string.xiangjie_function_package_download_prompt,
				com.kk.dict.R.string.download_xiangjie_prompt, com.kk.dict.R.string.upgrade_xiangjie_prompt, 0);
		footerGuhanyu.setNeedDownloadFunctionPackageType("guhanyu");
		footerGuhanyu.setPromptTexts(com.kk.dict.R.string.mobiledata_download_guhanyu_package,
				com.kk.dict.R.string.mobiledata_upgrade_guhanyu_package,
				com.kk.dict.R.string.guhanyu_function_package_download_prompt,
				com.kk.dict.R.string.download_guhanyu_prompt, com.kk.dict.R.string.upgrade_guhanyu_prompt, 0);
		footerKangxi.setNeedDownloadFunctionPackageType("kangxi");
		footerKangxi.setPromptTexts(com.kk.dict.R.string.mobiledata_download_kangxi_package,
				com.kk.dict.R.string.mobiledata_upgrade_kangxi_package,
				com.kk.dict.R.string.kangxi_function_package_download_prompt, 0,
				com.kk.dict.R.string.upgrade_kangxi_prompt, 0);
		footerShuowen.setNeedDownloadFunctionPackageType("shuowen");
		footerShuowen.setPromptTexts(com.kk.dict.R.string.mobiledata_download_shuowen_package,
				com.kk.dict.R.string.mobiledata_upgrade_shuowen_package,
				com.kk.dict.R.string.shuowen_function_package_download_prompt, 0,
				com.kk.dict.R.string.upgrade_shuowen_prompt, 0);
		footerZiyuan.setNeedDownloadFunctionPackageType("zyzx");
		footerZiyuan.setPromptTexts(com.kk.dict.R.string.mobiledata_download_ziyuanzixing_package,
				com.kk.dict.R.string.mobiledata_upgrade_ziyuanzixing_package,
				com.kk.dict.R.string.ziyuanzixing_function_package_download_prompt,
				com.kk.dict.R.string.download_ziyuanzixing_prompt, com.kk.dict.R.string.upgrade_ziyuanzixing_prompt,
				com.kk.dict.R.string.nullcontent_ziyuanzixing_prompt);
		// The tongyinzi footer has no package name and only the empty-content prompt.
		footerTongyinzi.setPromptTexts(0, 0, 0, 0, 0, com.kk.dict.R.string.nullcontent_tongyinzi_prompt);
		footerSongben.setNeedDownloadFunctionPackageType("songben");
		footerSongben.setPromptTexts(com.kk.dict.R.string.mobiledata_download_songben_package,
				com.kk.dict.R.string.mobiledata_upgrade_songben_package,
				com.kk.dict.R.string.songben_function_package_download_prompt,
				com.kk.dict.R.string.download_songben_prompt, com.kk.dict.R.string.upgrade_songben_prompt, 0);
		footerFangyan.setNeedDownloadFunctionPackageType("fangyan");
		footerFangyan.setPromptTexts(com.kk.dict.R.string.mobiledata_download_fangyan_package,
				com.kk.dict.R.string.mobiledata_upgrade_fangyan_package,
				com.kk.dict.R.string.fangyan_function_package_download_prompt,
				com.kk.dict.R.string.download_fangyan_prompt, com.kk.dict.R.string.upgrade_fangyan_prompt, 0);
	}

	/**
	 * 标签下的滑块宽度为屏幕的三分之一
	 */
	private void initThumb() {
		// Example: on a 1080 px wide screen the thumb is 360 px wide, and PageChangeListener moves
		// it in whole multiples of that width.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabThumb.getLayoutParams();
		layoutParams.width = AppUtils.getScreenWidth(this) / 3;
		tabThumb.setLayoutParams(layoutParams);
	}

	/**
	 * A section counts as ready once its view reports that loading has finished or its height is
	 * already nonzero.
	 */
	private boolean isContentReady(DetailContentView view) {
		return view.isLoadFinished() || view.getHeight() != 0;
	}

	/**
	 * All fourteen toggles share one CheckedChangeListener. The reading buttons use a touch
	 * listener, which highlights on press and acts on release.
	 */
	private void initListeners() {
		voiceTouchListener = new VoiceTouchListener();
		tabClickListener = new TabClickListener();
		ciyuClickListener = new CiyuClickListener();
		chengyuClickListener = new ChengyuClickListener();
		checkedListener = new CheckedChangeListener();
		// The header's back, more and share actions come back to this activity through
		// onBackClick, onMoreClick and onShareClick.
		headerView.setOnBackClickListener(this);
		bigWordText.setOnClickListener(this);
		bigWordText.setOnLongClickListener(longClickListener);
		bigWordFirstLayout.setOnClickListener(this);
		for (Button button : pinyinButtons) {
			button.setOnTouchListener(voiceTouchListener);
		}
		shiyiTabButton.setOnClickListener(tabClickListener);
		ciyuTabButton.setOnClickListener(tabClickListener);
		otherTabButton.setOnClickListener(tabClickListener);
		moreCiyuButton.setOnClickListener(this);
		moreChengyuButton.setOnClickListener(this);
		zhujieToggle.setOnCheckedChangeListener(checkedListener);
		wysToggle.setOnCheckedChangeListener(checkedListener);
		kangxiToggle.setOnCheckedChangeListener(checkedListener);
		songbenToggle.setOnCheckedChangeListener(checkedListener);
		fangyanToggle.setOnCheckedChangeListener(checkedListener);
		shuowenToggle.setOnCheckedChangeListener(checkedListener);
		xiangjieToggle.setOnCheckedChangeListener(checkedListener);
		guhanyuToggle.setOnCheckedChangeListener(checkedListener);
		ciyuToggle.setOnCheckedChangeListener(checkedListener);
		chengyuToggle.setOnCheckedChangeListener(checkedListener);
		ziyuanToggle.setOnCheckedChangeListener(checkedListener);
		jianfantiToggle.setOnCheckedChangeListener(checkedListener);
		tongyinziToggle.setOnCheckedChangeListener(checkedListener);
		codeToggle.setOnCheckedChangeListener(checkedListener);
		baikeText.setOnClickListener(this);
		baiduSearchText.setOnClickListener(this);
		ciyuContentView.setOnButtonClickListener(ciyuClickListener);
		chengyuContentView.setOnButtonClickListener(chengyuClickListener);
		// PagerTouchListener handles list swipes on the two end pages; onTouchEvent feeds the
		// gesture detector for touches that no view takes.
		viewPager.setOnPageChangeListener(new PageChangeListener());
		viewPager.setOnTouchListener(new PagerTouchListener());
	}

	/**
	 * 根据是否有笔顺动画设置大字背景
	 */
	private void updateBigWordBackground() {
		// When the movie package is disabled, the glyph gets the plain background. When the
		// package is installed, it gets the play background only if this character has a movie.
		// When the package is missing, it also gets the play background, and tapping leads
		// playMovie to offer the download.
		if (DictPackageManager.isDisabled("movie")) {
			bigWordText.setBackgroundResource(com.kk.dict.R.drawable.detail_word_bg);
		} else if (hasMoviePackage) {
			if (!hasMovie) {
				bigWordText.setBackgroundResource(com.kk.dict.R.drawable.detail_word_bg);
			} else {
				bigWordText.setBackgroundResource(com.kk.dict.R.drawable.detail_word_play_selector);
			}
		} else {
			bigWordText.setBackgroundResource(com.kk.dict.R.drawable.detail_word_play_selector);
		}
	}

	/**
	 * The filter holds the five actions DownloadReceiver handles; they arrive through the local
	 * broadcast manager, not as global broadcasts.
	 */
	private void registerDownloadReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.kk.dict.action.broadcast_download_start");
		filter.addAction("com.kk.dict.action.broadcast_download_step");
		filter.addAction("com.kk.dict.action.broadcast_download_paused");
		filter.addAction("com.kk.dict.action.broadcast_download_finished");
		filter.addAction("com.kk.dict.action.broadcast_delete_finished");
		downloadReceiver = new DownloadReceiver();
		LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, filter);
	}

	/**
	 * Requests the detail as type 1 and the word groups containing the character as type 3000.
	 */
	private void requestDetail() {
		CharacterRequester.getInstance().requestDetail(1, detail.id, 32758L, this, this);
		// The homophone footer shows STATE_REQUESTED now, while the homophone request itself waits
		// for the type-1 result.
		footerTongyinzi.setState(FooterViewOfDetail.STATE_REQUESTED);
		String word = String.valueOf(Character.toChars(detail.id));
		CharacterRequester.getInstance().requestWords(3000, word, 6L, this);
	}

	/**
	 * Answers return as type 1000. DownloadReceiver calls this method again after a successful
	 * download, with the toggle already expanded, so the new answer renders at once.
	 */
	private void loadXiangjie() {
		// The footer is set to STATE_NOT_INSTALLED when the package is missing, STATE_NEEDS_UPGRADE
		// when it needs an upgrade and STATE_REQUESTED once data is requested. No request is made
		// in the first two cases.
		if (XiangjieManager.getInstance().isInstalled()) {
			if (!XiangjieManager.getInstance().needsUpgrade()) {
				XiangjieRequester.getInstance().request(1000, detail.id, 5L, this);
				footerXiangjie.setState(FooterViewOfDetail.STATE_REQUESTED);
			} else {
				footerXiangjie.setState(FooterViewOfDetail.STATE_NEEDS_UPGRADE);
			}
		} else {
			footerXiangjie.setState(FooterViewOfDetail.STATE_NOT_INSTALLED);
		}
		xiangjieContent.setShow(1);
	}

	/**
	 * Follows the same install, upgrade and request steps as loadXiangjie, with answer type 11000.
	 */
	private void loadGuhanyu() {
		if (GuhanyuManager.getInstance().isInstalled()) {
			if (!GuhanyuManager.getInstance().needsUpgrade()) {
				GuhanyuRequester.getInstance().request(11000, detail.id, 5L, this);
				footerGuhanyu.setState(FooterViewOfDetail.STATE_REQUESTED);
			} else {
				footerGuhanyu.setState(FooterViewOfDetail.STATE_NEEDS_UPGRADE);
			}
		} else {
			footerGuhanyu.setState(FooterViewOfDetail.STATE_NOT_INSTALLED);
		}
		guhanyuContent.setShow(1);
	}

	private void loadZiyuanzixing() {
		// Sets the same three footer states as the other loaders, but tests for an upgrade first.
		// It makes no setShow call, because showZiyuanzixing fills this block with picture rows.
		if (ZiyuanManager.getInstance().isInstalled()) {
			if (ZiyuanManager.getInstance().needsUpgrade()) {
				footerZiyuan.setState(FooterViewOfDetail.STATE_NEEDS_UPGRADE);
			} else {
				ZiyuanzixingRequester.getInstance().request(8000, detail.id, 29L, this);
				footerZiyuan.setState(FooterViewOfDetail.STATE_REQUESTED);
			}
		} else {
			footerZiyuan.setState(FooterViewOfDetail.STATE_NOT_INSTALLED);
		}
	}

	/**
	 * Unlike the xiangjie loader, a missing package hides and collapses the toggle and its dot and
	 * sets the footer to STATE_REQUESTED instead of STATE_NOT_INSTALLED. When an upgrade is
	 * needed, the toggle is made visible and updateSection applies its current collapsed or
	 * expanded state.
	 */
	private void loadKangxi() {
		if (KangxiManager.getInstance().isInstalled()) {
			if (!KangxiManager.getInstance().needsUpgrade()) {
				KangxiRequester.getInstance().request(6000, detail.id, 5L, this);
				footerKangxi.setState(FooterViewOfDetail.STATE_REQUESTED);
			} else {
				footerKangxi.setState(FooterViewOfDetail.STATE_NEEDS_UPGRADE);
				kangxiToggle.setVisibility(View.VISIBLE);
				updateSection(kangxiToggle);
			}
		} else {
			kangxiToggle.setVisibility(View.GONE);
			kangxiToggle.setChecked(true);
			footerKangxi.setState(FooterViewOfDetail.STATE_REQUESTED);
			dotKangxi.setVisibility(View.GONE);
		}
		kangxiContent.setShow(1);
	}

	/**
	 * Follows the same install, upgrade and request steps as loadXiangjie, with answer type 14000.
	 */
	private void loadSongben() {
		if (SongbenManager.getInstance().isInstalled()) {
			if (!SongbenManager.getInstance().needsUpgrade()) {
				SongbenRequester.getInstance().request(14000, detail.id, 5L, this);
				footerSongben.setState(FooterViewOfDetail.STATE_REQUESTED);
			} else {
				footerSongben.setState(FooterViewOfDetail.STATE_NEEDS_UPGRADE);
			}
		} else {
			footerSongben.setState(FooterViewOfDetail.STATE_NOT_INSTALLED);
		}
		songbenContent.setShow(1);
	}

	/**
	 * Follows the same install, upgrade and request steps as loadXiangjie, with answer type 15000.
	 */
	private void loadFangyan() {
		if (FangyanManager.getInstance().isInstalled()) {
			if (!FangyanManager.getInstance().needsUpgrade()) {
				FangyanRequester.getInstance().request(15000, detail.id, 5L, this);
				footerFangyan.setState(FooterViewOfDetail.STATE_REQUESTED);
			} else {
				footerFangyan.setState(FooterViewOfDetail.STATE_NEEDS_UPGRADE);
			}
		} else {
			footerFangyan.setState(FooterViewOfDetail.STATE_NOT_INSTALLED);
		}
		fangyanContent.setShow(1);
	}

	/**
	 * Follows the same pattern as loadKangxi, including the hidden toggle and STATE_REQUESTED
	 * footer when the package is missing, with answer type 5000.
	 */
	private void loadShuowen() {
		if (ShuowenManager.getInstance().isInstalled()) {
			if (!ShuowenManager.getInstance().needsUpgrade()) {
				ShuowenRequester.getInstance().request(5000, detail.id, 5L, this);
				footerShuowen.setState(FooterViewOfDetail.STATE_REQUESTED);
			} else {
				footerShuowen.setState(FooterViewOfDetail.STATE_NEEDS_UPGRADE);
				shuowenToggle.setVisibility(View.VISIBLE);
				updateSection(shuowenToggle);
			}
		} else {
			shuowenToggle.setVisibility(View.GONE);
			shuowenToggle.setChecked(true);
			footerShuowen.setState(FooterViewOfDetail.STATE_REQUESTED);
			dotShuowen.setVisibility(View.GONE);
		}
		shuowenContent.setShow(1);
	}

	/**
	 * 显示拼音、部首、结构、笔画、编码及简繁体等基本信息
	 */
	private void showBaseInfo() {
		// Fills the header from the type-1 detail: readings, radical, structure, input codes,
		// simplified and traditional forms, and stroke counts. It must run after detail has been
		// replaced, since the placeholder holds only the code point.
		if (!TextUtils.isEmpty(detail.pinyin)) {
			// Example: pinyin "hao#hei" fills button 0 with "[hao]" and button 1 with "[hei]",
			// tags them with "hao" and "hei", and leaves the other buttons as the layout has them.
			String[] pinyins = detail.pinyin.split("#");
			for (int i = 0; i < pinyins.length; i++) {
				String text = "[" + pinyins[i] + "]";
				pinyinButtons[i].setTag(pinyins[i]);
				pinyinButtons[i].setText(text);
				TypefaceUtils.applyTypeface(this, pinyinButtons[i]);
				pinyinButtons[i].setVisibility(View.VISIBLE);
			}
		}
		bushouText.setText(detail.bushou);
		jiegouText.setText(getJiegouText(detail.jiegou));
		wubiText.setText(detail.wubi);
		// The Unicode code is shown in upper-case hex; for example, code point 22909 becomes
		// "597D".
		unicodeText.setText(String.format("%X", Integer.valueOf(AppUtils.toCodePoint(detail.word))));
		zhengmaText.setText(detail.zhengma);
		sijiaoText.setText(detail.sijiao);
		cangjieText.setText(detail.cangjie);
		// Radical text that AppUtils reports as rare gets the radicals typeface.
		if (AppUtils.isRareText(detail.bushou)) {
			TypefaceUtils.applyRadicalsTypeface(this, bushouText);
		} else {
			TypefaceUtils.applyTypeface(this, bushouText);
		}
		TypefaceUtils.applyTypeface(this, jiegouText, wubiText);
		// Three cases follow. With neither form, the row becomes INVISIBLE, keeping its space, and
		// the tab toggle is hidden. With exactly one single-character form, that character is
		// shown and its click opens its own detail. With several characters, or with both forms, a
		// look-up text is shown whose click opens the other page, and showJianfanti fills that
		// page.
		if (TextUtils.isEmpty(detail.fanti)) {
			if (TextUtils.isEmpty(detail.jianti)) {
				fantiLayout.setVisibility(View.INVISIBLE);
				jianfantiToggle.setVisibility(View.GONE);
			} else {
				fantiLayout.setVisibility(View.VISIBLE);
				if (AppUtils.getCharCount(detail.jianti) == 1) {
					fantiLabel.setText(com.kk.dict.R.string.detail_jianti);
					fantiText.setText(detail.jianti);
					TypefaceUtils.applyTypeface(this, fantiText, fantiLabel);
					fantiText.setOnClickListener(
							new JianfantiClickListener(JianfantiClickListener.TYPE_OPEN_DETAIL, detail.jianti));
					jianfantiToggle.setVisibility(View.GONE);
				} else {
					fantiText.setText(com.kk.dict.R.string.detail_look_jianfanti);
					fantiText.setVisibility(View.VISIBLE);
					fantiLabel.setVisibility(View.GONE);
					TypefaceUtils.applyTypeface(this, fantiLabel);
					fantiText.setOnClickListener(new JianfantiClickListener(JianfantiClickListener.TYPE_OPEN_TAB));
					showJianfanti(detail.jianti, "");
				}
			}
		} else if (TextUtils.isEmpty(detail.jianti)) {
			fantiLayout.setVisibility(View.VISIBLE);
			if (AppUtils.getCharCount(detail.fanti) == 1) {
				fantiLabel.setText(com.kk.dict.R.string.detail_fanti);
				fantiText.setText(detail.fanti);
				TypefaceUtils.applyTypeface(this, fantiText, fantiLabel);
				fantiText.setOnClickListener(
						new JianfantiClickListener(JianfantiClickListener.TYPE_OPEN_DETAIL, detail.fanti));
				jianfantiToggle.setVisibility(View.GONE);
			} else {
				fantiText.setText(com.kk.dict.R.string.detail_look_jianfanti);
				fantiText.setVisibility(View.VISIBLE);
				fantiLabel.setVisibility(View.GONE);
				TypefaceUtils.applyTypeface(this, fantiLabel);
				fantiText.setOnClickListener(new JianfantiClickListener(JianfantiClickListener.TYPE_OPEN_TAB));
				showJianfanti("", detail.fanti);
			}
		} else {
			fantiLayout.setVisibility(View.VISIBLE);
			fantiText.setText(com.kk.dict.R.string.detail_look_jianfanti);
			fantiText.setVisibility(View.VISIBLE);
			fantiLabel.setVisibility(View.GONE);
			TypefaceUtils.applyTypeface(this, fantiLabel);
			fantiText.setOnClickListener(new JianfantiClickListener(JianfantiClickListener.TYPE_OPEN_TAB));
			showJianfanti(detail.jianti, detail.fanti);
		}
		String bihuaFormat = resources.getString(com.kk.dict.R.string.bihua);
		// The same stroke-format resource fills both the total stroke count and the count outside
		// the radical.
		bihuaText.setText(String.format(bihuaFormat, Integer.valueOf(detail.bihua)));
		buwaiText.setText(String.format(bihuaFormat, Integer.valueOf(detail.buwai)));
		TypefaceUtils.applyTypeface(this, bihuaText, buwaiText);
	}

	/**
	 * With no definition, the empty-definition message is shown. Otherwise that message's children
	 * are removed and the content loads at once if the section is expanded. The last step applies
	 * the toggle's current state in both cases.
	 */
	private void showZhujie(HanziDetail info) {
		zhujieContent.setOnWebViewLoadFinishedListener(this);
		if (TextUtils.isEmpty(info.zhujie)) {
			zhujieToggle.setVisibility(View.VISIBLE);
			zhujieContent.setShow(1);
			zhujieNullLayout.setVisibility(View.VISIBLE);
		} else {
			zhujieToggle.setVisibility(View.VISIBLE);
			zhujieNullLayout.removeAllViews();
			loadZhujieContent();
		}
		updateSection(zhujieToggle);
	}

	/**
	 * With no wys text, its toggle is hidden and collapsed, and the zhujie, xiangjie and guhanyu
	 * toggles that are visible are expanded through their listeners. With wys text, the section is
	 * expanded by default from initToggles, so the content loads at once.
	 */
	private void showWys(HanziDetail info) {
		wysContent.setOnWebViewLoadFinishedListener(this);
		if (TextUtils.isEmpty(info.wys)) {
			wysToggle.setVisibility(View.GONE);
			wysToggle.setChecked(true);
			wysContent.setShow(1);
			if (zhujieToggle.getVisibility() == View.VISIBLE) {
				zhujieToggle.setChecked(false);
			}
			if (xiangjieToggle.getVisibility() == View.VISIBLE) {
				xiangjieToggle.setChecked(false);
			}
			if (guhanyuToggle.getVisibility() == View.VISIBLE) {
				guhanyuToggle.setChecked(false);
			}
		} else {
			loadWysContent();
		}
		updateSection(wysToggle);
	}

	/**
	 * 显示简体和繁体字，多个字以#分隔，最多3个
	 */
	private void showJianfanti(String jianti, String fanti) {
		// Each side may list up to three characters separated by '#'. The switch cases fall
		// through on purpose: for "a#b#c" the length is 3, so the third slot gets c, the second b
		// and the first a. A list longer than three is logged, and its row is added with only its
		// title.
		if (!TextUtils.isEmpty(fanti)) {
			String[] words = fanti.split("#");
			if (words.length > 0) {
				WordLineView view = new WordLineView(this);
				view.setOnWordItemClickListener(this);
				view.setTitle(1, getResources().getString(com.kk.dict.R.string.detail_other_look_fanti));
				switch (words.length) {
					case 3: {
						HanziDetail item = new HanziDetail();
						item.id = AppUtils.toCodePoint(words[2]);
						item.word = words[2];
						view.setPictureResourcesThird(item);
					}
					case 2: {
						HanziDetail item = new HanziDetail();
						item.id = AppUtils.toCodePoint(words[1]);
						item.word = words[1];
						view.setPictureResourcesSecond(item);
					}
					case 1: {
						HanziDetail item = new HanziDetail();
						item.id = AppUtils.toCodePoint(words[0]);
						item.word = words[0];
						view.setPictureResourcesFirst(item);
						break;
					}
					default:
						Logger.logError(fanti);
						break;
				}
				jianfantiLine.addView(view);
			}
		}
		if (!TextUtils.isEmpty(jianti)) {
			String[] words = jianti.split("#");
			if (words.length > 0) {
				WordLineView view = new WordLineView(this);
				view.setOnWordItemClickListener(this);
				// The traditional row is titled with number 1 and the simplified row with number
				// 2, matching the order the rows are added in.
				view.setTitle(2, getResources().getString(com.kk.dict.R.string.detail_other_look_jianti));
				switch (words.length) {
					case 3: {
						HanziDetail item = new HanziDetail();
						item.id = AppUtils.toCodePoint(words[2]);
						item.word = words[2];
						view.setPictureResourcesThird(item);
					}
					case 2: {
						HanziDetail item = new HanziDetail();
						item.id = AppUtils.toCodePoint(words[1]);
						item.word = words[1];
						view.setPictureResourcesSecond(item);
					}
					case 1: {
						HanziDetail item = new HanziDetail();
						item.id = AppUtils.toCodePoint(words[0]);
						item.word = words[0];
						view.setPictureResourcesFirst(item);
						break;
					}
					default:
						Logger.logError(jianti);
						break;
				}
				jianfantiLine.addView(view);
			}
		}
		// Applies the toggle's current state, so the rows stay hidden until the user expands the
		// section.
		updateSection(jianfantiToggle);
	}

	/**
	 * An entry id of 0 means there is no xiangjie text, so the toggle is hidden and collapsed.
	 * Otherwise the toggle is shown and the content loads now if the section is expanded, or later
	 * on expand. Without the package no answer arrives, so the toggle keeps showing its install
	 * footer.
	 */
	private void showXiangjie() {
		xiangjieContent.setOnWebViewLoadFinishedListener(this);
		if (xiangjieEntry.id == 0) {
			xiangjieToggle.setVisibility(View.GONE);
			xiangjieToggle.setChecked(true);
			xiangjieContent.setShow(1);
		} else {
			xiangjieToggle.setVisibility(View.VISIBLE);
			footerXiangjie.setState(FooterViewOfDetail.STATE_REQUESTED);
			loadXiangjieContent();
		}
		updateSection(xiangjieToggle);
	}

	/**
	 * Does the same as showXiangjie for the guhanyu entry and its section.
	 */
	private void showGuhanyu() {
		guhanyuContent.setOnWebViewLoadFinishedListener(this);
		if (guhanyuEntry.id == 0) {
			guhanyuToggle.setVisibility(View.GONE);
			guhanyuToggle.setChecked(true);
			guhanyuContent.setShow(1);
		} else {
			guhanyuToggle.setVisibility(View.VISIBLE);
			footerGuhanyu.setState(FooterViewOfDetail.STATE_REQUESTED);
			loadGuhanyuContent();
		}
		updateSection(guhanyuToggle);
	}

	/**
	 * Does the same as showXiangjie for the kangxi entry, making visible a toggle that loadKangxi
	 * may have hidden.
	 */
	private void showKangxi() {
		kangxiContent.setOnWebViewLoadFinishedListener(this);
		if (kangxiEntry.id == 0) {
			kangxiToggle.setVisibility(View.GONE);
			kangxiToggle.setChecked(true);
			kangxiContent.setShow(1);
		} else {
			kangxiToggle.setVisibility(View.VISIBLE);
			footerKangxi.setState(FooterViewOfDetail.STATE_REQUESTED);
			loadKangxiContent();
		}
		updateSection(kangxiToggle);
	}

	/**
	 * Does the same as showXiangjie for the songben entry, whose section lives on the other page.
	 */
	private void showSongben() {
		songbenContent.setOnWebViewLoadFinishedListener(this);
		if (songbenEntry.id == 0) {
			songbenToggle.setVisibility(View.GONE);
			songbenToggle.setChecked(true);
			songbenContent.setShow(1);
		} else {
			songbenToggle.setVisibility(View.VISIBLE);
			footerSongben.setState(FooterViewOfDetail.STATE_REQUESTED);
			loadSongbenContent();
		}
		updateSection(songbenToggle);
	}

	/**
	 * Does the same as showXiangjie for the fangyan entry, whose section lives on the other page.
	 */
	private void showFangyan() {
		fangyanContent.setOnWebViewLoadFinishedListener(this);
		if (fangyanEntry.id == 0) {
			fangyanToggle.setVisibility(View.GONE);
			fangyanToggle.setChecked(true);
			fangyanContent.setShow(1);
		} else {
			fangyanToggle.setVisibility(View.VISIBLE);
			footerFangyan.setState(FooterViewOfDetail.STATE_REQUESTED);
			loadFangyanContent();
		}
		updateSection(fangyanToggle);
	}

	/**
	 * Does the same as showXiangjie for the shuowen entry, making visible a toggle that
	 * loadShuowen may have hidden.
	 */
	private void showShuowen() {
		shuowenContent.setOnWebViewLoadFinishedListener(this);
		if (shuowenEntry.id == 0) {
			shuowenToggle.setVisibility(View.GONE);
			shuowenToggle.setChecked(true);
			shuowenContent.setShow(1);
		} else {
			shuowenToggle.setVisibility(View.VISIBLE);
			footerShuowen.setState(FooterViewOfDetail.STATE_REQUESTED);
			loadShuowenContent();
		}
		updateSection(shuowenToggle);
	}

	// 以下方法只在内容未加载且区块展开时才加载网页内容
	private void loadWysContent() {
		// Example: with text present and the section expanded, the first call renders the header
		// plus the text and sets the flag; later calls, such as updateSection on re-expand, do
		// nothing.
		if (!wysLoaded && !TextUtils.isEmpty(detail.wys) && !wysToggle.isChecked()) {
			wysLoaded = true;
			String content = ContentFormatter.getDefaultHeader(this, detail.wys) + detail.wys;
			wysContent.setWebContent(content);
			wysContent.setShow(DetailContentView.SHOW_CONTENT);
		}
	}

	private void loadZhujieContent() {
		// Uses the same guard as loadWysContent: an unloaded view, non-empty text and an expanded
		// section.
		if (!zhujieLoaded && !TextUtils.isEmpty(detail.zhujie) && !zhujieToggle.isChecked()) {
			zhujieLoaded = true;
			String content = ContentFormatter.getDefaultHeader(this, detail.zhujie) + detail.zhujie;
			zhujieContent.setWebContent(content);
			zhujieContent.setShow(DetailContentView.SHOW_CONTENT);
		}
	}

	private void loadXiangjieContent() {
		// xiangjie and the sections after it take their text from the answer entries instead of
		// the detail, each with its own ContentFormatter header.
		if (!xiangjieLoaded && !TextUtils.isEmpty(xiangjieEntry.content) && !xiangjieToggle.isChecked()) {
			xiangjieLoaded = true;
			String content = ContentFormatter.getXiangjieHeader(this, xiangjieEntry.content) + xiangjieEntry.content;
			xiangjieContent.setWebContent(content);
			xiangjieContent.setShow(DetailContentView.SHOW_CONTENT);
		}
	}

	private void loadGuhanyuContent() {
		if (!guhanyuLoaded && !TextUtils.isEmpty(guhanyuEntry.content) && !guhanyuToggle.isChecked()) {
			guhanyuLoaded = true;
			String content = ContentFormatter.getGuhanyuHeader(this, guhanyuEntry.content) + guhanyuEntry.content;
			guhanyuContent.setWebContent(content);
			guhanyuContent.setShow(DetailContentView.SHOW_CONTENT);
		}
	}

	private void loadKangxiContent() {
		if (!kangxiLoaded && !TextUtils.isEmpty(kangxiEntry.content) && !kangxiToggle.isChecked()) {
			kangxiLoaded = true;
			String content = ContentFormatter.getKangxiHeader(this, kangxiEntry.content) + kangxiEntry.content;
			kangxiContent.setWebContent(content);
			kangxiContent.setShow(DetailContentView.SHOW_CONTENT);
		}
	}

	private void loadShuowenContent() {
		if (!shuowenLoaded && !TextUtils.isEmpty(shuowenEntry.content) && !shuowenToggle.isChecked()) {
			shuowenLoaded = true;
			String content = ContentFormatter.getShuowenHeader(this, shuowenEntry.content) + shuowenEntry.content;
			shuowenContent.setWebContent(content);
			shuowenContent.setShow(DetailContentView.SHOW_CONTENT);
		}
	}

	private void loadSongbenContent() {
		if (!songbenLoaded && !TextUtils.isEmpty(songbenEntry.content) && !songbenToggle.isChecked()) {
			songbenLoaded = true;
			String content = ContentFormatter.getSongbenHeader(this, songbenEntry.content) + songbenEntry.content;
			songbenContent.setWebContent(content);
			songbenContent.setShow(DetailContentView.SHOW_CONTENT);
		}
	}

	private void loadFangyanContent() {
		if (!fangyanLoaded && !TextUtils.isEmpty(fangyanEntry.content) && !fangyanToggle.isChecked()) {
			fangyanLoaded = true;
			String content = ContentFormatter.getFangyanHeader(this, fangyanEntry.content) + fangyanEntry.content;
			fangyanContent.setWebContent(content);
			fangyanContent.setShow(DetailContentView.SHOW_CONTENT);
		}
	}

	/**
	 * 把词组按字数排序，以@开头且多于4个字的归为成语，其余归为词语
	 */
	private void showWordGroups() {
		// Builds one ciyu list and one chengyu list per non-empty group, even when a list stays
		// empty, so both views receive lists aligned group by group. Nothing is shown and no event
		// is logged when the answer has no groups.
		if (wordGroups.size() > 0) {
			List<CizuContentView.WordList> ciyuList = new ArrayList<>();
			List<CizuContentView.WordList> chengyuList = new ArrayList<>();
			for (WordGroup group : wordGroups) {
				// Sorts each group by character count, shortest first; the sort is stable, so
				// words of equal length keep their original order.
				Collections.sort(group.words, new Comparator() {
					@Override
					public int compare(Object o1, Object o2) {
						return compareLength((String) o1, (String) o2);
					}

					public int compareLength(String s1, String s2) {
						int length1 = AppUtils.getCharCount(s1);
						int length2 = AppUtils.getCharCount(s2);
						return length1 == length2 ? 0 : length1 > length2 ? 1 : -1;
					}
				});
				if (group.words != null && group.words.size() > 0) {
					CizuContentView.WordList ciyuInfo = new CizuContentView.WordList();
					CizuContentView.WordList chengyuInfo = new CizuContentView.WordList();
					chengyuInfo.wordList = new ArrayList<>();
					ciyuInfo.wordList = new ArrayList<>();
					for (String word : group.words) {
						// A leading '@' marks a chengyu candidate, and the count includes the '@'.
						// Example: "@abcd" counts 5, so it is kept as "abcd"; "@abc" counts 4 and
						// is dropped from both lists.
						if (word.startsWith("@")) {
							if (AppUtils.getCharCount(word) > 4) {
								chengyuInfo.wordList.add(word.substring(1));
							}
							continue;
						}
						ciyuInfo.wordList.add(word);
					}
					ciyuList.add(ciyuInfo);
					chengyuList.add(chengyuInfo);
				}
			}
			ciyuContentView.setCiInfo(ciyuList);
			chengyuContentView.setCiInfo(chengyuList);
			Analytics.onEvent(this, "detail_zuci_has_zuci");
		}
	}

	/**
	 * 播放笔顺动画，动画包未下载时提示下载
	 */
	private void playMovie() {
		// Does nothing while the movie package is disabled. An installed package opens the movie,
		// or shows a toast when this character has none; in debug builds the toast includes the
		// hex code point. A missing package leads either to a toast, when a download is running or
		// there is no network, or to a confirm dialog whose wording depends on mobile data.
		if (!DictPackageManager.isDisabled("movie")) {
			if (hasMoviePackage) {
				if (hasMovie) {
					Intent intent = new Intent(this, BiShunActivity.class);
					intent.putExtra("id", detail.id);
					startActivity(intent);
					Analytics.onEvent(this, "detail_movie_play");
				} else {
					if (Logger.isDebug()) {
						Toast.makeText(this,
								String.format(getResources().getString(com.kk.dict.R.string.without_movie_unicode),
										Integer.valueOf(AppUtils.toCodePoint(detail.word))),
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(this, com.kk.dict.R.string.without_movie, Toast.LENGTH_SHORT).show();
					}
					Analytics.onEvent(this, "detail_movie_without_prompt");
				}
			} else if (DictPackageManager.isDownloading("movie")) {
				Toast.makeText(this, com.kk.dict.R.string.package_downloading_before_dialog, Toast.LENGTH_SHORT).show();
			} else {
				int message;
				if (NetworkUtils.isMobileData(this)) {
					message = com.kk.dict.R.string.mobiledata_download_movie;
				} else {
					if (!NetworkUtils.isAvailable(this)) {
						Toast.makeText(this, com.kk.dict.R.string.without_network_to_download, Toast.LENGTH_SHORT)
								.show();
						return;
					}
					message = com.kk.dict.R.string.wifi_download_movie;
				}
				// The dialog is final so both button listeners can dismiss it. The yes button
				// starts the download only if AppUtils.canDownload allows it.
				final CustomAlertDialog dialog = new CustomAlertDialog(this);
				dialog.setMessage(message);
				dialog.setNegativeText(com.kk.dict.R.string.no);
				dialog.setPositiveText(com.kk.dict.R.string.yes);
				dialog.setNegativeListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.setPositiveListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (AppUtils.canDownload(DetailActivity.this, "movie")) {
							DictPackageManager.download(DetailActivity.this, "movie", false);
							Toast.makeText(DetailActivity.this, com.kk.dict.R.string.package_download_start,
									Toast.LENGTH_SHORT).show();
						}
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		}
	}

	/**
	 * Follows the same flow as the download branch of playMovie, for the voice package: a toast
	 * while a download runs, a toast without network, and otherwise a confirm dialog.
	 */
	private void downloadVoice() {
		if (DictPackageManager.isDownloading("voice")) {
			Toast.makeText(this, com.kk.dict.R.string.package_downloading_before_dialog, Toast.LENGTH_SHORT).show();
		} else {
			int message;
			if (NetworkUtils.isMobileData(this)) {
				message = com.kk.dict.R.string.mobiledata_download_voice_package;
			} else {
				if (!NetworkUtils.isAvailable(this)) {
					Toast.makeText(this, com.kk.dict.R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
					return;
				}
				message = com.kk.dict.R.string.wifi_download_voice;
			}
			final CustomAlertDialog dialog = new CustomAlertDialog(this);
			dialog.setMessage(message);
			dialog.setNegativeText(com.kk.dict.R.string.no);
			dialog.setPositiveText(com.kk.dict.R.string.yes);
			dialog.setNegativeListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.setPositiveListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (AppUtils.canDownload(DetailActivity.this, "voice")) {
						DictPackageManager.download(DetailActivity.this, "voice", false);
						Toast.makeText(DetailActivity.this, com.kk.dict.R.string.package_download_start,
								Toast.LENGTH_SHORT).show();
					}
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}

	/**
	 * Identical to downloadVoice except for the upgrade wording; confirming downloads the voice
	 * package again.
	 */
	private void upgradeVoice() {
		if (DictPackageManager.isDownloading("voice")) {
			Toast.makeText(this, com.kk.dict.R.string.package_downloading_before_dialog, Toast.LENGTH_SHORT).show();
		} else {
			int message;
			if (NetworkUtils.isMobileData(this)) {
				message = com.kk.dict.R.string.mobiledata_upgrade_voice_package;
			} else {
				if (!NetworkUtils.isAvailable(this)) {
					Toast.makeText(this, com.kk.dict.R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
					return;
				}
				message = com.kk.dict.R.string.wifi_upgrade_voice;
			}
			final CustomAlertDialog dialog = new CustomAlertDialog(this);
			dialog.setMessage(message);
			dialog.setNegativeText(com.kk.dict.R.string.no);
			dialog.setPositiveText(com.kk.dict.R.string.yes);
			dialog.setNegativeListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.setPositiveListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (AppUtils.canDownload(DetailActivity.this, "voice")) {
						DictPackageManager.download(DetailActivity.this, "voice", false);
						Toast.makeText(DetailActivity.this, com.kk.dict.R.string.package_download_start,
								Toast.LENGTH_SHORT).show();
					}
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}

	/**
	 * Maps structure codes 1 to 9 to their resource strings. Any other code is logged and gives an
	 * empty string.
	 */
	private String getJiegouText(int jiegou) {
		String text = "";
		switch (jiegou) {
			case 1:
				text = getResources().getString(com.kk.dict.R.string.jiegou_single);
				break;
			case 2:
				text = getResources().getString(com.kk.dict.R.string.jiegou_up_down);
				break;
			case 3:
				text = getResources().getString(com.kk.dict.R.string.jiegou_up_middle_down);
				break;
			case 4:
				text = getResources().getString(com.kk.dict.R.string.jiegou_left_right);
				break;
			case 5:
				text = getResources().getString(com.kk.dict.R.string.jiegou_left_and_right);
				break;
			case 6:
				text = getResources().getString(com.kk.dict.R.string.jiegou_half_rounded);
				break;
			case 7:
				text = getResources().getString(com.kk.dict.R.string.jiegou_all_rounded);
				break;
			case 8:
				text = getResources().getString(com.kk.dict.R.string.jiegou_nest);
				break;
			case 9:
				text = getResources().getString(com.kk.dict.R.string.jiegou_grade);
				break;
			default:
				Logger.logUnknownCase(jiegou);
				break;
		}
		return text;
	}

	/**
	 * Sets the starting state, in which checked means collapsed: wys, ciyu and chengyu start
	 * expanded and all other sections start collapsed. Because listeners are already attached,
	 * each change here runs updateSection. For rare characters the two web-search links are
	 * hidden, and a toast warns when no rare-character font is set.
	 */
	private void initToggles() {
		wysToggle.setChecked(false);
		zhujieToggle.setChecked(true);
		xiangjieToggle.setChecked(true);
		guhanyuToggle.setChecked(true);
		kangxiToggle.setChecked(true);
		songbenToggle.setChecked(true);
		fangyanToggle.setChecked(true);
		shuowenToggle.setChecked(true);
		ciyuToggle.setChecked(false);
		chengyuToggle.setChecked(false);
		ziyuanToggle.setChecked(true);
		jianfantiToggle.setChecked(true);
		tongyinziToggle.setChecked(true);
		codeToggle.setChecked(true);
		if (AppUtils.isRareCharacter(detail.id)) {
			baiduSearchText.setVisibility(View.GONE);
			baikeText.setVisibility(View.GONE);
			if (!SettingsProvider.hasRareFont(this)) {
				Toast.makeText(this, com.kk.dict.R.string.rare_word_toast_text, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 根据标签按钮的选中状态折叠或展开对应区块，选中表示折叠
	 */
	private void updateSection(ToggleButton button) {
		// Checked hides the section's content, dot and footer. Unchecked shows them and, for web
		// sections, triggers the lazy load. The wys and jianfanti sections have no footer, and the
		// ciyu and chengyu sections also hide or show their more buttons. A toggle matched by no
		// branch changes nothing.
		if (button.isChecked()) {
			if (button.equals(zhujieToggle)) {
				zhujieContent.setVisibility(View.GONE);
				dotZhujie.setVisibility(View.GONE);
				zhujieNullLayout.setVisibility(View.GONE);
			} else if (button.equals(xiangjieToggle)) {
				xiangjieContent.setVisibility(View.GONE);
				dotXiangjie.setVisibility(View.GONE);
				footerXiangjie.setVisibility(View.GONE);
			} else if (button.equals(guhanyuToggle)) {
				guhanyuContent.setVisibility(View.GONE);
				dotGuhanyu.setVisibility(View.GONE);
				footerGuhanyu.setVisibility(View.GONE);
			} else if (button.equals(kangxiToggle)) {
				kangxiContent.setVisibility(View.GONE);
				dotKangxi.setVisibility(View.GONE);
				footerKangxi.setVisibility(View.GONE);
			} else if (button.equals(songbenToggle)) {
				songbenContent.setVisibility(View.GONE);
				dotSongben.setVisibility(View.GONE);
				footerSongben.setVisibility(View.GONE);
			} else if (button.equals(fangyanToggle)) {
				fangyanContent.setVisibility(View.GONE);
				dotFangyan.setVisibility(View.GONE);
				footerFangyan.setVisibility(View.GONE);
			} else if (button.equals(shuowenToggle)) {
				shuowenContent.setVisibility(View.GONE);
				dotShuowen.setVisibility(View.GONE);
				footerShuowen.setVisibility(View.GONE);
			} else if (button.equals(wysToggle)) {
				wysContent.setVisibility(View.GONE);
				dotWys.setVisibility(View.GONE);
			} else if (button.equals(ciyuToggle)) {
				moreCiyuButton.setVisibility(View.GONE);
				ciyuContentView.setVisibility(View.GONE);
				dotCiyu.setVisibility(View.GONE);
			} else if (button.equals(chengyuToggle)) {
				moreChengyuButton.setVisibility(View.GONE);
				chengyuContentView.setVisibility(View.GONE);
				dotChengyu.setVisibility(View.GONE);
			} else if (button.equals(ziyuanToggle)) {
				ziyuanLine.setVisibility(View.GONE);
				footerZiyuan.setVisibility(View.GONE);
			} else if (button.equals(tongyinziToggle)) {
				tongyinziLine.setVisibility(View.GONE);
				footerTongyinzi.setVisibility(View.GONE);
			} else if (button.equals(jianfantiToggle)) {
				jianfantiLine.setVisibility(View.GONE);
			} else if (button.equals(codeToggle)) {
				codeLayout.setVisibility(View.GONE);
				footerCode.setVisibility(View.GONE);
			}
		} else if (button.equals(zhujieToggle)) {
			zhujieContent.setVisibility(View.VISIBLE);
			dotZhujie.setVisibility(View.VISIBLE);
			zhujieNullLayout.setVisibility(View.VISIBLE);
			loadZhujieContent();
		} else if (button.equals(xiangjieToggle)) {
			xiangjieContent.setVisibility(View.VISIBLE);
			dotXiangjie.setVisibility(View.VISIBLE);
			footerXiangjie.setVisibility(View.VISIBLE);
			loadXiangjieContent();
		} else if (button.equals(guhanyuToggle)) {
			guhanyuContent.setVisibility(View.VISIBLE);
			dotGuhanyu.setVisibility(View.VISIBLE);
			footerGuhanyu.setVisibility(View.VISIBLE);
			loadGuhanyuContent();
		} else if (button.equals(kangxiToggle)) {
			kangxiContent.setVisibility(View.VISIBLE);
			dotKangxi.setVisibility(View.VISIBLE);
			footerKangxi.setVisibility(View.VISIBLE);
			loadKangxiContent();
		} else if (button.equals(songbenToggle)) {
			songbenContent.setVisibility(View.VISIBLE);
			dotSongben.setVisibility(View.VISIBLE);
			footerSongben.setVisibility(View.VISIBLE);
			loadSongbenContent();
		} else if (button.equals(fangyanToggle)) {
			fangyanContent.setVisibility(View.VISIBLE);
			dotFangyan.setVisibility(View.VISIBLE);
			footerFangyan.setVisibility(View.VISIBLE);
			loadFangyanContent();
		} else if (button.equals(shuowenToggle)) {
			shuowenContent.setVisibility(View.VISIBLE);
			dotShuowen.setVisibility(View.VISIBLE);
			footerShuowen.setVisibility(View.VISIBLE);
			loadShuowenContent();
		} else if (button.equals(wysToggle)) {
			wysContent.setVisibility(View.VISIBLE);
			dotWys.setVisibility(View.VISIBLE);
			loadWysContent();
		} else if (button.equals(ciyuToggle)) {
			moreCiyuButton.setVisibility(View.VISIBLE);
			ciyuContentView.setVisibility(View.VISIBLE);
			dotCiyu.setVisibility(View.VISIBLE);
		} else if (button.equals(chengyuToggle)) {
			moreChengyuButton.setVisibility(View.VISIBLE);
			chengyuContentView.setVisibility(View.VISIBLE);
			dotChengyu.setVisibility(View.VISIBLE);
		} else if (button.equals(ziyuanToggle)) {
			ziyuanLine.setVisibility(View.VISIBLE);
			footerZiyuan.setVisibility(View.VISIBLE);
		} else if (button.equals(tongyinziToggle)) {
			tongyinziLine.setVisibility(View.VISIBLE);
			footerTongyinzi.setVisibility(View.VISIBLE);
		} else if (button.equals(jianfantiToggle)) {
			jianfantiLine.setVisibility(View.VISIBLE);
		} else if (button.equals(codeToggle)) {
			codeLayout.setVisibility(View.VISIBLE);
			footerCode.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * When the screen came from a list, it broadcasts the current index and word so the list
	 * screen can follow. This is a global broadcast, not the local manager used for downloads.
	 */
	@Override
	public void onBackClick() {
		if (wordListSize > 0) {
			Intent intent = new Intent("com.kk.dict.action.broadcast_detail_listitem_info");
			intent.putExtra("param_detail_listitem_index", listIndex);
			intent.putExtra("param_detail_listitem_words", wordList.get(listIndex));
			sendBroadcast(intent);
		}
		finish();
	}

	/**
	 * Sends the same list broadcast as onBackClick before the default back handling.
	 */
	@Override
	public void onBackPressed() {
		if (wordListSize > 0) {
			Intent intent = new Intent("com.kk.dict.action.broadcast_detail_listitem_info");
			intent.putExtra("param_detail_listitem_index", listIndex);
			intent.putExtra("param_detail_listitem_words", wordList.get(listIndex));
			sendBroadcast(intent);
		}
		super.onBackPressed();
	}

	/**
	 * Each tap builds a new popup; the field keeps the latest one so onPause can dismiss it.
	 */
	@Override
	public void onMoreClick() {
		menuPopup = new DetailMenuPopup(this);
		menuPopup.show();
	}

	/**
	 * Sharing needs a network, and the helper is created on first use and then reused. For a
	 * detail level of 2 or more, the title is the character plus its bracketed reading, or the
	 * character alone when the formatted reading is empty. The body is the definition summarized
	 * to 60, or a fixed text when that summary is empty. Lower levels share fixed title and body
	 * strings.
	 */
	@Override
	public void onShareClick() {
		Analytics.onEvent(this, "detail_share_click");
		if (!NetworkUtils.isAvailable(this)) {
			Toast.makeText(this, com.kk.dict.R.string.network_disabled, Toast.LENGTH_SHORT).show();
		} else {
			if (shareHelper == null) {
				shareHelper = new ShareHelper(this);
			}
			final String shareUrl = AppUtils.getShareUrl(String.valueOf(Character.toChars(detail.id)));
			InviteFriendsDialog inviteDialog = new InviteFriendsDialog(this, com.kk.dict.R.string.share_invite_friends);
			inviteDialog.setOnPlatformSelectedListener(new InviteFriendsDialog.OnPlatformSelectedListener() {
				@Override
				public void onPlatformSelected(ShareHelper.SharePlatform platform) {
					if (platform == ShareHelper.SharePlatform.WEIXIN_CIRCLE) {
						if (detail.level >= 2) {
							String pinyin = AppUtils.formatPinyin(detail.pinyin);
							String pinyinText = !TextUtils.isEmpty(pinyin) ? "[" + pinyin + "]" : pinyin;
							String title = String.valueOf(Character.toChars(detail.id)) + pinyinText;
							String summary = AppUtils.summarize(detail.zhujie, 60);
							String content = TextUtils.isEmpty(summary)
									? getResources().getString(com.kk.dict.R.string.zhujie_detail_content_null_text)
									: summary;
							shareHelper.share(platform, title, content, AppUtils.captureView(bigWordText),
									shareUrl);
						} else {
							String title = getResources().getString(com.kk.dict.R.string.detail_share_title);
							String content = getResources().getString(com.kk.dict.R.string.detail_share_content);
							shareHelper.share(platform, title, content, AppUtils.captureView(bigWordText),
									shareUrl);
						}
					} else if (platform == ShareHelper.SharePlatform.WEIXIN) {
						if (detail.level >= 2) {
							String pinyin = AppUtils.formatPinyin(detail.pinyin);
							String pinyinText = !TextUtils.isEmpty(pinyin) ? "[" + pinyin + "]" : pinyin;
							String title = String.valueOf(Character.toChars(detail.id)) + pinyinText;
							String summary = AppUtils.summarize(detail.zhujie, 60);
							String content = TextUtils.isEmpty(summary)
									? getResources().getString(com.kk.dict.R.string.zhujie_detail_content_null_text)
									: summary;
							shareHelper.share(platform, title, content, AppUtils.captureView(bigWordText),
									shareUrl);
						} else {
							String title = getResources().getString(com.kk.dict.R.string.detail_share_title);
							String content = getResources().getString(com.kk.dict.R.string.detail_share_content);
							shareHelper.share(platform, title, content, AppUtils.captureView(bigWordText),
									shareUrl);
						}
					} else if (platform == ShareHelper.SharePlatform.SINA) {
						if (detail.level >= 2) {
							String summary = AppUtils.summarize(detail.zhujie, 60);
							String content = TextUtils.isEmpty(summary)
									? getResources().getString(com.kk.dict.R.string.zhujie_detail_content_null_text)
									: summary;
							shareHelper.share(platform, "", content + shareUrl,
									AppUtils.captureView(bigWordText), "");
						} else {
							String content = getResources().getString(com.kk.dict.R.string.detail_share_content);
							shareHelper.share(platform, "", content, AppUtils.captureView(bigWordText),
									shareUrl);
						}
					} else if (platform == ShareHelper.SharePlatform.QZONE) {
						if (detail.level >= 2) {
							String pinyin = AppUtils.formatPinyin(detail.pinyin);
							String pinyinText = !TextUtils.isEmpty(pinyin) ? "[" + pinyin + "]" : pinyin;
							String title = String.valueOf(Character.toChars(detail.id)) + pinyinText;
							String summary = AppUtils.summarize(detail.zhujie, 60);
							String content = TextUtils.isEmpty(summary)
									? getResources().getString(com.kk.dict.R.string.zhujie_detail_content_null_text)
									: summary;
							shareHelper.share(platform, title, content, AppUtils.captureView(bigWordText),
									shareUrl);
						} else {
							String title = getResources().getString(com.kk.dict.R.string.detail_share_title);
							String content = getResources().getString(com.kk.dict.R.string.detail_share_content);
							shareHelper.share(platform, title, content, AppUtils.captureView(bigWordText),
									shareUrl);
						}
					} else if (platform == ShareHelper.SharePlatform.QQ) {
						if (detail.level >= 2) {
							String pinyin = AppUtils.formatPinyin(detail.pinyin);
							String pinyinText = !TextUtils.isEmpty(pinyin) ? "[" + pinyin + "]" : pinyin;
							String title = String.valueOf(Character.toChars(detail.id)) + pinyinText;
							String summary = AppUtils.summarize(detail.zhujie, 60);
							String content = TextUtils.isEmpty(summary)
									? getResources().getString(com.kk.dict.R.string.zhujie_detail_content_null_text)
									: summary;
							shareHelper.share(platform, title, content, AppUtils.captureView(bigWordText),
									shareUrl);
						} else {
							String title = getResources().getString(com.kk.dict.R.string.detail_share_title);
							String content = getResources().getString(com.kk.dict.R.string.detail_share_content);
							shareHelper.share(platform, title, content, AppUtils.captureView(bigWordText),
									shareUrl);
						}
					}
				}
			});
			inviteDialog.show();
		}
	}

	/**
	 * 字号变化时重建已加载的内容区块
	 */
	@Override
	public void onFontSizeChanged(int fontSize) {
		// Runs only when the size really changed. For each web section that has text and was
		// loaded, the old view is removed, a fresh one is inserted at the recorded index with the
		// listener reattached, and the loaded flag is cleared. A collapsed section then gets
		// updateSection, which marks the new view GONE until expanded; an expanded one reloads at
		// once.
		if (this.fontSize != fontSize) {
			this.fontSize = fontSize;
			if (!TextUtils.isEmpty(detail.wys) && wysLoaded) {
				shiyiContent.removeView(wysContent);
				wysContent = new DetailContentView(this);
				wysContent.setOnWebViewLoadFinishedListener(this);
				shiyiContent.addView(wysContent, wysIndex);
				wysLoaded = false;
				if (wysToggle.isChecked()) {
					updateSection(wysToggle);
				} else {
					loadWysContent();
				}
			}
			if (!TextUtils.isEmpty(detail.zhujie) && zhujieLoaded) {
				shiyiContent.removeView(zhujieContent);
				zhujieContent = new DetailContentView(this);
				zhujieContent.setOnWebViewLoadFinishedListener(this);
				shiyiContent.addView(zhujieContent, zhujieIndex);
				zhujieLoaded = false;
				if (zhujieToggle.isChecked()) {
					updateSection(zhujieToggle);
				} else {
					loadZhujieContent();
				}
			}
			if (!TextUtils.isEmpty(xiangjieEntry.content) && xiangjieLoaded) {
				shiyiContent.removeView(xiangjieContent);
				xiangjieContent = new DetailContentView(this);
				xiangjieContent.setOnWebViewLoadFinishedListener(this);
				shiyiContent.addView(xiangjieContent, xiangjieIndex);
				xiangjieLoaded = false;
				if (xiangjieToggle.isChecked()) {
					updateSection(xiangjieToggle);
				} else {
					loadXiangjieContent();
				}
			}
			if (!TextUtils.isEmpty(guhanyuEntry.content) && guhanyuLoaded) {
				shiyiContent.removeView(guhanyuContent);
				guhanyuContent = new DetailContentView(this);
				guhanyuContent.setOnWebViewLoadFinishedListener(this);
				shiyiContent.addView(guhanyuContent, guhanyuIndex);
				guhanyuLoaded = false;
				if (guhanyuToggle.isChecked()) {
					updateSection(guhanyuToggle);
				} else {
					loadGuhanyuContent();
				}
			}
			if (!TextUtils.isEmpty(kangxiEntry.content) && kangxiLoaded) {
				shiyiContent.removeView(kangxiContent);
				kangxiContent = new DetailContentView(this);
				kangxiContent.setOnWebViewLoadFinishedListener(this);
				shiyiContent.addView(kangxiContent, kangxiIndex);
				kangxiLoaded = false;
				if (kangxiToggle.isChecked()) {
					updateSection(kangxiToggle);
				} else {
					loadKangxiContent();
				}
			}
			// songben and fangyan live in otherContent, so their recorded indices refer to that
			// layout and not to shiyiContent.
			if (!TextUtils.isEmpty(songbenEntry.content) && songbenLoaded) {
				otherContent.removeView(songbenContent);
				songbenContent = new DetailContentView(this);
				songbenContent.setOnWebViewLoadFinishedListener(this);
				otherContent.addView(songbenContent, songbenIndex);
				songbenLoaded = false;
				if (songbenToggle.isChecked()) {
					updateSection(songbenToggle);
				} else {
					loadSongbenContent();
				}
			}
			if (!TextUtils.isEmpty(fangyanEntry.content) && fangyanLoaded) {
				otherContent.removeView(fangyanContent);
				fangyanContent = new DetailContentView(this);
				fangyanContent.setOnWebViewLoadFinishedListener(this);
				otherContent.addView(fangyanContent, fangyanIndex);
				fangyanLoaded = false;
				if (fangyanToggle.isChecked()) {
					updateSection(fangyanToggle);
				} else {
					loadFangyanContent();
				}
			}
			if (!TextUtils.isEmpty(shuowenEntry.content) && shuowenLoaded) {
				shiyiContent.removeView(shuowenContent);
				shuowenContent = new DetailContentView(this);
				shuowenContent.setOnWebViewLoadFinishedListener(this);
				shiyiContent.addView(shuowenContent, shuowenIndex);
				shuowenLoaded = false;
				if (shuowenToggle.isChecked()) {
					updateSection(shuowenToggle);
				} else {
					loadShuowenContent();
				}
			}
		}
	}

	/**
	 * The first tap on any word item stores the show-first flag as false and hides the guide on
	 * the row that has it.
	 */
	@Override
	public void onWordItemClick() {
		setShowFirst(false);
		if (firstWordLine != null) {
			firstWordLine.hideGuide();
		}
	}

	/**
	 * 跳转到列表中的另一项，单字打开详情页，多字打开词组页
	 */
	private void jumpTo(int index) {
		// Callers pass only listIndex plus or minus one, so nextCizu and previousCizu belong to
		// the target entry. A single-character target opens another detail screen with the same
		// list; a longer one opens a word-group screen. The slide direction follows the target's
		// position relative to listIndex.
		if (!isJumping) {
			isJumping = true;
			String word = wordList.get(index);
			int length = AppUtils.getCharCount(word);
			if (length == 1) {
				Intent intent = new Intent(this, DetailActivity.class);
				intent.putExtra(EXTRA_LIST, wordList);
				intent.putExtra(EXTRA_INDEX, index);
				intent.putExtra(EXTRA_IS_ADD_HISTORY, isAddHistory);
				intent.putExtra(EXTRA_ID, AppUtils.toCodePoint(word));
				startActivity(intent);
				if (index > listIndex) {
					overridePendingTransition(com.kk.dict.R.anim.push_left_in, com.kk.dict.R.anim.push_left_out);
				} else if (index < listIndex) {
					overridePendingTransition(com.kk.dict.R.anim.push_right_in, com.kk.dict.R.anim.push_right_out);
				}
			} else if (length > 1) {
				if (index > listIndex) {
					// A prefetched entry with no definition opens the local detail screen only
					// while the ciyu dictionary is installed and current, and the online one
					// otherwise. An entry with a definition always opens locally. With no
					// prefetch, the online screen receives only the list text.
					if (nextCizu != null && nextCizu.id != 0) {
						if (TextUtils.isEmpty(nextCizu.zhujie)) {
							if (CiyuDictManager.getInstance().isInstalled()
									&& !CiyuDictManager.getInstance().needsUpgrade()) {
								startCizuDetail(index, nextCizu);
							} else {
								startCizuOnlineDetail(index, nextCizu);
							}
						} else {
							startCizuDetail(index, nextCizu);
						}
					} else {
						startCizuOnline(index);
					}
					overridePendingTransition(com.kk.dict.R.anim.push_left_in, com.kk.dict.R.anim.push_left_out);
				} else if (index < listIndex) {
					if (previousCizu != null && previousCizu.id != 0) {
						if (TextUtils.isEmpty(previousCizu.zhujie)) {
							if (CiyuDictManager.getInstance().isInstalled()
									&& !CiyuDictManager.getInstance().needsUpgrade()) {
								startCizuDetail(index, previousCizu);
							} else {
								startCizuOnlineDetail(index, previousCizu);
							}
						} else {
							startCizuDetail(index, previousCizu);
						}
					} else {
						startCizuOnline(index);
					}
					overridePendingTransition(com.kk.dict.R.anim.push_right_in, com.kk.dict.R.anim.push_right_out);
				} else {
					Logger.logError(word + "  length:" + length);
				}
			}
			// The current screen finishes 250 ms after the jump, which leaves the transition time
			// to start.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			}, 250L);
		}
	}

	/**
	 * Used when no prefetched entry exists; the type is always 1 and the text comes straight from
	 * the list.
	 */
	private void startCizuOnline(int index) {
		Intent intent = new Intent(this, CizuOnlineDetailActivity.class);
		intent.putExtra("list", wordList);
		intent.putExtra("index", index);
		intent.putExtra("is_add_newword", isAddHistory);
		intent.putExtra("text", wordList.get(index));
		intent.putExtra("cizu_type", 1);
		startActivity(intent);
	}

	/**
	 * Passes the prefetched entry's own text and type instead of the list word.
	 */
	private void startCizuOnlineDetail(int index, CizuResult cizu) {
		Intent intent = new Intent(this, CizuOnlineDetailActivity.class);
		intent.putExtra("list", wordList);
		intent.putExtra("index", index);
		intent.putExtra("is_add_newword", isAddHistory);
		intent.putExtra("text", cizu.text);
		intent.putExtra("cizu_type", cizu.type);
		startActivity(intent);
	}

	/**
	 * Hands the whole prefetched entry over as extras, so the detail screen has the entry's text,
	 * type and related fields from the prefetch.
	 */
	private void startCizuDetail(int index, CizuResult cizu) {
		Intent intent = new Intent(this, CizuDetailActivity.class);
		intent.putExtra("list", wordList);
		intent.putExtra("index", index);
		intent.putExtra("is_add_newword", isAddHistory);
		intent.putExtra("text", cizu.text);
		intent.putExtra("tongyici", cizu.tongyici);
		intent.putExtra("fanyici", cizu.fanyici);
		intent.putExtra("pinyin", cizu.pinyin);
		intent.putExtra("zhujie", cizu.zhujie);
		intent.putExtra("cizu_type", cizu.type);
		startActivity(intent);
	}

	/**
	 * 预读列表中前后两项词组的数据
	 */
	private void preloadNeighbors() {
		// Prefetches only multi-character neighbors, and only while the word-group data is
		// installed and current. Answers return as 3013 for the previous entry and 3014 for the
		// next one. Example: in a list of five, index 0 prefetches only the next entry and index 4
		// only the previous one. An out-of-range index is logged.
		if ((listIndex < 0 || listIndex >= wordListSize) && wordListSize > 0) {
			Logger.logError("mListPagerItemCurrentIndex:" + listIndex);
		}
		if (wordListSize > 0) {
			if (listIndex > 0) {
				String word = wordList.get(listIndex - 1);
				if (AppUtils.getCharCount(word) > 1 && CizuRequestConfig.getInstance().isInstalled()
						&& !CizuRequestConfig.getInstance().needsUpgrade()) {
					CizuRequester.getInstance().request(3013, word, 487L, this);
				}
			}
			if (listIndex < wordListSize - 1) {
				String word = wordList.get(listIndex + 1);
				if (AppUtils.getCharCount(word) > 1 && CizuRequestConfig.getInstance().isInstalled()
						&& !CizuRequestConfig.getInstance().needsUpgrade()) {
					CizuRequester.getInstance().request(3014, word, 487L, this);
				}
			}
		}
	}

	/**
	 * Only touches that no view consumes arrive here; without a list, they go to the default
	 * handling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return wordListSize > 0 ? gestureDetector.onTouchEvent(event) : super.onTouchEvent(event);
	}

	/**
	 * Defaults to true, so the overlay shows until clearBigFirst stores false.
	 */
	private boolean isBigFirst() {
		return getSharedPreferences(SHARE_PREF_NAME, MODE_PRIVATE).getBoolean(KEY_IS_BIG_FIRST, true);
	}

	private void clearBigFirst() {
		SharedPreferences.Editor editor = getSharedPreferences(SHARE_PREF_NAME, MODE_PRIVATE).edit();
		editor.putBoolean(KEY_IS_BIG_FIRST, false);
		editor.commit();
	}

	/**
	 * 在释义页右滑或其它页左滑时切换到列表中的相邻项
	 */
	private class PagerTouchListener implements View.OnTouchListener {
		/**
		 * startX and startY are seeded on the first MOVE, because DOWN is not recorded, and 0
		 * serves as "unset". Any action other than DOWN and MOVE resets them. The ciyu page, in
		 * the middle, is left to normal paging; the end pages use drags the pager cannot follow.
		 * Example: on page 0, deltaX 60 with deltaY 10 and a slop of 48 jumps to the previous
		 * entry.
		 */
		private float startX = 0.0F;
		private float startY = 0.0F;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean handled = false;
			if (wordListSize > 0) {
				int currentItem = viewPager.getCurrentItem();
				if (currentItem != 1) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							break;
						case MotionEvent.ACTION_MOVE: {
							float x = event.getX();
							float y = event.getY();
							if (startX == 0.0F) {
								startX = event.getX();
							}
							if (startY == 0.0F) {
								startY = event.getY();
							}
							float deltaX = x - startX;
							float deltaY = y - startY;
							if (Math.abs(deltaX) > Math.abs(deltaY)) {
								if (currentItem == 0 && deltaX > touchSlop && listIndex > 0) {
									jumpTo(listIndex - 1);
									startX = 0.0F;
									startY = 0.0F;
									handled = true;
									break;
								}
								// On the last page, a leftward drag farther than the slop moves to
								// the next list entry.
								if (currentItem == 2 && deltaX < -touchSlop && listIndex < wordList.size() - 1) {
									jumpTo(listIndex + 1);
									startX = 0.0F;
									startY = 0.0F;
									handled = true;
								}
							}
							break;
						}
						default:
							startX = 0.0F;
							startY = 0.0F;
							break;
					}
				}
			}
			// Returning true after a jump stops the pager from also handling that move.
			return handled;
		}
	}

	/**
	 * distanceX in onScroll is the previous x minus the current x, so it is positive when the
	 * finger moves left. The sum resets on a change of direction. Example: with a slop of 48,
	 * scroll steps of 20, 20 and 15 add up to 55 and open the next entry; a sum below -48 opens
	 * the previous one.
	 */
	private class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
		private float distance;

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			boolean handled = true;
			if (Math.abs(distanceX) > Math.abs(distanceY)) {
				// 方向改变时重新累计
				if (distance > 0.0F && distanceX < 0.0F || distance < 0.0F && distanceX > 0.0F) {
					distance = 0.0F;
				}
				distance += distanceX;
				if (distance > touchSlop && listIndex < wordList.size() - 1) {
					jumpTo(listIndex + 1);
					distance = 0.0F;
					return handled;
				}
				if (distance < -touchSlop && listIndex > 0) {
					jumpTo(listIndex - 1);
					distance = 0.0F;
					return handled;
				}
			}
			handled = super.onScroll(e1, e2, distanceX, distanceY);
			return handled;
		}
	}

	/**
	 * Every section toggle comes here, so any setChecked call that changes a toggle's state also
	 * updates its section.
	 */
	private class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			ToggleButton button = (ToggleButton) buttonView;
			updateSection(button);
		}
	}

	/**
	 * 接收功能包下载、删除的广播并更新对应区块
	 */
	private class DownloadReceiver extends BroadcastReceiver {
		/**
		 * Download start, step and pause are handled only for foreground downloads, and a missing
		 * background extra counts as background. Finish and delete are handled either way. A
		 * successful package download expands the section and reruns its loader; a failure resets
		 * progress and restores the install or upgrade footer. A movie change makes the receiver
		 * ask again whether this character has a movie.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.kk.dict.action.broadcast_delete_finished")) {
				// Only a successful delete of the movie package changes anything here.
				if (intent.getBooleanExtra("param_delete_result", false)
						&& intent.getStringExtra("param_delete_param").equals("movie")) {
					hasMoviePackage = DictPackageManager.isInstalled("movie");
					MovieRequester.getInstance().request(36, detail.id, DetailActivity.this);
				}
			} else if (action.equals("com.kk.dict.action.broadcast_download_start")) {
				if (!intent.getBooleanExtra("param_download_background", true)) {
					String resName = intent.getStringExtra("param_download_resname");
					if (resName.equals("xiangjie")) {
						// Progress is reset before the footer enters STATE_DOWNLOADING.
						footerXiangjie.setProgress(0);
						footerXiangjie.setState(FooterViewOfDetail.STATE_DOWNLOADING);
					} else if (resName.equals("guhanyu")) {
						footerGuhanyu.setProgress(0);
						footerGuhanyu.setState(FooterViewOfDetail.STATE_DOWNLOADING);
					} else if (resName.equals("kangxi")) {
						footerKangxi.setProgress(0);
						footerKangxi.setState(FooterViewOfDetail.STATE_DOWNLOADING);
					} else if (resName.equals("songben")) {
						footerSongben.setProgress(0);
						footerSongben.setState(FooterViewOfDetail.STATE_DOWNLOADING);
					} else if (resName.equals("fangyan")) {
						footerFangyan.setProgress(0);
						footerFangyan.setState(FooterViewOfDetail.STATE_DOWNLOADING);
					} else if (resName.equals("shuowen")) {
						footerShuowen.setProgress(0);
						footerShuowen.setState(FooterViewOfDetail.STATE_DOWNLOADING);
					} else if (resName.equals("zyzx")) {
						footerZiyuan.setProgress(0);
						footerZiyuan.setState(FooterViewOfDetail.STATE_DOWNLOADING);
					}
				}
			} else if (action.equals("com.kk.dict.action.broadcast_download_step")) {
				if (!intent.getBooleanExtra("param_download_background", true)) {
					// The step value goes straight into the footer's progress, and the state is
					// set again on every step.
					int step = intent.getIntExtra("param_download_step", 0);
					String resName = intent.getStringExtra("param_download_resname");
					if (resName.equals("xiangjie")) {
						footerXiangjie.setProgress(step);
						footerXiangjie.setState(FooterViewOfDetail.STATE_DOWNLOADING);
					} else if (resName.equals("guhanyu")) {
						footerGuhanyu.setProgress(step);
						footerGuhanyu.setState(FooterViewOfDetail.STATE_DOWNLOADING);
					} else if (resName.equals("kangxi")) {
						footerKangxi.setProgress(step);
						footerKangxi.setState(FooterViewOfDetail.STATE_DOWNLOADING);
					} else if (resName.equals("songben")) {
						footerSongben.setProgress(step);
						footerSongben.setState(FooterViewOfDetail.STATE_DOWNLOADING);
					} else if (resName.equals("fangyan")) {
						footerFangyan.setProgress(step);
						footerFangyan.setState(FooterViewOfDetail.STATE_DOWNLOADING);
					} else if (resName.equals("shuowen")) {
						footerShuowen.setProgress(step);
						footerShuowen.setState(FooterViewOfDetail.STATE_DOWNLOADING);
					} else if (resName.equals("zyzx")) {
						footerZiyuan.setProgress(step);
						footerZiyuan.setState(FooterViewOfDetail.STATE_DOWNLOADING);
					}
				}
			} else if (action.equals("com.kk.dict.action.broadcast_download_paused")) {
				if (!intent.getBooleanExtra("param_download_background", true)) {
					String resName = intent.getStringExtra("param_download_resname");
					if (resName.equals("xiangjie")) {
						// A paused download returns the footer to STATE_NEEDS_UPGRADE if a package
						// is installed, or STATE_NOT_INSTALLED if not, matching what the loaders set.
						footerXiangjie.setProgress(0);
						if (XiangjieManager.getInstance().isInstalled()) {
							footerXiangjie.setState(FooterViewOfDetail.STATE_NEEDS_UPGRADE);
						} else {
							footerXiangjie.setState(FooterViewOfDetail.STATE_NOT_INSTALLED);
						}
					} else if (resName.equals("guhanyu")) {
						footerGuhanyu.setProgress(0);
						if (GuhanyuManager.getInstance().isInstalled()) {
							footerGuhanyu.setState(FooterViewOfDetail.STATE_NEEDS_UPGRADE);
						} else {
							footerGuhanyu.setState(FooterViewOfDetail.STATE_NOT_INSTALLED);
						}
					} else if (resName.equals("kangxi")) {
						footerKangxi.setProgress(0);
						if (KangxiManager.getInstance().isInstalled()) {
							footerKangxi.setState(FooterViewOfDetail.STATE_NEEDS_UPGRADE);
						} else {
							footerKangxi.setState(FooterViewOfDetail.STATE_NOT_INSTALLED);
						}
					} else if (resName.equals("songben")) {
						footerSongben.setProgress(0);
						if (SongbenManager.getInstance().isInstalled()) {
							footerSongben.setState(FooterViewOfDetail.STATE_NEEDS_UPGRADE);
						} else {
							footerSongben.setState(FooterViewOfDetail.STATE_NOT_INSTALLED);
						}
					} else if (resName.equals("fangyan")) {
						footerFangyan.setProgress(0);
						if (FangyanManager.getInstance().isInstalled()) {
							footerFangyan.setState(FooterViewOfDetail.STATE_NEEDS_UPGRADE);
						} else {
							footerFangyan.setState(FooterViewOfDetail.STATE_NOT_INSTALLED);
						}
					} else if (resName.equals("shuowen")) {
						footerShuowen.setProgress(0);
						if (ShuowenManager.getInstance().isInstalled()) {
							footerShuowen.setState(FooterViewOfDetail.STATE_NEEDS_UPGRADE);
						} else {
							footerShuowen.setState(FooterViewOfDetail.STATE_NOT_INSTALLED);
						}
					} else if (resName.equals("zyzx")) {
						footerZiyuan.setProgress(0);
						if (ZiyuanManager.getInstance().isInstalled()) {
							footerZiyuan.setState(FooterViewOfDetail.STATE_NEEDS_UPGRADE);
						} else {
							footerZiyuan.setState(FooterViewOfDetail.STATE_NOT_INSTALLED);
						}
					}
				}
			} else if (action.equals("com.kk.dict.action.broadcast_download_finished")) {
				boolean success = intent.getBooleanExtra("param_download_result", false);
				String resName = intent.getStringExtra("param_download_resname");
				if (resName.equals("xiangjie")) {
					if (success) {
						xiangjieToggle.setChecked(false);
						loadXiangjie();
					} else {
						footerXiangjie.setProgress(0);
						if (XiangjieManager.getInstance().isInstalled()) {
							footerXiangjie.setState(FooterViewOfDetail.STATE_NEEDS_UPGRADE);
						} else {
							footerXiangjie.setState(FooterViewOfDetail.STATE_NOT_INSTALLED);
						}
					}
				} else if (resName.equals("guhanyu")) {
					if (success) {
						guhanyuToggle.setChecked(false);
						loadGuhanyu();
					} else {
						footerGuhanyu.setProgress(0);
						if (GuhanyuManager.getInstance().isInstalled()) {
							footerGuhanyu.setState(FooterViewOfDetail.STATE_NEEDS_UPGRADE);
						} else {
							footerGuhanyu.setState(FooterViewOfDetail.STATE_NOT_INSTALLED);
						}
					}
				} else if (resName.equals("kangxi")) {
					// On failure, the kangxi and shuowen footers change only while their package
					// is installed; otherwise they keep the state their loader set.
					if (success) {
						kangxiToggle.setChecked(false);
						loadKangxi();
					} else {
						footerKangxi.setProgress(0);
						if (KangxiManager.getInstance().isInstalled()) {
							footerKangxi.setState(FooterViewOfDetail.STATE_NEEDS_UPGRADE);
						}
					}
				} else if (resName.equals("songben")) {
					if (success) {
						songbenToggle.setChecked(false);
						loadSongben();
					} else {
						footerSongben.setProgress(0);
						if (SongbenManager.getInstance().isInstalled()) {
							footerSongben.setState(FooterViewOfDetail.STATE_NEEDS_UPGRADE);
						} else {
							footerSongben.setState(FooterViewOfDetail.STATE_NOT_INSTALLED);
						}
					}
				} else if (resName.equals("fangyan")) {
					if (success) {
						fangyanToggle.setChecked(false);
						loadFangyan();
					} else {
						footerFangyan.setProgress(0);
						if (FangyanManager.getInstance().isInstalled()) {
							footerFangyan.setState(FooterViewOfDetail.STATE_NEEDS_UPGRADE);
						} else {
							footerFangyan.setState(FooterViewOfDetail.STATE_NOT_INSTALLED);
						}
					}
				} else if (resName.equals("shuowen")) {
					if (success) {
						shuowenToggle.setChecked(false);
						loadShuowen();
					} else {
						footerShuowen.setProgress(0);
						if (ShuowenManager.getInstance().isInstalled()) {
							footerShuowen.setState(FooterViewOfDetail.STATE_NEEDS_UPGRADE);
						}
					}
				} else if (resName.equals("zyzx")) {
					if (success) {
						ziyuanToggle.setChecked(false);
						loadZiyuanzixing();
					} else {
						footerZiyuan.setProgress(0);
						if (ZiyuanManager.getInstance().isInstalled()) {
							footerZiyuan.setState(FooterViewOfDetail.STATE_NEEDS_UPGRADE);
						} else {
							footerZiyuan.setState(FooterViewOfDetail.STATE_NOT_INSTALLED);
						}
					}
				} else if (resName.equals("movie") && success) {
					hasMoviePackage = DictPackageManager.isInstalled("movie");
					MovieRequester.getInstance().request(36, detail.id, DetailActivity.this);
				}
			}
		}
	}

	/**
	 * Each button's tag is the word. The second argument, 2, matches the chengyu list type used in
	 * onClick. A tap during playback is ignored until WordVoicePlayer's finish callback clears
	 * isPlaying.
	 */
	private class ChengyuClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			String tag = (String) v.getTag();
			if (!TextUtils.isEmpty(tag) && !isPlaying) {
				isPlaying = true;
				wordVoicePlayer.play(tag, 2, true);
			}
		}
	}

	/**
	 * Does the same as ChengyuClickListener, but passes type 1, the one used for the ciyu list.
	 */
	private class CiyuClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			String tag = (String) v.getTag();
			if (!TextUtils.isEmpty(tag) && !isPlaying) {
				isPlaying = true;
				wordVoicePlayer.play(tag, 1, true);
			}
		}
	}

	/**
	 * Tab indices must match the order of pageViews built in initViews.
	 */
	private class TabClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v.equals(shiyiTabButton)) {
				viewPager.setCurrentItem(0);
			} else if (v.equals(ciyuTabButton)) {
				viewPager.setCurrentItem(1);
				Analytics.onEvent(DetailActivity.this, "detail_zuci_click");
			} else if (v.equals(otherTabButton)) {
				viewPager.setCurrentItem(2);
				Analytics.onEvent(DetailActivity.this, "detail_chengyu_click");
			}
		}
	}

	/**
	 * 点击拼音播放读音，语音包未下载或需升级时提示
	 */
	private class VoiceTouchListener implements View.OnTouchListener {
		/**
		 * DOWN returns true so the view receives the rest of the gesture, and highlights the
		 * button. UP and CANCEL clear the highlight. UP then offers a voice download or upgrade
		 * when needed, and otherwise plays the file for the button's tag. Masking drops the
		 * pointer-index bits before comparing.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					v.setBackgroundResource(com.kk.dict.R.color.gray_f6f6f6);
					return true;
				case MotionEvent.ACTION_CANCEL:
					v.setBackgroundResource(android.R.color.transparent);
					break;
				case MotionEvent.ACTION_UP:
					v.setBackgroundResource(android.R.color.transparent);
					Analytics.onEvent(DetailActivity.this, "detail_voice_click");
					if (!VoiceDatabase.getInstance().isInstalled()) {
						downloadVoice();
						break;
					}
					if (VoiceDatabase.getInstance().needsUpgrade()) {
						upgradeVoice();
						break;
					}
					VoicePlayer.playVoice(VoiceFileUtils.getVoiceFile((String) v.getTag()));
					break;
				default:
					break;
			}
			return false;
		}
	}

	/**
	 * TYPE_OPEN_TAB switches to the other page and expands the simplified and traditional section.
	 * TYPE_OPEN_DETAIL opens that character's own detail with history on and no list, so the new
	 * screen has no swipe navigation.
	 */
	private class JianfantiClickListener implements View.OnClickListener {
		public static final int TYPE_OPEN_TAB = 1;
		public static final int TYPE_OPEN_DETAIL = 2;
		private int type;
		private String word;

		public JianfantiClickListener(int type) {
			this.type = type;
		}

		public JianfantiClickListener(int type, String word) {
			this.type = type;
			this.word = word;
		}

		@Override
		public void onClick(View v) {
			if (type == TYPE_OPEN_TAB) {
				viewPager.setCurrentItem(2);
				if (jianfantiToggle.isChecked()) {
					jianfantiToggle.setChecked(false);
					updateSection(jianfantiToggle);
				}
				Analytics.onEvent(DetailActivity.this, "detail_look_jianfanti_click");
			} else if (type == TYPE_OPEN_DETAIL) {
				Intent intent = new Intent(DetailActivity.this, DetailActivity.class);
				intent.putExtra(EXTRA_ID, AppUtils.toCodePoint(word));
				intent.putExtra(EXTRA_IS_ADD_HISTORY, true);
				startActivity(intent);
				Analytics.onEvent(DetailActivity.this, "detail_jianfanti_goto_detaile_click");
			}
		}
	}

	/**
	 * Serves the three fixed page views, adding and removing the same instances. saveState returns
	 * null, so no pager state is restored.
	 */
	private class DetailPagerAdapter extends PagerAdapter {
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public void finishUpdate(View container) {}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {}
	}

	/**
	 * 切换页面时移动标签滑块并更新标签颜色
	 */
	private class PageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * currentPage mirrors the last selected page, so each animation starts where the previous
		 * one stopped. Offsets are multiples of the thumb's own width, and fill-after keeps the
		 * thumb there. Example: going from page 0 to page 2 with a 360 px thumb moves it from 0 to
		 * 720 px over 100 ms, turns tab 0 gray and turns tab 2 red.
		 */
		private int currentPage = 0;

		@Override
		public void onPageScrollStateChanged(int state) {}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

		@Override
		public void onPageSelected(int position) {
			AnimationSet set = new AnimationSet(true);
			TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, currentPage,
					Animation.RELATIVE_TO_SELF, position, Animation.RELATIVE_TO_SELF, 0.0F,
					Animation.RELATIVE_TO_SELF, 0.0F);
			animation.setDuration(100L);
			set.addAnimation(animation);
			set.setFillAfter(true);
			tabThumb.startAnimation(set);
			Button[] buttons = {shiyiTabButton, ciyuTabButton, otherTabButton};
			buttons[currentPage].setTextColor(resources.getColor(com.kk.dict.R.color.text_gray_333333));
			buttons[position].setTextColor(resources.getColor(com.kk.dict.R.color.text_red_ff3b30));
			currentPage = position;
		}
	}

	/**
	 * Made once per homophone group that has more than eight characters, and carries the group's
	 * key and reading to PinyinResultActivity.
	 */
	private class MoreTongyinziClickListener implements View.OnClickListener {
		private String pinyinKey;
		private String pinyin;

		public MoreTongyinziClickListener(String pinyinKey, String pinyin) {
			this.pinyinKey = pinyinKey;
			this.pinyin = pinyin;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(DetailActivity.this, PinyinResultActivity.class);
			// pinyinKey is the key from PinyinUtils, and pinyin is the reading as shown.
			intent.putExtra("py", pinyinKey);
			intent.putExtra("pinyin", pinyin);
			startActivity(intent);
		}
	}
}
