/*
 * Shows one user's published moments as a circular stack of cards, fetched a page at a time.
 * Buttons bring back the last card, praise or unpraise the top card, and share it. loadData
 * requests page pageId for userId, replaces models, rebuilds cards in reverse order into the
 * adapter and sets totalCount. cardIndex then follows the top card as the container reports swipes
 * through showNextCard and showNextPage, which reload once the index passes the end or 30. The
 * praise requests send the top card's uid and wid and, on status 200, update the stored count and
 * the top view together; a network check and the offline, empty and loading states decide which
 * views and buttons are shown and clickable.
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
import com.kk.dict.net.netbean.MomentMineModel;
import com.kk.dict.net.netbean.MomentMineModelResp;
import com.kk.dict.net.request.MomentMineModelListRequest;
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

public class MomentGalleryFragment extends MomentBaseFragment implements View.OnClickListener, CardCallbacks.CardClickListener, CardCallbacks.CardActionListener {

    /**
     * The last non-null page from the server; a response without data keeps the previous page,
     * which is then rebuilt again.
     */
    private List<MomentMineModel> models;
    /**
     * Cards built from models in reverse order; cardIndex indexes it, so it must stay in step with
     * the adapter's contents.
     */
    private List<MomentCard> cards;
    private MomentCardItemView cardAdapter;
    /**
     * Page requested by loadData, starting at 1; showNextPage adds one and showEmptyState resets
     * it to 1.
     */
    private int pageId = 1;
    /**
     * Number of cards in the adapter after the last successful load; cardIndex must stay below it.
     */
    private int totalCount;
    /**
     * The position of the current card, counted from the top of the stack (0 is cards[0], built
     * from the last model). It is also used to index the cards list.
     */
    private int cardIndex;

    private ImageView loadingImage;
    private TextView loadingText;
    private TextView titleText;
    private Button pageUpButton;
    private Button praiseButton;
    private Button shareButton;

    private static final String LOG_TAG = "MomentGalleryFragment";

    /**
     * Captured in onCreate and used as the Context for requests, toasts, analytics and dialogs.
     */
    private Context hostActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = getActivity();
        // One adapter lives as long as the fragment, and each load clears and refills it. The type
        // label is hidden and the praise count is shown on each card.
        cardAdapter = new MomentCardItemView(hostActivity);
        cardAdapter.setTypeVisible(false);
        cardAdapter.setPraiseVisible(true);

        Analytics.onEvent(hostActivity, "moment_author_resume"); //刚进入数据统计
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(LOG_TAG, "onCreateView");
        // bindViews runs before checkNetwork, which changes button backgrounds and the no-network
        // view, and cardIndex restarts at 0 for the new view.
        View view = inflater.inflate(R.layout.moment_author_fragment_layout, null);

        bindViews(view);
        checkNetwork();
        cardIndex = 0;

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The loading image's drawable must be an AnimationDrawable; it restarts each time the
        // fragment resumes.
        AnimationDrawable loadingAnim = (AnimationDrawable) loadingImage.getDrawable();
        loadingAnim.start();
    }

    /**
     * Sends the list request only when userId is set. The loading image and hidden buttons below
     * are applied in either case, and the null check on loadingImage skips them before the views
     * are bound.
     */
    @Override
    public void loadData(final Context context) {
        if (userId != null) {
            String url = "http://moments.example/"
                    + String.format(URL_PUB_LIST, String.valueOf(pageId), userId);
            MomentMineModelListRequest momentRequest = new MomentMineModelListRequest(url,
                    new Response.Listener<MomentMineModelResp>() {
                        @Override
                        public void onResponse(MomentMineModelResp resp) {
                            if (resp.getData() != null) {
                                models = resp.getData();
                            }

                            // The adapter is emptied before any check, so stale cards are removed
                            // even when the page comes back empty.
                            cardAdapter.clearCards();

                            if (models != null) {
                                cards = toCards(models);

                                for (MomentCard card : cards) {
                                    cardAdapter.addCard(card);
                                }

                                // totalCount bounds every cards.get(cardIndex)
                                // lookup, so it must be set from the same rebuilt
                                // list.
                                totalCount = cardAdapter.getCount();

                                // toCards returns a new list, so an empty page is what leads here;
                                // showEmptyState also resets pageId to 1.
                                if (cards == null || cards.size() == 0) {
                                    showEmptyState();
                                    return;
                                }

                                showActionButtons();

                                if (models != null && models.size() > 0) {
                                    // The title is the nickname of the first model on the page.
                                    MomentMineModel data = models.get(0);

                                    titleText.setText(data.getNickname());
                                }

                                cardContainer.setOrientation(CardOrientation.Ordered);
                                cardContainer.setIsCircle(true);
                                cardContainer.setAdapter(cardAdapter);

                                loadingImage.setVisibility(View.GONE);
                                cardContainer.setVisibility(View.VISIBLE);
                                loadingText.setVisibility(View.GONE);
                            } else {
                                showOfflineState();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A request error calls showNoNetworkView; clicking noNetworkView or
                    // loadingText then reloads the same page.
                    showNoNetworkView();
                }
            });
            momentRequest.execute();
        }

        if (loadingImage != null) {
            loadingImage.setVisibility(View.VISIBLE);
            cardContainer.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.GONE);
        }

        // The buttons stay hidden until a non-empty page calls showActionButtons.
        hideActionButtons();
    }

    @Override
    public void onClick(View v) {
        if (v.equals(pageUpButton)) {
            // Page-up brings the last swiped card back, and is disabled once the container has no
            // previous card. cardIndex is floored at 0.
            if (!cardContainer.pageUp()) {
                pageUpButton.setClickable(false);
                pageUpButton.setBackgroundResource(R.drawable.moment_gallery_page_up_offline);
            }

            if (cardIndex > 0) {
                cardIndex--;
            }
            // Shows the stored count and praise look of the card at the new index.
            updateCurrentCard();
        } else if (v.equals(praiseButton)) {
            // Without a login the listener is asked to start login, and no request is sent.
            if (!isLoggedIn(hostActivity)) {
                Toast.makeText(hostActivity, R.string.moment_login_prompt, Toast.LENGTH_SHORT).show();
                if (listener != null) {
                    listener.onAction(ACTION_LOGIN, null);
                }
                return;
            }

            MomentCard card = cards.get(cardIndex);

            // praiseByMe is parsed as a number; any value above 0 means this user already praised
            // the card, so the click undoes it.
            if (Integer.valueOf(card.getPraiseByMe()) > 0) {
                unpraiseCard(card);
            } else {
                praiseCard(card);
            }
        } else if (v.equals(shareButton)) {
            Analytics.onEvent(hostActivity, "moment_hotspot_share_click"); //热点分享按钮点击总次数

            // With no cards there is no top view to share.
            if (cardAdapter.getCount() == 0) {
                return;
            }

            // The top view is child min(maxVisible, count) - 1. For example, maxVisible 3 with 10
            // cards picks child 2, and maxVisible 3 with 2 cards picks child 1.
            int visibleCardCount = cardContainer.getMaxVisible() > cardAdapter.getCount()
                    ? cardAdapter.getCount() : cardContainer.getMaxVisible();
            View topView = cardContainer.getChildAt(visibleCardCount - 1);
            listener.onAction(ACTION_SHARE, topView);
            showPraiseContainer(topView);
        } else if (v.equals(loadingText) || v.equals(noNetworkView)) {
            // Retry: the loading state is restored and the same pageId is requested again.
            loadingImage.setVisibility(View.VISIBLE);
            loadingText.setText(R.string.moment_gallery_loading);
            cardContainer.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.INVISIBLE);

            loadData(hostActivity);
        }
    }

    /**
     * Plays the click animation, then posts the card's uid and wid, in that order, to the like
     * URL.
     */
    private void praiseCard(MomentCard card) { //点赞
        Animation anim = AnimationUtils.loadAnimation(hostActivity, R.anim.button_click);
        praiseButton.startAnimation(anim);

        Map<String, String> params = new LinkedHashMap<>();
        String uid = card.getKkuid();
        String wid = card.getWid();

        params.put("uid", uid);
        params.put("wid", wid);

        MomentPraiseRequest request = new MomentPraiseRequest("http://moments.example/dailyword/like.do", params, new Response.Listener<CommonResp>() {
            @Override
            public void onResponse(CommonResp resp) {
                // Only status 200 marks the card praised and adds 1 to its count. Any other status
                // shows the not-praised look and leaves the count. A network error changes nothing.
                if (resp.getStatus() == 200) {
                    praiseButton.setBackgroundResource(R.drawable.button_moment_gallery_praise);
                    updatePraiseState(true);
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
     * Same request as praiseCard, sent to the unlike URL.
     */
    private void unpraiseCard(MomentCard card) {
        Animation anim = AnimationUtils.loadAnimation(hostActivity, R.anim.button_click);
        praiseButton.startAnimation(anim);

        Map<String, String> params = new LinkedHashMap<>();
        String uid = card.getKkuid();
        String wid = card.getWid();

        params.put("uid", uid);
        params.put("wid", wid);

        MomentPraiseRequest request = new MomentPraiseRequest("http://moments.example/dailyword/unlike.do", params, new Response.Listener<CommonResp>() {
            @Override
            public void onResponse(CommonResp resp) {
                // This mirrors praiseCard: status 200 shows the not-praised look and subtracts 1,
                // and any other status restores the praised look and leaves the count.
                if (resp.getStatus() == 200) {
                    praiseButton.setBackgroundResource(R.drawable.moment_gallery_push_not_yet);
                    updatePraiseState(false);
                    Analytics.onEvent(hostActivity, "moment_hotspot_undo_praise_click"); //热点取消点赞按钮点击总次数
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
    public void showNextCard() {
        pageUpButton.setClickable(true);
        pageUpButton.setBackgroundResource(R.drawable.button_moment_gallery_up);
        cardIndex++;

        if (cardIndex > 30
                || cardIndex > totalCount - 1) {
            cardIndex = 0;

            if (!checkNetwork()) {
                return;
            }

            pageUpButton.setVisibility(View.INVISIBLE);
            praiseButton.setVisibility(View.INVISIBLE);
            shareButton.setVisibility(View.INVISIBLE);

            loadData(hostActivity);
        }
        // After a reload has started, this reads index 0 of the cards still held until the
        // response replaces them.
        updateCurrentCard();
    }

    @Override
    public void showNextPage() {
        pageUpButton.setClickable(true);
        pageUpButton.setBackgroundResource(R.drawable.button_moment_gallery_up);
        cardIndex++;

        if (cardIndex > 30
                || cardIndex > totalCount - 1) {
            pageId++;
            cardIndex = 0;

            if (!checkNetwork()) {
                return;
            }

            pageUpButton.setVisibility(View.INVISIBLE);
            praiseButton.setVisibility(View.INVISIBLE);
            shareButton.setVisibility(View.INVISIBLE);
            loadData(hostActivity);
        }
        updateCurrentCard();
    }

    private void bindViews(View view) {
        // cardContainer and noNetworkView are inherited fields assigned here; every later view
        // access depends on this having run.
        cardContainer = view.findViewById(R.id.moment_author_fragment_card_container);
        loadingImage = view.findViewById(R.id.moment_loading_anim);
        loadingText = view.findViewById(R.id.moment_textview_loading);
        titleText = view.findViewById(R.id.moment_author_fragment_title);
        pageUpButton = view.findViewById(R.id.moment_author_fragment_pageup);
        praiseButton = view.findViewById(R.id.moment_author_fragment_fragment_praise);
        shareButton = view.findViewById(R.id.moment_author_fragment_fragment_share);
        noNetworkView = view.findViewById(R.id.moment_no_network);

        pageUpButton.setOnClickListener(this);
        praiseButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        loadingText.setOnClickListener(this);
        noNetworkView.setOnClickListener(this);

        // Page-up starts disabled, since no card has been swiped away yet; showNextCard and
        // showNextPage enable it.
        pageUpButton.setClickable(false);
    }

    /**
     * Returns whether the device is connected, and switches to the offline state when it is not.
     */
    private boolean checkNetwork() {
        boolean result;

        // When connected, the normal praise and share backgrounds return; the click listeners
        // come back with the buttons in showActionButtons.
        if (!NetworkUtils.isConnected(hostActivity)) {
            showOfflineState();
            result = false;
        } else {
            praiseButton.setBackgroundResource(R.drawable.button_moment_gallery_praise);
            shareButton.setBackgroundResource(R.drawable.button_moment_gallery_share);
            noNetworkView.setVisibility(View.INVISIBLE);
            result = true;
        }

        return result;
    }

    /**
     * Offline look: the listeners are removed and the praise and share buttons made unclickable.
     * showActionButtons sets the listeners again, which also makes the buttons clickable.
     */
    private void showOfflineState() {
        //点赞和分享的点击事件去掉
        praiseButton.setOnClickListener(null);
        shareButton.setOnClickListener(null);

        loadingImage.setVisibility(View.GONE);
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText(R.string.moment_gallery_offline);
        noNetworkView.setVisibility(View.VISIBLE);
        praiseButton.setClickable(false);
        shareButton.setClickable(false);
        praiseButton.setBackgroundResource(R.drawable.moment_gallery_push_offline);
        shareButton.setBackgroundResource(R.drawable.moment_gallery_share_offline);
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
     * Item list shown when a card is clicked. Item 0, the only item onCardClick adds, hands the
     * current top view to the listener as a download and reveals that view's praise container.
     */
    private class CardMenuDialog implements DialogInterface.OnClickListener {
        private AlertDialog.Builder dialogBuilder;
        private MomentCard card;

        public CardMenuDialog(Context context) {
            dialogBuilder = new AlertDialog.Builder(context);
        }

        public void setMenuItems(CharSequence[] items) {
            dialogBuilder.setItems(items, this);
        }

        public void setCard(MomentCard c) {
            card = c;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case 0:
                    if (listener != null) {
                        int visibleCardCount = cardContainer.getMaxVisible() > cardAdapter.getCount()
                                ? cardAdapter.getCount() : cardContainer.getMaxVisible();
                        View topView = cardContainer.getChildAt(visibleCardCount - 1);
                        listener.onAction(ACTION_DOWNLOAD, topView);
                        showPraiseContainer(topView);
                        Analytics.onEvent(hostActivity, "moment_hotspot_popup_download_click"); //热点弹窗下载按钮点击总次数
                    }
                    break;
            }
        }

        public void show() {
            dialogBuilder.show();
        }
    }

    /**
     * Only MomentCard clicks open the menu, and each click builds a new dialog.
     */
    @Override
    public void onCardClick(CardCallbacks card) {
        if (card instanceof MomentCard) {
            CardMenuDialog dlg = new CardMenuDialog(hostActivity);

            dlg.setCard((MomentCard) card);
            dlg.setMenuItems(new String[]{getResources().getString(R.string.download)});
            dlg.show();

            Analytics.onEvent(hostActivity, "moment_hotspot_card_click"); //热点卡片被点击总次数
        }
    }

    /**
     * Empty page: the no-network view switches to the empty image and keeps that background, the
     * action buttons are hidden, and pageId returns to 1 so the next load starts from the first
     * page.
     */
    private void showEmptyState() {
        loadingImage.setVisibility(View.GONE);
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
     * Builds cards from the last model to the first, so cards[0] comes from models[n-1]. The word
     * field is split on '#': "A#B" gives word "A" and explanation "B", "A" alone gives an empty
     * explanation, and in "A#B#C" the part "C" is dropped. createTime is parsed as a long and
     * formatted as month and day.
     */
    private List<MomentCard> toCards(List<MomentMineModel> models) {
        List<MomentCard> result = new ArrayList<>();

        for (int i = models.size() - 1; i > -1; i--) {
            MomentMineModel model = models.get(i);
            String date = AppUtils.formatDate(Long.valueOf(model.getCreateTime()), "M月d日");
            String body = model.getDesc();
            String[] headPart = model.getWord().split("#");
            String word = headPart[0];
            String exp = "";
            if (headPart.length > 1) {
                exp = headPart[1];
            }
            MomentCard card = new MomentCard(date, exp, word, body);
            card.setPraise(model.getPraise());
            card.setKkuid(model.getKkuid());
            card.setWid(model.getWid());
            card.setCardClickListener(this);
            card.setCardActionListener(this);
            card.setPraiseByMe(model.getPraiseByMe());
            card.setState(1);
            result.add(card);
        }

        return result;
    }

    private void updateCurrentCard() {
        // Requires 0 <= cardIndex < totalCount. For example, totalCount 10 and cardIndex 0 reads
        // cards[0], the card built from models[9], which the stack deals on top.
        MomentCard topCard = cards.get(cardIndex);
        // The same top-view index as the share button: min(maxVisible, count) - 1.
        int visibleCardCount = cardContainer.getMaxVisible() > cardAdapter.getCount()
                ? cardAdapter.getCount() : cardContainer.getMaxVisible();
        View topView = cardContainer.getChildAt(visibleCardCount - 1);
        TextView praiseView = topView.findViewById(R.id.moment_gallery_hot);
        // The count shown comes from the card's stored praise, which updatePraiseState keeps
        // current.
        praiseView.setText(topCard.getPraise());

        // praiseByMe above 0 selects the praised background.
        if (Integer.valueOf(topCard.getPraiseByMe()) > 0) {
            praiseButton.setBackgroundResource(R.drawable.button_moment_gallery_praise);
        } else {
            praiseButton.setBackgroundResource(R.drawable.moment_gallery_push_not_yet);
        }
    }

    /**
     * The null checks let loadData call this before bindViews has run.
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
     * The listeners are set again here because showOfflineState removes them.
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

    /**
     * Applies a successful praise or unpraise to both the top view and the stored card. Praising
     * adds 1, for example "5" becomes "6", and sets praiseByMe to "1". Unpraising subtracts 1 and
     * sets "0" only when the count is above 0; at "0" nothing changes, so the count never goes
     * negative.
     */
    private void updatePraiseState(boolean isPraised) {
        int visibleCardCount = cardContainer.getMaxVisible() > cardAdapter.getCount()
                ? cardAdapter.getCount() : cardContainer.getMaxVisible();
        View topView = cardContainer.getChildAt(visibleCardCount - 1);
        TextView hotView = topView.findViewById(R.id.moment_gallery_hot);
        // The same index as updateCurrentCard, so the count shown and the count stored
        // refer to the same card.
        String praise = cards.get(cardIndex).getPraise();

        if (isPraised) {
            String praiseText = String.valueOf(Integer.valueOf(praise) + 1);
            hotView.setText(praiseText);
            cards.get(cardIndex).setPraise(praiseText);
            cards.get(cardIndex).setPraiseByMe("1");
        } else if (Integer.valueOf(praise) > 0) {
            String praiseText = String.valueOf(Integer.valueOf(praise) - 1);
            hotView.setText(praiseText);
            cards.get(cardIndex).setPraise(praiseText);
            cards.get(cardIndex).setPraiseByMe("0");
        }
    }

    /**
     * Reveals the praise area on the given card view after a share or download.
     */
    private void showPraiseContainer(View card) {
        View praiseContainer = card.findViewById(R.id.moment_gallery_praise_container);
        praiseContainer.setVisibility(View.VISIBLE);
    }

    /**
     * mode is an inherited field; these two methods only read and write it.
     */
    @Override
    public String getMode() {
        return mode;
    }

    @Override
    public void setMode(String filterMode) {
        mode = filterMode;
    }
}
