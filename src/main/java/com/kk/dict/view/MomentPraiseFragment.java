/*
 * Shows the user's liked daily-word cards as a circular card stack loaded page by page from a
 * server, with buttons to step back a card, toggle a like on the top card and share it. loadData
 * requests the page held in pageId, and its response either falls back to page 1, shows an empty
 * state, or refills cardAdapter and the card container; request errors and a missing network both
 * lead to showOfflineState. The card movement callbacks count viewed cards, and after 30 they
 * advance pageId and load the next page. Like and unlike requests recolour the praise button and,
 * on success, change the top card's count through updatePraiseState. bindViews must run before any
 * method that touches the views.
 */
package com.kk.dict.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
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
import com.kk.dict.R;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.netbean.MomentPraiseModel;
import com.kk.dict.net.netbean.MomentPraiseModelResp;
import com.kk.dict.net.request.MomentPraiseModelListRequest;
import com.kk.dict.net.request.MomentPraiseRequest;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.view.card.CardCallbacks;
import com.kk.dict.view.card.MomentCard;
import com.kk.dict.view.card.CardOrientation;
import com.kk.dict.view.view.CardContainer;
import com.kk.dict.view.view.MomentCardItemView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens for clicks on its own buttons, and toCards sets it as click and action listener on every
 * card it builds.
 */
