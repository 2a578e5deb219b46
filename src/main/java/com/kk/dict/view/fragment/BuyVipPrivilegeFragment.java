/*
 * Shows the user's current VIP privilege. It fetches the privilege list, keeps only the first
 * entry with status 1 and type 18, and records it through MemberInfo and PrivilegeUtil. The entry
 * appears as a single row with a buy-again button. Every MemberStatusEvent on RxBus reloads the
 * list. The same event may also show a bind-phone prompt at most once per day for accounts that
 * are not KK accounts and have no bound phone. The buy and buy-again buttons open PayVipActivity
 * and finish the host activity, while the open-VIP entry opens it with package arguments and
 * leaves the host open.
 */
package com.kk.dict.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.activity.ThirdPartyBindPhoneActivity;
import com.kk.dict.bean.MemberStatusBean;
import com.kk.dict.bean.MemberStatusEvent;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.BuyPrivilegeList;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.user.IntervalDayCheck;
import com.kk.dict.user.MemberInfo;
import com.kk.dict.user.account.AccountInfo;
import com.kk.dict.user.account.AccountInstance;
import com.kk.dict.user.account.AccountUtil;
import com.kk.dict.user.privilege.PrivilegeUtil;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.view.dialog.BindPhonePromptDialog;
import com.kk.dict.vip.PayVipActivity;
import com.kk.dict.vip.VipApi;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 个人中心权益页面
 */
public class BuyVipPrivilegeFragment extends RxFragment {

    private RecyclerView packageList;
    /**
     * Holds at most one entry, because the filtering loop stops at the first match; it is cleared
     * on every response with status 200.
     */
    private List<BuyPrivilegeList.PrivilegeBean> privilegeList =
            new ArrayList<BuyPrivilegeList.PrivilegeBean>();
    private PrivilegeAdapter adapter;

    private TextView buyButton;

    private LinearLayout emptyView;

    private final int requestCode = 100;

