/*
 * Shows the user's own moments as a swipeable card stack that merges moments stored in the local
 * database with moments fetched page by page from the server. loadData starts both loads: the
 * database result comes back through onDataLoaded with token 65, and the server list comes back
 * through a Volley listener. Both paths call refreshCards, which builds the combined list only
 * once isContentReady says both loads are done, then hands it to updateCardView to fill the
 * adapter and card container. Swipes advance cardIndex, which keeps the praise button in step with
 * the top card and can trigger the next page. Tapping a card opens an edit, delete or download
 * dialog.
 */
package com.kk.dict.view;

import android.app.Activity;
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.dict.R;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.netbean.GetMomentMineModelByIdResp;
import com.kk.dict.net.netbean.MomentMineModel;
import com.kk.dict.net.netbean.MomentMineModelResp;
import com.kk.dict.net.request.CommonRequest;
import com.kk.dict.net.request.GetMomentByIdRequest;
import com.kk.dict.net.request.MomentMineModelListRequest;
import com.kk.dict.net.request.MomentPraiseRequest;
import com.kk.dict.provider.DataProvider;
import com.kk.dict.provider.callback.DataCallback;
import com.kk.dict.provider.moment.CardItem;
import com.kk.dict.stats.Analytics;
import com.kk.dict.user.account.UserSessionHelper;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.UrlUtils;
import com.kk.dict.view.card.CardCallbacks;
import com.kk.dict.view.card.CardCallbacks.CardClickListener;
import com.kk.dict.view.card.MomentCard;
import com.kk.dict.view.card.MomentEditModel;
import com.kk.dict.view.card.CardOrientation;
import com.kk.dict.view.view.MomentCardItemView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own DataCallback for database loads and deletes, its own click listener for the
 * three buttons and its own card click listener. The fields cardContainer, noNetworkView and
 * listener, and the ACTION_ constants, are inherited from MomentBaseFragment.
 */
