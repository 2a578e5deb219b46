/*
 * Hot-topic gallery that fetches one page of topics from the hotspot endpoint, shows them as a
 * stack of swipeable cards, and drives revert, praise and share buttons for the card on top.
 * loadData sends the request for the current pageId. A response with data rebuilds the cards,
 * resets position to 0 and binds the container, after which updateCardView syncs the top card's
 * praise count and the praise button with cards.get(position). Swipes advance position and, past
 * the page's last card or PAGE_SIZE, increment pageId and fetch again, while revert steps position
 * back. Praise sends a like or unlike request, and on status 200 updatePraiseState patches both
 * the visible count and the card model. Connection problems and empty pages switch to offline or
 * empty states that disable or hide the buttons.
 */
package com.kk.dict.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.dict.R;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.netbean.MomentTopicModel;
import com.kk.dict.net.netbean.MomentTopicModelResp;
import com.kk.dict.net.request.MomentPraiseRequest;
import com.kk.dict.net.request.MomentTopicModelListRequest;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.UrlUtils;
import com.kk.dict.view.card.CardCallbacks;
import com.kk.dict.view.card.CardCallbacks.CardActionListener;
import com.kk.dict.view.card.CardCallbacks.CardClickListener;
import com.kk.dict.view.card.CardOrientation;
import com.kk.dict.view.card.MomentCard;
import com.kk.dict.view.view.MomentCardItemView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click handler for every button and as the listener for card taps and swipes.
 */
