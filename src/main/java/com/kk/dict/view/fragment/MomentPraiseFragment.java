/*
 * Pages through a user's liked words and shows them as swipeable cards with like, share, page-up
 * and word-detail controls. initData requests one page for the current pageId, buildItems turns
 * the returned models into MomentCard objects, and these fill both praiseItems and the adapter
 * behind the card container. Card events count swipes, and each thirtieth one advances pageId and
 * loads the next page. Like and unlike requests change the card on top of the stack, in both its
 * visible counter and its entry in praiseItems. onCreate must run before onCreateView, and
 * onCreateView before initData's response handler, because each relies on the context, adapter and
 * views set up by the step before.
 */
package com.kk.dict.view.fragment;

import android.content.Context;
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
import com.kk.common.utils.NetWorkUtil;
import com.kk.dict.R;
import com.kk.dict.activity.DetailActivity;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.netbean.MomentPraiseModel;
import com.kk.dict.net.netbean.MomentPraiseModelResp;
import com.kk.dict.net.request.MomentPraiseModelListRequest;
import com.kk.dict.net.request.MomentPraiseRequest;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.view.view.CardAdapter;
import com.kk.dict.view.view.CardContainer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import card.CardContainerLayout;
import card.CardEventSource;
import card.MomentCard;

/**
 * Shows the user's liked words as a circular stack of cards, loaded one page at a time from
 * listMyLike.do. Praise acts on the card on top of the stack; the word link reads adapter card 0.
 */
public class MomentPraiseFragment extends MomentFragment implements View.OnClickListener, CardEventSource.CardClickListener {
    private static final String TAG = "MomentPraiseFragment";
    private CardAdapter adapter;
    private Button pageUpButton;
    private Button praiseButton;
    private Button shareButton;
    private List<MomentCard> praiseItems;
    private List<MomentPraiseModel> praiseModels;
    private TextView loadingText;
    private TextView wordDetailText;
    private Context context;
    private ImageView loadingImage;
    /**
     * 1-based page number sent to listMyLike.do. Swiping raises it, an empty page past 1 resets
     * it, and the empty state resets it.
     */
    private int pageId = 1;
    /**
     * Card events since the last page load. It is reset to 0 when it passes 29.
     */
    private int swipeCount;
    /**
     * Word of adapter card 0, kept by updateWordDetail for the detail link. It keeps its old value
     * while the link is hidden.
     */
    private String currentWord;