public class MomentMineFragment extends MomentBaseFragment implements
        View.OnClickListener, DataCallback, CardClickListener {

    private static final String TAG = "MomentMineFragment";


    private TextView loadingText;
    private ImageView loadingAnim;
    private Context context;
    private Button pageUpButton;
    private Button praiseButton;
    private Button shareButton;
    private MomentCardItemView cardAdapter;
    private TextView titleText;
    private ImageView titleImage;

    private final static int STATE_LOADING = 1;
    private final static int STATE_DONE = 2;

    /**
     * Raw rows from the last database load with token 65; buildLocalCards turns them into
     * localCards.
     */
    private ArrayList<CardItem> localMoments;
    /**
     * Rebuilt from scratch on every list or single-moment response. An empty or null server list
     * leaves it as an empty list rather than null.
     */
    private ArrayList<MomentCard> serverCards;
    private ArrayList<MomentCard> localCards;
    
    /**
     * Combined list in display order. refreshCards replaces it as a whole, so cardIndex always
     * refers to the latest list.
     */
    private List<MomentCard> displayCards;
    // True while the network list request is in progress.
    private boolean loadPending;
    /**
     * True from loadData until the token 65 result arrives, which holds isContentReady false
     * meanwhile.
     */
    private boolean dbLoading;

    /**
     * Server page to request. It starts at 1 and goes up by one when swipes trigger the next page.
     * refreshCards sets it to 0 when the server gives no cards, and updateCardView resets it to 1
     * when nothing is left to show.
     */
    private int pageId = 1;

    /**
     * Number of swipes since the last load, used as the position of the top card in displayCards;
     * page-up lowers it but never below 0.
     */
    private int cardIndex;

    /**
     * context is assigned in onAttach, which the fragment lifecycle runs before onCreate, so the
     * event is normally logged here.
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        if (context != null) {
            Analytics.logEvent(context, "moment_mine_resume");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        // The view is inflated without a parent, so it is not attached to the container here.
        // pageId is reset after wiring, so a recreated view starts again from the first server
        // page.
        View rootView = inflater.inflate(R.layout.moment_mine_fragment_layout,
                null);
        initViews(rootView);
        initButtonBackgrounds();
        pageId = 1;
        return rootView;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for requests, analytics, dialogs and the adapter; initViews relies on it being set
        // before onCreateView.
        context = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AnimationDrawable) loadingAnim.getDrawable()).start();
    }

    private void initViews(View rootView) {
        cardContainer = rootView
                .findViewById(R.id.moment_mine_fragment_card_container);
        loadingAnim = rootView.findViewById(R.id.moment_loading_anim);
        loadingText = rootView.findViewById(R.id.moment_textview_loading);
        noNetworkView = rootView.findViewById(R.id.moment_no_network);
        pageUpButton = rootView.findViewById(R.id.moment_mine_fragment_pageup);
        praiseButton = rootView.findViewById(R.id.moment_mine_fragment_fragment_praise);
        shareButton = rootView.findViewById(R.id.moment_mine_fragment_fragment_share);
        titleText = rootView.findViewById(R.id.moment_mine_fragment_title_tv);
        titleImage = rootView.findViewById(R.id.moment_mine_fragment_title);
        cardAdapter = new MomentCardItemView(context);
        // The adapter is set up here, but it is not attached to cardContainer until updateCardView
        // has cards to show.
        cardAdapter.setSwipeEnabled(true);
        cardAdapter.setClickEnabled(true);
        pageUpButton.setOnClickListener(this);
        praiseButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // Page-up stays disabled until the first swipe gives it a card to revert.
        pageUpButton.setClickable(false);
    }

    /**
     * Token 65 answers the loadMoments call in loadData, with a list of CardItem as the cookie (an
     * unchecked cast). Token 69 answers a local delete from CardActionDialog and reloads
     * everything.
     */
    @Override
    public void onDataLoaded(int token, final Object cookie) {
        switch (token) {
        case 65:
            // Cleared before refreshCards runs so isContentReady can pass once the network side is
            // also done.
            dbLoading = false;
            localMoments = (ArrayList<CardItem>) cookie;
            buildLocalCards(localMoments);
            refreshCards();
            break;
        case 69:
            loadData(context);
            break;
        default:
            Logger.logUnhandled();
            break;
        }

    }

    @Override
    public void loadData(Context context) {
        // Both flags are raised before either request starts, so a quick first answer cannot build
        // a list that lacks the other source.
        dbLoading = true;
        loadPending = true;
        if (cardAdapter != null) {
            cardAdapter.clearCards();
        }
        if (titleText != null) {
            titleText.setVisibility(View.GONE);
        }
        if (titleImage != null) {
            titleImage.setVisibility(View.VISIBLE);
        }
        // The same token 65 is matched in onDataLoaded.
        DataProvider.getInstance(context).loadMoments(65,
                context, false, this);
        // Offline or logged-out users skip the server list, and loadPending is dropped at once, so
        // only the database load gates the display.
        if (NetworkUtils.isNetworkAvailable(context) && isLoggedIn(context)) {
            // The current page is sent as a query value; for example, pageId 2 requests the list
            // with pageId=2.
            String url = "http://api.dict.example/dailyword/myList.do?pageId=" + String.valueOf(pageId);
            new MomentMineModelListRequest(url, new Response.Listener() {
                
                @Override
                public void onResponse(Object response) {
                    handleResponse((MomentMineModelResp) response);
                }
                
                public void handleResponse(MomentMineModelResp resp) {
                    // Cleared before the status check, so any answer, even a failed one, lets
                    // isContentReady pass.
                    loadPending = false;
                    if(resp.getStatus() == 200) {
                        List<MomentMineModel> momentList = resp.getData();
                        buildServerCards(momentList);
                        // isAdded skips UI work if the fragment was detached before the response
                        // arrived.
                        if(serverCards != null && isAdded()) {
                            refreshCards();
                        }
                    } else if (isAdded()) {
                        refreshCards();
                    }
                }
                
            }, new Response.ErrorListener() {
                
                @Override
                public void onErrorResponse(VolleyError error) {
                    loadPending = false;
                    if (isAdded()) {
                        refreshCards();
                    }
                }
            }).execute();
        } else {
            loadPending = false;
        }
        // Each load restarts counting from the top card of the new list.
        cardIndex = 0;
        if (loadingAnim != null) {
            loadingAnim.setVisibility(View.VISIBLE);
        }
        if (praiseButton != null) {
            praiseButton.clearAnimation();
        }
        // The buttons stay hidden until updateCardView has at least one real card to show.
        hideButtons();
    }

    /**
     * Fetches one moment by wid and shows it alone: localCards are cleared, serverCards holds just
     * that card, and its title replaces the title image. The user id comes from the field context,
     * not from the parameter. Errors are ignored.
     */
    @Override
    public void onEvent(Context context, String wid) {
        String requestUrl = "http://api.dict.example/dailyword/info.do";
        // Builds info.do with kkuid and then wid appended as query parameters.
        String url = UrlUtils.appendParam(requestUrl, "kkuid", String.valueOf(UserSessionHelper.getUserId(this.context)));
        url = UrlUtils.appendParam(url, "wid", wid);
        new GetMomentByIdRequest(url, new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                handleResponse((GetMomentMineModelByIdResp) response);
            }
            
            public void handleResponse(GetMomentMineModelByIdResp resp) {
                // Lets isContentReady depend only on dbLoading, so the single card is shown once
                // the database load has finished.
                loadPending = false;
                if(resp.getStatus() == 200) {
                    MomentMineModel model = resp.getData();
                    List<MomentMineModel> momentList = new ArrayList<MomentMineModel>();
                    momentList.add(model);
                    buildServerCards(momentList);
                    if(localCards != null) {
                        localCards.clear();
                    }
                    if(serverCards != null) {
                        refreshCards();
                    }
                    if(displayCards != null && displayCards.size() > 0) {
                        MomentCard card = displayCards.get(0);
                        if(titleText != null) {
                            titleText.setText(card.getTitle());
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
            }).execute();
    }



    /**
     * Wraps an AlertDialog builder. The item positions 0 (edit), 1 (delete) and 2 (download) in
     * onClick must match the order of the array passed in onCardClick.
     */
    private class CardActionDialog implements DialogInterface.OnClickListener {
        private String wordId;
        private MomentCard card;
        private int cardType;
        private int localId;

        private AlertDialog.Builder builder;

        public CardActionDialog(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public void setItems(CharSequence[] items) {
            builder.setItems(items, this);
        }

        /**
         * type is the card status; -1 marks a card built from the database, so its local id is
         * kept, and any other status keeps the server wid.
         */
        public void setCard(int type, MomentCard moment) {
            cardType = type;
            card = moment;
            if (type == -1) {
                localId = moment.getLocalId();
            } else {
                wordId = moment.getWid();
            }
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
            case 0:
                Analytics.logEvent(context, "moment_mine_edit_click");
                if (listener != null) {
                    listener.onAction(ACTION_EDIT, card);
                }
                break;
            case 1:
                Analytics.logEvent(context, "moment_mine_popup_delete_click");
                // Local cards are deleted through DataProvider with token 69, and onDataLoaded
                // then calls loadData. Server cards are removed through remove.do, and the list
                // reloads on any response whatever its status.
                if (cardType == -1) {
                    DataProvider.getInstance(context).deleteMoment(
                            69, context,
                            card.recordId,
                            MomentMineFragment.this);
                } else {
                    String requestUrl = "http://api.dict.example/dailyword/remove.do";
                    String url = UrlUtils.appendParam(requestUrl, "wid", String.valueOf(wordId));
                    new CommonRequest(url, new Response.Listener() {

                        @Override
                        public void onResponse(Object response) {
                            handleResponse((CommonResp) response);
                        }
                        
                        public void handleResponse(CommonResp resp) {
                            loadData(context);
                        }
                        
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                        }).execute();
                }
                break;
            case 2:
                Analytics.logEvent(context, "moment_mine_popup_download_click");
                if (listener != null) {
                    int visibleCardCount;
                    // Picks the lesser of maxVisible and the card count, and uses the last visible
                    // child as the top card. With maxVisible 3 and 5 cards that is child 2; with 1
                    // card it is child 0.
                    if (cardContainer.getMaxVisible() > cardAdapter
                            .getCount()) {
                        visibleCardCount = cardAdapter.getCount();
                    } else {
                        visibleCardCount = cardContainer.getMaxVisible();
                    }
                    View topView = cardContainer.getChildAt(visibleCardCount - 1);
                    listener.onAction(ACTION_DOWNLOAD,
                            topView);
                    showCardControls(topView);
                }
                break;
            default:
                break;
            }

        }

        private MomentEditModel buildShareData(MomentCard card) {
            MomentEditModel editCard = new MomentEditModel();
            editCard.setTitle(card.getTitle());
            editCard.setDetail(card.getDetail());
            String separator;
            if (card.getContent().contains("#&#&")) {
                separator = "#&#&";
            } else {
                separator = "----";
            }
            String[] parts = card.getContent().split(
                    separator);
            editCard.setContent(parts[0]);
            if (parts.length > 1) {
                editCard.setContentExtra(parts[1]);
            }
            editCard.setEditTime(System.currentTimeMillis());
            editCard.setStatus(card.getStatus());
            return editCard;
        }

        public void show() {
            builder.show();
        }

    }

    /**
     * The card status decides whether the dialog deletes locally or on the server.
     */
    @Override
    public void onCardClick(CardCallbacks card) {
        if (card instanceof MomentCard) {
            CardActionDialog dialog = new CardActionDialog(context);
            dialog.setCard(((MomentCard) card).getStatus(),
                    (MomentCard) card);
            dialog.setItems(new String[] {
                    getResources().getString(R.string.edit),
                    getResources().getString(R.string.delete),
                    getResources().getString(R.string.download) });
            dialog.show();
            Analytics.logEvent(context, "moment_mine_card_click");
        }

    }

    @Override
    public void onClick(View view) {
        if (view.equals(pageUpButton)) {
            
            // revertCard returning false means nothing is left to bring back, so page-up is
            // disabled and greyed.
            if (!cardContainer.revertCard()) {
                pageUpButton.setClickable(false);
                pageUpButton.setBackgroundResource(R.drawable.moment_gallery_page_up_offline);
            }
            if (cardIndex > 0) {
                cardIndex--;
                updatePraiseButton();
            }
            Analytics.logEvent(context, "moment_mine_revert_click");
        } else if (view.equals(praiseButton)) {
            if (cardAdapter.getCount() == 0) {
                return ;
            }
            MomentCard card = (MomentCard) cardAdapter.getCard(cardIndex);
            // praiseByMe is parsed as an integer, and a value above 0 means the user already
            // praised the card, so the tap toggles it. A non-numeric value throws here.
            if (Integer.valueOf(card.getPraiseByMe()) > 0) {
                unpraiseCard(card);
            } else {
                praiseCard(card);
            }
            Analytics.logEvent(context, "moment_mine_praise_click");
        } else if (view.equals(shareButton)) {
            if (cardAdapter.getCount() == 0) {
                return ;
            }
            int visibleCardCount;
            if (cardContainer.getMaxVisible() > cardAdapter.getCount()) {
                visibleCardCount = cardAdapter.getCount();
            } else {
                visibleCardCount = cardContainer.getMaxVisible();
            }
            // Same top-card choice as in the dialog's download branch; the share action receives
            // that view.
            View topView = cardContainer.getChildAt(visibleCardCount - 1);
            listener.onAction(ACTION_SHARE, topView);
            showCardControls(topView);
        }
        
    }

    /**
     * Sends uid and wid to like.do; LinkedHashMap keeps uid before wid in the body. A 200 status
     * shows the praised drawable and adds one to the count, any other status shows the not-yet
     * drawable, and network errors leave the button as it was.
     */
    private void praiseCard(final MomentCard card) {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.button_click);
        praiseButton.startAnimation(anim);
        Map<String, String> praiseBody = new LinkedHashMap<String, String>();
        String uid = card.getUid();
        String wid = card.getWid();
        praiseBody.put("uid", uid);
        praiseBody.put("wid", wid);
        new MomentPraiseRequest("http://api.dict.example/dailyword/like.do", praiseBody, new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                handleResponse((CommonResp) response);
            }
            
            public void handleResponse(CommonResp resp) {
                if(resp.getStatus() == 200) {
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
            
        }).execute();
    }

    /**
     * Mirrors praiseCard against unlike.do: on 200 the count drops by one and the button returns
     * to the not-yet drawable, otherwise it stays praised.
     */
    private void unpraiseCard(final MomentCard card) {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.button_click);
        praiseButton.startAnimation(anim);
        Map<String, String> praiseBody = new LinkedHashMap<String, String>();
        String uid = card.getUid();
        String wid = card.getWid();
        praiseBody.put("uid", uid);
        praiseBody.put("wid", wid);
        new MomentPraiseRequest("http://api.dict.example/dailyword/unlike.do", praiseBody, new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                handleResponse((CommonResp) response);
            }
            
            public void handleResponse(CommonResp resp) {
                if(resp.getStatus() == 200) {
                    praiseButton.setBackgroundResource(R.drawable.moment_gallery_push_not_yet);
                    updatePraiseCount(false);
                    Analytics.logEvent(context, "moment_hotspot_undo_praise_click");
                } else {
                    praiseButton.setBackgroundResource(R.drawable.button_moment_gallery_praise);
                }
            }
            
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                
            }
            }).execute();
    }

    /**
     * Each swipe enables page-up and moves the praise state to the next card.
     */
    @Override
    public void onCardSwipeLeft() {
        pageUpButton.setClickable(true);
        pageUpButton.setBackgroundResource(R.drawable.button_moment_gallery_up);
        cardIndex++;
        updatePraiseButton();
        // Load the next page once enough cards were swiped or all cards were seen
        if (cardIndex > 19 && serverCards != null 
                && serverCards.size() > 30 || cardIndex > displayCards.size() - 1) {
            pageId++;
            cardIndex = 0;
            hideButtons();
            loadData(context);
        }
        
    }

    /**
     * Behaves exactly like a left swipe, so either direction counts as moving to the next card.
     */
    @Override
    public void onCardSwipeRight() {
        pageUpButton.setClickable(true);
        pageUpButton.setBackgroundResource(R.drawable.button_moment_gallery_up);
        cardIndex++;
        updatePraiseButton();
        if (cardIndex > 19 && serverCards != null 
                && serverCards.size() > 30 || cardIndex > displayCards.size() - 1) {
            pageId++;
            cardIndex = 0;
            hideButtons();
            loadData(context);
        }
    }

    /**
     * Button backgrounds are set only when the network is up at view creation; otherwise the
     * layout defaults stay.
     */
    private void initButtonBackgrounds() {
        if (NetworkUtils.isNetworkAvailable(context)) {
                praiseButton.setBackgroundResource(R.drawable.button_moment_gallery_praise);
                shareButton.setBackgroundResource(R.drawable.button_moment_gallery_share);
        }
    }

    /**
     * localCards is always replaced, even by an empty list, so stale database cards never remain.
     * Status -1 tags each card as local, which later disables praise and routes delete to the
     * database.
     */
    private void buildLocalCards(ArrayList<CardItem> cards) {
        localCards = new ArrayList<MomentCard>();
        if (cards == null || cards.size() == 0) {
            return;
        }
        for (CardItem cardItem : cards) {
            String source = cardItem.word;
            String desc = cardItem.wordDetail;
            // Formats the creation time as month and day only.
            String date = AppUtils.formatDate(cardItem.createTime, "M月d日");
            String content = cardItem.description;
            MomentCard card = new MomentCard(date, desc, source, content);
            card.setLocalId(cardItem.id);
            card.setStatus(-1);
            localCards.add(card);
        }
    }


    /**
     * Walks the server list from last to first, so the display order is the reverse of the
     * response. A null entry ends the walk and keeps the cards already built.
     */
    private void buildServerCards(List<MomentMineModel> moments) {
        serverCards = new ArrayList<MomentCard>();
        if(moments == null || moments.size() == 0)
            return;
        for (int i = moments.size() - 1; i > -1; i--) {
            MomentMineModel moment = moments.get(i);
            if(moment == null) {
                return;
            }
            String date = AppUtils.formatDate(Long.valueOf(moment.getCreateTime()), "M月d日");
            // The word field holds source and detail joined by '#'; for example, "apple#fruit"
            // gives source "apple" and detail "fruit", and with no '#' the detail stays empty.
            String[] content = moment.getWord().split("#");
            String source = content[0];
            String desc = "";
            if (content.length > 1) {
                desc = content[1];
            }
            MomentCard card = new MomentCard(date, desc, source, moment.getDesc());
            card.setWid(moment.getWid());
            // vstatus and createTime arrive as strings and are parsed here; non-numeric values
            // throw.
            card.setStatus(Integer.valueOf(moment.getVstatus()));
            card.setOnCardClickListener(this);
            card.setUid(moment.getKkuid());
            card.setPraise(moment.getPraise());
            card.setPraiseByMe(moment.getPraiseByMe());
            card.setCreateTime(Long.valueOf(moment.getCreateTime()));
            serverCards.add(card);
        }
    }

    void refreshCards() {
        // Reset before the readiness check, so while either load is still running the praise
        // button sees an empty list and does nothing.
        displayCards = new ArrayList<MomentCard>();
        if (!isContentReady()) {
            return;
        }
        // Local cards go first and server cards after them. Because the top card is the first one
        // added, local cards are shown before server ones.
        ArrayList<MomentCard> cards = new ArrayList<MomentCard>();
        synchronized (displayCards) {
            if (localCards != null) {
                for (MomentCard card : localCards) {
                    card.setCardActionListener(this);
                    cards.add(card);
                }
            }
            if (serverCards != null) {
                for (MomentCard momentCard : serverCards) {
                    momentCard.setCardActionListener(this);
                    cards.add(momentCard);
                }
                // An empty server page sets pageId to 0; if nothing at all is shown,
                // updateCardView sets it back to 1.
                if (serverCards.size() == 0) {
                    pageId = 0;
                }
            }

        }
        displayCards = cards;
        updateCardView();
    }

    /**
     * The empty branch adds one placeholder card and blocks clicks and swipes; otherwise the
     * adapter is refilled in displayCards order and the three buttons are shown.
     */
    private void updateCardView() {
        if (!isContentReady()) {
            return;
        }
        if (displayCards.size() == 0) {
            cardAdapter.addCard(createEmptyCard());
            cardAdapter.setClickEnabled(false);
            cardAdapter.setSwipeEnabled(false);
            hideButtons();
            pageId = 1;
        } else {
            cardAdapter.clearCards();
            for (MomentCard momentCard : displayCards) {
                momentCard.setOnCardClickListener(this);
                cardAdapter.addCard(momentCard);
            }
            cardAdapter.setClickEnabled(true);
            cardAdapter.setSwipeEnabled(true);
            pageUpButton.setVisibility(View.VISIBLE);
            praiseButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);   
        }
        cardAdapter.notifyDataSetChanged();
        // The adapter is re-set on every refresh so the container redraws from the new card list.
        cardContainer.setOrientation(CardOrientation.Ordered);
        cardContainer.setAdapter(cardAdapter);
        cardContainer.setIsCircle(true);
        loadingAnim.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
        int visibleCardCount;
        if (cardContainer.getMaxVisible() > cardAdapter.getCount()) {
            visibleCardCount = cardAdapter.getCount();
        } else {
            visibleCardCount = cardContainer.getMaxVisible();
        }
        View topView = cardContainer.getChildAt(visibleCardCount - 1);
        // Tells the host about the current top card, as ACTION_PUBLISHED, after each refresh.
        listener.onAction(ACTION_PUBLISHED, topView);
        
        updatePraiseButton();
    }

    /**
     * Cards are built only after the local database load has finished and, for a logged-in user,
     * the network list request has answered. loadPending is cleared when the list request answers
     * or fails, by a single-moment response, or by the offline branch of loadData. Whichever source finishes first
     * calls refreshCards and simply gets an empty result until the other is done.
     */
    private boolean isContentReady() {
        return !dbLoading && (!isLoggedIn(context) || !loadPending);
    }

    /**
     * Status 0 and local cards (-1) get a disabled offline praise button; other cards show praised
     * or not-yet based on praiseByMe.
     */
    private void updatePraiseButton() {
        if (displayCards == null || displayCards.size() == 0) {
            return;
        }
        // The top card is the first one added, so swipes count from the start of the list. With
        // 5 cards, cardIndex 0 gives index 0 and cardIndex 2 gives index 2. The index goes back
        // to 0 once cardIndex passes the list size.
        int index = cardIndex;
        if (index > displayCards.size() - 1) {
            index = 0;
        }
        MomentCard card = displayCards.get(index);
        if (card.getStatus() == 0 || card.getStatus() == -1) {
            praiseButton.setBackgroundResource(R.drawable.moment_gallery_push_offline);
            praiseButton.setClickable(false);
        } else {
            if (Integer.valueOf(card.getPraiseByMe()) > 0) {
                praiseButton.setBackgroundResource(R.drawable.button_moment_gallery_praise);
            } else {
                praiseButton.setBackgroundResource(R.drawable.moment_gallery_push_not_yet);
            }
            praiseButton.setClickable(true);
        }
    }

    /**
     * Edits the praise count shown on the top card view and the matching displayCards entry. For
     * example, "7" becomes "8" on praise; an unpraise only lowers counts above 0, so the count
     * never goes negative.
     */
    private void updatePraiseCount(boolean inc) {
        int visibleCardCount;
        if (cardContainer.getMaxVisible() > cardAdapter.getCount()) {
            visibleCardCount = cardAdapter.getCount();
        } else {
            visibleCardCount = cardContainer.getMaxVisible();
        }
        View topView = cardContainer.getChildAt(visibleCardCount - 1);
        
        TextView cardHot = topView.findViewById(R.id.moment_gallery_hot);
        // This uses the same index as updatePraiseButton. With 5 cards and cardIndex 1, it
        // updates element 1.
        String oldPraise = displayCards.get(cardIndex).getPraise();
        if (inc) {
            String praise = String.valueOf(Integer.valueOf(oldPraise) + 1);
            cardHot.setText(praise);
            displayCards.get(cardIndex).setPraise(praise);
            displayCards.get(cardIndex).setPraiseByMe("1");
        } else {
            if(Integer.valueOf(oldPraise) > 0) {
                String praise = String.valueOf(Integer.valueOf(oldPraise) - 1);
                cardHot.setText(praise);
                displayCards.get(cardIndex).setPraise(praise);
                displayCards.get(cardIndex).setPraiseByMe("0");
            }
        }
    }

    /**
     * INVISIBLE keeps the buttons' layout space, so the card area does not shift when they come
     * back.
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

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    /**
     * Makes the type and praise sections of the given card view visible after a share or download
     * action.
     */
    private void showCardControls(View topView) {
        View typeContainer = topView
                .findViewById(R.id.moment_gallery_type_container);
        typeContainer.setVisibility(View.VISIBLE);
        topView.findViewById(R.id.moment_gallery_praise_container)
                .setVisibility(View.VISIBLE);
    }
}
