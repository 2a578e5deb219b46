/*
 * Shows the user's own moment cards in a swipeable card stack, merging cards stored locally
 * through DataProvider with cards fetched page by page from the server. initData starts both
 * loads: the provider answers through onDataResult with action 65, and the server list answers
 * through Volley listeners. Each path calls loadCards, which only goes ahead once canLoad sees
 * both finished and, for a logged-in user, loading cleared. loadCards puts local cards first and
 * server cards after them into allCards, and showCards feeds them to the adapter. cardIndex
 * follows the top card through swipes, page-up and praise, and moving past the end of the list
 * reloads with the next page.
 */
package com.kk.dict.view.fragment;

import android.app.Activity;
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.NetWorkUtil;
import com.kk.common.utils.StrUtil;
import com.kk.dict.R;
import com.kk.dict.activity.DetailActivity;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.netbean.GetMomentMineModelByIdResp;
import com.kk.dict.net.netbean.MomentMineModel;
import com.kk.dict.net.netbean.MomentMineModelResp;
import com.kk.dict.net.request.CommonRequest;
import com.kk.dict.net.request.GetMomentByIdRequest;
import com.kk.dict.net.request.MomentMineModelListRequest;
import com.kk.dict.net.request.MomentPraiseRequest;
import com.kk.dict.provider.DataProvider;
import com.kk.dict.provider.MomentRecords.ProviderMomentItem;
import com.kk.dict.provider.ProviderCallbacks.DataResultCallback;
import com.kk.dict.user.account.AccountUtil;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.view.view.CardAdapter;
import com.kk.dict.view.view.CardContainer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.kk.dict.stats.EventTracker;
import cards.CardContainerLayout;
import cards.CardEventSource;
import cards.MomentCard;
import cards.MomentDetail;

