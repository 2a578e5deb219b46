/*
 * Shows one author's published moments as a stack of swipeable cards, loaded one page at a time
 * from a list request keyed by userId and pageId. initData sends the request. Its callback turns
 * the models into MomentCard objects, fills the adapter, and switches the screen between loading,
 * empty, offline and card views. Swipes, page-up taps and praise taps all use cardIndex to find
 * the current card in words, and they read the visible top card as child maxVisible-1 of the
 * container. The views are bound in onCreateView, so that must run before initData or any click
 * handler.
 */
package com.kk.dict.view.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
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
import com.kk.common.utils.NetWorkUtil;
import com.kk.dict.R;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.netbean.MomentMineModel;
import com.kk.dict.net.netbean.MomentMineModelResp;
import com.kk.dict.net.request.MomentMineModelListRequest;
import com.kk.dict.net.request.MomentPraiseRequest;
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

public class MomentAuthorFragment extends MomentFragment implements CardEventSource.CardClickListener2, 
		View.OnClickListener, CardEventSource.CardClickListener {

	
	private static final String TAG = "MomentGalleryFragment";
	/**
	 * Index into words of the card shown on top. It is kept between 0 and cardCount-1 and is never
	 * allowed above 30, and it goes back to 0 whenever a page is reloaded.
	 */
	private int cardIndex; //用于显示页面Index
	/**
	 * Starts at 1. onNextPage increments it when it wraps past the last card, and showEmptyState
	 * sets it back to 1.
	 */
	private int pageId = 1; //用于请求参数中的pageId
	private Context context;
	private Button pageUpButton;
	private Button praiseButton;
	private Button shareButton;
	private TextView titleView;
	/**
	 * Rebuilt on each successful load, in the reverse order of models, and added to the adapter in
	 * that order.
	 */
	private List<MomentCard> words;
	private List<MomentMineModel> models;
	private CardAdapter adapter;
	private ImageView loadingImage;
	private TextView loadingText;
	/**
	 * Taken from the adapter after each load. The swipe handlers use it to decide when to wrap and
	 * reload.
	 */
	private int cardCount;// list size;
	
	
	/**
	 * Changes the praise count both on the top card's view and in words[cardIndex]. The change
	 * goes to whichever card cardIndex points at when the request's response arrives.
	 */
	private void updatePraiseCount(boolean praiseFlag){
		int maxVisible;
		// Clamps the child index to the number of cards. For example, with getMaxVisible 4 and 2
		// cards, maxVisible is 2 and child 1 is the top card.
		if(cardContainer.getMaxVisible()>adapter.getCount()){
			maxVisible = adapter.getCount();
		}else{
			maxVisible = cardContainer.getMaxVisible();
		}
		View upView = cardContainer.getChildAt(maxVisible-1);
		View praiseView = upView.findViewById(R.id.moment_gallery_hot);
		TextView textView  = (TextView)praiseView;
		// The stack deals words[0] on top, so cardIndex picks the current card: with 5 cards and
		// cardIndex 0 it reads words[0], built from models[4].
		String praiseCountText = words.get(cardIndex).getPraiseCount();
		if(praiseFlag){
			// The count is a decimal string, so Integer.valueOf throws on any other text. For
			// example, "7" becomes "8" and praisedByMe becomes "1".
			String newPraiseCount = String.valueOf(Integer.valueOf(praiseCountText)+1);
			textView.setText(String.valueOf(newPraiseCount));
			words.get(cardIndex).setPraiseCount(newPraiseCount);
			words.get(cardIndex).setPraisedByMe("1");
		} else{
			// An unlike never takes the count below 0. At "0", both the text and the flag stay
			// unchanged.
			if(Integer.valueOf(praiseCountText)>0){
				String newPraiseCount = String.valueOf(Integer.valueOf(praiseCountText)-1);
				textView.setText(String.valueOf(newPraiseCount));
				words.get(cardIndex).setPraiseCount(newPraiseCount);
				words.get(cardIndex).setPraisedByMe("0");
			}
		}
	}
	
	/**
	 * Hides every control and shows the empty image and text. Resetting pageId means that the next
	 * load starts again from the first page.
	 */
	private void showEmptyState() {
		pageUpButton.setVisibility(View.INVISIBLE);
		praiseButton.setVisibility(View.INVISIBLE);
		shareButton.setVisibility(View.INVISIBLE);
		loadingImage.setVisibility(View.GONE);
		loadingText.setVisibility(View.VISIBLE);
		hintView.setBackgroundResource(R.drawable.moment_empty);
		hintView.setVisibility(View.VISIBLE);
		loadingText.setText(R.string.moment_gallery_empty);
		pageId = 1;
	}

	
	private void showOfflineState() {
		// Detaches the praise and share listeners and disables their clicks. checkNetwork restores
		// only their backgrounds; showControls attaches the listeners again.
		praiseButton.setOnClickListener(null);
		shareButton.setOnClickListener(null);
		loadingImage.setVisibility(View.GONE);
		loadingText.setVisibility(View.VISIBLE);
		loadingText.setText(R.string.moment_gallery_offline);
		hintView.setVisibility(View.VISIBLE);
		praiseButton.setClickable(false);
		shareButton.setClickable(false);
		praiseButton.setBackgroundResource(R.drawable.moment_gallery_push_offline);
		shareButton.setBackgroundResource(R.drawable.moment_gallery_share_offline);
	}
	

	private void showPraiseContainer(View clickedView) {
		View view = clickedView.findViewById(R.id.moment_gallery_praise_container);
		view.setVisibility(View.VISIBLE);
	}

	private void hideControls() {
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

	/**
	 * Returns whether the device is online. When online, it restores the normal praise and share
	 * backgrounds and hides the hint. When offline, it switches to the offline state.
	 */
	private boolean checkNetwork() {
		if (NetWorkUtil.isInternetConnected(context)) {
			praiseButton.setBackgroundResource(R.drawable.button_moment_gallery_praise);
			shareButton.setBackgroundResource(R.drawable.button_moment_gallery_share);
			hintView.setVisibility(View.INVISIBLE);
			return true;
		} else {
			showOfflineState();
			return false;
		}
	}

	/**
	 * Caches the layout's views, and this fragment handles clicks on the buttons, the loading text
	 * and the hint. Page-up starts unclickable because no card has been swiped away yet.
	 */
	private void bindViews(View view) {
		cardContainer = view.findViewById(R.id.moment_author_fragment_card_container);
		loadingImage = view.findViewById(R.id.moment_loading_anim);
		loadingText = view.findViewById(R.id.moment_textview_loading);
		titleView = view.findViewById(R.id.moment_author_fragment_title);
		pageUpButton = view.findViewById(R.id.moment_author_fragment_pageup);
		praiseButton = view.findViewById(R.id.moment_author_fragment_fragment_praise);
		shareButton = view.findViewById(R.id.moment_author_fragment_fragment_share);
		hintView = view.findViewById(R.id.moment_no_network);
		pageUpButton.setOnClickListener(this);
		praiseButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		loadingText.setOnClickListener(this);
		hintView.setOnClickListener(this);
		pageUpButton.setClickable(false);
	}

	
	

	/**
	 * Plays the click animation and sends uid and wid to the like endpoint. A status of 200 marks
	 * the button as praised and adds one to the count. Any other status shows the not-praised
	 * background, and a network error changes nothing.
	 */
	private void praise(MomentCard card) {
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.button_click);
		praiseButton.startAnimation(anim);
		Map<String, String> params = new LinkedHashMap<String, String>();
		String uid = card.getUid();
		String wid = card.getWid();
		params.put("uid", uid);
		params.put("wid", wid);
		String url = "https://moment.example/dailyword/like.do";
		MomentPraiseRequest request = new MomentPraiseRequest(url, params, new Response.Listener<CommonResp>() {
			@Override
			public void onResponse(CommonResp resp) {
				if (resp.getStatus() == 200) {
					praiseButton.setBackgroundResource(R.drawable.button_moment_gallery_praise);
					updatePraiseCount(true);
				} else {
					praiseButton.setBackgroundResource(R.drawable.moment_gallery_push_not_yet);
				}

			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
		request.execute();
	}
	
	/**
	 * Copies the current card's count to the top view and sets the praise button from praisedByMe.
	 * After a reload is triggered, this still reads the old words list, because the response
	 * arrives later.
	 */
	private void refreshCurrentCard(){
		MomentCard mCard = words.get(cardIndex);
		TextView praiseView;
		int maxVisible;
		if(cardContainer.getMaxVisible()>adapter.getCount()){
			maxVisible = adapter.getCount();
		}else{
			maxVisible = cardContainer.getMaxVisible();
		}
		View upView = cardContainer.getChildAt(maxVisible-1);
		View praiseView0 = upView.findViewById(R.id.moment_gallery_hot);
		praiseView = (TextView)praiseView0;
		praiseView = upView.findViewById(R.id.moment_gallery_hot);
		praiseView.setText(mCard.getPraiseCount());
		// praisedByMe must be a numeric string. Here "1" means praised, and "0" or any value of 0
		// or less means not praised.
		if(Integer.valueOf(mCard.getPraisedByMe())>0){
			praiseButton.setBackgroundResource(R.drawable.button_moment_gallery_praise);
		}else{
			praiseButton.setBackgroundResource(R.drawable.moment_gallery_push_not_yet);
		}
	}

	/**
	 * Shows the three buttons and attaches the praise and share listeners again.
	 */
	private void showControls() {
		if (pageUpButton != null) {
			pageUpButton.setVisibility(View.VISIBLE);
		}
		if (praiseButton != null) {
			praiseButton.setVisibility(View.VISIBLE);
			praiseButton.setOnClickListener(this);
		}
		if (shareButton != null) {
			shareButton.setVisibility(View.VISIBLE);
			shareButton.setOnClickListener(this);
		}
	}

	/**
	 * Walks the models from last to first, so the returned list is reversed.
	 */
	private List<MomentCard> createWordList(List<MomentMineModel> mineModelList) {
		List<MomentCard> list = new ArrayList<MomentCard>();
		for (int i = mineModelList.size()-1; i > -1 ; i--) {
			MomentMineModel model = mineModelList.get(i);
			// createTime is parsed as a long and formatted as month and day.
			String date = PriceFormatter.format(Long.valueOf(model.getCreateTime()),"M月d日");
			String source = model.getDesc();
			String sentence = model.getWord();
			// The word text is split on '#'. For example, "text#desc" gives word "text" and des
			// "desc". Text with no '#' gives an empty des, and any parts after the second are
			// dropped.
			String[] split = sentence.split("#");
			String des;
			String word;
			word = split[0];
			if(split.length>1){
				des  = split[1];
			}else{
				des = "";
			}
			MomentCard mCard = new MomentCard(date,des, word, source);
			mCard.setPraiseCount(model.getPraise());
			mCard.setUid(model.getKkuid());
			mCard.setWid(model.getWid());
			// Each card reports taps back to this fragment through both listener interfaces. Type
			// 1 is set on every card built here.
			mCard.setClickListener(this);
			mCard.setClickListener2(this);
			mCard.setPraisedByMe(model.getPraiseByMe());
			mCard.setType(1);
			list.add(mCard);
		}
		return list;
	}

	
	
	/**
	 * Works like praise, but sends to the unlike endpoint. A status of 200 shows the not-praised
	 * background, takes one from the count and logs the event. Any other status puts the praised
	 * background back.
	 */
	private void cancelPraise(MomentCard card) {
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.button_click);
		praiseButton.startAnimation(anim);
		Map<String, String> params = new LinkedHashMap<String, String>();
		String uid = card.getUid();
		String wid = card.getWid();
		params.put("uid", uid);
		params.put("wid", wid);
		String url = "https://moment.example/dailyword/unlike.do";
		MomentPraiseRequest request = new MomentPraiseRequest(url, params, new Response.Listener<CommonResp>() {
			@Override
			public void onResponse(CommonResp resp) {
				if (resp.getStatus() == 200) {
					praiseButton.setBackgroundResource(R.drawable.moment_gallery_push_not_yet);
					updatePraiseCount(false);
					EventTracker.logEvent(context, "moment_hotspot_undo_praise_click");
				} else {
					praiseButton.setBackgroundResource(R.drawable.button_moment_gallery_praise);
				}
			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
		request.execute();
	}
	
	
	
	

	/**
	 * Requests a page only when userId is set. The loading spinner and hidden controls below take
	 * effect right away, and the response callback replaces them later.
	 */
	@Override
	public void initData(Context context){
		if(userId!=null){
			String url = "https://moment.example/";
			String format = String.format("dailyword/pubList.do?pageId=%1$s&kkuid=%2$s", String.valueOf(pageId),userId);
			url+=format;
			MomentMineModelListRequest request2 = new MomentMineModelListRequest(url,new Response.Listener<MomentMineModelResp>() {
				@Override
				public void onResponse(MomentMineModelResp resp) {
					// A response with null data leaves models as it was, so the previous page's
					// cards are rebuilt. The offline state shows only if models was never set.
					if (resp.getData() != null) {
						models = resp.getData();
					}
					// Clears the adapter first so cards from different pages never pile up.
					adapter.reset();
					if (models!=null) {
						words = createWordList(models);
						for (MomentCard word : words) {
							adapter.add(word);
						}
						cardCount = adapter.getCount();
						// createWordList never returns null, so only an empty page reaches the
						// empty state.
						if (words == null || words.size() == 0) {
							showEmptyState();
						} else {
							showControls();
							if(models!=null&&models.size()>0){
								// The title is the nickname on the first model of the page.
								MomentMineModel mineModel = models.get(0);
								titleView.setText(mineModel.getNickname());
							}
							cardContainer.setOrientation(CardContainerLayout.Orientation.Ordered);
							cardContainer.setIsCircle(true);
							cardContainer.setAdapter(adapter);
							loadingImage.setVisibility(View.GONE);
							cardContainer.setVisibility(View.VISIBLE);
							loadingText.setVisibility(View.GONE);
						}
					} else {
						showOfflineState();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					showHint();
				}
			});
			request2.execute();
		}
		// Skipped if the views are not bound yet. Otherwise it hides the card stack and the hint
		// while the request is pending.
		if (loadingImage != null) {
			loadingImage.setVisibility(View.VISIBLE);
			cardContainer.setVisibility(View.GONE);
			hintView.setVisibility(View.GONE);
		}
		hideControls();
	}
	

	/**
	 * Download Dialogs
	 * */
	private class DownloadDialog implements DialogInterface.OnClickListener {

		/**
		 * Each dialog has its own builder, and this object handles clicks on its items.
		 */
		private AlertDialog.Builder builder;
		private MomentCard card;

		public DownloadDialog(Context context) {
			builder = new AlertDialog.Builder(context);
		}

		public void setOptions(CharSequence[] items) {
			builder.setItems(items, this);
		}

		public void setCard(MomentCard card) {
			this.card = card;
		}

		public void show2() {
			builder.show();
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Only item 0, the single download option, does anything. It passes result code 1 and
			// the top card's view to the listener, then reveals that view's praise container.
			if (which == 0 && listener != null) {
				int maxVisible = cardContainer.getMaxVisible() > adapter.getCount() ? adapter.getCount() : cardContainer.getMaxVisible();
				View clickedView = cardContainer.getChildAt(maxVisible - 1); // top card
				listener.onResult(1, clickedView);
				showPraiseContainer(clickedView);
				EventTracker.logEvent(context, "moment_hotspot_popup_download_click");
			} 
		}
	}


	/**
	 * Each tap on a card builds and shows a new one-option dialog.
	 */
	@Override
	public void onCardClick(CardEventSource card) {
		if (card instanceof MomentCard) {
			DownloadDialog dialog = new DownloadDialog(context);
			dialog.setCard((MomentCard)card);
			dialog.setOptions(new String[] 
					{getResources().getString(R.string.download)});
			dialog.show2();
			EventTracker.logEvent(context, "moment_hotspot_card_click");
		}
	}

	/**
	 * Moves to the next card. Going past the last card, or past index 30, wraps back to 0 and
	 * reloads the same pageId. For example, with 5 cards, index 4 becomes 5, which is greater than
	 * 4, so it wraps. When offline, it returns before refreshing.
	 */
	@Override
	public void onNextCard() {
		pageUpButton.setClickable(true);
		pageUpButton.setBackgroundResource(R.drawable.button_moment_gallery_up);
		cardIndex = cardIndex + 1;
		//检验 <= 30的 要求
		if (cardIndex > 30 || cardIndex > cardCount - 1) {
			cardIndex = 0;
			if (!checkNetwork()) {
				return;
			}
			pageUpButton.setVisibility(View.INVISIBLE);
			praiseButton.setVisibility(View.INVISIBLE);
			shareButton.setVisibility(View.INVISIBLE);
			initData(context);
		}
		refreshCurrentCard();
	}
	
	
	@Override
	public void setMomentType(String momentType) {
		this.momentType = momentType;
	}


	/**
	 * Same as onNextCard, except that pageId goes up before the reload. For example, page 1
	 * becomes page 2. pageId is incremented even when offline, so a later retry from the hint
	 * loads the next page.
	 */
	@Override
	public void onNextPage() {
		pageUpButton.setClickable(true);
		pageUpButton.setBackgroundResource(R.drawable.button_moment_gallery_up);
		cardIndex = cardIndex + 1;
		//检验 <= 30的 要求
		if (cardIndex > 30 || cardIndex > cardCount - 1) {
			pageId++;
			cardIndex = 0;
			if (!checkNetwork()) {
				return;
			}
			pageUpButton.setVisibility(View.INVISIBLE);
			praiseButton.setVisibility(View.INVISIBLE);
			shareButton.setVisibility(View.INVISIBLE);
			initData(context);
		}
		refreshCurrentCard();
	}

	/**
	 * Compares the clicked view with each bound view to choose the action.
	 */
	@Override
	public void onClick(View view) {
		if (view.equals(pageUpButton)) {
			// Paging up brings the last swiped card back; once there is none, paging up is disabled
			// and the button shows its offline background.
			if (!cardContainer.pageUp()) {
				pageUpButton.setClickable(false);
				pageUpButton.setBackgroundResource(R.drawable.moment_gallery_page_up_offline);
			}
			// cardIndex never goes below 0, even when pageUp fails.
			if(cardIndex>0){
				cardIndex = cardIndex -1;
			}
			refreshCurrentCard();
			
		// if view is praise button
		} else if (view.equals(praiseButton)) {
			if(isLoggedIn(context)){
				// The praised state is read from the current card. A praisedByMe above 0
				// sends an unlike, and anything else sends a like.
				MomentCard card = words.get(cardIndex);
				if(Integer.valueOf(card.getPraisedByMe())>0){
					cancelPraise(card);
				}else{
					praise(card);
				}
			}else{// not login
				Toast.makeText(context, R.string.moment_login_prompt, Toast.LENGTH_SHORT).show();
				// Result code 5 asks the listener to handle a user who is not logged in.
				if(listener!=null){
					listener.onResult(5, null);
				}
			}
		// if view is share button
		} else if (view.equals(shareButton)) {
			EventTracker.logEvent(context, "moment_hotspot_share_click");
			// With no cards there is no top view to share.
			if(adapter.getCount()==0){
				return;
			}
			int maxVisible;
			if(cardContainer.getMaxVisible()>adapter.getCount()){
				maxVisible = adapter.getCount();
			}else{
				maxVisible = cardContainer.getMaxVisible();
			}
			View upView = cardContainer.getChildAt(maxVisible-1);
			// Result code 3 passes the top card's view to the listener for sharing.
			listener.onResult(3, upView);
			showPraiseContainer(upView);
		} else if (view.equals(loadingText) || view.equals(hintView)) {
			loadingImage.setVisibility(View.VISIBLE);
			loadingText.setText(R.string.moment_gallery_loading);
			cardContainer.setVisibility(View.GONE);
			hintView.setVisibility(View.INVISIBLE);
			initData(context);
		}
	}

	/**
	 * The adapter is created here, before any view exists. It does not cycle and allows flipping.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		adapter = new CardAdapter(this.context);
		adapter.setCircular(false);
		adapter.setFlipEnabled(true);
		EventTracker.logEvent(context, "moment_author_resume");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Inflated without a parent. Binding comes first, because checkNetwork and later calls use
		// the bound views.
		View view = inflater.inflate(R.layout.moment_author_fragment_layout,
				null);
		
		bindViews(view);
		checkNetwork();
		// Each new view starts again from the first card.
		cardIndex = 0;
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

	/**
	 * Starts the loading spinner. The image's drawable must be an AnimationDrawable, or the cast
	 * throws.
	 */
	@Override
	public void onResume() {
		super.onResume();
		((AnimationDrawable) loadingImage.getDrawable()).start();
	}

	@Override
	public String getMomentType() {
		return momentType;
	}
}
