/*
 * Shows the detail page for one learning material: the host calls setMaterialData, the views are
 * bound from that bean at once, and onViewCreated then starts three parallel requests for
 * favourite check-ins, the full detail and related materials. The detail and check-in responses
 * both call bindViews, which chooses between a pay panel and a content panel holding an article,
 * image or download view. A retry tap on the fail view, a login broadcast or a BuyMaterialEvent
 * for the same id reloads the detail. A reward video ad can unlock paid content locally, and a
 * weakly held handler releases that ad later.
 */
package com.kk.dict.view.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.common.utils.UIUtil;
import com.kk.common.utils.UUIDUtil;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.activity.FeedbackCopyrightActivity;
import com.kk.dict.activity.LearningMaterialActivity;
import com.kk.dict.activity.LearningMaterialArticleListActivity2;
import com.kk.dict.activity.LearningMaterialImageListActivity;
import com.kk.dict.activity.ThirdPartyLoginActivity;
import com.kk.dict.bean.BuyMaterialEvent;
import com.kk.dict.mvvm.model.LearningMaterialDatabaseViewModel;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.MaterialBean;
import com.kk.dict.net.netbean.MaterialFavouriteCheckBean;
import com.kk.dict.net.netbean.MaterialFavouriteCheckResp;
import com.kk.dict.net.netbean.MaterialListResp;
import com.kk.dict.provider.StudyCheckProvider;
import com.kk.dict.user.MemberInfo;
import com.kk.dict.user.account.AccountUtil;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.utils.NetworkUtil;
import com.kk.dict.utils.ParamStore;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.utils.StorageUtils;
import com.kk.dict.view.ExpandableTextView;
import com.kk.dict.view.MaterialMorePopupWindow;
import com.kk.dict.view.dialog.ConfirmDialog;
import com.kk.dict.view.dialog.RewardSuccessDialog;
import com.kk.dict.view.learnmaterial.MaterialArticleView;
import com.kk.dict.view.learnmaterial.MaterialDownloadView;
import com.kk.dict.view.learnmaterial.MaterialImageView;
import com.lorvalin.ads.AdPosConfig;
import com.lorvalin.ads.view.RewardAd;
import com.lorvalin.ads.view.RewardAdListener;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import com.kk.dict.stats.EventTracker;

/**
 * 资料详情
 *
 */
public class LearningMaterialDetailFragment extends RxFragment implements View.OnClickListener{
    /**
     * Set only when the host activity implements FavouriteListener. Otherwise it stays null and
     * loadDetail skips the notification.
     */
    private FavouriteListener favouriteListener;
    /**
     * Must be positive for loadFavouriteCheckins to send its request. It is also handed to the
     * article view.
     */
    private int planId;
    /**
     * Needs a non-null value with a real id before onViewCreated, because loadDetail,
     * loadRelateMaterials and the BuyMaterialEvent handler read its id without a null check. Each
     * successful detail response replaces the whole object.
     */
    private MaterialBean material;
    private ImageView coverImage;
    private TextView titleText;
    private TextView rangeText;
    private TextView infoText;
    private TextView upperText;
    private TextView feedbackText;
    private TextView adText;
    private TextView priceText;
    private ExpandableTextView summaryText;
    private ImageView upperAvatar;
    private TextView upperNickname;
    private TextView praiseText;
    private TextView viewCountText;
    private Button startLearnButton;
    private View moreButton;
    private LinearLayout payLayout;
    private TextView payPriceText;
    private TextView payCountText;
    private TextView payNowButton;
    private TextView videoAwardButton;
    private FrameLayout contentLayout;
    private View relateDivider;
    private LinearLayout relateLayout;
    private RecyclerView relateRecyclerView;
    private RelateAdapter relateAdapter;
    /**
     * Backing list for RelateAdapter. It is cleared and refilled in place so the adapter keeps
     * reading the same list object.
     */
    private List<MaterialBean> relateMaterials = new ArrayList<>();

    private View loadingView;
    private View failView;
    private MaterialDownloadView downloadView;

