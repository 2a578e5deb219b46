/*
 * Shows one page of topic cards from the server as a swipeable stack, with page-up, praise, share
 * and word-detail controls below it. initData requests page pageId, and its response handler
 * builds cards with buildCards and hands them to the adapter. It then syncs the front card's
 * praise count and praise button in updateCardView and its word link in updateWordDetail. Swipes
 * advance cardIndex and request the next page once the index passes the end or 30. The praise
 * button toggles like and unlike requests, whose results updatePraiseCount writes to both the card
 * model and the front view. The fields cards, cardIndex, cardCount and pageId must stay in step
 * with the adapter's contents.
 */
package com.kk.dict.view.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.NetWorkUtil;
import com.kk.common.utils.StrUtil;
import com.kk.dict.R;
import com.kk.dict.activity.DetailActivity;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.netbean.MomentTopicModel;
import com.kk.dict.net.netbean.MomentTopicModelResp;
import com.kk.dict.net.request.MomentPraiseRequest;
import com.kk.dict.net.request.MomentTopicModelListRequest;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.view.view.CardAdapter;
import com.kk.dict.view.view.CardContainer;

import com.kk.dict.stats.EventTracker;

import card.CardContainerLayout;
import card.CardEventSource;
import card.MomentCard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * buildCards sets this instance as each card's click and swipe listener, so the card callbacks at
 * the end of the class arrive here. Taps on the buttons and text views set up in initViews also
 * come back through onClick.
 */