    /**
     * Created in onCreateView, so it exists before the event subscription in onViewCreated can use
     * it; it tracks whether the bind-phone prompt has already been shown today.
     */
    private IntervalDayCheck dayCheck;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view =
                inflater.inflate(R.layout.fragment_buy_vip_privilege, container, false);
        packageList = view.findViewById(R.id.package_listView);
        packageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PrivilegeAdapter();
        packageList.setAdapter(adapter);
        emptyView = view.findViewById(R.id.empty_view);
        buyButton = view.findViewById(R.id.btn_privilege_buy);
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuyVipPrivilegeFragment.this.openPayAndFinish();
            }
        });
        dayCheck = new IntervalDayCheck(getActivity(), "bind_phone_prompt_config", "phone_prompt");

        view.findViewById(R.id.cl_open_vip).setOnClickListener(this::onOpenVipClick);
        return view;
    }

    /**
     * Starts the payment screen first and then finishes the host activity, so leaving this page
     * always goes straight to payment.
     */
    private void openPayAndFinish() {
        PayVipActivity.Companion.start(requireActivity());
        BuyVipPrivilegeFragment.this.getActivity().finish();
    }

    private void onOpenVipClick(View view) {
        // Unlike openPayAndFinish, this keeps the host activity open.
        PayVipActivity.Companion.startWithPackage(requireActivity(), null, 0);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads once on creation; later reloads come only from member status events.
        loadPrivileges();

        //数据刷新监听
        RxBus.getDefault().toObservable(MemberStatusEvent.class)
                .compose(
                        bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<MemberStatusEvent>() {
                            @Override
                            public void accept(MemberStatusEvent event) throws Exception {
                                // Every event reloads the list, whatever the event contains.
                                loadPrivileges();
                                // The prompt shows only when all three conditions hold: no bound
                                // phone, an account type other than KK, and no prompt yet today.
                                // Because && stops early, the day check runs last.
                                if (TextUtils.isEmpty(
                                        AccountInstance.getInstance().getAccount(getActivity()).mBindPhone)
                                        && AccountUtil.getAccountType(getActivity()) != AccountInfo.ACCOUNT_TYPE_KK
                                        && !dayCheck.isToadyCheck()) {
                                    // Today is marked before the dialog opens, so a second event
                                    // on the same day does not show it again.
                                    dayCheck.setTodayCheck(getActivity());
                                    showBindPhonePrompt();
                                }
                            }
                        });
    }

    private void loadPrivileges() {
        ServiceManager.getInstance(getActivity()).getService(DictApiService.class)
                .getMinePrivilegeList("kkdict")
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(
                        new Consumer<ConvertBasicBean<BuyPrivilegeList>>() {
                            @Override
                            public void accept(ConvertBasicBean<BuyPrivilegeList> basicBean)
                                    throws Exception {
                                if (basicBean.getStatus() == 200) {
                                    // Cleared before the emptiness check, so an empty response
                                    // removes the row that was shown.
                                    privilegeList.clear();
                                    if (basicBean.getData() == null
                                            || basicBean.getData().getPrivileges() == null
                                            || basicBean.getData().getPrivileges().isEmpty()) {
                                        adapter.notifyDataSetChanged();
                                        emptyView.setVisibility(View.GONE);
                                        return;
                                    }

                                    for (BuyPrivilegeList.PrivilegeBean privilegeBean : basicBean.getData().getPrivileges()) {
                                        // Skips entries whose status is not 1 and, on the next
                                        // check, entries whose type is not 18; only an entry
                                        // passing both is kept.
                                        if (privilegeBean.getStatus() != 1) {
                                            continue;
                                        }

                                        if (!(privilegeBean.getType() == 18)) {
                                            continue;
                                        }

                                        privilegeList.add(privilegeBean);

                                        // These member updates run only for the matched entry.
                                        // When nothing matches they are not called, so values
                                        // stored by an earlier load are left as they were.
                                        MemberInfo.setMemberPrivilegeType(1);
                                        MemberStatusBean memberStatusBean =
                                                new MemberStatusBean(1, privilegeBean);
                                        PrivilegeUtil.setVipPrivilegePro(getActivity(), memberStatusBean);
                                        // Stops after the first match, which keeps the list to a
                                        // single row.
                                        break;

                                    }
                                    adapter.notifyDataSetChanged();
                                    if(privilegeList.isEmpty()){
                                        emptyView.setVisibility(View.GONE);
                                    }else{
                                        emptyView.setVisibility(View.GONE);
                                    }
                                } else {
                                    // On a status other than 200 the list is left unchanged. The
                                    // toast shows the server's message, or a fallback that
                                    // includes the status code when the message is empty.
                                    if (!TextUtils.isEmpty(basicBean.getMessage())) {
                                        UIUtil.showShortToast(getActivity(), basicBean.getMessage());
                                    } else {
                                        UIUtil.showShortToast(
                                                getActivity(), "获取数据失败 code(" + basicBean.getStatus() + ")");
                                    }
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable t) throws Exception {
                                // A network error only shows a toast; the rows already shown
                                // remain.
                                UIUtil.showShortToast(getActivity(), R.string.network_disabled);
                            }
                        });
    }

    /**
     * The bind button opens ThirdPartyBindPhoneActivity and then dismisses the dialog; the close
     * button only dismisses it.
     */
    private void showBindPhonePrompt() {
        final BindPhonePromptDialog dialog = new BindPhonePromptDialog(getActivity());
        dialog.setContentTextRes(R.string.bind_phone_number_pay);
        dialog.setDescTextRes(R.string.bind_phone_number_pay_desc);
        dialog.setCloseTextRes(R.string.close);
        dialog.setBindListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //绑定手机
                        Intent intent = new Intent(getActivity(), ThirdPartyBindPhoneActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
        dialog.setCloseListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * Caches the row's views. privilegeNameText is always cleared and hidden when the row is
     * bound.
     */
    private class PrivilegeViewHolder extends RecyclerView.ViewHolder {
        public TextView privilegeNameText;
        public TextView packageNameText;
        public TextView timeText;
        public TextView feeText;
        public TextView buyAgainButton;

        public PrivilegeViewHolder(View itemView) {
            super(itemView);
            privilegeNameText = itemView.findViewById(R.id.privilege_name_text);
            packageNameText = itemView.findViewById(R.id.package_name_text);
            timeText = itemView.findViewById(R.id.time_text);
            feeText = itemView.findViewById(R.id.fee_text);
            buyAgainButton = itemView.findViewById(R.id.btn_buy_again);
        }
    }

    private class PrivilegeAdapter extends RecyclerView.Adapter<PrivilegeViewHolder> {

        @Override
        public void onBindViewHolder(PrivilegeViewHolder holder, int position) {
            BuyPrivilegeList.PrivilegeBean privilegeBean = privilegeList.get(position);
            holder.privilegeNameText.setText("");
            holder.privilegeNameText.setVisibility(View.GONE);
            holder.packageNameText.setText(privilegeBean.getName());
            // For example, a discountFee of 1500 becomes 15.0f, and formatPrice("15.0") is wrapped
            // in a currency sign and a unit suffix.
            float price = ((float) privilegeBean.getDiscountFee()) / 100;
            holder.feeText.setText("¥" + PriceFormatter.formatPrice(String.valueOf(price)) + "元");
            // The time text is chosen in this order: permanent package, then auto-renewal (worded
            // by billing cycle, with a generic text for other cycles), then expiry date.
            if (privilegeBean.isPermanentPackage()) {
                holder.timeText.setText(R.string.member_privilege_time_long);
            } else if (privilegeBean.getAutoRenewal() == 1) {
                if (privilegeBean.getBillingCycle() ==
                        VipApi.EBillingCycle.MONTHLY.getValue()) {
                    holder.timeText.setText("连续包月，自动续费");
                } else if (privilegeBean.getBillingCycle() ==
                        VipApi.EBillingCycle.QUARTERLY.getValue()) {
                    holder.timeText.setText("连续包季，自动续费");
                } else if (privilegeBean.getBillingCycle() ==
                        VipApi.EBillingCycle.YEARLY.getValue()) {
                    holder.timeText.setText("连续包年，自动续费");
                } else {
                    holder.timeText.setText("自动续费");
                }
            } else {
                // A positive expiry shows its date with a due suffix. Names that contain 连续 also
                // get a prefix saying the contract failed or auto-renewal was cancelled.
                if (privilegeBean.getExpire() > 0) {
                    String timeStr =
                            PriceFormatter.formatDate(privilegeBean.getExpire()) + "到期";
                    if (privilegeBean.getName().contains("连续")) {
                        timeStr = "签约失败或已取消自动续费" + "  •  " + timeStr;
                    }
                    holder.timeText.setText(timeStr);
                } else {
                    // Set explicitly so that a recycled row does not keep an old date.
                    holder.timeText.setText("");
                }
            }

            // Set again on every bind, and each row does the same thing as the main buy button.
            holder.buyAgainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuyVipPrivilegeFragment.this.openPayAndFinish();
                }
            });
        }

        @Override
        public PrivilegeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view =
                    getLayoutInflater().inflate(R.layout.item_buy_privilege_list, parent, false);
            return new PrivilegeViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Returns 0 or 1, because loadPrivileges keeps at most one entry.
            return privilegeList.size();
        }
    }
}