    /**
     * Filled by loadFavouriteCheckins with one item per check-in. The same list object is given to
     * each new MaterialArticleView.
     */
    private List<StudyCheckProvider.StudyCheckItem> studyCheckList = new ArrayList<>();

    /**
     * Registered in onCreateView and unregistered in onDestroyView, so it lives as long as the
     * view does.
     */
    private LoginReceiver loginReceiver;
    private LearningMaterialDatabaseViewModel databaseViewModel;

    /**
     * Only stores the values and touches no views. It must run before the view is created for the
     * first bind and the first requests to use this material.
     */
    public void setMaterialData(int planId, MaterialBean materialBean){
        this.planId = planId;
        this.material = materialBean;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An activity that does not implement the interface is accepted as the host and simply
        // gets no favourite callbacks.
        if(activity instanceof FavouriteListener){
            this.favouriteListener = (FavouriteListener) activity;
        }
    }

    /**
     * Called after each successful detail load with the material id and the favourite status from
     * the server.
     */
    public interface FavouriteListener{
        void onFavouriteChanged(int id, int status);
    }

    /**
     * This holds the fragment only weakly, so queued delayed messages do not keep a destroyed
     * fragment alive. Messages that arrive after it is collected are dropped. Only MSG_RELEASE_AD
     * and MSG_RELEASE_AD_AFTER_CLOSE do work, and both release the reward ad.
     */
    private static class WeakHandler extends Handler {
        private WeakReference<LearningMaterialDetailFragment> fragmentRef;

        public WeakHandler(LearningMaterialDetailFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LearningMaterialDetailFragment fragment = fragmentRef.get();
            if (fragment != null) {
                switch (msg.what) {
                    case MSG_IGNORED:
                        break;
                    case LearningMaterialDetailFragment.MSG_RELEASE_AD:
                        fragment.releaseAd();
                        break;
                    case LearningMaterialDetailFragment.MSG_RELEASE_AD_AFTER_CLOSE:
                        fragment.releaseAd();
                        break;
                }
            }
        }
    }