    @Override
    public void initData(Context context){
        // The null check lets this run before onCreateView has bound the views; the loading
        // indicator is then skipped.
        if(loadingImage != null){
            loadingImage.setVisibility(View.VISIBLE);
            cardContainer.setVisibility(View.GONE);
            hintView.setVisibility(View.GONE);
        }
        hideButtons();
        String url = "https://api.wordbook.example/dailyword/listMyLike.do?pageId="+String.valueOf(pageId);
        // The response replaces the adapter's contents: it is cleared first, so cards from the
        // previous page never stay mixed with the new ones.
        MomentPraiseModelListRequest request = new MomentPraiseModelListRequest(url, new Response.Listener<MomentPraiseModelResp>() {
            @Override
            public void onResponse(MomentPraiseModelResp momentPraiseModelResp) {
                    praiseModels = momentPraiseModelResp.getData();
                adapter.clear();
                    if(praiseModels != null){
                        praiseItems = buildItems(praiseModels);
                        adapter.addAll(praiseItems);
                    } else {
                        // Setting this to null keeps praiseItems in step with the just-cleared
                        // adapter, since updatePraiseCount indexes it with adapter positions.
                        praiseItems = null;
                    }

                // No cards past page 1 means the likes ran out, so page 1 is loaded again.
                if((praiseItems == null || praiseItems.size() == 0) && pageId > 1){
                      pageId = 1;
                      initData(context);
                }
                else if(praiseItems == null || praiseItems.size() == 0){
                      showEmptyState();
                }
                else {
                    showButtons();
                    updateWordDetail();
                    // Orientation and circularity are set before the adapter is attached, so the
                    // new cards are laid out with those settings.
                    cardContainer.setOrientation(CardContainerLayout.Orientation.Ordered);
                    cardContainer.setIsCircle(true);
                    cardContainer.setAdapter(adapter);
                    loadingImage.setVisibility(View.GONE);
                    cardContainer.setVisibility(View.VISIBLE);
                    loadingText.setVisibility(View.GONE);
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {

                // Every request error leads to the offline state. pageId is not changed, so a tap
                // on the hint or loading text retries the same page.
                showOfflineState();
            }
        });
        request.execute();
    }

    private void showEmptyState() {
        loadingImage.setVisibility(View.GONE);
        loadingText.setVisibility(View.VISIBLE);
        hintView.setBackgroundResource(R.drawable.moment_empty);
        hintView.setVisibility(View.VISIBLE);
        loadingText.setText(R.string.moment_gallery_empty);
        pageUpButton.setVisibility(View.INVISIBLE);
        praiseButton.setVisibility(View.INVISIBLE);
        shareButton.setVisibility(View.INVISIBLE);
        wordDetailText.setVisibility(View.GONE);
        // After an empty first page the next load starts again from page 1.
        pageId = 1;
    }

    private void showOfflineState() {
        // Removing the listeners disables praise and share until showButtons attaches them again
        // after a successful load.
        praiseButton.setOnClickListener(null);
        shareButton.setOnClickListener(null);
        loadingImage.setVisibility(View.GONE);
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText(R.string.moment_gallery_offline);
        hintView.setVisibility(View.VISIBLE);
        wordDetailText.setVisibility(View.GONE);
        praiseButton.setClickable(false);
        shareButton.setClickable(false);
        praiseButton.setBackgroundResource(R.drawable.moment_gallery_push_offline);
        shareButton.setBackgroundResource(R.drawable.moment_gallery_share_offline);
    }

    @Override
    public void onCardSwiped(CardEventSource eventSource) {}

    @Override
    public void onCardShown() {
        // Any shown card means there may be a swiped card to bring back, so page-up is enabled
        // here after pageUp disabled it.
        pageUpButton.setClickable(true);
        pageUpButton.setBackgroundResource(R.drawable.button_moment_gallery_up);
        swipeCount++;
        // 每翻过30张卡片加载下一页
        if(swipeCount > 29){
            // The count is checked after the increment, so starting from 0 the thirtieth event
            // makes it 30; pageId then goes for example from 1 to 2 and the count restarts at 0.
            pageId++;
            swipeCount = 0;
            // When offline the offline state is shown and no request is made, but pageId has
            // already advanced, so a later retry asks for the new page.
            if(!updateNetworkState()){
                return;
            }
            initData(context);
        }
    }

    @Override
    public void onCardChanged() {
        // Same rule as onCardShown, with the same counter, so shown and changed events add up
        // together toward the thirty.
        pageUpButton.setClickable(true);
        pageUpButton.setBackgroundResource(R.drawable.button_moment_gallery_up);
        swipeCount ++;
        // 每翻过30张卡片加载下一页
        if(swipeCount > 29){
            pageId++;
            swipeCount = 0;
            if(!updateNetworkState()){
                return;
            }
            initData(context);
        }
    }


    @Override
    public void onClick(View v) {
        if(v.equals(pageUpButton)) {//上翻按钮
            // The first time, the flag is cleared before the dialog opens, so the dialog appears
            // once and the page-up runs from the dialog's button instead.
            if(shouldShowFirstRevert(context)){     //显示dialog
                clearFirstRevert(context);
                showFirstRevertDialog(context, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // pageUp brings the last swiped card back; with none the button is
                        // disabled until onCardShown or onCardChanged enable it again.
                        if(!cardContainer.pageUp()) {
                            pageUpButton.setClickable(false);
                            pageUpButton.setBackgroundResource(R.drawable.moment_gallery_page_up_offline);
                        }
                    }
                });
            } else{  //不显示dialog
                if(!cardContainer.pageUp()) {
                    pageUpButton.setClickable(false);
                    pageUpButton.setBackgroundResource(R.drawable.moment_gallery_page_up_offline);
                }
            }
        }
        else if(v.equals(praiseButton)) {//推荐按钮
            // The card shown (the top of the stack) needs at least one card.
            if(adapter.getCount() == 0){
                return;
            }
            if(shouldShowFirstPraise(context)){     //显示dialog
                clearFirstPraise(context);
                showFirstPraiseDialog(context, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getOrder().get(0) is the adapter index of the card now on top, which is
                        // not necessarily adapter card 0 once cards have been swiped.
                        MomentCard card = (MomentCard)adapter.getCard(cardContainer.getOrder().get(0));
                        // praised is a number string: buildItems fills it with the like count and
                        // updatePraiseCount sets it to "1" or "0"; a value above 0 sends an
                        // unlike.
                        if(Integer.valueOf(card.getPraised()) > 0){
                            unlikeWord(card);
                        } else{
                            likeWord(card);
                        }
                    }
                });
            } else{     //不显示dialog
                MomentCard card = (MomentCard)adapter.getCard(cardContainer.getOrder().get(0));
                    if(Integer.valueOf(card.getPraised()) > 0){
                        unlikeWord(card);
                    } else{
                        likeWord(card);
                    }
                }
        }
        else if (v.equals(shareButton)) {//分享按钮
            if(adapter.getCount() == 0){
                return;
            }
            int index;
            // The top card is the last visible child, at index min(maxVisible, count) - 1; with 3
            // visible and 5 cards that is child 2, with 2 cards it is child 1.
            if(cardContainer.getMaxVisible() > adapter.getCount()){
                index = adapter.getCount();
            } else{
                index = cardContainer.getMaxVisible();
            }
                int childIndex = index -1;
                View topCard = cardContainer.getChildAt(childIndex);
                // The top card's view goes to the inherited listener for sharing, and then its
                // praise container is made visible.
                listener.share(3,topCard);
                showPraiseContainer(topCard);
        }
        else if(v.equals(loadingText) || v.equals(hintView)){//无网络
            // Retry path for the offline and empty hints: it shows the loading state again and
            // repeats the request for the current pageId.
            loadingImage.setVisibility(View.VISIBLE);
            loadingText.setText(R.string.moment_gallery_loading);
            cardContainer.setVisibility(View.GONE);
            hintView.setVisibility(View.INVISIBLE);
            initData(context);
        }
        else if(v.equals(wordDetailText)){
            Intent i = new Intent(getActivity() ,DetailActivity.class);
            // currentWord comes from the last updateWordDetail call and is turned into the id
            // DetailActivity receives.
            i.putExtra("id" ,AppUtils.getWordUnicode(currentWord));
            i.putExtra("isfrom_moment" ,true);
            startActivity(i);
            com.kk.dict.stats.EventTracker.trackEvent(getActivity() ,"moments_word_detail_click");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view.
        View v = inflater.inflate(R.layout.moment_praise_fragment_layout, null);
        initViews(v);
        // Must follow initViews, because it changes the praise and share buttons and hintView.
        updateNetworkState();
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is cached here, so request callbacks and animations reach it through this
        // field. The adapter is created here as well, so it exists before any initData response
        // calls clear on it.
        context = getActivity();
        adapter = new CardAdapter(context);
        adapter.setEditable(false);
        adapter.setPraisable(true);
    }

    /**
     * Sends the unlike request for the card's uid and wid. The button animation starts at once,
     * while the button drawable and the count change only after the server answers.
     */
    private void unlikeWord(final MomentCard momentCard) {
        //进行动作动画和按钮背景更改
        Animation a = AnimationUtils.loadAnimation(context,R.anim.button_click);
        praiseButton.startAnimation(a);

        //在后台线程中请求取消推荐
        Map<String,String> params = new LinkedHashMap<String, String>();
        String uid = momentCard.getUid();
        String wid = momentCard.getWid();
        // LinkedHashMap keeps uid before wid in the order they were put.
        params.put("uid",uid);
        params.put("wid",wid);
        String url = "https://api.wordbook.example/dailyword/unlike.do";
        MomentPraiseRequest request = new MomentPraiseRequest(url, params, new Response.Listener<CommonResp>() {
            @Override
            public void onResponse(CommonResp commonResp) {
                    // Status 200 means the unlike took effect. Any other status restores the liked
                    // drawable and leaves the count.
                    if(commonResp.getStatus() == 200){
                        // 更新推荐按钮状态为未推荐和点击数目
                        praiseButton.setBackgroundResource(R.drawable.moment_gallery_push_not_yet);
                        updatePraiseCount(false);
                        com.kk.dict.stats.EventTracker.trackEvent(context , "moment_hotspot_undo_praise_click");
                    } else{
                        praiseButton.setBackgroundResource(R.drawable.button_moment_gallery_praise);
                    }
            }
        }, new Response.ErrorListener() {

            // A failed request changes nothing, so the button keeps its drawable and the count
            // stays as it was.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        request.execute();
    }

    private void showPraiseContainer(View topView) {
        // topView must be a card view that holds this container, as the share branch's child
        // lookup provides.
        topView.findViewById(R.id.moment_gallery_praise_container).setVisibility(View.VISIBLE);
    }

    /**
     * Each button is checked for null, so initData can call this before initViews has run.
     */
    private void hideButtons() {
        if (pageUpButton != null) {
            pageUpButton.setVisibility(View.INVISIBLE);
        }
        if(praiseButton != null){
            praiseButton.setVisibility(View.INVISIBLE);
        }
        if(shareButton != null){
            shareButton.setVisibility(View.INVISIBLE);
        }
        if(wordDetailText!=null){
            wordDetailText.setVisibility(View.GONE);
        }
    }

    /**
     * Returns whether the device is online. Offline it shows the offline state; online it restores
     * the active drawables and hides the hint, but leaves reattaching the listeners to
     * showButtons.
     */
    private boolean updateNetworkState() {
        if(! NetWorkUtil.isInternetConnected(context)){
            showOfflineState();
            return false;
        } else{
            praiseButton.setBackgroundResource(R.drawable.button_moment_gallery_praise);
            shareButton.setBackgroundResource(R.drawable.button_moment_gallery_share);
            hintView.setVisibility(View.GONE);
            return true;
        }
    }

    private void initViews(View v) {
        // cardContainer and hintView are inherited fields that this method fills in.
        cardContainer = v.findViewById(R.id.moment_praise_fragment_card_container);
        // The word link follows each change of the container's item.
        cardContainer.setOnItemChangeListener(new CardContainer.OnItemChangeListener() {
            @Override
            public void onItemChanged() {
                    updateWordDetail();
                }
            });

        loadingImage = v.findViewById(R.id.moment_loading_anim);
        loadingText = v.findViewById(R.id.moment_textview_loading);
        pageUpButton = v.findViewById(R.id.moment_praise_fragment_pageup);
        praiseButton = v.findViewById(R.id.moment_praise_fragment_fragment_praise);
        shareButton = v.findViewById(R.id.moment_praise_fragment_fragment_share);
        hintView = v.findViewById(R.id.moment_no_network);
        wordDetailText = v.findViewById(R.id.moment_word_detail_text);
        pageUpButton.setOnClickListener(this);
        praiseButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        loadingText.setOnClickListener(this);
        hintView.setOnClickListener(this);
        wordDetailText.setOnClickListener(this);
        // Page-up starts disabled until a card event shows there is something to bring back.
        pageUpButton.setClickable(false);

    }

    /**
     * Mirror of unlikeWord for like.do: on status 200 it adds one to the top card's count.
     */
    private void likeWord(final MomentCard momentCard) {
        //进行动作动画和按钮背景更改
        Animation a = AnimationUtils.loadAnimation(context,R.anim.button_click);
        praiseButton.startAnimation(a);

        //在后台线程中请求推荐
        Map<String,String> params = new LinkedHashMap<String, String>();
        String uid = momentCard.getUid();
        String wid = momentCard.getWid();
        params.put("uid",uid);
        params.put("wid",wid);
        String url = "https://api.wordbook.example/dailyword/like.do";
        MomentPraiseRequest request = new MomentPraiseRequest(url, params, new Response.Listener<CommonResp>() {
            @Override
            public void onResponse(CommonResp commonResp) {

                // Status 200 means the like took effect. Any other status shows the not-liked
                // drawable and leaves the count.
                if(commonResp.getStatus() == 200){
                        praiseButton.setBackgroundResource(R.drawable.button_moment_gallery_praise);
                        updatePraiseCount(true);
                } else{
                        praiseButton.setBackgroundResource(R.drawable.moment_gallery_push_not_yet);
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        request.execute();
    }

    /**
     * Builds the cards in reverse, so the last model becomes card 0. Each card is bound to this
     * fragment for clicks.
     */
    private List<MomentCard> buildItems(List<MomentPraiseModel> list){

        List<MomentCard> cards = new ArrayList<MomentCard>();
        for (int i = list.size() -1; i > -1; i--) {
            MomentPraiseModel item = list.get(i);
            String datehead;
            // A createTime of 0 falls back to the current time, so every card gets a date header.
            if(item.getCreateTime() !=0){
                datehead = PriceFormatter.formatDate(item.getCreateTime(), "M月d日");
            } else{
                datehead = PriceFormatter.formatDate(System.currentTimeMillis() , "M月d日");
            }
            String title = item.getDesc();
            // The word field holds the word and its pronunciation joined by "#": "apple#ˈæpəl"
            // gives "apple" and "ˈæpəl", while "apple" or "apple#" gives an empty pronunciation,
            // since split drops trailing empty strings.
            String[] sWords = item.getWord().split("#");

            String words = sWords[0];
            String pronunciation = "";
            if(sWords.length>1){
                pronunciation = sWords[1];
            }
            MomentCard aCard = new MomentCard(datehead, pronunciation ,words ,title);
            //设置赞的数目和推荐状态
            aCard.setPraiseCount(String.valueOf(item.getPraise()));
            // praised starts as the like count, so any card whose count is above 0 counts as liked
            // in onClick.
            aCard.setPraised(String.valueOf(item.getPraise()));
            aCard.setUid(item.getTargetKKuid());
            aCard.setWid(item.getTargetWid());
            aCard.setTitleType(1); //设置title类型
            aCard.setOnCardClickListener(this);
            aCard.setOnClickListener(this);
            cards.add(aCard);
        }
        return cards;
    }

    /**
     * Reads adapter card 0, which is not the top-of-stack card that praise uses. An empty word or
     * the placeholder word hides the link.
     */
    private void updateWordDetail(){
        MomentCard mc = (MomentCard) adapter.getCard(0);
        if(mc== null || TextUtils.isEmpty(mc.word) || mc.word.equals(getString(R.string.moment_empty_word))){
            wordDetailText.setVisibility(View.GONE);
            return;
        }
        wordDetailText.setVisibility(View.VISIBLE);
        wordDetailText.setText(String.format(getString(R.string.moment_word_detail),new Object[]{mc.word}));
        currentWord = mc.word;
    }

    /**
     * setOnClickListener also makes each button clickable again after showOfflineState turned that
     * off.
     */
    private void showButtons(){
        if(pageUpButton != null){
            pageUpButton.setVisibility(View.VISIBLE);
        }
        if(praiseButton != null){
            praiseButton.setVisibility(View.VISIBLE);
            praiseButton.setOnClickListener(this);
        }
        if(shareButton != null){
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(this);
        }
    }

    /**
     * Applies a like or unlike to the visible counter and to the stored card. The list index is
     * that of the card on top of the stack.
     */
    private void updatePraiseCount(boolean isPraise){
        int dataCount;
        // Same top-child rule as the share branch: with 3 visible and 2 cards the counter lives in
        // child 1.
        if(cardContainer.getMaxVisible() > adapter.getCount()){
            dataCount = adapter.getCount();
        } else{
            dataCount = cardContainer.getMaxVisible();
        }
        int index = dataCount -1;
        View topView = cardContainer.getChildAt(index);
        TextView praiseText = topView.findViewById(R.id.moment_gallery_hot);

        // praiseItems holds the same cards in the same order as the adapter, so this index matches
        // getCard in onClick.
        int itemIndex = cardContainer.getOrder().get(0);
        String count = praiseItems.get(itemIndex).getPraiseCount();
        if(isPraise){
            // For example, a count of "4" becomes "5" on the screen and in the card, and praised
            // becomes "1".
            String data = String.valueOf(Integer.valueOf(count) + 1);
            praiseText.setText(data);
            praiseItems.get(itemIndex).setPraiseCount(data);
            praiseItems.get(itemIndex).setPraised("1");
        } else{
            // An unlike at count 0 changes nothing, so the count never goes below zero.
            if(Integer.valueOf(count) > 0) {
                String data = String.valueOf(Integer.valueOf(count) - 1);
                praiseText.setText(String.valueOf(data));
                praiseItems.get(itemIndex).setPraiseCount(data);
                praiseItems.get(itemIndex).setPraised("0");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadingImage has been bound by onCreateView before onResume, and its drawable must be an
        // AnimationDrawable for this cast to succeed.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
        animationDrawable.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