public class MomentGalleryFragment2 extends MomentBaseFragment implements
        OnClickListener, CardClickListener, CardActionListener {
    
    private static final String TAG = "MomentGalleryFragment";

    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final int MODE_THIRD = 3;

    /**
     * Captured from getActivity in onCreate and used by every handler and request callback
     * afterwards.
     */
    private Context context;

    private List<MomentTopicModel> topics;

    private Button praiseButton;
    private Button pageUpButton;
    private Button shareButton;
    private ImageView loadingView;
    private TextView loadingText;

    /**
     * Created once per fragment instance and then cleared and refilled for each page, so the
     * container keeps the same adapter object across loads.
     */
    private MomentCardItemView cardAdapter;

    /**
     * One-based page number sent with each hotspot request. It increases when the user swipes past
     * a page and returns to 1 on an empty result or a new view.
     */
    private int pageId = 1; // first page

    /**
     * Number of cards swiped off the current page. The stack deals cards[0] on top, so the
     * current card is always cards.get(position).
     */
    private int position;

    /**
     * Same order as the adapter contents. It stays null until the first successful response, so
     * updateCardView needs a loaded page.
     */
    private List<MomentCard> cards;

    /**
     * Adapter count cached after each load; the swipe handlers use it to detect the last card of
     * the page.
     */
    private int cardCount;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        context = getActivity();
        cardAdapter = new MomentCardItemView(context);
        cardAdapter.setTypeVisible(false);
        cardAdapter.setPraiseVisible(true);

        Analytics.logEvent(context, "moment_hotspot_resume");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");

        // Inflated without a parent, so layout parameters on the root element are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.moment_gallery_fragment_layout,
                null);
        initViews(view);

        // Shows the offline state immediately if there is no connection. No request starts here;
        // data arrives only when loadData is called.
        checkNetworkState();
        // A recreated view starts again at the first card of the first page.
        position = 0;
        pageId = 1;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // start loading animations
        ((AnimationDrawable) loadingView.getDrawable()).start();
    }

    @Override
    public void loadData(Context context) {
        // loadData can run before onCreateView has assigned the views, so the visibility changes
        // are skipped then.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            cardContainer.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.GONE);
        }

        hideActionButtons();

        String url = UrlUtils.appendParam("http://user-api.example/"
                + URL_HOTSPOT, "pageId", String.valueOf(pageId));

        MomentTopicModelListRequest request = new MomentTopicModelListRequest(
                url, new Response.Listener() {
                    @Override
                    public void onResponse(Object resp) {
                        handleResponse((MomentTopicModelResp) resp);
                    }

                    // Only a non-null data list replaces the page. A response with null data
                    // changes nothing, so the loading view and hidden buttons stay as loadData
                    // left them.
                    public void handleResponse(MomentTopicModelResp response) {
                        if (response.getData() != null) {
                            topics = response.getData();
                            cardAdapter.clear();
                            // New cards start at index 0, so the position from the old page must
                            // not carry over.
                            position = 0;

                            if (topics != null) {
                                cards = buildCards(topics);
                                cardAdapter.addAll(cards);
                            }
                            cardCount = cardAdapter.getCount();

                            // An empty list shows the empty state instead of binding a stack with
                            // no top card.
                            if (cards == null || cards.size() == 0) {
                                // 数据为空
                                showEmptyState();
                            } else {
                                showActionButtons();
                                // Ordered and non-circular, so the stack never wraps; reaching its
                                // end is what makes the swipe handlers fetch the next page.
                                cardContainer.setOrientation(CardOrientation.Ordered);
                                cardContainer.setIsCircle(false);
                                cardContainer.setAdapter(cardAdapter);

                                loadingView.setVisibility(View.GONE);
                                cardContainer.setVisibility(View.VISIBLE);
                                loadingText.setVisibility(View.GONE);

                                // Runs after setAdapter so the top card's child view exists when
                                // its count is written.
                                updateCardView();
                            }
                        }

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any request error, not only a lost connection, leads to the offline
                        // state.
                        showOfflineState();
                    }
                });
        
        request.execute();
    }

    @Override
    public void onClick(View v) {
        // The first revert press marks the tip as shown before the dialog opens, and the revert
        // runs only after OK; later presses revert directly. If the container cannot revert, the
        // button is disabled until the next swipe enables it again. position never drops below 0.
        if (v.equals(pageUpButton)) {
            Analytics.logEvent(context, "moment_hotspot_revert_click");
            if (isFirstRevert(context)) {
                markFirstRevertShown(context);
                showFirstRevertTip(context, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!cardContainer.revert()) {
                            pageUpButton.setClickable(false);
                            pageUpButton.setBackgroundResource(R.drawable.moment_gallery_page_up_offline);
                        }
                        if (position > 0) {
                            position--;
                        }
                        updateCardView();
                    }
                });
            } else {
                if (!cardContainer.revert()) {
                    pageUpButton.setClickable(false);
                    pageUpButton.setBackgroundResource(R.drawable.moment_gallery_page_up_offline);
                }
                if (position > 0) {
                    position--;
                }
                updateCardView();
            }
        } else if (v.equals(praiseButton)) {
            Analytics.logEvent(context, "moment_hotspot_praise_click");
            // With no cards there is nothing to praise, so the press is ignored.
            if (cardAdapter.getCount() == 0) {
                return;
            }
            // Logged-out users get a prompt, and the host is asked through ACTION_LOGIN to start a
            // login.
            if (!isLoggedIn(context)) {
                Toast.makeText(context, R.string.moment_login_prompt, Toast.LENGTH_SHORT).show();
                if (listener != null) {
                    listener.onAction(ACTION_LOGIN, null);
                }
            } else {
                if (isFirstPraise(context)) {
                    markFirstPraiseShown(context);
                    showFirstPraiseTip(context, new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // praiseByMe is a numeric string: "1" sends an unlike and "0" sends a
                            // like. A non-numeric value would make Integer.valueOf throw
                            // NumberFormatException.
                            MomentCard card = cards.get(position);
                            String praiseByMe = card.getPraiseByMe();
                            if (Integer.valueOf(praiseByMe) > 0) {
                                unlikeCard(card);
                            } else {
                                likeCard(card);
                            }
                        }
                    });
                } else {
                    MomentCard card = cards.get(position);
                    String praiseByMe = card.getPraiseByMe();
                    if (Integer.valueOf(praiseByMe) > 0) {
                        unlikeCard(card);
                    } else {
                        likeCard(card);
                    }
                }
            }
        } else if (v.equals(shareButton)) {
            Analytics.logEvent(context, "moment_hotspot_share_click");
            if (cardAdapter.getCount() == 0) {
                return;
            }
            // The top card is the last child of the container, at index min(maxVisible, count) -
            // 1. For example, maxVisible 3 with 10 cards gives child 2, and with 2 cards gives
            // child 1.
            int visibleCardCount;
            if (cardContainer.getMaxVisible() > cardAdapter.getCount()) {
                visibleCardCount = cardAdapter.getCount();
            } else {
                visibleCardCount = cardContainer.getMaxVisible();
            }
            View topCard = cardContainer.getChildAt(visibleCardCount - 1);

            // The host receives the top card's View to share, and the praise area on that card is
            // then made visible.
            listener.onAction(ACTION_SHARE, topCard);
            showPraiseContainer(topCard);
        } else if (v.equals(loadingText) || v.equals(noNetworkView)) {
            // Tapping the offline or empty text or image retries with the current pageId after
            // switching back to the loading look.
            loadingView.setVisibility(View.VISIBLE);
            loadingText.setText(R.string.moment_gallery_loading);
            cardContainer.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.INVISIBLE);
            loadData(context);
        }

    }

    /**
     * Posts the card's uid and wid as form fields in insertion order. Status 200 shows the praised
     * button and adds one to the count; any other status shows the not-yet button; network errors
     * change nothing. updatePraiseState edits the card at position when the response arrives.
     */
    private void likeCard(final MomentCard card) {
        Animation buttonClick = AnimationUtils.loadAnimation(context,
                R.anim.button_click);
        praiseButton.startAnimation(buttonClick);
        Map<String, String> fields = new LinkedHashMap<String, String>();
        String uid = card.getUid();
        String wid = card.getWid();
        fields.put("uid", uid);
        fields.put("wid", wid);
        String url = "http://user-api.example/" + URL_LIKE;
        new MomentPraiseRequest(
                url,
                fields,
                new Response.Listener() {

                    @Override
                    public void onResponse(Object resp) {
                        handleResponse((CommonResp) resp);
                    }

                    public void handleResponse(CommonResp resp) {
                        if (resp.getStatus() == 200) {
                            praiseButton
                                    .setBackgroundResource(R.drawable.button_moment_gallery_praise);
                            updatePraiseState(true);
                        } else {
                            praiseButton
                                    .setBackgroundResource(R.drawable.moment_gallery_push_not_yet);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }).execute();
    }

    /**
     * Mirror of likeCard against the unlike endpoint. The undo event is logged only when the
     * server returns status 200, and a failed status restores the praised background.
     */
    private void unlikeCard(final MomentCard card) {
        Animation buttonClick = AnimationUtils.loadAnimation(context,
                R.anim.button_click);
        praiseButton.startAnimation(buttonClick);
        Map<String, String> fields = new LinkedHashMap<String, String>();
        String uid = card.getUid();
        String wid = card.getWid();
        fields.put("uid", uid);
        fields.put("wid", wid);
        String url = "http://user-api.example/" + URL_UNLIKE;
        new MomentPraiseRequest(
                url,
                fields,
                new Response.Listener() {

                    @Override
                    public void onResponse(Object resp) {
                        handleResponse((CommonResp) resp);
                    }

                    public void handleResponse(CommonResp resp) {
                        if (resp.getStatus() == 200) {
                            praiseButton
                                    .setBackgroundResource(R.drawable.moment_gallery_push_not_yet);
                            updatePraiseState(false);
                            Analytics.logEvent(context, "moment_hotspot_undo_praise_click");
                        } else {
                            praiseButton
                                    .setBackgroundResource(R.drawable.button_moment_gallery_praise);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }).execute();
    }

    /**
     * A swipe leaves a card behind the current one, so revert is enabled again. For example, with
     * cardCount 30, swiping at position 29 makes position 30 > 29, so pageId increases and
     * position returns to 0. When offline the method returns before updateCardView. Otherwise
     * loadData runs asynchronously, and updateCardView runs at once with position 0 on the current
     * cards list.
     */
    @Override
    public void onCardSwipeLeft() {
        pageUpButton.setClickable(true);
        pageUpButton.setBackgroundResource(R.drawable.button_moment_gallery_up);
        position += 1;
        if (position > PAGE_SIZE || position > cardCount - 1) {
            // load new data
            pageId += 1;
            position = 0;
            if (!checkNetworkState()) {
                return;
            }
            pageUpButton.setVisibility(View.INVISIBLE);
            praiseButton.setVisibility(View.INVISIBLE);
            shareButton.setVisibility(View.INVISIBLE);
            loadData(context);
        }

        updateCardView();
    }

    /**
     * Same logic as onCardSwipeLeft; either direction counts as moving to the next card.
     */
    @Override
    public void onCardSwipeRight() {
        pageUpButton.setClickable(true);
        pageUpButton.setBackgroundResource(R.drawable.button_moment_gallery_up);
        position += 1;
        if (position > PAGE_SIZE || position > cardCount - 1) {
            // load new data
            pageId += 1;
            position = 0;
            if (!checkNetworkState()) {
                return;
            }
            pageUpButton.setVisibility(View.INVISIBLE);
            praiseButton.setVisibility(View.INVISIBLE);
            shareButton.setVisibility(View.INVISIBLE);
            loadData(context);
        }

        updateCardView();
    }

    /**
     * Every click is routed to onClick, which tells the views apart by identity. Revert starts
     * disabled because there is no earlier card at position 0.
     */
    private void initViews(View view) {
        cardContainer = view
                .findViewById(R.id.moment_gallery_fragment_card_container);
        loadingView = view.findViewById(R.id.moment_loading_anim);
        loadingText = view.findViewById(R.id.moment_textview_loading);
        pageUpButton = view
                .findViewById(R.id.moment_gallery_fragment_pageup);
        praiseButton = view
                .findViewById(R.id.moment_gallery_fragment_fragment_praise);
        shareButton = view
                .findViewById(R.id.moment_gallery_fragment_fragment_share);
        noNetworkView = view.findViewById(R.id.moment_no_network);

        pageUpButton.setOnClickListener(this);
        praiseButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        loadingText.setOnClickListener(this);
        noNetworkView.setOnClickListener(this);

        pageUpButton.setClickable(false);
    }

    /**
     * Returns whether a connection exists. When connected, it restores the button artwork and
     * hides the no-network view but does not re-attach click listeners; showActionButtons does
     * that after a successful load.
     */
    private boolean checkNetworkState() {
        if (!NetworkUtils.isConnected(context)) {
            showOfflineState();
            return false;
        } else {
            praiseButton
                    .setBackgroundResource(R.drawable.button_moment_gallery_praise);
            shareButton
                    .setBackgroundResource(R.drawable.button_moment_gallery_share);
            noNetworkView.setVisibility(View.INVISIBLE);
            return true;
        }
    }

    /**
     * Detaches the praise and share listeners and makes both buttons unclickable. Only
     * showActionButtons, after a non-empty load, re-attaches them.
     */
    private void showOfflineState() {
        praiseButton.setOnClickListener(null);
        shareButton.setOnClickListener(null);
        loadingView.setVisibility(View.INVISIBLE);
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText(R.string.moment_gallery_offline);

        noNetworkView.setVisibility(View.VISIBLE);

        praiseButton.setClickable(false);
        shareButton.setClickable(false);

        praiseButton
                .setBackgroundResource(R.drawable.moment_gallery_push_offline);
        shareButton
                .setBackgroundResource(R.drawable.moment_gallery_share_offline);
    }

    /**
     * Reuses the no-network image slot to show the empty artwork. Resetting pageId to 1 makes a
     * retry tap start again from the first page.
     */
    private void showEmptyState() {
        loadingView.setVisibility(View.INVISIBLE);
        loadingText.setVisibility(View.VISIBLE);
        noNetworkView.setBackgroundResource(R.drawable.moment_empty);
        noNetworkView.setVisibility(View.VISIBLE);
        loadingText.setText(R.string.moment_gallery_empty);

        pageUpButton.setVisibility(View.INVISIBLE);
        praiseButton.setVisibility(View.INVISIBLE);
        shareButton.setVisibility(View.INVISIBLE);

        pageId = 1;
    }

    /**
     * Null checks let loadData call this before the views exist.
     */
    private void hideActionButtons() {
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
     * Re-attaching listeners also makes the buttons clickable again, which undoes
     * showOfflineState.
     */
    private void showActionButtons() {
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

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Menu opened by a card tap. The tapped index maps straight onto ACTION_AUTHOR (0) and
     * ACTION_DOWNLOAD (1), matching the item order set in onCardChanged. Author passes the
     * selected card model to the host, while download passes the top card's View and reveals its
     * praise area.
     */
    private class CardActionDialog implements DialogInterface.OnClickListener {
        private AlertDialog.Builder dialogBuilder;

        private MomentCard selectedCard;

        public CardActionDialog(Context context) {
            dialogBuilder = new AlertDialog.Builder(context);
        }

        public void setItems(CharSequence[] items) {
            dialogBuilder.setItems(items, this);
        }

        public void setSelectedCard(MomentCard selectedCard) {
            this.selectedCard = selectedCard;
        }

        @Override
        public void onClick(DialogInterface dialog, int pos) {
            switch (pos) {
            case ACTION_AUTHOR:
                if (listener != null) {
                    listener.onAction(ACTION_AUTHOR, selectedCard);
                    Analytics.logEvent(context, "moment_hotspot_popup_author_click");
                }
                break;
            case ACTION_DOWNLOAD:
                if (listener != null) {
                    int visibleCardCount;
                    if (cardContainer.getMaxVisible() > cardAdapter.getCount()) {
                        visibleCardCount = cardAdapter.getCount();
                    } else {
                        visibleCardCount = cardContainer.getMaxVisible();
                    }
                    View topCard = cardContainer.getChildAt(visibleCardCount - 1);

                    listener.onAction(ACTION_DOWNLOAD, topCard);
                    showPraiseContainer(topCard);
                    Analytics.logEvent(context, "moment_hotspot_popup_download_click");
                }
            default:
                break;
            }
        }

        public void show() {
            dialogBuilder.show();
        }
    }

    /**
     * Only MomentCard instances open the menu; other card types are ignored.
     */
    @Override
    public void onCardChanged(CardCallbacks card) {
        if (card instanceof MomentCard) {
            CardActionDialog dialog = new CardActionDialog(context);
            dialog.setSelectedCard((MomentCard) card);
            // Item order must match the ACTION_AUTHOR and ACTION_DOWNLOAD values, because the
            // dialog switches on the index.
            dialog.setItems(new CharSequence[] {
                    getResources().getString(R.string.check_author),
                    getResources().getString(R.string.download) });
            dialog.show();

            Analytics.logEvent(context, "moment_hotspot_card_click");
        }
    }

    private List<MomentCard> buildCards(List<MomentTopicModel> topicModel) {
        List<MomentCard> cards = new ArrayList<MomentCard>();
        // Builds the list in reverse. Topics [A, B, C] give cards [C, B, A], so position 0 maps to
        // index 0, which is C, the server's last topic.
        for (int i = topicModel.size() - 1; i > -1; --i) {
            MomentTopicModel model = topicModel.get(i);
            String date = AppUtils.formatDate(Long.valueOf(model.getCreateTime()), "M月d日");
            String desc = model.getDesc();
            // The topic's word field holds the word before the first '#' and the pinyin after it.
            // For example, "abc#xyz" gives word "abc" and pinyin "xyz", and a value with no '#'
            // leaves pinyin empty.
            String[] words = model.getWord().split("#");
            String word = words[0];
            String pinyin = "";
            if (words.length > 1) {
                pinyin = words[1];
            }
            MomentCard card = new MomentCard(date, pinyin, word, desc);
            // Praise count and praise-by-me are stored as strings and parsed back with
            // Integer.valueOf when the button or count is updated.
            card.setPraiseCount(String.valueOf(model.getPraise()));
            card.setUid(model.getKkuid());
            card.setWid(model.getWid());
            card.setType(1);
            card.setClickListener(this);
            card.setActionListener(this);
            card.setPraiseByMe(String.valueOf(model.getPraiseByMe()));

            cards.add(card);
        }
        return cards;
    }

    /**
     * Requires cards to be non-null and position to be inside its range. It writes the current
     * card's count into the top view and picks the praised or not-yet button art from praiseByMe.
     */
    private void updateCardView() {
        MomentCard currentCard = cards.get(position);
        int visibleCardCount;
        if (cardContainer.getMaxVisible() > cardAdapter.getCount()) {
            visibleCardCount = cardAdapter.getCount();
        } else {
            visibleCardCount = cardContainer.getMaxVisible();
        }
        View topCard = cardContainer.getChildAt(visibleCardCount - 1);
        TextView hot = topCard
                .findViewById(R.id.moment_gallery_hot);
        hot.setText(currentCard.getPraiseCount());

        String praiseByMe = currentCard.getPraiseByMe();

        if (Integer.valueOf(praiseByMe) > 0) {
            praiseButton
                    .setBackgroundResource(R.drawable.button_moment_gallery_praise);
        } else {
            praiseButton
                    .setBackgroundResource(R.drawable.moment_gallery_push_not_yet);
        }
    }

    /**
     * Adding praise raises the count by one and sets praiseByMe to "1", so "5" becomes "6".
     * Removing lowers it and sets "0" only when the count is above 0; at 0 neither value changes.
     */
    private void updatePraiseState(boolean isPraiseAdded) {
        int visibleCardCount;
        if (cardContainer.getMaxVisible() > cardAdapter.getCount()) {
            visibleCardCount = cardAdapter.getCount();
        } else {
            visibleCardCount = cardContainer.getMaxVisible();
        }
        View topCard = cardContainer.getChildAt(visibleCardCount - 1);
        TextView hot = topCard
                .findViewById(R.id.moment_gallery_hot);

        String original = cards.get(position).getPraiseCount();
        if (isPraiseAdded) {
            int result = Integer.valueOf(original) + 1;
            String plusOne = String.valueOf(result);
            hot.setText(plusOne);
            cards.get(position).setPraiseCount(plusOne);
            cards.get(position).setPraiseByMe("1");
        } else {
            if (Integer.valueOf(original) > 0) {
                String minusOne = String.valueOf(Integer.valueOf(original) - 1);
                hot.setText(minusOne);
                cards.get(position).setPraiseCount(minusOne);
                cards.get(position).setPraiseByMe("0");
            }
        }
    }

    /**
     * Reveals the praise area inside the given card view; nothing here hides it again.
     */
    private void showPraiseContainer(View topCard) {
        View parentView = topCard
                .findViewById(R.id.moment_gallery_praise_container);
        parentView.setVisibility(View.VISIBLE);
    }
}