    /**
     * Created in onCreateView on the main thread, so messages are handled on the main looper,
     * where view and ad calls belong.
     */
    private WeakHandler messageHandler;
    private static final int MSG_IGNORED = 1;
    private static final int MSG_RELEASE_AD = 2;
    private static final int MSG_RELEASE_AD_AFTER_CLOSE = 3;
    /**
     * Created by showAd on each video-award tap and set back to null by releaseAd.
     */
    private RewardAd rewardAd;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_learning_material_detail, container, false);

        // Scoped to the host activity, so other components of the same activity get the same
        // instance.
        this.databaseViewModel = new ViewModelProvider(getActivity()).get(LearningMaterialDatabaseViewModel.class);

        onPreCreate();

        // initViews has to come first because bindViews writes into the views it looks up. Binding
        // here shows the fields of the passed-in bean before any request returns.
        initViews(v);
        bindViews();

        // Registering here pairs with the unregister in onDestroyView, so login broadcasts reload
        // only while a view exists.
        registerLoginReceiver();

        messageHandler = new WeakHandler(this);

        // The subscription ends at DESTROY_VIEW and is observed on the main thread because the
        // handler touches views. Only an event whose material id equals this page's id triggers a
        // reload with the loading view shown.
        RxBus.getDefault().toObservable(BuyMaterialEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BuyMaterialEvent>() {
                    @Override
                    public void accept(BuyMaterialEvent event) throws Exception {
                        if(event.getMaterialId() == material.getId()) {
                            loadingView.setVisibility(View.VISIBLE);
                            loadDetail();
                        }
                    }
                });
        return v;
    }

    private void onPreCreate(){
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the current download view stop its own work before the view tree goes away.
        if(downloadView != null)
            downloadView.cleanup();
        // Passing null removes every pending message, including a delayed MSG_RELEASE_AD_AFTER_CLOSE
        // from onAdClose. That message would otherwise reach releaseAd after this call.
        if(messageHandler != null){
            messageHandler.removeCallbacksAndMessages(null);
        }
        // Runs after the pending messages are cleared, so no queued release can run later against
        // a fresh ad.
        releaseAd();
        // Uses the same LocalBroadcastManager instance that registerLoginReceiver registered with.
        if(loginReceiver != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Paired with onShow in onResume, so the download view is told when the page leaves or
        // returns to the foreground.
        if(downloadView != null)
            downloadView.onHide();
    }

    /**
     * Destroys the current ad, if any, and clears the field. A second call finds null and does
     * nothing beyond the assignment.
     */
    private void releaseAd(){
        if(rewardAd != null){
            rewardAd.destroy();
        }
        rewardAd = null;
    }

    /**
     * Called from the confirm button of the not-Wi-Fi dialog after mobile downloads are allowed.
     */
    private void onDownloadResumed() {
    }

    @Override
    public void onResume() {
        super.onResume();

        if(downloadView != null)
            downloadView.onShow();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //显示加载页面
        loadingView.setVisibility(View.VISIBLE);

        // The three requests run in parallel with no fixed reply order. Because the check-in and
        // detail replies both call bindViews, the article view ends up with the loaded check-ins
        // whichever reply comes last.
        loadFavouriteCheckins();

        loadDetail();
        loadRelateMaterials();


    }

    private void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.kk.dict.action.broadcast_login_success");
        loginReceiver = new LoginReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginReceiver, filter);
    }


    /**
     * Hides the loading view on every outcome. A 200 status replaces material, rebinds the views
     * and notifies the listener. Any other status shows a toast with the code plus the fail view,
     * and an error shows only the fail view.
     */
    private void loadDetail(){
        ServiceManager.getInstance(getActivity())
                .getService(DictApiService.class)
                .getMaterialDetail(material.getId(), new UUIDUtil().getUUID(getActivity()), "kkdict")
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<ConvertBasicBean<MaterialBean>>() {
                    @Override
                    public void accept(ConvertBasicBean<MaterialBean> respData) throws Exception {
                        loadingView.setVisibility(View.GONE);
                        if(respData.getStatus() == 200){
                            // Every later read of material, including clicks and the ad reward,
                            // now sees the server copy.
                            material = respData.getData();

                            bindViews();

                            if(favouriteListener != null){
                                favouriteListener.onFavouriteChanged(material.getId(), material.getFavouriteStatus());
                            }

                            // The start button is made visible only for free or paid materials of
                            // type 1 or 2. For example, fee 0 with resType 3 (download) leaves it
                            // as it was. This check ignores membership, unlike the pay panel test
                            // in bindViews. Nothing here hides the button again.
                            if((material.getFee() == 0 || material.getPayStatus() == 1)
                                    && (material.getResType() == 1 || material.getResType() == 2)){
                                startLearnButton.setVisibility(View.VISIBLE);
                            }
                        }else {
                            UIUtil.showShortToast(getActivity(), getString(R.string.learn_material_get_detail_fail) + " code("+respData.getStatus()+")");
                            failView.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingView.setVisibility(View.GONE);
                        failView.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Any response with status 200 replaces the related list and shows the section only when the
     * list is non-empty. A non-200 status or an error hides the divider and the section.
     */
    private void loadRelateMaterials(){
        ServiceManager.getInstance(getActivity())
                .getService(DictApiService.class)
                .getMaterialRelate(material.getId(), new UUIDUtil().getUUID(getActivity()), "kkdict")
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<ConvertBasicBean<MaterialListResp.MaterialListBean>>() {
                    @Override
                    public void accept(ConvertBasicBean<MaterialListResp.MaterialListBean> respData) throws Exception {
                        if(respData.getStatus() == 200){
                            // Clearing and adding in place, then notifyDataSetChanged, keeps the
                            // adapter bound to this same list.
                            relateMaterials.clear();
                            relateMaterials.addAll(respData.getData().getMaterials());
                            relateAdapter.notifyDataSetChanged();
                            if(!relateMaterials.isEmpty()){
                                relateDivider.setVisibility(View.VISIBLE);
                                relateLayout.setVisibility(View.VISIBLE);
                            }else{
                                relateDivider.setVisibility(View.GONE);
                                relateLayout.setVisibility(View.GONE);
                            }
                        }else{
                            relateDivider.setVisibility(View.GONE);
                            relateLayout.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        relateDivider.setVisibility(View.GONE);
                        relateLayout.setVisibility(View.GONE);
                    }
                });
    }

    private void loadFavouriteCheckins(){
        // Skips the request when there is no plan or no valid material id, so studyCheckList stays
        // empty in that case.
        if(planId <= 0 || material == null || material.getId() <= 0)
            return;

        // This request is not bound to the fragment lifecycle, unlike the other requests here.
        ServiceManager.getInstance(getActivity())
                .getService(DictApiService.class)
                .getFavouriteCheckinList(planId, material.getId(), 1, 100, "kkdict")
                .compose(RxUtil.observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<MaterialFavouriteCheckResp>>() {
                    @Override
                    public void accept(ConvertBasicBean<MaterialFavouriteCheckResp> respData) throws Exception {
                        if(respData.getStatus() == 200 && respData.getData() != null){
                            // The list is cleared only on a 200 status with data, so a failed
                            // request keeps whatever was loaded before.
                            studyCheckList.clear();
                            MaterialFavouriteCheckResp bean = respData.getData();
                            if(bean.checkins != null && !bean.checkins.isEmpty()){
                                for(MaterialFavouriteCheckBean checkin : bean.checkins){
                                    StudyCheckProvider.StudyCheckItem item = new StudyCheckProvider.StudyCheckItem();
                                    // Only the resource id is copied from each check-in into its
                                    // StudyCheckItem.
                                    item.resId = checkin.resId;

                                    studyCheckList.add(item);
                                }
                            }

                            // Rebinding rebuilds the article view so it receives the refilled
                            // list.
                            bindViews();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ;
                    }
                });
    }

    /**
     * Sends the praise and ignores both the response and any error. The count and icon change in
     * onClick does not depend on this result.
     */
    private void sendPraise(int id){
        ServiceManager.getInstance(getActivity())
                .getService(DictApiService.class)
                .praiseMaterial(id, new UUIDUtil().getUUID(getActivity()), "kkdict")
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<CommonResp>() {
                    @Override
                    public void accept(CommonResp respData) throws Exception {
                        ;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ;
                    }
                });
    }

    private void initViews(View v){
        coverImage = v.findViewById(R.id.material_cover);
        titleText = v.findViewById(R.id.material_title);
        rangeText = v.findViewById(R.id.material_range);
        infoText = v.findViewById(R.id.material_info);
        upperText = v.findViewById(R.id.material_upper);
        feedbackText = v.findViewById(R.id.text_feedback);
        // Without LinkMovementMethod the ClickableSpan built by buildFeedbackSpan would not
        // receive taps.
        feedbackText.setMovementMethod(LinkMovementMethod.getInstance());
        adText = v.findViewById(R.id.m_ad_text);
        priceText = v.findViewById(R.id.m_price_text);

        summaryText = v.findViewById(R.id.material_summary);

        upperAvatar = v.findViewById(R.id.m_upper_portrait);
        upperNickname = v.findViewById(R.id.m_upper_nickname);
        praiseText = v.findViewById(R.id.m_praise_count_text);
        // Praise, view count, start, pay and video-award taps all go to this fragment's onClick,
        // which tells them apart by comparing views.
        praiseText.setOnClickListener(this);

        viewCountText = v.findViewById(R.id.m_learn_count_text);
        viewCountText.setOnClickListener(this);

        // Its click listener is set in bindViews, not here, so a tap does nothing until a material
        // has been bound.
        moreButton = v.findViewById(R.id.material_btn_more);
        startLearnButton = v.findViewById(R.id.btn_start_learn);
        startLearnButton.setOnClickListener(this);

        payLayout = v.findViewById(R.id.material_pay_layout);
        payPriceText = v.findViewById(R.id.material_pay_price_text);
        payCountText = v.findViewById(R.id.material_pay_count_text);
        payNowButton = v.findViewById(R.id.material_pay_now_button);
        payNowButton.setOnClickListener(this);
        videoAwardButton = v.findViewById(R.id.material_video_award_button);
        videoAwardButton.setOnClickListener(this);

        contentLayout = v.findViewById(R.id.material_content_layout);

        relateDivider = v.findViewById(R.id.relate_divider);

        relateLayout = v.findViewById(R.id.material_relate_layout);
        relateRecyclerView = v.findViewById(R.id.material_relate_recyclerview);
        relateRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Lets the enclosing scroll container handle scrolling, so the short related list scrolls
        // with the page.
        relateRecyclerView.setNestedScrollingEnabled(false);
        relateAdapter = new RelateAdapter();
        relateRecyclerView.setAdapter(relateAdapter);

        loadingView = v.findViewById(R.id.material_loading_view);
        failView = v.findViewById(R.id.fail_view);
        // Retry: shows the loading view, hides the fail view and requests only the detail again.
        failView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setVisibility(View.VISIBLE);
                failView.setVisibility(View.GONE);
                loadDetail();
            }
        });
    }

    /**
     * Does nothing while material is null. Each call rewrites every field and rebuilds the content
     * view, so it can run again after each reply.
     */
    private void bindViews(){
        if(material == null)
            return;

        if(!TextUtils.isEmpty(material.getCover())){
            ImageLoader.loadImage(getActivity(), material.getCover(), coverImage, R.drawable.news_icon_default);
        }else{
            // An empty cover URL hides the cover image.
            coverImage.setVisibility(View.GONE);
        }

        titleText.setText(material.getTitle());

        // Range codes map 1, 2 and 3 to the three school levels. Any other value, including 0,
        // shows the all-levels label.
        String rangeString = "";
        if(material.getRange() == 1){
            rangeString = getString(R.string.small_school);
        }else if(material.getRange() == 2){
            rangeString = getString(R.string.meddle_school);
        }else if(material.getRange() == 3){
            rangeString = getString(R.string.big_school);
        }else{
            rangeString = getString(R.string.all_school);
        }
        rangeString = String.format(getString(R.string.learn_material_range), rangeString);

        rangeText.setText(rangeString);

        // Tags are joined with a trailing space after each one, so ["a", "b"] becomes "a b ". Null
        // or empty tags leave the builder empty.
        StringBuilder tagBuilder = new StringBuilder();
        if(material.getTags() != null && !material.getTags().isEmpty()){
            for(String tag : material.getTags()){
                tagBuilder.append(tag);
                tagBuilder.append(" ");
            }
        }

        // StringBuilder is a CharSequence, so TextUtils.isEmpty checks its length directly.
        if(!TextUtils.isEmpty(tagBuilder)){
            infoText.setText(String.format(getString(R.string.learn_material_tags),  tagBuilder));
        }else{
            infoText.setText(R.string.learn_material_tags_empty);
        }
        upperText.setText(String.format(getString(R.string.learn_material_upper), material.getNickname()));

        feedbackText.setText(buildFeedbackSpan(material.getNickname()));

        // The ad text stays hidden in both branches. The video-award button appears only when ad
        // is 1 and NetworkUtil does not report ads as blocked.
        if(material.getAd() == 1){
            adText.setVisibility(View.GONE);

            if(NetworkUtil.isAdBlocked(getActivity())){
                videoAwardButton.setVisibility(View.GONE);
            }else{
                videoAwardButton.setVisibility(View.VISIBLE);
            }
        }else{
            adText.setVisibility(View.GONE);
            videoAwardButton.setVisibility(View.GONE);
        }

        // A fee of 0 shows the free label. Any other fee is formatted by PriceFormatter into the
        // price template.
        if(material.getFee() == 0){
            priceText.setText(R.string.learn_material_price_free);
        }else{
            priceText.setText(String.format(getString(R.string.learn_material_price_of), PriceFormatter.format(material.getFee())));
        }
        summaryText.setText(material.getSummary());

        ImageLoader.loadAvatar(getActivity(), ImageLoader.getImageUrl(material.getAvatar()),
                R.drawable.home_mine_default_head_portrait, upperAvatar);
        upperNickname.setText(material.getNickname());

        if(material.getPraiseStatus() == 1){
            praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_like_pressed2, 0, 0, 0);
        }else{
            praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_like_normal2, 0, 0, 0);
        }
        praiseText.setText(material.getPraise()+"");
        viewCountText.setText(material.getView()+"");

        moreButton.setOnClickListener(this);

        // The pay panel replaces the content when the material has a fee, is unpaid and the user
        // is not a member. For example, fee 300 with payStatus 0 shows the pay panel to a
        // non-member, while a member sees the content. Setting payStatus to 1 after a reward or
        // purchase moves the page into the content branch.
        if(material.getFee() != 0 && material.getPayStatus() != 1 && !MemberInfo.isMember()){
            payLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);

            payPriceText.setText(String.format(getString(R.string.learn_material_price_of), PriceFormatter.format(material.getFee())));

            String countString = String.valueOf(material.getView());
            SpannableString s = new SpannableString(String.format(getString(R.string.learn_material_pay_content_number), countString));
            int color = getResources().getColor(R.color.red_fe5b54);
            // The red span starts at index 2, so the format string must put the count right after
            // its first two characters. A view count of 1234 colours indexes 2 to 6.
            s.setSpan(new ForegroundColorSpan(color), 2, 2+countString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            payCountText.setText(s);
        }else{
            payLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            // Type 1 builds an article view, 2 an image set and 3 a download view. Other types add
            // nothing.
            if(material.getResType() == 1){
                //文章
                showArticleView();
            }else if(material.getResType() == 2){
                //图集
                showImageView();
            }else if(material.getResType() == 3){
                //下载资料
                showDownloadView();
            }
        }
    }

    /**
     * Makes the text from the bracket mark 【 through 】 clickable, and a tap opens
     * FeedbackCopyrightActivity. The formatted string must contain both marks, because a missing
     * mark gives index -1 and an invalid span range.
     */
    private SpannableString buildFeedbackSpan(String nickName){
        String text = String.format(getString(R.string.ciyu_detail_shiyi_from), nickName);

        int bracketStart = text.indexOf("【");
        int bracketEnd = text.indexOf("】");

        SpannableString s = new SpannableString(text);
        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), FeedbackCopyrightActivity.class));
            }
        }, bracketStart, bracketEnd+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return s;
    }

    /**
     * Replaces any earlier content child with a new article view built from the current plan id,
     * material id, check-in list and resource list.
     */
    private void showArticleView(){
        contentLayout.removeAllViews();
        MaterialArticleView contentView = new MaterialArticleView(getActivity());
        contentView.setMaterialPlanId(planId);
        contentView.setMaterialId(material.getId());
        contentView.setMaterialStudyCheckList(studyCheckList);
        // The cast needs getMaterialResList to return an ArrayList at runtime, or it throws
        // ClassCastException.
        contentView.setMaterialResList((ArrayList<MaterialBean.MaterialResBean>) material.getMaterialResList());

        contentLayout.addView(contentView);
    }

    private void showImageView(){
        contentLayout.removeAllViews();
        MaterialImageView imageView = new MaterialImageView(getActivity());
        imageView.setMaterialTitle(material.getTitle());
        imageView.setMaterialResList((ArrayList<MaterialBean.MaterialResBean>) material.getMaterialResList());

        contentLayout.addView(imageView);
    }

    /**
     * The old download view is cleaned up before it is replaced, so onPause, onResume and
     * onDestroyView act only on the newest one.
     */
    private void showDownloadView(){
        if(downloadView != null)
            downloadView.cleanup();
        contentLayout.removeAllViews();
        downloadView = new MaterialDownloadView(getActivity());
        // An empty resource list gives an empty URL. Otherwise the first resource's download URL
        // is used.
        String downloadUrl = material.getMaterialResList().isEmpty() ? "" : material.getMaterialResList().get(0).getDownloadUrl();
        downloadView.setMaterialInfo(material.getId(), material.getTitle(), downloadUrl);

        contentLayout.addView(downloadView);
    }

    /**
     * Builds the ad position config and a RewardAd whose listener unlocks the material locally on
     * reward. Closing the ad schedules its release 8 seconds later through the weak handler, and
     * onDestroyView removes that release if it is still pending.
     */
    private void showAd(){

        AdPosConfig adPosConfig = new AdPosConfig();
        // The ad code is the app channel reported by EventTracker.
        adPosConfig.adCode = EventTracker.getChannel(getActivity());
        adPosConfig.kkcPosAd = new AdPosConfig.KkcPosAd();
        adPosConfig.kkcPosAd.appId = "zidian";
        adPosConfig.kkcPosAd.posId = "y4ypm60yu8";
        adPosConfig.kkcPosAd.imageUrl = StorageUtils.getAdImageUrl();
        adPosConfig.kkcPosAd.clickUrl = StorageUtils.getAdClickUrl(getActivity());
        adPosConfig.txPosAd = new AdPosConfig.TxPosAd();
        adPosConfig.txPosAd.posId = "TX_REWARD_POS_ID";
        rewardAd = new RewardAd(getActivity(), adPosConfig, new RewardAdListener() {
            @Override
            public void onReward() {
                // The unlock is local only: payStatus 1 makes bindViews take the content branch
                // for the current material, and a later successful detail load replaces this
                // object with the server copy.
                material.setPayStatus(1);
                bindViews();

                // This drops any delayed MSG_RELEASE_AD_AFTER_CLOSE message that an earlier close
                // queued, so that message cannot release the ad after the reward.
                messageHandler.removeMessages(MSG_RELEASE_AD_AFTER_CLOSE);

                showRewardDialog();
            }

            @Override
            public void onAdsError(int i, String s) {
                // Errors are logged with their code and message, and a short toast is shown.
                Log.e("AdTag", "onAdsError i:" + i + ", msg:" + s);
                UIUtil.showShortToast(getActivity(), "加载失败");
            }

            @Override
            public void onAdLoaded(long l) {

            }

            @Override
            public void onAdEvent(String s) {

            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdStatus(int i, String s) {

            }

            @Override
            public void onAdClose() {
                // The 8000 ms delay happens on the weak handler, so a collected fragment drops the
                // message. onDestroyView also removes it.
                messageHandler.sendEmptyMessageDelayed(MSG_RELEASE_AD_AFTER_CLOSE, 8000);
            }

        });

    }

    private void showRewardDialog(){
        // Returns when the fragment is detached, since the dialog needs an activity.
        if(getActivity() == null)
            return;

        RewardSuccessDialog dialog = new RewardSuccessDialog(getActivity());
        dialog.show();
    }

    // asks whether to go on over a non-Wi-Fi network
    private void showNotWifiDialog(){
        // Confirm sets the static StorageUtils.allowMobileDownload to true and calls
        // onDownloadResumed, and cancel sets it to false. The flag is process-wide, not per
        // material.
        final ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setMessage(R.string.tips_not_wifi);
        dialog.setConfirmText(R.string.tips_not_wifi_confirm);
        dialog.setCancelText(R.string.cancel);
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StorageUtils.allowMobileDownload = true;
                onDownloadResumed();
                dialog.dismiss();
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StorageUtils.allowMobileDownload = false;
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if(v.equals(praiseText)){
            // Praise works only from the not-praised state. A second tap on a praised material
            // does nothing and never removes the praise.
            if(material.getPraiseStatus() == 0){
                if(!AccountUtil.isLogin(getActivity())){
                    UIUtil.showShortToast(getActivity(), R.string.moment_login_prompt);
                    return;
                }

                // The request is sent and the count, status and icon change at once without
                // waiting for the reply. For example, 12 becomes 13 immediately.
                sendPraise(material.getId());
                material.setPraise(material.getPraise() + 1);
                material.setPraiseStatus(1);
                praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_like_pressed2, 0, 0, 0);
                praiseText.setText(material.getPraise()+"");
            }

        }else if(v.equals(moreButton)){
            // The popup gets only the material id.
            MaterialMorePopupWindow popupWindow = new MaterialMorePopupWindow(getActivity(), moreButton);
            popupWindow.setMaterialId(material.getId());
            popupWindow.show();
        }else if(v.equals(startLearnButton)){
            //开始学习
            if(material.getResType() == 1){
                //文章
                Intent intent = new Intent(getActivity(), LearningMaterialArticleListActivity2.class);
                // The resource list travels through ParamStore under a string key, not inside the
                // Intent, and the index extra is 0 to start from the first article.
                ParamStore.getInstance().put("param_article_list", material.getMaterialResList());
                intent.putExtra("param_article_index", 0);
                startActivity(intent);
                EventTracker.onEvent(getActivity(), "main_learning_material_start_learning");
            }else if(material.getResType() == 2){
                //图集
                Intent intent = new Intent(getActivity(), LearningMaterialImageListActivity.class);
                intent.putExtra("title", material.getTitle());
                intent.putExtra("index", 0);
                // The image set uses its own ParamStore key and passes the title and start index
                // as extras.
                ParamStore.getInstance().put("image_list", material.getMaterialResList());
                startActivity(intent);
                EventTracker.onEvent(getActivity(), "main_learning_material_start_learning_image");
            }
        }else if(v.equals(payNowButton)){
            // Users who are not logged in go to the login screen instead. A later login broadcast
            // reloads the detail through LoginReceiver.
            if(!AccountUtil.isLogin(getActivity())){
                startActivity(new Intent(getActivity(), ThirdPartyLoginActivity.class));
                return;
            }

            // The purchase dialog gets the id and fee. A BuyMaterialEvent with this id reloads the
            // detail through the subscription in onCreateView.
            FragmentManager fm = getParentFragmentManager();
            BuyLearnMaterialDialog buyLearnMaterialDialog = new BuyLearnMaterialDialog();
            buyLearnMaterialDialog.setMaterialInfo(material.getId(), material.getFee());
            buyLearnMaterialDialog.show(fm, "buy_learn_dialog");
        }else if(v.equals(videoAwardButton)){
            //视频广告
            showAd();
        }
    }

    private class RelateViewHolder extends RecyclerView.ViewHolder{
        private TextView titleText;
        private TextView upperText;

        public RelateViewHolder(View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(R.id.title_text);
            this.upperText = itemView.findViewById(R.id.upper_text);
        }
    }

    private class RelateAdapter extends RecyclerView.Adapter<RelateViewHolder>{

        @Override
        public RelateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = getLayoutInflater().inflate(R.layout.item_material_relate_list, parent, false);
            return new RelateViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RelateViewHolder holder, int position) {
            // The row reads from relateMaterials, the same list whose size getItemCount reports.
            MaterialBean relateMaterial = relateMaterials.get(position);
            holder.titleText.setText(relateMaterial.getTitle());

            String upperString = String.format(getString(R.string.learn_material_upper), relateMaterial.getNickname());
            holder.upperText.setText(upperString);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time instead of being captured at bind time,
                    // so rows that have moved open the right entry. NO_POSITION is filtered in
                    // openMaterialAt.
                    openMaterialAt(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return relateMaterials.size();
        }
    }

    /**
     * Opens LearningMaterialActivity with a one-element list holding the tapped material, passed
     * through ParamStore.
     */
    private void openMaterialAt(int index){
        if (index == RecyclerView.NO_POSITION) {
            return;
        }
        List<MaterialBean> materials = new ArrayList<>(1);
        materials.add(relateMaterials.get(index));

        Intent intent = new Intent(getActivity(), LearningMaterialActivity.class);
        ParamStore.getInstance().put("param_material_list", materials);
        startActivity(intent);
    }

    private class LoginReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only the login-success action. On that action the loading view is
            // shown and the detail is requested again, which refreshes fields that depend on the
            // user, such as pay and praise status.
            if (intent.getAction().equals("com.kk.dict.action.broadcast_login_success")) {
                loadingView.setVisibility(View.VISIBLE);
                loadDetail();
            }
        }
    }

}