public class MomentPraiseFragment extends MomentBaseFragment implements View.OnClickListener,
                                                                    CardCallbacks.CardClickListener{

    private static final String TAG = "MomentPraiseFragment";

    /**
     * Supplies cards to the container; created once in onCreate and refilled after every
     * successful page load.
     */
    private MomentCardItemView cardAdapter;
    /**
     * Cards of the current page in reverse order of praiseModels, or null when a response has no
     * data; updatePraiseState indexes it with the container's order.
     */
    private List<MomentCard> cards;
    /**
     * Raw models from the last list response, kept only until toCards turns them into cards.
     */
    private List<MomentPraiseModel> praiseModels;
    private ImageView loadingImage;
    private TextView loadingText;
    private ImageView noNetworkImage;
    private Context context;
    private Button praiseButton;
    private Button pageUpButton;
    private Button shareButton;
    /**
     * One-based page number sent by loadData; reset to 1 by showEmptyState and when a later page
     * comes back empty.
     */
    private int pageId = 1;
    /**
     * Number of card moves and recycles on the current page; reaching 30 triggers the next page.
     */
    private int viewedInPage;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for later use by requests, analytics and the first-time tip helpers, which run
        // outside the lifecycle calls.
        context = getActivity();
        cardAdapter = new MomentCardItemView(context);
        // The praise area is shown and the type is hidden on every card this adapter renders.
        cardAdapter.setTypeVisible(false);
        cardAdapter.setPraiseVisible(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.d(TAG, "onCreateView");
        View rootView = inflater.inflate(R.layout.moment_praise_fragment_layout, null);

        // Views must be bound before refreshNetworkState, which sets button backgrounds and the
        // no-network image.
        bindViews(rootView);

        // The returned network flag is ignored here; only the offline screen is shown when there
        // is no network.
        refreshNetworkState();

        return rootView;
    }

    /**
     * Restarts the loading animation on every resume; the cast assumes the loading image's
     * drawable is an AnimationDrawable.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((AnimationDrawable)loadingImage.getDrawable()).start();
    }

    @Override
    public void loadData(Context context) {
        // loadData can run before onCreateView has bound the views, so the switch to the loading
        // screen is guarded, and hideButtons checks each button itself.
        if (loadingImage!=null) {
            loadingImage.setVisibility(View.VISIBLE);
            cardContainer.setVisibility(View.GONE);
            noNetworkImage.setVisibility(View.GONE);
        }
        hideButtons();
        // The page number is appended as the query value, so each call fetches the page currently
        // in pageId.
        String url = "http://user.dict.example/dailyword/listMyLike.do?pageId=" + String.valueOf(pageId);
        final MomentPraiseModelListRequest request =
                new MomentPraiseModelListRequest(url, new Response.Listener<MomentPraiseModelResp>() {
                    @Override
                    public void onResponse(MomentPraiseModelResp response) {
                        // Each response replaces the whole card set: clearing first keeps cards
                        // from an earlier page from staying in the adapter.
                        praiseModels = response.getData();
                        cardAdapter.clearCards();
                        if (praiseModels != null) {
                            cards = toCards(praiseModels);
                            cardAdapter.setCards(cards);
                        } else {
                            cards = null;
                        }
                        // No cards past page 1 means the likes ran out: page 1 is loaded
                        // again. No cards on page 1 means the empty-state screen. Otherwise the
                        // buttons and container are shown and the loading indicator is hidden.
                        if ((cards==null || cards.size()==0) && pageId > 1) {
                            // Resetting to page 1 before the reload ends the retry: if page 1 is
                            // also empty, the next response goes to showEmptyState rather than
                            // reloading again.
                            pageId = 1;
                            loadData(context);
                        } else if (cards==null || cards.size()==0) {
                            showEmptyState();
                        } else {
                            showButtons();
                            // The container is reconfigured and given the adapter on every
                            // successful load, so it shows the freshly set cards.
                            cardContainer.setOrientation(CardOrientation.Ordered);
                            cardContainer.setIsCircle(true);
                            cardContainer.setAdapter(cardAdapter);
                            loadingImage.setVisibility(View.GONE);
                            cardContainer.setVisibility(View.VISIBLE);
                            loadingText.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any request error shows the offline screen, even with a working network;
                        // tapping the text or image then retries through onClick.
                        showOfflineState();
                    }
                });
        // Results come back only through the two listeners above, which update cards and views.
        request.execute();
    }

    @Override
    public void onClick(View v) {
        // Views are compared with equals, so the branch is chosen by the exact view instance that
        // was clicked.
        if (v.equals(pageUpButton)) {
            // On first use the tip is shown and the page-up happens only when the tip's own click
            // listener fires.
            if (isFirstRevert(context)) {
                markFirstRevertShown(context);
                showFirstRevertTip(context, new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // pageUp returning false means there is no earlier card; the button stays
                        // disabled until onCardMovedAway or onCardRecycled enables it again.
                        if (!cardContainer.pageUp()) {
                            pageUpButton.setClickable(false);
                            pageUpButton.setBackgroundResource(R.drawable.moment_gallery_page_up_offline);
                        }
                    }});
            } else {
                if (!cardContainer.pageUp()) {
                    pageUpButton.setClickable(false);
                    pageUpButton.setBackgroundResource(R.drawable.moment_gallery_page_up_offline);
                }
            }
        } else if (v.equals(praiseButton)) {
            // The card shown (the top of the stack) needs at least one card.
            if (cardAdapter.getCount() != 0) {
                // Same first-time pattern as page-up: the first tap shows a tip, and the like
                // toggle runs from the tip's listener.
                if (isFirstPraise(context)) {
                    markFirstPraiseShown(context);
                    showFirstPraiseTip(context, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The first entry of the container's order is the top card's index. A
                            // praised value of "1" sends an unlike and "0" sends a like; a
                            // non-numeric value would make Integer.valueOf throw.
                            MomentCard card = (MomentCard) cardAdapter.getCard(cardContainer.getOrder().get(0));
                            if (Integer.valueOf(card.getPraised()) > 0) {
                                unlikeCard(card);
                            } else {
                                likeCard(card);
                            }
                        }
                    });
                } else {
                    MomentCard card = (MomentCard) cardAdapter.getCard(cardContainer.getOrder().get(0));
                    if (Integer.valueOf(card.getPraised()) > 0) {
                        unlikeCard(card);
                    } else {
                        likeCard(card);
                    }
                }
            }
        } else if (v.equals(shareButton)) {
            if (cardAdapter.getCount() != 0) {
                // Same child choice as updatePraiseState. The count check above keeps
                // visibleCardCount at 1 or more, so getChildAt never gets -1.
                int visibleCardCount;
                if (cardContainer.getMaxVisible() > cardAdapter.getCount()) {
                    visibleCardCount = cardAdapter.getCount();
                } else {
                    visibleCardCount = cardContainer.getMaxVisible();
                }
                // The top card is the last visible child: with at most 3 visible and 2 cards,
                // visibleCardCount is 2 and child 1 is taken.
                View topView = cardContainer.getChildAt(visibleCardCount - 1);
                // The top card's view is handed on for sharing, and only after that is its praise
                // container made visible.
                listener.onAction(ACTION_SHARE, topView);
                showPraiseContainer(topView);
            }
        } else if (v.equals(loadingText) || v.equals(noNetworkImage)) {
            // Both the status text and the image act as retry buttons; the loading look is
            // restored before loadData starts again.
            loadingImage.setVisibility(View.VISIBLE);
            loadingText.setText(R.string.moment_gallery_loading);
            cardContainer.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the image's space in the layout while loading.
            noNetworkImage.setVisibility(View.INVISIBLE);
            loadData(context);
        }
    }

    /**
     * Plays the click animation, then posts the card's uid and wid; the LinkedHashMap keeps the
     * parameters in insertion order, uid before wid.
     */
    private void likeCard(MomentCard card) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.button_click);
        praiseButton.startAnimation(animation);
        Map<String, String> map = new LinkedHashMap<String, String>();
        String uid = card.getUid();
        String wid = card.getWordId();
        map.put("uid", uid);
        map.put("wid", wid);
        MomentPraiseRequest request = new MomentPraiseRequest("http://user.dict.example/dailyword/like.do", map,
                new Response.Listener<CommonResp>() {
                    @Override
                    public void onResponse(CommonResp response) {
                        handleResult(response);
                    }

                    public void handleResult(CommonResp resp) {
                        // Only status 200 counts as success. Any other status shows the button as
                        // not liked and leaves the local count.
                        if (resp.getStatus() == 200) {
                            praiseButton.setBackgroundResource(R.drawable.button_moment_gallery_praise);
                            updatePraiseState(true);
                        } else {
                            praiseButton.setBackgroundResource(R.drawable.moment_gallery_push_not_yet);
                        }
                    }
                }, new Response.ErrorListener() {
            // On a network error neither the button nor the count changes.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        request.execute();
    }

    /**
     * Mirror of likeCard: on status 200 the button shows not-liked, the count drops by one and an
     * analytics event is logged.
     */
    private void unlikeCard(MomentCard card) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.button_click);
        praiseButton.startAnimation(animation);
        Map<String, String> map = new LinkedHashMap<String, String>();
        String uid = card.getUid();
        String wid = card.getWordId();
        map.put("uid", uid);
        map.put("wid", wid);
        MomentPraiseRequest request = new MomentPraiseRequest("http://user.dict.example/dailyword/unlike.do", map,
                new Response.Listener<CommonResp>() {
                    @Override
                    public void onResponse(CommonResp response) {
                        handleResult(response);
                    }

                    public void handleResult(CommonResp resp) {
                        // Any status other than 200 puts the liked background back and leaves the
                        // count unchanged.
                        if (resp.getStatus() == 200) {
                            praiseButton.setBackgroundResource(R.drawable.moment_gallery_push_not_yet);
                            updatePraiseState(false);
                            Analytics.logEvent(context, "moment_hotspot_undo_praise_click");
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


    @Override
    public void onCardMovedAway() {
        pageUpButton.setClickable(true);
        pageUpButton.setBackgroundResource(R.drawable.button_moment_gallery_up);
        viewedInPage ++;
        if (viewedInPage>29) {
            pageId ++;
            viewedInPage = 0;
            // The next page loads only with a network; otherwise the offline screen appears,
            // pageId stays advanced, and a later retry tap loads that page.
            if (refreshNetworkState()) {
                loadData(context);
            }
        }
    }

    @Override
    public void onCardRecycled() {
        pageUpButton.setClickable(true);
        pageUpButton.setBackgroundResource(R.drawable.button_moment_gallery_up);
        viewedInPage ++;
        if (viewedInPage>29) {
            pageId ++;
            viewedInPage = 0;
            if (refreshNetworkState()) {
                loadData(context);
            }
        }
    }

    /**
     * Looks up the views and routes their clicks to onClick.
     */
    private void bindViews(View view) {
        cardContainer = view.findViewById(R.id.moment_praise_fragment_card_container);
        loadingImage = view.findViewById(R.id.moment_loading_anim);
        loadingText = view.findViewById(R.id.moment_textview_loading);
        pageUpButton = view.findViewById(R.id.moment_praise_fragment_pageup);
        praiseButton = view.findViewById(R.id.moment_praise_fragment_fragment_praise);
        shareButton = view.findViewById(R.id.moment_praise_fragment_fragment_share);
        noNetworkImage = view.findViewById(R.id.moment_no_network);
        pageUpButton.setOnClickListener(this);
        praiseButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        loadingText.setOnClickListener(this);
        noNetworkImage.setOnClickListener(this);

        //Initial state
        pageUpButton.setClickable(false);
    }

    /**
     * Online, it restores the normal button backgrounds, hides the no-network image and returns
     * true. Offline, it shows the offline screen and returns false. It does not restore the click
     * listeners that showOfflineState removed; only showButtons does that, after a successful
     * load.
     */
    private boolean refreshNetworkState() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            praiseButton.setBackgroundResource(R.drawable.button_moment_gallery_praise);
            shareButton.setBackgroundResource(R.drawable.button_moment_gallery_share);
            noNetworkImage.setVisibility(View.GONE);
            return true;
        } else {
            showOfflineState();
            return false;
        }
    }

    /**
     * Removing the listeners and clickability makes praise and share do nothing until showButtons
     * attaches them again.
     */
    private void showOfflineState() {
        praiseButton.setOnClickListener(null);
        shareButton.setOnClickListener(null);
        loadingImage.setVisibility(View.GONE);
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText(R.string.moment_gallery_offline);
        noNetworkImage.setVisibility(View.VISIBLE);
        praiseButton.setClickable(false);
        shareButton.setClickable(false);
        praiseButton.setBackgroundResource(R.drawable.moment_gallery_push_offline);
        shareButton.setBackgroundResource(R.drawable.moment_gallery_share_offline);
    }

    /**
     * Reuses the no-network image with the empty drawable, so tapping it still triggers a reload
     * through onClick. Resetting pageId makes that reload start from page 1.
     */
    private void showEmptyState() {
        loadingImage.setVisibility(View.GONE);
        loadingText.setVisibility(View.VISIBLE);
        noNetworkImage.setBackgroundResource(R.drawable.moment_empty);
        noNetworkImage.setVisibility(View.VISIBLE);
        loadingText.setText(R.string.moment_gallery_empty);
        pageUpButton.setVisibility(View.INVISIBLE);
        praiseButton.setVisibility(View.INVISIBLE);
        shareButton.setVisibility(View.INVISIBLE);
        pageId = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCardChanged(CardCallbacks card) {
    }

    /**
     * Builds cards from the last model to the first: models A, B, C become cards C, B, A. A create
     * time of 0 is replaced by the current time for the date label.
     */
    private List<MomentCard> toCards(List<MomentPraiseModel> praiseModels) {
        List<MomentCard> cards = new ArrayList<>();
        for (int i = praiseModels.size() - 1; i > -1; i--) {
            MomentPraiseModel praiseModel = praiseModels.get(i);
            String date = null;
            if (praiseModel.getCreateTime() != 0) {
                date = AppUtils.formatDate(praiseModel.getCreateTime(), "M月d日");
            } else {
                date = AppUtils.formatDate(System.currentTimeMillis(), "M月d日");
            }
            String title = praiseModel.getDesc();
            // The word text is split on "#": "apple#n." gives body "apple" and type "n.", and a
            // word with no "#" gets an empty type.
            String[] parts = praiseModel.getWord().split("#");
            String body = parts[0];
            String type = "";
            if (parts.length > 1) {
                type = parts[1];
            }
            MomentCard card = new MomentCard(date, type, body, title);
            card.setPraiseCount(String.valueOf(praiseModel.getPraise()));
            card.setPraised(String.valueOf(praiseModel.getPraise()));
            card.setTargetUid(praiseModel.getTargetKKuid());
            card.setTargetWid(praiseModel.getTargetWid());
            card.setType(1);
            card.setClickListener(this);
            card.setActionListener(this);
            cards.add(card);
        }
        return cards;
    }

    /**
     * Null checks allow loadData to hide the buttons before bindViews has run.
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

    }

    /**
     * Besides showing the buttons, it re-attaches the praise and share listeners that
     * showOfflineState removed.
     */
    private void showButtons() {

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
     * Reveals the praise area inside the given card view; the view must contain that id.
     */
    private void showPraiseContainer(View cardView) {
        cardView.findViewById(R.id.moment_gallery_praise_container).setVisibility(View.VISIBLE);
    }

    /* update local state and local data */
    private void updatePraiseState(boolean isPraise) {
        // Chooses the visible top child the same way as the share branch of onClick, so the count
        // shown is the top card's.
        int visibleCardCount;
        if (cardContainer.getMaxVisible() > cardAdapter.getCount()) {
            visibleCardCount = cardAdapter.getCount();
        } else {
            visibleCardCount = cardContainer.getMaxVisible();
        }
        TextView hotView = cardContainer.getChildAt(visibleCardCount - 1).findViewById(R.id.moment_gallery_hot);
        // Index of the current card in cards: the card on top of the stack.
        int index = cardContainer.getOrder().get(0);
        // The count is stored as a string. Liking turns "5" into "6" and sets praised to "1".
        // Unliking at "0" changes nothing, so the count never goes below zero and the praised flag
        // stays as it was.
        String hot = cards.get(index).getPraiseCount();
        if (isPraise) {
            String newNumber = String.valueOf((Integer.valueOf(hot) + 1));
            hotView.setText(newNumber);
            cards.get(index).setPraiseCount(newNumber);
            cards.get(index).setPraised("1");
        } else {
            if (Integer.valueOf(hot) > 0) {
                String newNumber = String.valueOf(Integer.valueOf(hot) - 1);
                hotView.setText(newNumber);
                cards.get(index).setPraiseCount(newNumber);
                cards.get(index).setPraised("0");
            }
        }
    }
}
