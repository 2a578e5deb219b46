/*
 * Shows the user's active paid ad-removal privilege and lets them buy one. After the view is
 * created, loadPrivilegeList asks the server for the user's privileges, keeps the first active ad
 * privilege, records it through MemberInfo and PrivilegeUtil, and shows it in the list or an empty
 * view. Every AdsPrivilegeEvent posted on RxBus triggers a reload and, for non-KK accounts without
 * a bound phone, a bind-phone prompt shown at most once a day. Both the request and the bus
 * subscription are bound to DESTROY_VIEW, so their callbacks stop once the view is gone.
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
import com.kk.dict.bean.AdsPrivilegeEvent;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.BuyPrivilegeList;
import com.kk.dict.net.netbean.BuyPrivilegeList.PrivilegeBean;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.user.IntervalDayCheck;
import com.kk.dict.user.MemberInfo;
import com.kk.dict.user.account.AccountInfo;
import com.kk.dict.user.account.AccountInstance;
import com.kk.dict.user.account.AccountUtil;
import com.kk.dict.user.privilege.PrivilegeUtil;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.view.dialog.BindPhonePromptDialog;
import com.kk.dict.view.dialog.BuyAdPrivilegeDialog;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BuyAdsPrivilegeFragment extends RxFragment {

    private RecyclerView recyclerView;
    private PrivilegeAdapter adapter;
    private TextView buyButton;
    private LinearLayout emptyView;

    /**
     * Remembers the day the bind-phone prompt was last shown, stored under the given preference
     * name and key.
     */
    private IntervalDayCheck phonePromptCheck;
    /**
     * Backing list for PrivilegeAdapter; after a successful load it holds at most one entry.
     */
    private List<PrivilegeBean> privileges = new ArrayList<>();
    private final int maxItems = 100;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_buy_privilege_list, container, false);
        recyclerView = root.findViewById(R.id.package_listView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PrivilegeAdapter();
        recyclerView.setAdapter(adapter);

        emptyView = root.findViewById(R.id.empty_view);
        buyButton = root.findViewById(R.id.btn_privilege_buy);
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBuyAdDialog();
            }
        });

        // Created here rather than in onViewCreated because the event handler registered there
        // reads it.
        phonePromptCheck = new IntervalDayCheck(getActivity(), "bind_phone_prompt_config", "phone_prompt");
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is loaded before subscribing, so the first fetch does not wait for any purchase
        // event.
        loadPrivilegeList();
        RxBus.getDefault()
                .toObservable(AdsPrivilegeEvent.class)
                .compose(bindUntilEvent(com.trello.rxlifecycle3.android.FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AdsPrivilegeEvent>() {
                    @Override
                    public void accept(AdsPrivilegeEvent adsPrivilegeEvent) throws Exception {
                        loadPrivilegeList();
                        // A bound phone is required for the prompt check; accounts of type
                        // ACCOUNT_TYPE_KK are never prompted.
                        String bindPhone = AccountInstance.getInstance().getAccount(getActivity()).mBindPhone;
                        if (TextUtils.isEmpty(bindPhone) && AccountUtil.getAccountType(getActivity()) != AccountInfo.ACCOUNT_TYPE_KK) {
                            // Marking today before showing the dialog keeps repeated events on the
                            // same day from stacking several prompts.
                            if (!phonePromptCheck.isToadyCheck()) {
                                phonePromptCheck.setTodayCheck(getActivity());
                                showBindPhonePrompt();
                            }
                        }
                    }
                });
    }

    private void showBuyAdDialog() {
        // Members are told they already have the benefit and never reach the purchase dialog; the
        // same check guards the list's buy-again button.
        final boolean isMember = MemberInfo.isMember();
        if (isMember) {
            UIUtil.showShortToast(getActivity(), R.string.pay_ad_as_member);
            return;
        }

        BuyAdPrivilegeDialog newFragment = new BuyAdPrivilegeDialog();
        newFragment.show(getParentFragmentManager(), "buy_privilege_dialog");
    }

    private void loadPrivilegeList() {
        DictApiService apiService =
                ServiceManager.getInstance(getActivity()).getService(DictApiService.class);

        // The app identifier is sent as a fixed string; RxUtil moves the call to an IO thread and
        // delivers the result on the main thread.
        apiService.getMinePrivilegeList("kkdict")
                .compose(RxUtil.<ConvertBasicBean<BuyPrivilegeList>>observable_io2main())
                .compose(bindUntilEvent(com.trello.rxlifecycle3.android.FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<ConvertBasicBean<BuyPrivilegeList>>() {
                    @Override
                    public void accept(ConvertBasicBean<BuyPrivilegeList> privilegeList) throws Exception {
                        // Status 200 means success; any other code shows the server message, or a
                        // fallback text containing the code, and leaves the list unchanged.
                        if (privilegeList.getStatus() == 200) {
                            /* add privilege items to adapter */
                            privileges.clear();
                            // A missing data object, a missing list or an empty list all show the
                            // empty view without going through the item filter.
                            if (privilegeList.getData() == null || privilegeList.getData().getPrivileges() == null
                                    || privilegeList.getData().getPrivileges().isEmpty()) {
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                for (PrivilegeBean p : privilegeList.getData().getPrivileges()) {
                                    final int type = p.getType();
                                    final int status = p.getStatus();
                                    // Type 2 with status 1 marks an active ad-removal privilege;
                                    // for example, a list with an expired type-2 item followed by
                                    // an active one keeps only the second item.
                                    if (type == 2 && status == 1) {
                                        /* only ad privilege cover here */
                                        privileges.add(p);
                                        MemberInfo.setAdsPrivilege(true);
                                        PrivilegeUtil.setAdPrivilege(getActivity(), true, p.getExpire());
                                        // Only the first match is kept, so its expiry is the one
                                        // saved through PrivilegeUtil.
                                        break; /*find the valid one,  don't care others*/
                                    }
                                }
                                // The adapter reads privileges directly, so the notify must follow
                                // the list change; the empty view then reflects whether any item
                                // matched.
                                adapter.notifyDataSetChanged();
                                if (privileges.isEmpty()) {
                                    emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    emptyView.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(privilegeList.getMessage())) {
                                UIUtil.showShortToast(getActivity(), privilegeList.getMessage());
                            } else {
                                UIUtil.showShortToast(getActivity(), "获取数据失败 code(" + privilegeList.getStatus() + ")");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any network or parsing error shows the same generic network toast, and
                        // the current list stays as it is.
                        UIUtil.showShortToast(getActivity(), R.string.network_disabled);
                    }
                });
    }

    /**
     * Opens a dialog that offers to bind a phone number; the bind action starts
     * ThirdPartyBindPhoneActivity and both buttons dismiss the dialog.
     */
    private void showBindPhonePrompt() {
        final BindPhonePromptDialog bindPhoneDialog = new BindPhonePromptDialog(getActivity());
        bindPhoneDialog.setDescTextRes(R.string.bind_phone_number_pay);
        bindPhoneDialog.setContentTextRes(R.string.bind_phone_number_pay_desc);
        bindPhoneDialog.setCloseTextRes(R.string.close);

        bindPhoneDialog.setBindListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent bindIntent = new Intent(getActivity(), ThirdPartyBindPhoneActivity.class);
                startActivity(bindIntent);
                bindPhoneDialog.dismiss();
            }
        });

        bindPhoneDialog.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPhoneDialog.dismiss();
            }
        });

        bindPhoneDialog.show();
    }

    /**
     * Binds each entry of privileges to a row that shows its name, price and expiry date, plus a
     * buy-again button.
     */
    private class PrivilegeAdapter extends RecyclerView.Adapter<PrivilegeViewHolder> {

        @Override
        public PrivilegeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = getLayoutInflater().inflate(R.layout.item_buy_privilege_list, parent, false);
            return new PrivilegeViewHolder(root);
        }

        @Override
        public void onBindViewHolder(PrivilegeViewHolder holder, int position) {
            PrivilegeBean bean = privileges.get(position);
            holder.titleText.setText("付费去广告");
            holder.packageNameText.setText(bean.getName());
            // The discount fee is read as an amount in fen and divided by 100 before formatting;
            // for example, 1500 becomes 15.0 and is shown as ¥ plus the formatted price plus 元.
            final float fee = bean.getDiscountFee() * 1.0f / 100;
            holder.feeText.setText("¥" + PriceFormatter.formatPrice(String.valueOf(fee)) + "元");
            final long expire = bean.getExpire();
            // An expiry of zero or less is treated as having no date, and the time text is cleared
            // so a recycled row shows no old value.
            if(expire>0) {
                holder.timeText.setText(PriceFormatter.formatExpireDate(expire) + "到期");
            } else {
                holder.timeText.setText("");
            }

            // The button runs the same path as the main buy button, including the member check.
            holder.buyAgainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBuyAdDialog();
                }
            });
        }

        @Override
        public int getItemCount() {
            return privileges.size();
        }
    }

    /**
     * Caches the row's views once per holder, so binding does not look them up again.
     */
    private class PrivilegeViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView packageNameText;
        public TextView feeText;
        public TextView timeText;
        public TextView buyAgainButton;

        public PrivilegeViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.privilege_name_text);
            packageNameText = itemView.findViewById(R.id.package_name_text);
            timeText = itemView.findViewById(R.id.time_text);
            feeText = itemView.findViewById(R.id.fee_text);
            buyAgainButton = itemView.findViewById(R.id.btn_buy_again);
        }
    }
}