public class MomentMineFragment extends MomentFragment implements
		DataResultCallback, View.OnClickListener, CardEventSource.CardClickListener {

	private static final String TAG = "MomentMineFragment";

	private static final int ACTION_LIST = 1;
	private static final int ACTION_REFRESH = 2;
	/**
	 * 分页request的页数
	 */
	private int page = 1;
	/**
	 * Set in onAttach from the host activity and used for every request, dialog and tracking call.
	 */
	private Context context;
	/**
	 * Stays true from initData until the provider returns local cards (action 65); while it is
	 * true, canLoad refuses to build or show cards.
	 */
	private boolean finished;
	private Button pageUpButton;
	private Button shareButton;
	private Button praiseButton;
	private TextView titleText;

	private ImageView loadingAnim;
	private TextView loadingText;

	/**
	 * Position of the top card in allCards; it goes up on each swipe or page change, down on a
	 * successful revert, and back to 0 on every reload.
	 */
	private int cardIndex;
	/**
	 * True while the server list request is pending; initData clears it at once when offline or
	 * logged out, so the local cards alone decide.
	 */
	private boolean loading;

	private CardAdapter adapter;
	private ImageView titleImage;
	/**
	 * Local cards first, then server cards, in that order; loadCards replaces it with a new list
	 * on every call.
	 */
	private List<MomentCard> allCards;
	/**
	 * Server cards in the reverse of the response order, as built by convertMineList.
	 */
	private ArrayList<MomentCard> mineList;
	private ArrayList<ProviderMomentItem> responseList;
	/**
	 * Cards held only locally, each with status -1 so the menu and praise logic treat them as
	 * local.
	 */
	private ArrayList<MomentCard> cachedList;
	private TextView wordDetailText;
	/**
	 * Word of the top card, set by updateWordDetail and passed on when the detail link is tapped.
	 */
	private String currentWord;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.moment_mine_fragment_layout, null);

		initViews(view);
		// Must run after initViews, because it sets backgrounds on buttons that initViews looks
		// up.
		setupButtonBackgrounds();

		// Each newly created view starts again from the first server page.
		page = 1;
		return view;
	}

	private void initViews(View view) {
		cardContainer = (CardContainer) view
				.findViewById(R.id.moment_mine_fragment_card_container);
		// Keeps the word-detail link in step with whichever card is now on top.
		cardContainer.setOnItemChangeListener(new CardContainer.OnItemChangeListener() {

			@Override
			public void onItemChanged() {
				updateWordDetail();
			}
		});

		loadingAnim = view.findViewById(R.id.moment_loading_anim);
		loadingText = view.findViewById(R.id.moment_textview_loading);
		hintView = view.findViewById(R.id.moment_no_network);

		pageUpButton = view.findViewById(R.id.moment_mine_fragment_pageup);
		praiseButton = view.findViewById(R.id.moment_mine_fragment_fragment_praise);
		shareButton = view.findViewById(R.id.moment_mine_fragment_fragment_share);
		titleText = view.findViewById(R.id.moment_mine_fragment_title_tv);
		titleImage = view.findViewById(R.id.moment_mine_fragment_title);
		wordDetailText = view.findViewById(R.id.moment_word_detail_text);
		adapter = new CardAdapter(context);
		adapter.setMenuEnabled(true);
		adapter.setSwipeEnabled(true);
		pageUpButton.setOnClickListener(this);
		praiseButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		wordDetailText.setOnClickListener(this);

		// Page-up stays disabled until the first swipe, because there is no earlier card to return
		// to.
		pageUpButton.setClickable(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		AnimationDrawable drawable = (AnimationDrawable) loadingAnim.getDrawable();
		drawable.start();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		if (context != null) {
			EventTracker.trackEvent(context, "moment_mine_resume");
		}
	}

	@Override
	public void initData(Context context) {
		// Both flags block canLoad until the local and server answers arrive, so cards are shown
		// once with the full merged list and not twice.
		finished = true;
		loading = true;
		if (adapter != null) {
			adapter.clear();
		}
		if (titleText != null) {
			titleText.setVisibility(View.GONE);
		}
		if (titleImage != null) {
			titleImage.setVisibility(View.VISIBLE);
		}
		DataProvider dataProvider = DataProvider.getInstance(context);
		// Asks for local cards under action 65; the result comes back to onDataResult with the
		// same code.
		dataProvider.requestData(65, context, false, this);

		// The server page is requested only when online and logged in; otherwise loading is
		// cleared at once so the provider's answer alone can load cards.
		if (NetWorkUtil.isInternetConnected(context) && isLoggedIn(context)) {
			String uri = "https://user.dictionary.example/dailyword/myList.do?pageId=" + String.valueOf(page);
			MomentMineModelListRequest calendarRequest = new MomentMineModelListRequest(uri,
							new Response.Listener<MomentMineModelResp>() {
								@Override
								public void onResponse(MomentMineModelResp response) {
									loading = false;
									// On a non-200 status loadCards still runs, so local cards are
									// shown; convertMineList always leaves mineList non-null, so
									// the null check after it passes.
									if (response.getStatus() == 200) {
										convertMineList(response.getData());
										// isAdded stops the callback from touching views after the
										// fragment has been detached.
										if (mineList != null && isAdded()) {
											loadCards();
										}

									} else if (isAdded()) {
										loadCards();
									}
								}
							}, new Response.ErrorListener() {

								@Override
								public void onErrorResponse(VolleyError error) {
									// A network error also clears loading, so the local cards are
									// still shown.
									loading = false;
									if (isAdded()) {
										loadCards();
									}
								}

							});
			calendarRequest.execute();
		} else {
			loading = false;
		}
		cardIndex = 0;
		if (loadingAnim != null) {
			loadingAnim.setVisibility(View.VISIBLE);
		}
		if (praiseButton != null) {
			praiseButton.clearAnimation();
		}
		// Buttons stay hidden until showCards finds at least one card.
		hideButtons();
	}

	@Override
	public void onCardClick(CardEventSource card) {
		// Menu entries are matched by index in MomentMenuDialog.onClick (0 edit, 1 delete, 2
		// download), so the array order below must stay in step with it.
		if (card instanceof MomentCard) {
			MomentMenuDialog builder = new MomentMenuDialog(context);
			MomentCard mCard = (MomentCard) card;
			// The card status goes in as the position; -1 marks a card held only locally.
			builder.setTarget(mCard.getStatus(), mCard);
			String edit = getResources().getString(R.string.edit);
			String delete = getResources().getString(R.string.delete);
			String download = getResources().getString(R.string.download);
			builder.setItems(new String[] { edit, delete, download });
			builder.show();
			EventTracker.trackEvent(context, "moment_mine_card_click");
		}
	}

	@Override
	public void onViewClick(View view) {
		showButtons(view);
	}

	@Override
	public void onCardSwiped() {
		pageUpButton.setClickable(true);
		pageUpButton.setBackgroundResource(R.drawable.button_moment_gallery_up);
		cardIndex++;
		updatePraiseButton();
		// Reloads with the next page either after 20 swipes through a page of more than 30 cards,
		// or after passing the last card; for example, with 5 cards the fifth swipe makes
		// cardIndex 5 > 4 and loads the next page.
		if (((cardIndex > 19) && (mineList != null) && (mineList.size() > 30))
				|| (cardIndex > allCards.size() - 1)) {
			page++;
			cardIndex = 0;
			hideButtons();
			initData(context);
		}
	}

	@Override
	public void onCardPageChanged() {
		pageUpButton.setClickable(true);
		pageUpButton.setBackgroundResource(R.drawable.button_moment_gallery_up);
		cardIndex++;
		updatePraiseButton();
		if (((cardIndex > 19) && (mineList != null) && (mineList.size() > 30))
				|| (cardIndex > allCards.size() - 1)) {
			page++;
			cardIndex = 0;
			hideButtons();
			initData(context);
		}
	}

	/**
	 * Fetches one moment by its id (the voice argument) for the local user and shows it alone:
	 * cachedList is cleared so no local cards are merged in, and the card title replaces the title
	 * image.
	 */
	@Override
	public void onEmptyState(Context context, String voice) {
		String uri = "https://user.dictionary.example/dailyword/info.do";
		uri = StrUtil.setUrlParam(uri, "kkuid", AccountUtil.getLocalKKUid(this.context));
		uri = StrUtil.setUrlParam(uri, "wid", voice);
		GetMomentByIdRequest request =
						new GetMomentByIdRequest(uri, new Response.Listener<GetMomentMineModelByIdResp>() {
							@Override
							public void onResponse(GetMomentMineModelByIdResp response) {
								loading = false;
								if (response.getStatus() == 200) {
									ArrayList<MomentMineModel> models = new ArrayList<MomentMineModel>();
									models.add(response.getData());
									convertMineList(models);
									if (cachedList != null) {
										cachedList.clear();
									}
									if (mineList != null) {
										loadCards();
									}
									if (allCards != null && allCards.size() > 0) {
										MomentCard momentCard = allCards.get(0);
										if (titleText != null) {
											titleText.setText(momentCard.getTitle());
											titleText.setVisibility(View.VISIBLE);
											titleImage.setVisibility(View.GONE);
										}
									}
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
	 * Example: a logged-in user whose provider answers first has finished false and loading true,
	 * so this returns false; when the server replies and clears loading, it returns true. Offline,
	 * initData has already cleared loading, so the provider's answer alone is enough.
	 */
	private boolean canLoad() {
		if (finished) {
			return false;
		}
		if (isLoggedIn(context) && loading) {
			return false;
		}
		return true;
	}

	void loadCards() {
		// allCards is replaced with an empty list even when canLoad refuses, so it holds no cards
		// until a later call fills it.
		allCards = new ArrayList<>();
		if (!canLoad()) {
			return;
		}
		List<MomentCard> cards = new ArrayList<>();
		// 用户本地卡片
		synchronized (allCards) {
			if (cachedList != null) {
				for (MomentCard temp : cachedList) {
					temp.setViewListener(this);
					cards.add(temp);
				}
			}
			// 线上卡片
			if (mineList != null) {
				for (MomentCard temp : mineList) {
					temp.setViewListener(this);
					cards.add(temp);
				}
				// An empty server page sets page to 0, so the next increment in onCardSwiped asks
				// for page 1 again.
				if (mineList.size() == 0) {
					page = 0;
				}
			}
		}
		allCards = cards;
		showCards();
	}

	private void showCards() {
		if (!canLoad()) {
			return;
		}
		// With no cards, a placeholder from createEmptyCard is added, swiping and the menu are
		// turned off, and paging starts over at 1.
		if (allCards.size() == 0) {
			adapter.addCard(createEmptyCard());
			adapter.setSwipeEnabled(false);
			adapter.setMenuEnabled(false);
			hideButtons();
			page = 1;
		} else {
			// The adapter is cleared first so that a reload does not add the same cards twice.
			adapter.clear();
			for (MomentCard card : allCards) {
				card.setCardListener(this);
				adapter.addCard(card);
			}
			adapter.setSwipeEnabled(true);
			adapter.setMenuEnabled(true);
			pageUpButton.setVisibility(View.VISIBLE);
			praiseButton.setVisibility(View.VISIBLE);
			shareButton.setVisibility(View.VISIBLE);
			updateWordDetail();
		}

		adapter.notifyDataSetChanged();
		cardContainer.setOrientation(CardContainerLayout.Orientation.Ordered);
		cardContainer.setAdapter(adapter);
		cardContainer.setIsCircle(true);
		loadingAnim.setVisibility(View.GONE);
		loadingText.setVisibility(View.GONE);
		// The container holds at most getMaxVisible children, and the last one is the top card;
		// for example, maxVisible 3 with 2 cards gives index 2 and child 1.
		int currentIndex = cardContainer.getMaxVisible() > adapter.getCount() ? adapter.getCount()
						: cardContainer.getMaxVisible();
		View menuView = cardContainer.getChildAt(currentIndex - 1);
		// Passes the top card's view to the inherited listener under action 4.
		listener.onAction(4, menuView);
		updatePraiseButton();
	}

	/**
	 * Reveals the type and praise containers inside a card view; the view must come from a card
	 * layout that holds both ids.
	 */
	private void showButtons(View cardRoot) {
		View typeViewContainer = cardRoot.findViewById(R.id.moment_gallery_type_container);
		View praiseContainer = cardRoot.findViewById(R.id.moment_gallery_praise_container);
		typeViewContainer.setVisibility(View.VISIBLE);
		praiseContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * INVISIBLE keeps the space taken by the three buttons, while the word link is removed from
	 * the layout with GONE.
	 */
	private void hideButtons() {
		if (pageUpButton != null) {
			pageUpButton.setVisibility(View.INVISIBLE);
		}
		if (praiseButton != null) {
			praiseButton.setVisibility(View.INVISIBLE);
		}
		if (shareButton != null) {
			shareButton.setVisibility(View.INVISIBLE);
		}
		if (wordDetailText != null) {
			wordDetailText.setVisibility(View.GONE);
		}
	}

	/**
	 * When offline, the buttons keep their layout background.
	 */
	private void setupButtonBackgrounds() {
		boolean isConnected = NetWorkUtil.isInternetConnected(context);
		if (isConnected) {
			praiseButton.setBackgroundResource(R.drawable.button_moment_gallery_praise);
			shareButton.setBackgroundResource(R.drawable.button_moment_gallery_share);
		}
	}

	@Override
	public void onClick(View view) {
		if (view.equals(pageUpButton)) {
			// revert returns false when there is no earlier card, and page-up is then disabled;
			// cardIndex only goes down after a successful revert and never below 0.
			if (!cardContainer.revert()) {
				pageUpButton.setClickable(false);
				pageUpButton.setBackgroundResource(R.drawable.moment_gallery_page_up_offline);
			} else if (cardIndex > 0) {
				cardIndex--;
				updatePraiseButton();
			}
			EventTracker.trackEvent(context, "moment_mine_revert_click");
		} else if (view.equals(praiseButton)) {
			if (adapter.getCount() == 0) {
				return;
			}
			// Indexes the adapter with cardIndex, while updateHotCount indexes allCards; both line
			// up because showCards adds allCards to the adapter in order.
			MomentCard card = (MomentCard) adapter.getCard(cardIndex);
			// praiseByMe is a numeric string. A value above 0 means the card shown is already
			// praised, so the tap undoes it.
			if (Integer.valueOf(card.getPraiseByMe()) > 0) {
				unpraise(card);
			} else {
				praise(card);
			}
			EventTracker.trackEvent(context, "moment_mine_praise_click");
		} else if (view.equals(shareButton)) {
			if (adapter.getCount() == 0) {
				return;
			}
			int currentIndex = cardContainer.getMaxVisible() > adapter.getCount() ? adapter.getCount()
					: cardContainer.getMaxVisible();
			View menuView = cardContainer.getChildAt(currentIndex - 1);
			// Shares by passing the top card's view under action 3.
			listener.onAction(3,
							menuView);
		} else if (view.equals(wordDetailText)) {
			// The word is converted with AppUtils.getWordUnicode for the id extra, and
			// isfrom_moment tells DetailActivity where the call came from.
			Intent intent = new Intent(getActivity(), DetailActivity.class);
			intent.putExtra("id",
							AppUtils.getWordUnicode(currentWord));
			intent.putExtra("isfrom_moment", true);
			startActivity(intent);
			EventTracker.trackEvent(getActivity(), "moments_word_detail_click");
		}
	}

	/**
	 * Animates the button and posts the card's uid and wid to the like endpoint; a 200 shows the
	 * praised background and adds one to the count, and any other status shows the not-yet
	 * background.
	 */
	private void praise(MomentCard card) {
		final Animation animation = AnimationUtils.loadAnimation(context, R.anim.button_click);
		praiseButton.startAnimation(animation);
		Map<String, String> map = new LinkedHashMap<String, String>();
		String uid = card.getKkuid();
		String wid = card.getWid();
		map.put("uid", uid);
		map.put("wid", wid);
		MomentPraiseRequest request =
						new MomentPraiseRequest("https://user.dictionary.example/dailyword/like.do", map,
										new Response.Listener<CommonResp>() {
											@Override
											public void onResponse(CommonResp response) {
												if (response.getStatus() == 200) {
													praiseButton
																	.setBackgroundResource(R.drawable.button_moment_gallery_praise);
													updateHotCount(true);
												} else {
													praiseButton
																	.setBackgroundResource(R.drawable.moment_gallery_push_not_yet);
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
	 * Mirror of praise on the unlike endpoint: a 200 shows the not-yet background and takes one
	 * off the count, and any other status puts the praised background back.
	 */
	private void unpraise(MomentCard card) {
		final Animation animation = AnimationUtils.loadAnimation(context, R.anim.button_click);
		praiseButton.startAnimation(animation);
		Map<String, String> map = new LinkedHashMap<String, String>();
		String uid = card.getKkuid();
		String wid = card.getWid();
		map.put("uid", uid);
		map.put("wid", wid);
		MomentPraiseRequest request =
						new MomentPraiseRequest("https://user.dictionary.example/dailyword/unlike.do", map,
										new Response.Listener<CommonResp>() {
											@Override
											public void onResponse(CommonResp response) {
												if (response.getStatus() == 200) {
													praiseButton
																	.setBackgroundResource(R.drawable.moment_gallery_push_not_yet);
													updateHotCount(false);
													EventTracker.trackEvent(context, "moment_hotspot_undo_praise_click");
												} else {
													praiseButton
																	.setBackgroundResource(R.drawable.button_moment_gallery_praise);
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
	 * Updates the hot count shown on the top card view and the cached card together; for example,
	 * praising a card at "7" gives "8" with praiseByMe "1", and undoing a praise at "0" changes
	 * nothing. The counts must be numeric strings.
	 */
	private void updateHotCount(boolean addOrSub) {
		int currentIndex = cardContainer.getMaxVisible() > adapter.getCount() ? adapter.getCount()
						: cardContainer.getMaxVisible();
		TextView hotText =
						(TextView) cardContainer.getChildAt(currentIndex - 1).findViewById(R.id.moment_gallery_hot);
		// Same index as in updatePraiseButton: cardIndex 3 reads allCards[3].
		String count = allCards.get(cardIndex).getPraise();
		if (addOrSub) {
			String counts = String.valueOf(Integer.valueOf(count) + 1);
			hotText.setText(String.valueOf(counts));
			allCards.get(cardIndex).setPraise(counts);
			allCards.get(cardIndex).setPraiseByMe("1");
		} else {
			if (Integer.valueOf(count) > 0) {
				String counts = String.valueOf(Integer.valueOf(count) - 1);
				hotText.setText(String.valueOf(counts));
				allCards.get(cardIndex).setPraise(counts);
				allCards.get(cardIndex).setPraiseByMe("0");
			}
		}
	}

	private void updatePraiseButton() {
		if ((allCards == null) || (allCards.size() == 0)) {
			return;
		}
		// The stack deals allCards[0] on top, so the swipe count is the index: cardIndex 3 gives
		// position 3. It goes back to 0 once cardIndex passes the list size.
		int postion = cardIndex;
		if (postion > allCards.size() - 1) {
			postion = 0;
		}
		MomentCard card = allCards.get(postion);
		// Local cards (-1) and status 0 cannot be praised, so the button is greyed out and
		// disabled.
		if ((card.getStatus() == -1) || (card.getStatus() == 0)) {
			praiseButton.setBackgroundResource(R.drawable.moment_gallery_push_offline);
			praiseButton.setClickable(false);
		} else {
			/**
			 * 如果已点赞
			 */
			if (Integer.valueOf(card.getPraiseByMe()) > 0) {
				praiseButton.setBackgroundResource(R.drawable.button_moment_gallery_praise);
			} else {
				praiseButton.setBackgroundResource(R.drawable.moment_gallery_push_not_yet);
			}
			praiseButton.setClickable(true);
		}

	}

	/**
	 * Action 65 delivers the local card list and clears finished; action 69 follows a local delete
	 * and reloads everything; any other code hits DebugUtil.assertFalse.
	 */
	@Override
	public void onDataResult(int action, Object result) {
		switch (action) {
			case 65:
				finished = false;
				// For action 65 the provider's result is an ArrayList of ProviderMomentItem.
				responseList = (ArrayList<ProviderMomentItem>) result;
				convertProviderList(responseList);
				loadCards();
				break;
			case 69:
				initData(context);
				break;
			default:
				DebugUtil.assertFalse();
				break;
		}
	}

	/**
	 * Always leaves cachedList non-null, even for a null or empty input; each local card keeps its
	 * local id so that delete can find it later.
	 */
	private void convertProviderList(ArrayList<ProviderMomentItem> reponseList) {
		cachedList = new ArrayList<>();
		if ((reponseList == null) || (reponseList.size() == 0)) {
			return;
		}
		for (ProviderMomentItem item : reponseList) {
			String cardFrom = item.from;
			String cardWord = item.word;
			// Formats the stored time as month and day with the pattern shown.
			String cardDate = PriceFormatter.formatDate(item.time, "M月d日");
			String word = item.desc;
			MomentCard card = new MomentCard(cardDate, cardFrom, cardWord, word);
			card.setLocalId(item.id);
			card.setStatus(-1);
			cachedList.add(card);
		}
	}

	/**
	 * Walks the list from its end to its start, which reverses the server order, and stops at the
	 * first null found that way; for example, [a, null, c] gives [c]. A word such as "w#src"
	 * splits into word "w" and source "src"; without a '#' the source is empty.
	 */
	private void convertMineList(List<MomentMineModel> list) {
		mineList = new ArrayList<>();
		if ((list == null) || (list.size() == 0)) {
			return;
		}
		for (int i = list.size()-1; i > -1; i--)  {
			MomentMineModel model = list.get(i);
			if (model == null) {
				break;
			}
			// createTime and vstatus arrive as strings and are parsed here, so non-numeric values
			// throw.
			String cardDate = PriceFormatter.formatDate(Long.valueOf(model.getCreateTime()), "M月d日");
			String[] wordInfo = model.getWord().split("#");
			String cardWord = wordInfo[0];
			String cardFrom = wordInfo.length > 1 ? wordInfo[1] : "";
			String word = model.getDesc();
			MomentCard card = new MomentCard(cardDate, cardFrom, cardWord, word);
			card.setWid(model.getWid());
			card.setStatus(Integer.valueOf(model.getVstatus()));
			card.setCardListener(this);
			card.setKkuid(model.getKkuid());
			card.setPraise(model.getPraise());
			card.setPraiseByMe(model.getPraiseByMe());
			card.setCreateTime(Long.valueOf(model.getCreateTime()));
			mineList.add(card);
		}
	}

	/**
	 *
	 * 日历停留页数
	 */
	public int getPage() {
		return page;
	}

	/**
	 *
	 * 设置日历当前页数
	 */
	public void setPage(int page) {
		this.page = page;
	}

	/**
	 * Reads adapter card 0 for the link; the placeholder word and empty words hide the link.
	 */
	private void updateWordDetail() {
		MomentCard card = (MomentCard) adapter.getCard(0);
		if (card != null && !TextUtils.isEmpty(card.word)
						&& !card.word.equals(getString(R.string.moment_empty_word))) {
			wordDetailText.setVisibility(View.VISIBLE);
			wordDetailText.setText(String.format(getString(R.string.moment_word_detail),
							card.word));
			currentWord = card.word;
		} else {
			wordDetailText.setVisibility(View.GONE);
		}
	}

	/**
	 * Menu for one card. setTarget must be called before show so that the card and its id are set;
	 * a position of -1 keeps the local id, and any other value keeps the server wid.
	 */
	private class MomentMenuDialog implements DialogInterface.OnClickListener {
		private MomentCard card;
		private String wid;
		private int position;
		private int kkuid;

		private AlertDialog.Builder builder;

		public MomentMenuDialog(Context context) {
			builder = new AlertDialog.Builder(context);
		}

		public void setItems(CharSequence[] items) {
			builder.setItems(items, this);
		}

		public void setTarget(int position, MomentCard card) {
			this.position = position;
			this.card = card;
			if (position == -1) {
				kkuid = card.getLocalId();
			} else {
				wid = card.getWid();
			}

		}

		public void show() {
			builder.show();
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// which is the tapped item's index in the array passed to setItems.
			switch (which) {
				case 0:
					EventTracker.trackEvent(context, "moment_mine_edit_click");
					if (listener != null) {
						// Edit hands the card itself to the listener under action 6.
						listener.onAction(6, card);
					}
					break;
				case 1:
					EventTracker.trackEvent(context, "moment_mine_popup_delete_click");
					// -1 marks a card stored only locally
					if (position == -1) {
						DataProvider dataProvider = DataProvider.getInstance(context);
						// A local delete goes through the provider under action 69, and its answer
						// reloads the view through onDataResult.
						dataProvider.deleteData(69,
										context, card.localId, MomentMineFragment.this);
					} else {
						String uri =
										"https://user.dictionary.example/dailyword/remove.do";
						uri =
										StrUtil.setUrlParam(uri, "wid", String.valueOf(wid));
						CommonRequest request =
										new CommonRequest(uri, new Response.Listener<CommonResp>() {
											@Override
											public void onResponse(CommonResp response) {
												// Reloads whatever status the remove call returns.
												initData(context);
											}
										}, new Response.ErrorListener() {

											@Override
											public void onErrorResponse(VolleyError error) {

											}
										});
						request.execute();
					}
					break;
				case 2:
					EventTracker.trackEvent(context, "moment_mine_popup_download_click");
					if (listener != null) {
						int currentIndex =
										cardContainer.getMaxVisible() > adapter.getCount() ? adapter.getCount()
														: cardContainer.getMaxVisible();
						View menuView =
										cardContainer.getChildAt(currentIndex - 1);
						// Download passes the top card view under action 1, then shows that card's
						// type and praise containers.
						listener.onAction(1,
										menuView);
						showButtons(menuView);
					}
					break;
			}
		}

		/**
		 * Splits the card content on "#&#&" when it appears and on "----" otherwise; for example,
		 * "text#&#&src" gives desc "text" and from "src", and without a second part from is left
		 * unset. The time is set to the current moment.
		 */
		private MomentDetail buildDetail(MomentCard card) {
			MomentDetail detail = new MomentDetail();
			detail.setTitle(card.getTitle());
			detail.setWord(card.getWord());
			String desc;
			String split;
			if (card.getContent().contains("#&#&")) {
				split = "#&#&";
			} else {
				split = "----";
			}
			String[] array = card.getContent().split(split);
			desc = array[0];
			detail.setDesc(desc);
			if (array.length > 1) {
				String from = array[1];
				detail.setFrom(from);
			}
			detail.setTime(System.currentTimeMillis());
			detail.setStatus(card.getStatus());
			return detail;
		}
	}
}
