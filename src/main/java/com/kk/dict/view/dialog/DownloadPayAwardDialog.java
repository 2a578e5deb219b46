/*
 * Shows a bottom-anchored dialog fragment where the user picks a tip amount from a six-cell grid
 * or types one in yuan, then creates a paid order on the server and hands it to a payment channel.
 * The pay button opens PaytypeSelectDialog, and its choice feeds createAwardOrder. The server
 * reply then starts the "weixin" helper, the Alipay PayTask on a worker thread, or a QR code
 * dialog. Payment results come back as DialogHandler messages or WxPayResultReceiver broadcasts,
 * and most of them lead into queryOrderResult, which polls the order by orderNo and reschedules
 * itself through the handler. The pay button's enabled state, the cancelable flag and the loading
 * view are shared by all these paths, and the handler ignores messages once the view is gone.
 */
package com.kk.dict.view.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.activity.PayAwardHistoryActivity;
import com.kk.dict.bean.PayResult;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.BuyPrivilegeOrder;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.PayPrivilegeOrderStatus;
import com.kk.dict.utils.PriceFormatter;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;
import io.reactivex.functions.Consumer;
import com.kk.dict.wxapi.WxPayHelper;

import java.util.ArrayList;
import java.util.Map;

public class DownloadPayAwardDialog extends RxDialogFragment
    implements View.OnClickListener {

  /**
   * Three columns; the item decoration below hard-codes offsets for positions 0 to 5 to match this
   * count.
   */
  private final int spanCount = 3;
  /**
   * Cents per yuan: a typed amount is multiplied by this and rounded, so 12.5 becomes 1250 cents.
   */
  private final int amountUnit = 100;
  private final int gridSpacing = 5;
  private final int minimumSpacing = 1;

  private TextView historyButton;
  private ImageView  clearAmountButton;
  private EditText   amountEditText;
  private TextView  otherAmountButton;

  private Button        cancelButton;
  private Button        payButton;
  private RecyclerView  amountRecyclerView;
  private ArrayList<AwardAmount> amountList = new ArrayList<>();
  private PayAwardAmountAdapter  amountAdapter;

  /**
   * True while the pay button should charge the typed amount instead of the grid choice; the
   * other-amount and clear buttons toggle it, and tapping a grid cell resets it.
   */
  private boolean useOtherAmount;
  /**
   * Reused holder for the typed amount, overwritten on each pay tap before it is read.
   */
  private AwardAmount otherAmount;
  /**
   * Grid choice, kept even while the typed amount is in use, so switching back charges it again.
   */
  private AwardAmount selectedAmount;

  /**
   * Set while an order status query is in flight; the cancel button refuses to dismiss while it is
   * true.
   */
  private boolean paying;

  private View loadingView;
  private WxPayHelper wxPayApi;

  private String orderNo; //最近下单成功的单号
  private int    itemSpacing;
  private int    edgeSpacing;

  /**
   * Message codes for DialogHandler; onDestroyView removes all three so no queued retry, prompt or
   * payment result is processed after the view is gone.
   */
  private static final int   TICKET_QUERY_RESULT_AGAIN = 1;
  private static final int   QUERY_DIALOG = 2;
  private static final int   ALIPAY = 3;
  private DialogHandler handler;
  private WxPayResultReceiver wxPayReceiver;

  public DownloadPayAwardDialog() {
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The base Dialog starts non-cancelable; onCreateView then marks the fragment cancelable until
    // a payment begins.
    Dialog dialog = new Dialog(getActivity(), R.style.pay_config_dialog);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.dialog_download_pay_award, container, false);
    historyButton = root.findViewById(R.id.btn_pay_award_history);
    historyButton.setOnClickListener(this);

    clearAmountButton = root.findViewById(R.id.et_amount_cancel);
    clearAmountButton.setOnClickListener(this);
    amountEditText = root.findViewById(R.id.et_amount_number);
    otherAmountButton = root.findViewById(R.id.btn_other_amount);
    otherAmountButton.setOnClickListener(this);
    cancelButton = root.findViewById(R.id.btn_cancel);
    cancelButton.setOnClickListener(this);
    payButton = root.findViewById(R.id.btn_pay);
    payButton.setOnClickListener(this);

    // Edge cells get 16dp of outer padding and inner sides get 8dp each, so adjacent cells sit
    // 16dp apart, the same as the outer margin.
    itemSpacing = (int) AppUtils.dipToPixels(getActivity(), 8);
    edgeSpacing = (int) AppUtils.dipToPixels(getActivity(), 16);

    amountRecyclerView = root.findViewById(R.id.pay_award_recyclerview);
    amountRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
    RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
          @NonNull RecyclerView.State state) {
        // Columns are chosen by adapter position: 0 and 3 form the left column, 1 and 4 the
        // middle, 2 and 5 the right, and any later position would get only the top offset.
        int index = parent.getChildAdapterPosition(view);
        switch (index) {
          case 0:
          case 3:
            outRect.left = edgeSpacing;
            outRect.right = itemSpacing;
            break;
          case 1:
          case 4:
            outRect.left = itemSpacing;
            outRect.right = itemSpacing;
            break;
          case 2:
          case 5:
            outRect.left = itemSpacing;
            outRect.right = edgeSpacing;
            break;
        }
        // Every cell, including the first row, gets a 16dp top gap.
        outRect.top = edgeSpacing;
      }
    };
    amountRecyclerView.addItemDecoration(decoration);
    amountAdapter = new PayAwardAmountAdapter();
    amountRecyclerView.setAdapter(amountAdapter);

    loadingView = root.findViewById(R.id.loading_view);
    setCancelable(true);
    // Registered here and unregistered in onDestroyView, so the receiver only runs while the views
    // it touches exist.
    registerWxPayReceiver();
    // Created in onCreateView on the main thread, so messages posted from the payment worker
    // thread are handled on the UI thread.
    handler = new DialogHandler();
    return root;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    handler.removeMessages(TICKET_QUERY_RESULT_AGAIN);
    handler.removeMessages(QUERY_DIALOG);
    handler.removeMessages(ALIPAY);
    // The helper exists only if "weixin" was chosen at least once, because it is created lazily.
    if (wxPayApi != null) {
      wxPayApi.release();
    }
    if (wxPayReceiver != null) {
      LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(wxPayReceiver);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    Window window = getDialog().getWindow();
    if(window == null){
      return;
    }
    // change window attributes
    WindowManager.LayoutParams p = window.getAttributes();
    // Anchors the window to the bottom edge at full screen width, with its height following the
    // content.
    p.gravity = Gravity.BOTTOM;
    p.width = AppUtils.getScreenWidth(getActivity());
    p.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(p);
  }

  @Override
  public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(root, savedInstanceState);
    // Must run after onCreateView, which builds the adapter. selectPosition does not notify, so
    // the explicit notifyDataSetChanged is what paints the default highlight.
    initAmounts();
    otherAmount = new AwardAmount(0, 0);
    selectedAmount = amountList.get(4); //默认10元
    amountAdapter.selectPosition(4);
    amountAdapter.notifyDataSetChanged();
  }

  @Override
  public void onClick(View view) {
    if (view.equals(historyButton)) {
      Intent historyIntent = new Intent(getActivity(), PayAwardHistoryActivity.class);
      startActivity(historyIntent);
    } else if (view.equals(clearAmountButton)) {
      // Returns to the grid; the cell selected earlier is the one charged again.
      clearAmountButton.setVisibility(View.GONE);
      amountEditText.setVisibility(View.GONE);
      otherAmountButton.setVisibility(View.VISIBLE);
      amountRecyclerView.setVisibility(View.VISIBLE);
      useOtherAmount = false;
    } else if (view.equals(otherAmountButton)) {
      clearAmountButton.setVisibility(View.VISIBLE);
      amountEditText.setVisibility(View.VISIBLE);
      otherAmountButton.setVisibility(View.GONE);
      amountRecyclerView.setVisibility(View.GONE);
      useOtherAmount = true;
    } else if (view.equals(cancelButton)) {
      if (paying) {
        UIUtil.showShortToast(getActivity(), R.string.loading_text);
      } else {
        dismiss();
      }
    } else if (view.equals(payButton)) {
      int amountCents = 0;
      // A typed value of "3.456" gives 345.6 before rounding, so 346 cents. An empty or
      // unparseable entry shows the empty-amount toast and aborts.
      if (useOtherAmount) {
        String text = amountEditText.getText().toString();
        if (TextUtils.isEmpty(text)) {
          UIUtil.showShortToast(getActivity(), R.string.pay_award_other_amount_empty);
          return;
        }
        double otherYuan = 0;
        try {
          otherYuan = Double.parseDouble(amountEditText.getText().toString());
          otherAmount.amountYuan = otherYuan;
          otherAmount.amountCents = (int) Math.round(otherAmount.amountYuan * amountUnit);
          amountCents = otherAmount.amountCents;
        } catch (NumberFormatException e) {
          UIUtil.showShortToast(getActivity(), R.string.pay_award_other_amount_empty);
          return;
        }
      } else {
        amountCents = selectedAmount.amountCents;
      }
      // The accepted range is 10 to 99900 cents inclusive, i.e. 0.10 to 999.00 yuan; "0.05" gives
      // 5 cents and is rejected.
      if (amountCents < 10 || amountCents > 99900) {
        UIUtil.showLongToast(getActivity(), R.string.pay_award_other_amount_incorrect);
      } else {
        //显示支付方式选择框
        PaytypeSelectDialog payDialog = new PaytypeSelectDialog();
        // Copied to a final local so the anonymous listener can capture it.
        final int amount = amountCents;
        payDialog.setListener(new PaytypeSelectDialog.PayTypeListener() {
          @Override
          public void onPayTypeSelected(String paytype) {
            if ("weixin".equals(paytype)) {
              // The helper is created once and reused; if the app is missing, the choice is
              // dropped and the pay button stays enabled.
              if (wxPayApi == null) {
                wxPayApi = new WxPayHelper(getActivity());
              }
              if (!wxPayApi.isWxAppInstalled()) {
                Toast.makeText(getActivity(), R.string.wx_no_install_to_pay, Toast.LENGTH_SHORT).show();
                return;
              }
            }
            // Locks the dialog before the network call. createAwardOrder restores the button and
            // cancelable flag only on failure, and its success paths leave that to the payment
            // result handlers.
            payButton.setEnabled(false);
            setCancelable(false);
            showLoadingOverlay();
            createAwardOrder(amount, paytype);
          }
        });
        payDialog.show(getChildFragmentManager(), "paytype_award_dialog");
      }
    }
  }

  /**
   * Fills the grid in display order; each entry holds the yuan value shown and the cent value sent
   * to the server.
   */
  private void initAmounts() {
    AwardAmount halfYuan = new AwardAmount(0.5, 50);
    amountList.add(halfYuan);
    AwardAmount oneYuan = new AwardAmount(1, 100);
    amountList.add(oneYuan);
    AwardAmount threeYuan = new AwardAmount(3, 300);
    amountList.add(threeYuan);
    AwardAmount fiveYuan = new AwardAmount(5, 500);
    amountList.add(fiveYuan);
    AwardAmount tenYuan = new AwardAmount(10, 1000);
    amountList.add(tenYuan);
    AwardAmount twentyYuan = new AwardAmount(20, 2000);
    amountList.add(twentyYuan);
  }

  /**
   * retryCount is the number of queries left, including this one. A result other than success
   * reposts this call after 3000 ms with retryCount - 1, so 5 gives up to five queries about 3 s
   * apart. Once the count runs out, it shows the server message or a fallback and asks after 2000
   * ms whether to query again.
   */
  private void queryOrderResult(final int retryCount) {
    paying = true;
    ServiceManager.getInstance(getActivity()).getService(DictApiService.class)
        .queryAppAwardOrderResult(orderNo, "kkdict")
        .compose(RxUtil.observable_io2main())
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribe(new Consumer<ConvertBasicBean<PayPrivilegeOrderStatus>>() {
          @Override
          public void accept(ConvertBasicBean<PayPrivilegeOrderStatus> bean)
              throws Exception {
            paying = false;
            // Success needs both an envelope status of 200 and an order status of 1; anything
            // else, including a failed envelope, counts as not yet paid.
            if (bean.getStatus() == 200 && bean.getData().getStatus() == 1) {
              UIUtil.showLongToast(getActivity(), R.string.pay_award_success);
              hideLoadingView();
              dismiss();
            } else {
              // With retryCount 1 this yields 0, so a single failed query goes straight to the
              // message and the prompt.
              int newRetry = retryCount - 1;
              if (newRetry > 0) {
                // The remaining count rides in arg1 and is read back by DialogHandler.
                Message message = handler.obtainMessage(TICKET_QUERY_RESULT_AGAIN, newRetry, -1);
                handler.sendMessageDelayed(message, 3000);
              } else {
                hideLoadingView();
                if (!TextUtils.isEmpty(bean.getMessage())) {
                  UIUtil.showLongToast(getActivity(), bean.getMessage());
                } else {
                  UIUtil.showLongToast(getActivity(), getString(R.string.pay_result_order_query_fail));
                }
                //2秒后询问是否再次查询
                handler.sendEmptyMessageDelayed(QUERY_DIALOG, 2000);
              }
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable)
              throws Exception {
            // A network error ends polling outright, with no retry and no prompt.
            paying = false;
            hideLoadingView();
            UIUtil.showShortToast(getActivity(), R.string.network_disabled);
          }
        });
  }

  private void showLoadingView() {
    loadingView.setVisibility(View.VISIBLE);
  }

  //询问是否再次查询订单结果
  private void showQueryAgainDialog() {
    ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
    confirmDialog.setMessage(R.string.pay_result_order_query_again);
    confirmDialog.setPositiveText(R.string.yes);
    confirmDialog.setNegativeText(R.string.no);
    // Only the positive button is wired here; it restarts a full five-query poll.
    confirmDialog.setPositiveListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showLoadingOverlay();
        startQueryOrder(5);
        confirmDialog.dismiss();
      }
    });
    confirmDialog.show();
  }

  private void showLoadingOverlay() {
    showLoadingView();
  }

  private void hideLoadingView(){
    loadingView.setVisibility(View.GONE);
  }

  private void startQueryOrder(int retryCount) {
    queryOrderResult(retryCount);
  }

  /**
   * Creates a server order for amount cents and the chosen pay type. It then dispatches on the pay
   * type echoed back in payParam, not on the argument.
   */
  private void createAwardOrder(int amount, final String payType) {
    ServiceManager.getInstance(getActivity()).getService(DictApiService.class)
        .createAppAwardOrder(amount, payType, "kkdict")
        .compose(RxUtil.observable_io2main())
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribe(new Consumer<ConvertBasicBean<BuyPrivilegeOrder>>() {
          @Override
          public void accept(ConvertBasicBean<BuyPrivilegeOrder> bean)
              throws Exception {
            paying = false;
            if (bean.getStatus() == 200) {
              // Stored before paying so later status queries and the QR dialog refer to this
              // order.
              orderNo = bean.getData().getOrderNo();
              BuyPrivilegeOrder.PayParamBean payParam = bean.getData().getPayParam();
              if ("weixin".equals(payParam.getPaytype())) {
                // Relies on wxPayApi having been created when "weixin" was picked; the outcome
                // arrives later through WxPayResultReceiver.
                wxPayApi.pay(getActivity(), payParam.getPrepayId(), payParam.getNonceStr(),
                    payParam.getTimeStamp(), payParam.getPaySign());
              } else if ("alipay".equals(payParam.getPaytype())) {
                // payV2 blocks until the payment UI finishes, so its result map is posted to the
                // handler as an ALIPAY message to get back to the UI thread.
                final Runnable payRunnable = new Runnable() {
                  @Override
                  public void run() { //在子线程运行支付，并返回结果
                    PayTask alipay = new PayTask(getActivity());
                    Map<String, String> result = alipay.payV2(payParam.getBody(), true);
                    Message msg = new Message();
                    msg.what = ALIPAY;
                    msg.obj = result;
                    handler.sendMessage(msg);
                  }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
              } else if ("weixin_native".equals(payParam.getPaytype())) {
                // The QR dialog takes over the flow; the pay button stays disabled and no query is
                // started here.
                hideLoadingView();
                PaytypeQRCodeAwardDialog qrCodeAwardDialog = new PaytypeQRCodeAwardDialog();
                qrCodeAwardDialog.setOrderId(orderNo);
                qrCodeAwardDialog.setQrCodeUrl(payParam.getQrcode());
                qrCodeAwardDialog.show(getChildFragmentManager(), "show_paytype_qrcode");
              }
            } else {
              hideLoadingView();
              payButton.setEnabled(true);
              setCancelable(true);
              //显示订单创建失败
              if (!TextUtils.isEmpty(bean.getMessage())) {
                UIUtil.showLongToast(getActivity(), bean.getMessage());
              } else {
                // The fallback appends the envelope status, giving text ending in e.g. "
                // code:500".
                UIUtil.showLongToast(getActivity(),
                    getString(R.string.pay_result_order_fail) + " code:" + bean.getStatus());
              }
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable)
              throws Exception {
            paying = false;
            hideLoadingView();
            payButton.setEnabled(true);
            setCancelable(true);
            UIUtil.showShortToast(getActivity(), R.string.network_disabled);
          }
        });
  }

  /**
   * Runs the deferred steps posted by polling and by the payment thread. The getView() check drops
   * any message that arrives after the view is destroyed, such as an ALIPAY result posted after
   * removeMessages ran.
   */
  private class DialogHandler extends Handler {

    @Override
    public void handleMessage(@NonNull Message msg) {
      if (getView() == null) {
        return;
      }
      switch (msg.what) {
        case TICKET_QUERY_RESULT_AGAIN:
          int retry = msg.arg1;
          startQueryOrder(retry);
          break;
        case QUERY_DIALOG:
          showQueryAgainDialog();
          break;
        case ALIPAY:
          // The pay button is re-enabled for every result, but the dialog becomes cancelable again
          // here only in the "6001" branch.
          payButton.setEnabled(true);
          PayResult payResult = new PayResult((Map<String, String>) msg.obj);
          payResult.getResult();
          String resultStatus = payResult.getResultStatus();
          // 判断resultStatus 为9000则代表支付成功
          if (TextUtils.equals(resultStatus, "9000")) {
            // Without an orderNo, a success result starts no query and the loading view stays as
            // it is.
            if (!TextUtils.isEmpty(orderNo)) {
              showLoadingOverlay();
              startQueryOrder(5);
            }
          } else if(TextUtils.equals(resultStatus, "6001")){
            setCancelable(true);
            hideLoadingView();
            UIUtil.showLongToast(getActivity(), R.string.pay_result_cancel);
          } else{
            // Other statuses still query the order once, so the server's record decides what the
            // user is told.
            if (!TextUtils.isEmpty(orderNo)) {
              showLoadingOverlay();
              startQueryOrder(1);
            }
          }
          break;
      }
    }
  }

  /**
   * Pairs the display value in yuan with the charge in cents, so the grid entries need no
   * float-to-cent conversion.
   */
  private class AwardAmount {
    public double amountYuan;
    public int amountCents;

    public AwardAmount(double yuan, int cents) {
      amountYuan = yuan;
      amountCents = cents;
    }
  }

  private class PayAwardAmountAdapter extends RecyclerView.Adapter<AmountViewHolder> {
    /**
     * Starts at 0, but onViewCreated moves it to 4 before the first bind.
     */
    private int selectedPosition = 0;

    @Override
    public void onBindViewHolder(final AmountViewHolder holder, int position) {
      AwardAmount amount = amountList.get(position);
      // amountYuan goes through String.valueOf, so 0.5 reaches PriceFormatter as "0.5" and 10 as
      // "10.0".
      holder.amountText.setText(PriceFormatter.formatAmount(String.valueOf(amount.amountYuan)));
      if (selectedPosition == position) {
        holder.itemBackground.setBackgroundResource(R.drawable.shape_rect_ff3b30_r4);
      } else {
        holder.itemBackground.setBackgroundResource(R.drawable.shape_rect_e1e1e1_r4);
      }
      holder.itemBackground.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The position is read at click time because the bound position can be stale;
          // NO_POSITION means the holder is being removed.
          if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
          }
          useOtherAmount = false;
          selectedAmount = amountList.get(holder.getAdapterPosition());
          selectedPosition = holder.getAdapterPosition();
          // A full rebind repaints every cell, so only the new selection keeps the highlighted
          // background.
          notifyDataSetChanged();
        }
      });
    }

    @Override
    public AmountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = getLayoutInflater().inflate(R.layout.item_pay_award_download, parent, false);
      return new AmountViewHolder(view);
    }

    @Override
    public int getItemCount() {
      return amountList.size();
    }

    /**
     * Does not notify; the caller must refresh the list itself.
     */
    public void selectPosition(int position){
      selectedPosition = position;
    }
  }

  private class AmountViewHolder extends RecyclerView.ViewHolder{
    public View itemBackground;
    public TextView amountText;

    public AmountViewHolder(@NonNull View itemView) {
      super(itemView);
      itemBackground = itemView.findViewById(R.id.item_bg_layout);
      amountText = itemView.findViewById(R.id.text_award_amount);
    }
  }

  private void registerWxPayReceiver() {
    IntentFilter intentFilter = new IntentFilter();
    // The three actions map one-to-one onto the branches of WxPayResultReceiver.
    intentFilter.addAction("com.kk.dict.action.broadcast_wx_pay_ok");
    intentFilter.addAction("com.kk.dict.action.broadcast_wx_pay_user_cancel");
    intentFilter.addAction("com.kk.dict.action.broadcast_wx_pay_error");
    wxPayReceiver = new WxPayResultReceiver();
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(wxPayReceiver, intentFilter);
  }

  private class WxPayResultReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if ("com.kk.dict.action.broadcast_wx_pay_ok".equals(action)) {
        // A reported success is still confirmed by up to five server queries before the dialog
        // closes.
        payButton.setEnabled(true);
        showLoadingOverlay();
        startQueryOrder(5);
      } else if ("com.kk.dict.action.broadcast_wx_pay_user_cancel".equals(action)) {
        payButton.setEnabled(true);
        setCancelable(true);
        hideLoadingView();
        UIUtil.showLongToast(getActivity(), R.string.pay_result_cancel);
      } else if ("com.kk.dict.action.broadcast_wx_pay_error".equals(action)) {
        // An error report still queries the order once and, unlike the success branch, makes the
        // dialog cancelable first.
        payButton.setEnabled(true);
        setCancelable(true);
        showLoadingOverlay();
        startQueryOrder(1);
      }
    }
  }
}
