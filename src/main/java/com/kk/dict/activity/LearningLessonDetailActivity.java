/*
 * Shows one lesson's detail screen and runs its purchase flow. onCreate reads the lesson id,
 * observes the view model and registers a local broadcast receiver, then asks the view model for
 * the lesson. The detail observer then fills the tab pager, the bottom buy bar, the free-trial
 * controls, the banner and a per-second countdown. Buying goes from onClick through the view
 * model's order request to wxPayApi.pay, and the payment broadcast then starts server polling of
 * orderNo, retried through LessonHandler messages until the order reports paid or the attempts run
 * out. lessonInfo, payStatus and orderNo are shared state written by these callbacks and read by
 * the click handlers.
 */
package com.kk.dict.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.google.android.material.tabs.TabLayout;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.bean.LessonStatusEvent;
import com.kk.dict.bean.MainRecoEvent;
import com.kk.dict.bean.Resource;
import com.kk.dict.bean.Status;
import com.kk.dict.databinding.ActivityLearningLessonBinding;
import com.kk.dict.mvvm.model.LearningLessonDetailViewModel;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.BuyPrivilegeOrder;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.LessonInfo;
import com.kk.dict.net.netbean.PayPrivilegeOrderStatus;
import com.kk.dict.user.account.AccountUtil;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.utils.TimeFormat;
import com.kk.dict.view.dialog.ConfirmDialog;
import com.kk.dict.view.fragment.LearningLessonCatalogFragment;
import com.kk.dict.view.fragment.LearningLessonChapterFragment;
import com.kk.dict.view.fragment.LearningLessonDetailFragment;
import com.kk.dict.view.fragment.LessonUserInfoDialog;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.functions.Consumer;
import com.kk.dict.wxapi.WxPayHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LearningLessonDetailActivity extends UserAfkActivity implements View.OnClickListener, LearningLessonChapterFragment.ChapterListener, LessonUserInfoDialog.PartnerInfoListener{
    /**
     * Message codes handled by LessonHandler: MSG_QUERY_ORDER carries the remaining query attempts
     * in arg1, and MSG_SHOW_QUERY_DIALOG opens the re-query dialog.
     */
    private static final int MSG_QUERY_ORDER = 1;
    private static final int MSG_SHOW_QUERY_DIALOG = 2;
    /**
     * Read from the "lesson_id" extra, 0 when absent; every view model request and every pager
     * fragment is built from it.
     */
    private int lessonId;
    public ConvenientBanner bannerView;
    public TabLayout tabLayout;
    public TextView freeLabel;
    public ViewPager viewPager;
    public LinearLayout contentLayout;
    public TextView startButton;
    public TextView buyButtonLabel;
    public TextView regCountText;
    public View backButton;
    public View buyButton;
    public ImageView freeTrialButton;
    public TextView countdownText;
    public View loadingView;
    /**
     * tab标题：（0,课程介绍）（1.目录）
     */
    private String[] tabTitles = {"课程介绍", "目录"};
    private LessonPagerAdapter pagerAdapter;
    private WxPayHelper wxPayApi;
    private PayResultReceiver payResultReceiver;
    /**
     * Null until the first successful detail load; the countdown, buy-state and click code read it
     * after that.
     */
    private LessonInfo lessonInfo;
    /**
     * Mirrors the lesson's pay status; the value 1 is treated as paid everywhere in this class.
     */
    private int payStatus;
    /**
     * Set by the order observer before payment is launched, then sent with every status query.
     */
    private String orderNo;
    /**
     * Posts the delayed retry and dialog messages; all pending ones are dropped in onDestroy, so
     * none run after the screen is gone.
     */
    private LessonHandler messageHandler;
    private ActivityLearningLessonBinding binding;
    /**
     * Attempts used after a payment-ok broadcast or a dialog re-query: with 5 there are up to five
     * requests, separated by four 3-second waits.
     */
    private final int MAX_QUERY_RETRIES = 5;
    // true:从发现页跳转过来的,则返回时,要返回发现页
    private boolean redirectToPlaza;
    private LearningLessonDetailViewModel viewModel;
    private final int defaultPageIndex = 1;
    /**
     * Handle for the one-second interval; startCountdown and onDestroy dispose it so only one
     * ticker runs at a time.
     */
    private Disposable countdownDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before bindViews reads its views.
        binding = ActivityLearningLessonBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        lessonId = intent.getIntExtra("lesson_id", 0);
        redirectToPlaza= getIntent().getBooleanExtra("param_redirect_plaza", false);
        viewModel = new ViewModelProvider(this).get(LearningLessonDetailViewModel.class);
        // The no-argument Handler constructor binds to the calling thread's looper, here the main
        // thread, so queued messages run on the UI thread.
        messageHandler = new LessonHandler();

        bindViews();
        // Observers are attached and the receiver registered before the first load is requested,
        // so the load's states and any early pay or login broadcast are handled.
        observeViewModel();
        registerPayReceiver();

        loadLesson();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The interval keeps ticking until it is disposed, so it is cancelled together with the
        // screen.
        cancelCountdown();
        messageHandler.removeCallbacksAndMessages(null);
        if (payResultReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver);
        }
    }

    private void registerPayReceiver() {
        // The four actions cover pay ok, user cancel, pay error and login success; registration
        // goes through LocalBroadcastManager, so only broadcasts sent through that manager inside
        // this app arrive.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.kk.dict.action.broadcast_wx_pay_ok");
        filter.addAction("com.kk.dict.action.broadcast_wx_pay_user_cancel");
        filter.addAction("com.kk.dict.action.broadcast_wx_pay_error");
        filter.addAction("com.kk.dict.action.broadcast_login_success");
        payResultReceiver = new PayResultReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(payResultReceiver, filter);
    }

    /**
     * 绑定/设置视图
     */
    private void bindViews() {
        backButton = binding.backButton;
        bannerView = binding.topBanner;
        tabLayout = binding.tabLayout;
        freeLabel = binding.resFreeText;
        viewPager = binding.viewPager;
        contentLayout = binding.bottomBuyContainer;
        buyButton = binding.buyButton;
        buyButtonLabel = binding.buyMenuRight;
        countdownText = binding.expiredTimeText;
        regCountText = binding.regCountText;
        startButton = binding.startButton;
        freeTrialButton = binding.previewButton;
        loadingView = binding.loadingBar;

        // All four clickable views share onClick, which tells them apart by identity.
        backButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        freeTrialButton.setOnClickListener(this);
    }

    private class LessonHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_QUERY_ORDER:
                    // arg1 holds the number of attempts still allowed for this query.
                    int times = msg.arg1;
                    queryOrderStatusWithRetries(times);
                    break;
                case MSG_SHOW_QUERY_DIALOG:
                    showOrderQueryDialog();
                    break;
            }
        }
    }

    /**
     * 请求服务器拿到orderNo
     */
    private void requestBuyOrder() {
        viewModel.buyLesson2(lessonId);
    }

    /**
     * Lowers the stored countdown by one 1000 ms tick and floors it at zero, e.g. 2500 → 1500 →
     * 500 → 0, then redraws the text, which hides itself once the value reaches zero.
     */
    private void decrementCountdown() {
        long millis = lessonInfo.getCountdown();
        if (millis > 1000) {
            millis -= 1000;
        } else {
            millis = 0;
        }
        lessonInfo.setCountdown(millis);
        updateCountdownText();
    }

    /**
     * 强制定时查询订单
     *
     * @param remainingTimes 剩余查询次数
     */
    private void queryOrderStatusWithRetries(int remainingTimes) {
        // Asks the server for orderNo's status; the request is dropped when the activity is
        // destroyed and its result arrives on the main thread. A reply of 200 with data status 1
        // switches the screen to the paid state, and any other reply spends one attempt. Trace
        // with 5: the first miss posts a retry with 4 after 3 s, then 3, 2 and 1; the miss at 1
        // yields 0, so loading is hidden, a message is shown and the re-query dialog follows 2 s
        // later. A network error ends polling with no dialog.
        ServiceManager.getInstance(this)
                .getService(DictApiService.class)
                .getLessonOrderStatus(orderNo, "kkdict")
                .compose(RxUtil.observable_io2main())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<PayPrivilegeOrderStatus>>() {
                    @Override
                    public void accept(ConvertBasicBean<PayPrivilegeOrderStatus> bean) throws Exception {
                        if (bean.getStatus() == 200 && bean.getData().getStatus() == 1) {
                            // 支付成功  status是1表示支付成功
                            UIUtil.showLongToast(LearningLessonDetailActivity.this, R.string.lesson_buy_success);
                            hideLoadingDialog();
                            payStatus = 1;
                            lessonInfo.setPayStatus(payStatus);
                            contentLayout.setVisibility(View.VISIBLE);
                            buyButton.setVisibility(View.GONE);
                            startButton.setVisibility(View.VISIBLE);

                            // Publishing the new pay status through the view model's live data
                            // lets observers of that live data react to the purchase.
                            viewModel.getLessonStatusLiveData().setValue(new LessonStatusEvent(lessonId, payStatus));
                        } else {
                            int times = remainingTimes - 1;
                            if (times > 0) {
                                // 延时后继续查询
                                Message message = messageHandler.obtainMessage(MSG_QUERY_ORDER, times, -1);
                                messageHandler.sendMessageDelayed(message, 3000L);
                            } else {
                                hideLoadingDialog();
                                if (!TextUtils.isEmpty(bean.getMessage())) {
                                    UIUtil.showLongToast(LearningLessonDetailActivity.this, bean.getMessage());
                                } else {
                                    UIUtil.showLongToast(LearningLessonDetailActivity.this, getString(R.string.pay_result_order_query_fail));
                                }
                                // 弹出对话框让用户选择是否重新查询
                                messageHandler.sendEmptyMessageDelayed(MSG_SHOW_QUERY_DIALOG, 2000L);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadingDialog();
                        UIUtil.showShortToast(LearningLessonDetailActivity.this, R.string.network_disabled);
                    }
                });
    }

    private void loadLesson() {
        viewModel.loadLessonDetail(lessonId);
    }

    private void setupPager() {
        // Skipped until lesson details exist, because the second page's fragment is chosen by the
        // lesson type.
        if (lessonInfo != null) {
            // With this behavior only the visible page's fragment is resumed; the other one is
            // held at started.
            pagerAdapter = new LessonPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Page 0 brings the free-trial button back only for lessons with free == 1;
                    // page 1 always hides it.
                    if (position == 0) {
                        // 显示免费试听按钮
                        if (lessonInfo.getFree() == 1) {
                            freeTrialButton.setVisibility(View.VISIBLE);
                        }
                    } else if (position == 1) {
                        // 隐藏免费试听按钮
                        freeTrialButton.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            tabLayout.setTabIndicatorFullWidth(false);
            // Tab labels come from the adapter's getPageTitle, which reads tabTitles.
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    /**
     * 显示顶部广告banner
     */
    private void showBanners(List<LessonInfo.LessonBannerBean> list) {
        // A null or empty list leaves the banner untouched.
        if (list != null && !list.isEmpty()) {
            // Looping and auto-turning are enabled only for two or more banners, so a single
            // banner stays still.
            boolean canLoop = list.size() > 1;
            bannerView
                    .setPages(new CBViewHolderCreator() {
                        @Override   //创建图片页的holder，必须实现
                        public Holder createHolder(View itemView) {
                            return new LessonBannerHolderView(itemView);
                        }

                        @Override   //创建图片页的View，必须实现
                        public int getLayoutId() {
                            return R.layout.item_lesson_banner;
                        }
                    }, list)
                    .setCanLoop(canLoop)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {

                        }
                    });
            if (canLoop) {
                bannerView.startTurning(); //开始自动滚动
            }
        }
    }

    /**
     * 当用户购买后,支付结果查询失败,弹出dialog询问是否重新查询
     */
    private void showOrderQueryDialog() {
        // Only the positive button gets a listener: it shows loading and restarts polling with the
        // full MAX_QUERY_RETRIES count before closing the dialog.
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(R.string.pay_result_order_query_again);
        dialog.setPositiveText(R.string.yes);
        dialog.setNegativeText(R.string.no);
        dialog.setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                queryOrderStatusWithRetries(MAX_QUERY_RETRIES);
                dialog.dismissDialog();
            }
        });
        dialog.showDialog();
    }

    private void cancelCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    private void startCountdown() {
        // Cancelling first keeps repeated detail loads from stacking several tickers that would
        // each subtract a second per tick.
        cancelCountdown();
        // The first tick fires one second after start, then once a second; ticks are moved to the
        // main thread because decrementCountdown updates views.
        countdownDisposable = Observable.interval(1000L, 1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        decrementCountdown();
                    }
                });
    }

    private void hideLoadingDialog() {
        loadingView.setVisibility(View.GONE);
    }

    private void observeViewModel() {
        // 课程详情
        viewModel.getLessonDetailLiveData().observe(this, new Observer<Resource<LessonInfo>>() {
            @Override
            public void onChanged(Resource<LessonInfo> resource) {
                // LOADING shows the loading view; SUCCESS and FAILED both hide it before handling
                // the result.
                if (resource.status == Status.LOADING) {
                    showLoadingDialog();
                } else if (resource.status == Status.SUCCESS) {
                    hideLoadingDialog();
                    // Only code 200 counts as a loaded lesson; lessonInfo is stored before
                    // setupPager and the state methods because all of them read it.
                    if (resource.code == 200) {
                        lessonInfo = resource.data;
                        payStatus = lessonInfo.getPayStatus();
                        setupPager();
                        applyBuyState();
                        applyFreeState();
                        showBanners(lessonInfo.getBanners());
                    } else {
                        // Hides the bottom buy bar so a lesson that failed to load offers no
                        // purchase; the toast falls back to the response code when the message is
                        // empty.
                        contentLayout.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(resource.message)) {
                            UIUtil.showShortToast(LearningLessonDetailActivity.this, resource.message);
                        } else {
                            UIUtil.showShortToast(LearningLessonDetailActivity.this, "获取课程信息失败 code(" + resource.getCode() + ")");
                        }
                    }
                } else if (resource.status == Status.FAILED) {
                    hideLoadingDialog();
                    contentLayout.setVisibility(View.GONE);
                    UIUtil.showShortToast(LearningLessonDetailActivity.this, R.string.network_disabled);
                }
            }
        });
        // 下单
        viewModel.getBuyOrderLiveData().observe(this, new Observer<Resource<BuyPrivilegeOrder>>() {
            @Override
            public void onChanged(Resource<BuyPrivilegeOrder> resource) {
                // On code 200 the order number is kept for later polling and payment is launched,
                // and loading is not hidden here; the payment broadcasts decide that. Any other
                // code or a failure re-enables the buy button that onClick disabled.
                if (resource.status == Status.SUCCESS) {
                    if (resource.code == 200) {
                        // 下单成功
                        orderNo = resource.getData().getOrderNo();
                        // 可以拉起微信支付
                        BuyPrivilegeOrder.PayParamBean payParam = resource.getData().getPayParam();
                        wxPayApi.pay(LearningLessonDetailActivity.this, payParam.getPrepayId(), payParam.getNonceStr(), payParam.getTimeStamp(), payParam.getPaySign());
                    } else {
                        hideLoadingDialog();
                        buyButton.setEnabled(true);
                        if (!TextUtils.isEmpty(resource.getMessage())) {
                            UIUtil.showLongToast(LearningLessonDetailActivity.this, resource.getMessage());
                        } else {
                            UIUtil.showLongToast(LearningLessonDetailActivity.this, getString(R.string.pay_result_order_fail) + " code:" + resource.getCode());
                        }
                    }
                } else if (resource.status == Status.FAILED) {
                    hideLoadingDialog();
                    buyButton.setEnabled(true);
                    UIUtil.showShortToast(LearningLessonDetailActivity.this, R.string.network_disabled);
                }
            }
        });
    }

    /**
     * 设置底部购买栏
     */
    private void applyBuyState() {
        // Paid lessons show only the start button; unpaid ones show the buy button with its label
        // and remaining places, and start the countdown.
        if (payStatus == 1) {
            // 已购买,隐藏购买按钮,只显示进入课程按钮
            contentLayout.setVisibility(View.VISIBLE);
            buyButton.setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            buyButton.setVisibility(View.VISIBLE);
            startButton.setVisibility(View.GONE);
            // 修改状态文案
            refreshPurchaseUi();
            startCountdown();
        }
    }

    /**
     * 设置免费试听按钮
     */
    private void applyFreeState() {
        // Unpaid lessons that are not free leave the label and trial button in whatever state the
        // layout gave them.
        if (payStatus == 1) {
            freeLabel.setVisibility(View.GONE);
            freeTrialButton.setVisibility(View.GONE);
        } else if (lessonInfo.getFree() == 1) {
            freeLabel.setVisibility(View.VISIBLE);
            freeTrialButton.setVisibility(View.VISIBLE);
        }
    }

    private void updateCountdownText() {
        // 更新课程倒计时
        if (lessonInfo.getCountdown() > 0) {
            // Splits the remaining milliseconds into days plus a rest for TimeFormat.formatTime;
            // e.g. if getDays returns 2 for 180000000 ms, the rest is 180000000 − 2 × 86400000 =
            // 7200000 ms. A value of zero or less hides the text.
            int days = TimeFormat.getDays(lessonInfo.getCountdown());
            String hourMinuteText = days > 0 ? TimeFormat.formatTime(lessonInfo.getCountdown() - days * 86400000L)
                    : TimeFormat.formatTime(lessonInfo.getCountdown());
            String text = String.format(getString(R.string.lesson_expired_time_2), days, hourMinuteText);
            countdownText.setText(text);
            countdownText.setVisibility(View.VISIBLE);
        } else {
            countdownText.setVisibility(View.GONE);
        }
    }

    private void refreshPurchaseUi() {
        // Status 2 gets the active background and buy label; any other status gets the other
        // background, with labels set only for 1 and 3, the two statuses onClick refuses to buy.
        if (lessonInfo.getStatus() == 2) {
            this.buyButton.setBackgroundResource(R.drawable.circle_phone_login_button);
            buyButtonLabel.setText(R.string.lesson_buy_now);
        } else {
            this.buyButton.setBackgroundResource(R.drawable.shape_rect_solid_e1e1e1_r32);
            if (lessonInfo.getStatus() == 1) {
                buyButtonLabel.setText(R.string.lesson_not_sell);
            } else if (lessonInfo.getStatus() == 3) {
                buyButtonLabel.setText(R.string.lesson_sold_out);
            }
        }
        updateCountdownText();
        // 剩余人数信息
        regCountText.setText(String.format(getString(R.string.lesson_reg_count),
                lessonInfo.getCapacity() - lessonInfo.getRegCount()));
    }

    private void showLoadingDialog() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void openVod(LessonInfo lesson) {
        Intent intent = new Intent(this, VodActivity.class);
        // putExtra accepts the lesson object only because LessonInfo is Serializable or
        // Parcelable.
        intent.putExtra("param_lesson", lesson);
        startActivity(intent);
    }

    /**
     * Same target as openVod plus the course id to start, used by the free-trial button.
     */
    private void openVodCourse(LessonInfo lesson, int courseId){
        Intent intent = new Intent(this, VodActivity.class);
        intent.putExtra("param_lesson",lessonInfo);
        intent.putExtra("param_lesson_course",courseId);
        startActivity(intent);
    }

    @Override
    public void onConfirm(String contact, String phone) {
        requestOrderPayment(contact, phone);
    }

    /**
     * 带联系方式请求下单
     * @param contact   联系人姓名
     * @param phone     联系人电话
     */
    private void requestOrderPayment(String contact, String phone){
        viewModel.buyLessonWithContact(lessonId, contact, phone);
    }

    @Override
    public void onPurchaseRequired() {
        // Chapter-fragment callback; for an unpaid lesson it replays a buy click, so the same
        // login, install and sale-status checks apply.
        if (payStatus != 1) {
            buyButton.performClick();
        }
    }

    /**
     * 接收微信支付结果及登录成功的广播
     */
    private class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.kk.dict.action.broadcast_wx_pay_ok".equals(action)) {
                // 支付成功(只有获得该消息,也不能保证真正支付完成,只有后端确认支付成功的消息返回,才进入课程)
                buyButton.setEnabled(true);
                showLoadingDialog();
                queryOrderStatusWithRetries(MAX_QUERY_RETRIES);
            } else if ("com.kk.dict.action.broadcast_wx_pay_user_cancel".equals(action)) {
                // 取消支付
                buyButton.setEnabled(true);
                hideLoadingDialog();
                UIUtil.showLongToast(LearningLessonDetailActivity.this, R.string.pay_result_cancel);
            } else if ("com.kk.dict.action.broadcast_wx_pay_error".equals(action)) {
                // 支付失败
                buyButton.setEnabled(true);
                showLoadingDialog();
                // A payment error still gets one status query; if that misses, the failure toast
                // and the re-query dialog follow without further retries.
                queryOrderStatusWithRetries(1);
            } else if (action.equals("com.kk.dict.action.broadcast_login_success")) {
                // Reloading after login refreshes payStatus and the buy bar for the signed-in
                // account.
                if (intent.getBooleanExtra("param_login_result", false)) {
                    // 用户重新登录,重新加载课程信息
                    loadLesson();
                }
            }
        }
    }

    /**
     * Fixed two-page adapter; FragmentPagerAdapter calls getItem only when no fragment for that
     * position is already attached to the fragment manager.
     */
    private class LessonPagerAdapter extends FragmentPagerAdapter {

        public LessonPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return LearningLessonDetailFragment.newInstance(lessonId);
            } else {
                if (lessonInfo != null) {
                    // Type 4 lessons list their contents in the catalog fragment; every other
                    // type, and the no-details case, use the chapter fragment.
                    if(lessonInfo.getType() == 4 ){
                        return LearningLessonCatalogFragment.newInstance(lessonId);
                    }else{
                        return LearningLessonChapterFragment.newInstance(lessonId);
                    }
                }else{
                    return LearningLessonChapterFragment.newInstance(lessonId);
                }
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions 0 and 1 index tabTitles, and getCount keeps them in range.
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @Override
    public void onClick(View v) {
        // Back posts MainRecoEvent only when the screen was opened with param_redirect_plaza true,
        // then finishes.
        if (v.equals(backButton)) {
            if (redirectToPlaza){
                RxBus.getDefault().post(new MainRecoEvent(3));
            }
            finish();
        } else if (v.equals(buyButton)) {
            // Buy checks run in order: login, payment-app install, sale status; each failed check
            // returns before the button is disabled.
            if (!AccountUtil.isLogin(this)) {
                startActivity(new Intent(this, ThirdPartyLoginActivity.class));
                return;
            }
            // 点击购买按钮
            if (wxPayApi == null) {
                wxPayApi = new WxPayHelper(this);
            }
            if (!wxPayApi.isWxInstalled()) {
                Toast.makeText(this, R.string.wx_no_install_to_pay, Toast.LENGTH_SHORT).show();
                return;
            }

            if (lessonInfo.getStatus() == 1) {
                UIUtil.showShortToast(this, R.string.lesson_not_sell);
                return;
            }
            if (lessonInfo.getStatus() == 3) {
                UIUtil.showShortToast(this, R.string.lesson_sold_out);
                return;
            }

            // type为4的课程需要填写联系方式
            if(lessonInfo.getType() == 4){
                // Type 4 orders wait for contact details through onConfirm; other types disable
                // the buy button and show loading until the order result or a payment broadcast
                // re-enables it.
                LessonUserInfoDialog dialog = new LessonUserInfoDialog();
                dialog.setLessonInfo(lessonInfo);
                dialog.setListener(this);
                dialog.show(getSupportFragmentManager(), "lesson_user_info");
            } else{
                buyButton.setEnabled(false);
                showLoadingDialog();
                requestBuyOrder();
            }

        } else if (v.equals(startButton)) {
            if (lessonInfo != null) {
                // Type 4 lessons open a guide screen instead of playback.
                if(lessonInfo.getType() == 4){
                    Intent intent = new Intent(this, LearningPartnerLessonGuideActivity.class);
                    intent.putExtra("lesson_info",lessonInfo);
                    startActivity(intent);
                }else{
                    // 进入课程
                    openVod(lessonInfo);
                }
            }
        } else if (v.equals(freeTrialButton)) {
            if (!AccountUtil.isLogin(this)) {
                startActivity(new Intent(this, ThirdPartyLoginActivity.class));
                return;
            }
            // 绕过切换viewpager page,直接进行试听
            int freeCourseId = 0;
            List<LessonInfo.LessonChapterBean> chapters = lessonInfo.getCourses();
            for (LessonInfo.LessonChapterBean chapterBean: chapters){
                if(chapterBean.getFree() == 1){
                    freeCourseId = chapterBean.getCourseId();
                    break;
                }
            }
            if(freeCourseId > 0){
                // 找到了免费课程id，直接开始免费课程
                openVodCourse(lessonInfo, freeCourseId);
            }
        }
    }

    /**
     * Banner page holder: initView binds the two views once, and updateUI fills them for each
     * banner.
     */
    public class LessonBannerHolderView extends Holder<LessonInfo.LessonBannerBean> {
        private ImageView imageView;
        private TextView detailText;

        public LessonBannerHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            imageView = itemView.findViewById(R.id.image_lesson_id);
            detailText = itemView.findViewById(R.id.image_lesson_detail_text_id);
        }

        @Override
        public void updateUI(LessonInfo.LessonBannerBean data) {
            detailText.setVisibility(View.GONE);
            // Only resType 1 with a non-empty uri loads a remote image, with the cover as
            // placeholder; anything else shows the cover directly, and the detail text is always
            // hidden.
            if(data.getResType() == 1 && !TextUtils.isEmpty(data.getResUri())){
                ImageLoader.loadImage(LearningLessonDetailActivity.this, data.getResUri(), imageView, R.drawable.res_lesson_cover);
            }else{
                imageView.setImageResource(R.drawable.res_lesson_cover);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Routes system back through the back button's handler so the redirect event is posted
        // there too.
        backButton.performClick();
    }
}