public class MomentGalleryFragment extends MomentFragment implements
		CardEventSource.CardClickListener2, View.OnClickListener,
		CardEventSource.CardClickListener {
	private static final String LOG_TAG = "MomentGalleryFragment";
	/**
	 * Card type values. buildCards gives every card VIEW_MODE_ONE.
	 */
	public static final int VIEW_MODE_ONE = 1;
	public static final int VIEW_MODE_TWO = 2;
	public static final int VIEW_MODE_THREE = 3;
	
	private CardAdapter adapter;
	private Button pageUpButton, praiseButton, shareButton;

	/**
	 * Holds the last non-null page returned by the server. cards is built from it in reverse
	 * order.
	 */
	private List<MomentTopicModel> topicModels;
	private List<MomentCard> cards;
	/**
	 * Position of the front card in cards. It goes up by one per swipe, goes down on page-up, and
	 * is reset to 0 when a new page loads or a page boundary is crossed.
	 */
	private int cardIndex;
	/**
	 * The adapter count taken right after a page loads. The swipe handlers use it as the page
	 * boundary.
	 */
	private int cardCount;
	private ImageView loadingImage;
	/**
	 * Set by updateWordDetail. onClick reads it when wordDetailText is tapped.
	 */
	private String currentWord;
	private TextView loadingText;
	private TextView wordDetailText;

	/**
	 * The 1-based page that initData requests. The swipe handlers increment it at a page boundary,
	 * and onCreateView and showEmptyState reset it to 1.
	 */
	private int pageId = 1;
	/**
	 * Captured in onCreate. It is used for requests, toasts, animations and tracking events.
	 */
	private Context context;

	/**
	 * Builds cards in reverse server order, so the first topic ends up last in the list.
	 * The stack deals cards[0] on top, so updateCardView reads index cardIndex. With 5 topics,
	 * cardIndex 0 reads cards[0], which is topics[4].
	 */
	private List<MomentCard> buildCards(List<MomentTopicModel> momentTopicModels) {
		List<MomentCard> cards = new ArrayList<MomentCard>();

		// Walks from the last index down to 0, since i > -1 is i >= 0. An empty topic list gives
		// an empty card list.
		for (int i = momentTopicModels.size() - 1; i > -1; i--) {
			MomentTopicModel topicModel = momentTopicModels.get(i);
			// Formats the creation time with a month-and-day pattern for display on the card.
			String momentTopicDate = PriceFormatter.formatDate(
					topicModel.getCreateTime(), "M月d日");
			String momentTopicContent = topicModel.getDesc();
			String momentTopicName = topicModel.getWord();

			// The word is split on '#': the first part becomes name1 and the optional second part
			// name2. For "a#b#c" only "a" and "b" are used, and a word without '#' leaves name2
			// empty.
			String[] names = momentTopicName.split("#");
			String name1 = names[0];
			String name2 = "";
			if (names.length > 1) {
				name2 = names[1];
			}

			MomentCard card = new MomentCard(momentTopicDate, name2, name1,
					momentTopicContent);
			// The praise count and praised-by-me flag are stored as strings. updateCardView,
			// onClick and updatePraiseCount parse them back with Integer.valueOf, so both must
			// stay numeric.
			card.setPraiseCount(String.valueOf(topicModel.getPraise()));
			card.setUid(topicModel.getKkuid());
			card.setWid(topicModel.getWid());
			card.setCardType(VIEW_MODE_ONE);
			card.setCardClickListener(this);
			card.setSwipeListener(this);
			card.setPraiseByMe(String.valueOf(topicModel.getPraiseByMe()));

			cards.add(card);
		}
		return cards;
	}

	private void initViews(View view) {
		cardContainer = (CardContainer) view
				.findViewById(R.id.moment_gallery_fragment_card_container);
		// Whenever the stack's front item changes, the word link below the cards is refreshed.
		cardContainer
				.setOnItemChangeListener(new CardContainer.OnItemChangeListener() {
					@Override
					public void onItemChanged() {
						updateWordDetail();
					}
				});
		
		loadingImage = view.findViewById(R.id.moment_loading_anim);
		loadingText = view.findViewById(R.id.moment_textview_loading);
		pageUpButton = (Button) view
				.findViewById(R.id.moment_gallery_fragment_pageup);
		praiseButton = (Button) view
				.findViewById(R.id.moment_gallery_fragment_fragment_praise);
		shareButton = (Button) view
				.findViewById(R.id.moment_gallery_fragment_fragment_share);
		hintView = view.findViewById(R.id.moment_no_network);
		wordDetailText = view.findViewById(R.id.moment_word_detail_text);

		// All six views share this fragment's onClick, which tells them apart by comparing the
		// clicked view.
		pageUpButton.setOnClickListener(this);
		praiseButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		loadingText.setOnClickListener(this);
		hintView.setOnClickListener(this);
		wordDetailText.setOnClickListener(this);
		// Page-up stays disabled until the first swipe, because onCardSwipeLeft and
		// onCardSwipeRight are what make it clickable.
		pageUpButton.setClickable(false);
	}

	private void showOfflineState() {
		// Drops the click listeners as well as disabling the buttons. checkNetwork restores the
		// backgrounds and hint, showButtons the listeners.
		praiseButton.setOnClickListener(null);
		shareButton.setOnClickListener(null);
		loadingImage.setVisibility(View.INVISIBLE);
		loadingText.setVisibility(View.VISIBLE);
		loadingText.setText(R.string.moment_gallery_offline);
		hintView.setVisibility(View.VISIBLE);
		praiseButton.setClickable(false);
		shareButton.setClickable(false);
		praiseButton
				.setBackgroundResource(R.drawable.moment_gallery_push_offline);
		shareButton
				.setBackgroundResource(R.drawable.moment_gallery_share_offline);
	}

	private void showEmptyState() {
		loadingImage.setVisibility(View.INVISIBLE);
		loadingText.setVisibility(View.VISIBLE);
		hintView.setBackgroundResource(R.drawable.moment_empty);
		hintView.setVisibility(View.VISIBLE);
		loadingText.setText(R.string.moment_gallery_empty);
		pageUpButton.setVisibility(View.INVISIBLE);
		praiseButton.setVisibility(View.INVISIBLE);
		shareButton.setVisibility(View.INVISIBLE);
		// Resetting to page 1 means a retry tap on the hint or loading text reloads from the first
		// page.
		pageId = 1;
	}

	/**
	 * Reveals the praise container inside the given card view. The share branch and the dialog's
	 * second option call it after passing that view to the listener.
	 */
	private void showPraiseContainerView(View view) {
		View view2 = view.findViewById(R.id.moment_gallery_praise_container);
		view2.setVisibility(View.VISIBLE);
	}

	private void hideButtons() {
		// The null checks let this run before initViews has assigned the buttons, for example when
		// initData is called first.
		if (pageUpButton != null) {
			pageUpButton.setVisibility(View.INVISIBLE);
		}
		if (praiseButton != null) {
			praiseButton.setVisibility(View.INVISIBLE);
		}
		if (shareButton != null) {
			shareButton.setVisibility(View.INVISIBLE);
		}
	}

	private void showButtons() {
		if (pageUpButton != null) {
			pageUpButton.setVisibility(View.VISIBLE);
		}
		if (praiseButton != null) {
			praiseButton.setVisibility(View.VISIBLE);
			// Re-attaches the praise and share listeners that showOfflineState removed. Page-up's
			// listener is not touched by either method.
			praiseButton.setOnClickListener(this);
		}
		if (shareButton != null) {
			shareButton.setVisibility(View.VISIBLE);
			shareButton.setOnClickListener(this);
		}
	}

	private boolean checkNetwork() {
		// Returns whether the device is connected. When online it restores the default praise and
		// share backgrounds and hides the hint, but it does not re-attach click listeners.
		if (!NetWorkUtil.isInternetConnected(context)) {
			showOfflineState();
			return false;
		} else {
			praiseButton
					.setBackgroundResource(R.drawable.button_moment_gallery_praise);
			shareButton
					.setBackgroundResource(R.drawable.button_moment_gallery_share);
			hintView.setVisibility(View.INVISIBLE);
			return true;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// onCreateView's checkNetwork and every later request depend on this context, so onCreate
		// must run first.
		context = getActivity();
		
		adapter = new CardAdapter(context);
		// One adapter is created here, without cycling and with preloading, and is reused for
		// every page. Each response clears it before new data is set.
		adapter.setCycleEnabled(false);
		adapter.setPreloadEnabled(true);
		
		EventTracker.track(context, "moment_hotspot_resume");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.moment_gallery_fragment_layout, null);
		// This only binds the views and adjusts the offline visuals; no data is loaded here, since
		// loading happens in initData.
		initViews(view);
		checkNetwork();

		cardIndex = 0;
		pageId = 1;
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Assumes the loading image's drawable is an AnimationDrawable and that onCreateView has
		// already bound loadingImage. The spinner is restarted on every resume.
		AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage
				.getDrawable();
		animationDrawable.start();
	}

	/**
	 * 按当前页码加载热点卡片数据
	 */
	@Override
	public void initData(Context context) {
		
		// Hides the stack and hint and shows the spinner while the request is pending, but only
		// once the views exist.
		if (loadingImage != null) {
			loadingImage.setVisibility(View.VISIBLE);
			cardContainer.setVisibility(View.GONE);
			hintView.setVisibility(View.GONE);
		}
		
		hideButtons();
		
		String urlHotspot = "https://api.dictionary.example/dailyword/hotspot.do";
		// Adds the current pageId as a query parameter, so each call fetches whichever page pageId
		// holds at that moment.
		urlHotspot = StrUtil.setUrlParam(urlHotspot, "pageId",
				String.valueOf(pageId));

		MomentTopicModelListRequest request = new MomentTopicModelListRequest(
				urlHotspot, new Response.Listener<MomentTopicModelResp>() {
					@Override
					public void onResponse(MomentTopicModelResp resp) {
						
						// A response with null data changes nothing, so the loading state stays on
						// screen.
						if (resp.getData() != null) {
							topicModels = resp.getData();
							// The adapter is cleared and cardIndex reset before the new cards are
							// set, so index 0 refers to the first card of the new list.
							adapter.clear();
							cardIndex = 0;
							if (topicModels != null) {
								cards = buildCards(topicModels);
								adapter.setData(cards);
							}

							// With 12 topics, cardCount is 12, and the swipe that moves cardIndex
							// to 12 requests the next page.
							cardCount = adapter.getCount();
							if (cards == null || cards.size() == 0) {
								showEmptyState();
								return;
							}
							showButtons();
							// The container is configured and given the adapter before
							// updateCardView runs, because updateCardView reads the container's
							// children.
							cardContainer.setOrientation(CardContainerLayout.Orientation.Ordered);
							cardContainer.setIsCircle(false);
							cardContainer.setAdapter(adapter);
							loadingImage.setVisibility(View.GONE);
							cardContainer.setVisibility(View.VISIBLE);
							loadingText.setVisibility(View.GONE);
							
							// 初始化卡片
							updateCardView();
							
							// 设置单词
							updateWordDetail();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						// Any request error shows the offline state. Tapping the hint or loading
						// text retries the same pageId.
						showOfflineState();
					}
				});

		request.execute();
	}

	/**
	 * Plays the click animation, then posts the card's uid and wid in insertion order to the like
	 * endpoint.
	 */
	private void praiseCard(final MomentCard card) {
		Animation mAnimation = AnimationUtils.loadAnimation(context,
				R.anim.button_click);
		praiseButton.startAnimation(mAnimation);

		final Map<String, String> params = new LinkedHashMap<String, String>();

		final String uid = card.getUid();
		final String wid = card.getWid();

		params.put("uid", uid);
		params.put("wid", wid);

		MomentPraiseRequest practiseRequest = new MomentPraiseRequest(
				"https://api.dictionary.example/dailyword/like.do", params,
				new Response.Listener<CommonResp>() {
					@Override
					public void onResponse(CommonResp resp) {
						
						// Only status 200 counts as success. Any other status shows the button as
						// "not praised" again.
						if (resp.getStatus() == 200) { // 赞成功
							praiseButton
									.setBackgroundResource(R.drawable.button_moment_gallery_praise);
							// updatePraiseCount works on cards.get(cardIndex) as it is when the
							// response arrives, not on the card passed to this method.
							updatePraiseCount(true);
						} else { // 赞失败
							praiseButton
									.setBackgroundResource(R.drawable.moment_gallery_push_not_yet);
						}
					}
				}, new Response.ErrorListener() {
					// On a transport error the button background and the count stay as they were.
					@Override
					public void onErrorResponse(VolleyError arg0) {
					}
				});

		practiseRequest.execute();
	}

	/**
	 * 取消赞
	 * 
	 * @param card
	 */
	private void unpraiseCard(final MomentCard card) {
		Animation mAnimation = AnimationUtils.loadAnimation(context,
				R.anim.button_click);
		praiseButton.startAnimation(mAnimation);

		final Map<String, String> params = new LinkedHashMap<String, String>();

		final String uid = card.getUid();
		final String wid = card.getWid();

		params.put("uid", uid);
		params.put("wid", wid);

		MomentPraiseRequest practiseRequest = new MomentPraiseRequest(
				"https://api.dictionary.example/dailyword/unlike.do", params,
				new Response.Listener<CommonResp>() {
					@Override
					public void onResponse(CommonResp resp) {
						
						if (resp.getStatus() == 200) { // 取消赞成功
							praiseButton
									.setBackgroundResource(R.drawable.moment_gallery_push_not_yet);
							updatePraiseCount(false);
							EventTracker.track(context, "moment_hotspot_undo_praise_click");
						} else { // 取消赞失败
							praiseButton
									.setBackgroundResource(R.drawable.button_moment_gallery_praise);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
					}
				});

		practiseRequest.execute();
	}

	@Override
	public void onClick(View view) {
	
		// View does not override equals, so these checks compare identity with each bound view.
		if (view.equals(pageUpButton)) {
			EventTracker.track(context, "moment_hotspot_revert_click");
			final boolean flag = shouldShowFirstRevert(context);
			if (flag) {
				// The first-revert flag is cleared before the dialog is shown. In that branch only
				// the button state changes, after the dialog's own click.
				clearFirstRevert(context);
				showFirstRevertDialog(context, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						
						// When the container is not busy, page-up is greyed and disabled until the
						// next swipe re-enables it. While the container reports busy, the button
						// stays enabled.
						if (!cardContainer.isBusy()) {
							pageUpButton.setClickable(false);
							pageUpButton.setBackgroundResource(R.drawable.moment_gallery_page_up_offline);
						}
					}
				});
			} else {
				
				if (!cardContainer.isBusy()) {
					pageUpButton.setClickable(false);
					pageUpButton.setBackgroundResource(R.drawable.moment_gallery_page_up_offline);
				}
				
				// The stack brings the last swiped card back and cardIndex follows, never below 0.
				// In the first-use dialog branch above neither is moved.
				cardContainer.pageUp();
				if(cardIndex > 0){
					cardIndex--;
				}
				updateCardView();
			}
		} else if (view.equals(praiseButton)) {
			EventTracker.track(context, "moment_hotspot_praise_click");
			// Nothing happens when no cards are loaded.
			int size = adapter.getCount();
			if (size == 0)
				return;

			// Users who are not logged in get a toast, and the host listener, when set, receives
			// result code 5 with no payload.
			if (!isLoggedIn(context)) {
				Toast.makeText(context, R.string.moment_login_prompt,
						Toast.LENGTH_SHORT).show();
				if (listener != null) {
					listener.onResult(5, null);
				}
				return;
			}
			
			final boolean isFirst = shouldShowFirstPraise(context);
			if (isFirst) {
				clearFirstPraise(context);

				showFirstPraiseDialog(context, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The card is picked when the dialog's button is clicked, so it is the
						// front card at that moment.
						MomentCard card = cards.get(cardIndex);

						// A praised-by-me value above 0 means the card is already praised, so the
						// tap unlikes it; otherwise it likes it.
						if (Integer.valueOf(card.getPraiseByMe()) > 0) { // 取消赞
							unpraiseCard(card);
						} else {
							praiseCard(card);
						}
					}
				});
			} else {
				MomentCard card = cards.get(cardIndex);
				
				if (Integer.valueOf(card.getPraiseByMe()) > 0) { // 取消赞
					unpraiseCard(card);
				} else {
					praiseCard(card);
				}
			}
		} else if (view.equals(shareButton)) {
			EventTracker.track(context, "moment_hotspot_share_click");
			int size = adapter.getCount();
			if (size == 0)
				return;

			int maxViewCount = cardContainer.getMaxVisible();
			
			// The front card is the last visible child. With maxVisible 3 and 2 cards loaded,
			// child 1 is passed to the listener with code 3.
			int visibleVideoCount = ( maxViewCount > size ) ? size : maxViewCount;
			
			final View cardView = cardContainer.getChildAt(visibleVideoCount - 1);
			
			listener.onResult(3, cardView);
			
			showPraiseContainerView(cardView);
		} else if (view.equals(loadingText) || view.equals(hintView)) {
			// The retry path shows the spinner and loading text, then reloads the current pageId.
			loadingImage.setVisibility(View.VISIBLE);
			loadingText.setText(R.string.moment_gallery_loading);
			cardContainer.setVisibility(View.GONE);
			hintView.setVisibility(View.INVISIBLE);

			initData(context);
		} else if(view.equals(wordDetailText)){
			Intent intent = new Intent(getActivity(), DetailActivity.class);
			// The word held in currentWord is converted by AppUtils.getWordUnicode and passed as
			// the "id" extra, together with a flag marking the moment screen as the source.
			intent.putExtra("id", AppUtils.getWordUnicode(currentWord));
			intent.putExtra("isfrom_moment", true);
			startActivity(intent);
			EventTracker.track(getActivity(), "moments_word_detail_click");
		}
	}

	/**
	 * 更新卡片view
	 */
	private void updateCardView() {
		// cardIndex must stay within 0..cardCount-1, or the index falls outside the list.
		MomentCard card = (MomentCard) cards.get(cardIndex);

		// 取最前面的卡片的赞数 
		int size = cardContainer.getMaxVisible() > adapter.getCount() ? adapter.getCount() : cardContainer.getMaxVisible();
		// The front view is child min(maxVisible, count) - 1. With maxVisible 4 and 10 cards that
		// is child 3, whose hot label gets the card's praise count.
		final TextView hotView = (TextView) cardContainer.getChildAt(size - 1).findViewById(R.id.moment_gallery_hot);
		hotView.setText(card.getPraiseCount());
		
		// 更新点赞按钮状态
		if(Integer.valueOf(card.getPraiseByMe()) > 0){
			praiseButton.setBackgroundResource(R.drawable.button_moment_gallery_praise);
		}else{
			praiseButton.setBackgroundResource(R.drawable.moment_gallery_push_not_yet);
		}
	}
	
	/**
	 * 根据赞的结果更新赞数
	 * 
	 * @param success
	 */
	private void updatePraiseCount(boolean success) {
		
		int size = cardContainer.getMaxVisible() > adapter.getCount() ? adapter.getCount() : cardContainer.getMaxVisible();
		final TextView hotView = (TextView) cardContainer.getChildAt(size - 1).findViewById(R.id.moment_gallery_hot);
		
		// Uses the same index as updateCardView, so it updates the card currently in
		// front.
		final String countsText = cards.get(cardIndex).getPraiseCount();
		
		if (success) {
			// On success the count goes up by one, for example "7" becomes "8", and the card is
			// marked as praised with "1".
			String text = String.valueOf(Integer.valueOf(countsText) + 1);
			hotView.setText(text);
			cards.get(cardIndex).setPraiseCount(text);
			cards.get(cardIndex).setPraiseByMe("1");
		} else if(Integer.valueOf(countsText) > 0){
			String text = String.valueOf(Integer.valueOf(countsText) - 1);
			hotView.setText(String.valueOf(text));
			cards.get(cardIndex).setPraiseCount(text);
			cards.get(cardIndex).setPraiseByMe("0");
		}
	}
	
	private void updateWordDetail(){
		// Reads the adapter's item 0 rather than cards.get(cardIndex). The link is hidden for a
		// null card, an empty word, or a detached fragment, because getString below needs the
		// fragment attached.
		final MomentCard card = (MomentCard) adapter.getItem(0);
		if(card == null || TextUtils.isEmpty(card.word) || !isAdded()){
			wordDetailText.setVisibility(View.GONE);
			return;
		}
		
		wordDetailText.setVisibility(View.VISIBLE);
		wordDetailText.setText(String.format(getString(R.string.moment_word_detail), card.word));
		currentWord = card.word;
	}

	/**
	 * Wraps an AlertDialog.Builder whose item clicks return to this onClick with the item
	 * position. setCard must be called before show so that position 0 can pass the card on.
	 */
	private class CardActionDialog implements DialogInterface.OnClickListener {
		private AlertDialog.Builder builder;
		private MomentCard card;

		public CardActionDialog(Context context) {
			builder = new AlertDialog.Builder(context);
		}

		public void setItems(CharSequence[] items) {
			builder.setItems(items, this);
		}

		public void setCard(MomentCard card) {
			this.card = card;
		}

		public void show() {
			builder.show();
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			final int position = which;
			switch (position) {
			case 0:
				
				if (listener != null) {
					// Position 0 matches the first item built in onCardClick and forwards the
					// tapped card with code 0. The tracking event is sent only when a listener is
					// set.
					listener.onResult(0, card);
					EventTracker.track(context, "moment_hotspot_popup_author_click");
				}
				
				break;
			case 1:
				if (listener != null) {
					// Position 1 forwards the front card view with code 1, found the same way as
					// in updateCardView, and then reveals its praise container.
					int size = cardContainer.getMaxVisible() > adapter.getCount() ? adapter.getCount() : cardContainer.getMaxVisible();
					final View cardView = cardContainer.getChildAt(size - 1);
					listener.onResult(1, cardView);
					
					showPraiseContainerView(cardView);
					EventTracker.track(context, "moment_hotspot_popup_download_click");
				}

				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onCardSwipeLeft() {
		// Any swipe re-enables page-up and advances to the next card.
		pageUpButton.setClickable(true);
		pageUpButton.setBackgroundResource(R.drawable.button_moment_gallery_up);
		cardIndex++;
		
		// The next page is requested once cardIndex passes the last card or 30. With cardCount 5,
		// the fifth swipe makes cardIndex 5 > 4, so pageId becomes 2 and cardIndex 0. If offline,
		// it returns after showOfflineState without calling updateCardView.
		if(cardIndex > 30 || cardIndex > cardCount - 1){
			pageId ++;
			cardIndex = 0;	
			if(!checkNetwork()){
			    return;	
			}
			pageUpButton.setVisibility(View.INVISIBLE);
			praiseButton.setVisibility(View.INVISIBLE);
			shareButton.setVisibility(View.INVISIBLE);
			// After initData is called, updateCardView still runs at once with index 0 against the
			// current cards list, before the response replaces it.
			initData(context);
		}
		
		updateCardView();
	}

	@Override
	public void onCardSwipeRight() {
		// Same steps as onCardSwipeLeft, since the swipe direction does not change what happens.
		pageUpButton.setClickable(true);
		pageUpButton.setBackgroundResource(R.drawable.button_moment_gallery_up);
		cardIndex++;
		
		if(cardIndex > 30 || cardIndex > cardCount - 1){
			pageId ++;
			cardIndex = 0;	
			if(!checkNetwork()){
			    return;	
			}
			pageUpButton.setVisibility(View.INVISIBLE);
			praiseButton.setVisibility(View.INVISIBLE);
			shareButton.setVisibility(View.INVISIBLE);
			initData(context);
		}
		
		updateCardView();
	}

	@Override
	public void onCardClick(final CardEventSource cardEventSource) {
		// Only MomentCard sources open the dialog. The item order here fixes positions 0 and 1 as
		// handled in CardActionDialog.onClick.
		if(cardEventSource instanceof MomentCard){
			final CardActionDialog dialog = new CardActionDialog(this.context);
			dialog.setCard((MomentCard) cardEventSource);
			
			CharSequence[] items = { 
					getResources().getString(R.string.check_author),
					getResources().getString(R.string.download) 
			};
			dialog.setItems(items);

			dialog.show();
			
			EventTracker.track(context, "moment_hotspot_card_click");
		}
	}

}
