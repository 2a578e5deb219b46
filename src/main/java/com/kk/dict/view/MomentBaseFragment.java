/*
 * Base fragment for the moment screens, holding the endpoint paths, action codes and views that
 * subclasses share, plus the callback that reports user actions to the host. It turns CardItem
 * records into MomentCard objects, or builds a placeholder card from string resources, and sets
 * this fragment as each card's action listener. It also tracks the one-time revert and praise tips
 * in a private SharedPreferences file. The isFirst* methods read a flag that defaults to true, the
 * markFirst*Shown methods write false, and showFirst*Tip opens a one-button dialog that runs the
 * caller's click listener only after the dialog is dismissed. Subclasses supply loadData and may
 * set the userId and mode filters.
 */
package com.kk.dict.view;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.kk.dict.R;
import com.kk.dict.provider.MomentEntries.CardItem;
import com.kk.dict.user.account.UserManager;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.view.card.CardCallbacks.CardActionListener;
import com.kk.dict.view.card.MomentCard;
import com.kk.dict.view.view.CardContainer;
import com.kk.dict.view.view.MomentCardItemView;

import java.util.ArrayList;

/**
 * Abstract: each subclass must implement loadData and fill in cardContainer and noNetworkView from
 * its own layout.
 */
public abstract class MomentBaseFragment extends Fragment implements
        CardActionListener {

    /**
     * The params type depends on the action. In the gallery subclass, ACTION_AUTHOR passes a
     * MomentCard, ACTION_SHARE and ACTION_DOWNLOAD pass the top card's View, and ACTION_LOGIN
     * passes null.
     */
    public interface ActionCallback {
        public void onAction(int action, Object params);
    }

    /**
     * Name of the private preferences file that holds both first-time tip flags below.
     */
    protected static final String MOMENT_PREF_NAME = "moment_2";
    protected static final String KEY_FIRST_REVERT = "first_revert";
    protected static final String KEY_FIRST_PRAISE = "first_praise";

    protected static final int DEFAULT_VISIBLE_COUNT = 20;

    /**
     * ACTION_AUTHOR and ACTION_DOWNLOAD are 0 and 1 to match the item indexes of the gallery's
     * card dialog, so the dialog switches on the tapped position directly.
     */
    public static final int ACTION_AUTHOR = 0;
    public static final int ACTION_DOWNLOAD = 1;
    /** The host's action for a tapped message; its params are the moment's wid. */
    public static final int ACTION_MESSAGE_ITEM = 2;
    public static final int ACTION_SHARE = 3;
    public static final int ACTION_PUBLISHED = 4;
    public static final int ACTION_LOGIN = 5;
    public static final int ACTION_EDIT = 6;

    /**
     * Paths relative to the server base. URL_PUB_LIST takes positional format arguments (page id,
     * then user id), and the paths ending in "pageId=" expect the page number appended.
     */
    protected static final String URL_MY_INFO = "userinfo/my.do";
    protected static final String URL_OTHER_INFO = "userinfo/other.do?kkuid=10000";
    protected static final String URL_UPDATE_INFO = "userinfo/update.do";
    public static final String URL_PUBLISH_WORD = "dailyword/pub.do";
    public static final String URL_UPDATE_WORD = "dailyword/update.do";
    protected static final String URL_HOTSPOT = "dailyword/hotspot.do";
    protected static final String URL_PUB_LIST = "dailyword/pubList.do?pageId=%1$s&kkuid=%2$s";
    protected static final String URL_MY_LIST = "dailyword/myList.do?pageId=";
    protected static final String URL_REMOVE_WORD = "dailyword/remove.do";
    protected static final String URL_LIKE = "dailyword/like.do";
    protected static final String URL_UNLIKE = "dailyword/unlike.do";
    protected static final String URL_MESSAGE_LIST = "message/list.do?pageId=";
    protected static final String URL_LIST_MY_LIKE = "dailyword/listMyLike.do?pageId=";
    protected static final String URL_WORD_INFO = "dailyword/info.do";

    /**
     * The gallery treats this as the largest position allowed on one page before it fetches the
     * next.
     */
    protected static final int PAGE_SIZE = 30;

    /**
     * Both views stay null until a subclass inflates its layout, which is why showNoNetworkView
     * checks for null.
     */
    protected CardContainer cardContainer;
    protected ImageView noNetworkView;

    protected ActionCallback listener;
    protected String userId;

    /**
     * Filter value kept as a string; this class only stores and returns it.
     */
    protected String mode = "1";

    public abstract void loadData(Context context);

    /**
     * A user counts as logged in only when the account's openId is non-empty; TextUtils.isEmpty
     * treats both null and "" as logged out.
     */
    protected boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(UserManager.getInstance().getUser(context).openId);
    }

    protected void showNoNetworkView() {
        if (noNetworkView != null) {
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The date is today's month and day, so the placeholder always looks current.
     */
    protected MomentCard createEmptyCard() {
        String description = getResources().getString(
                R.string.moment_empty_word);
        String date = AppUtils.formatDate(System.currentTimeMillis(), "M月d日");
        return new MomentCard(date, getResources().getString(
                R.string.moment_empty_pinyin), description, getResources()
                .getString(R.string.moment_empty_description));
    }

    /**
     * A null list yields an empty adapter rather than an error; each item goes through createCard,
     * so every card reports its actions to this fragment.
     */
    protected MomentCardItemView createCardAdapter(ArrayList<CardItem> cardItems) {
        MomentCardItemView adapter = new MomentCardItemView(getActivity());
        if (cardItems != null) {
            for (CardItem cardItem : cardItems) {
                adapter.add(createCard(cardItem));
            }
        }
        return adapter;
    }

    protected MomentCard createCard(CardItem cardItem) {
        MomentCard card;

        // -1 marks an unset update time; fall back to the creation time then
        String date = -1 != cardItem.updateTime ? AppUtils.formatDate(cardItem.updateTime, "M月d日")
                : AppUtils.formatDate(cardItem.createTime, "M月d日");
        card = new MomentCard(date, String.valueOf(cardItem.pinyin),
                String.valueOf(cardItem.word), cardItem.description);

        // The record id travels with the card so later actions can identify which item they refer
        // to.
        card.setId(cardItem.id);
        card.setActionListener(this);

        return card;
    }

    /**
     * @param listener
     *            the listener to set
     */
    public void setActionCallback(ActionCallback listener) {
        this.listener = listener;
    }

    /**
     * The OK handler dismisses the dialog before it forwards the click, so the caller's action
     * runs only after the user acknowledges the tip. clickListener must be non-null because it is
     * called without a check.
     */
    public void showFirstRevertTip(Context context, OnClickListener clickListener) {
        final CustomAlertDialog dialog = new CustomAlertDialog(context, getResources().getString(R.string.kkdict_moment_first_revert_title));
        dialog.setShowCancel(false);
        dialog.setTitleRes(R.string.kkdict_moment_first_revert_content);
        dialog.setOkListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                clickListener.onClick(view);
            }
        });
        dialog.setOkTextRes(R.string.kkdict_moment_first_revert_ok);
        dialog.show();
    }

    /**
     * Same flow as the revert tip, using the praise strings; the caller's listener runs after
     * dismissal.
     */
    public void showFirstPraiseTip(Context context, OnClickListener clickListener) {
        final CustomAlertDialog dialog = new CustomAlertDialog(context, getResources().getString(R.string.kkdict_moment_first_praise_title));
        dialog.setShowCancel(false);
        dialog.setTitleRes(R.string.kkdict_moment_first_praise_content);
        dialog.setOkListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                clickListener.onClick(view);
            }
        });
        dialog.setOkTextRes(R.string.kkdict_moment_first_praise_ok);
        dialog.show();
    }

    /**
     * Empty hook; subclasses may override it to react to named events.
     */
    public void onEvent(Context context, String eventName) {
    }

    /**
     * Defaults to true, so a fresh install reports "first" until markFirstRevertShown stores
     * false.
     */
    protected boolean isFirstRevert(Context context) {
        SharedPreferences shared = context.getSharedPreferences(
                MOMENT_PREF_NAME, Context.MODE_PRIVATE);
        return shared.getBoolean(KEY_FIRST_REVERT, true);
    }

    protected boolean isFirstPraise(Context context) {
        SharedPreferences shared = context.getSharedPreferences(
                MOMENT_PREF_NAME, Context.MODE_PRIVATE);
        return shared.getBoolean(KEY_FIRST_PRAISE, true);
    }

    /**
     * apply() writes to disk asynchronously but updates the in-memory value at once, so a later
     * isFirstRevert call returns false right away.
     */
    protected void markFirstRevertShown(Context context) {
        SharedPreferences shared = context.getSharedPreferences(
                MOMENT_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = shared.edit();
        edit.putBoolean(KEY_FIRST_REVERT, false);
        edit.apply();
    }

    /**
     * Same as markFirstRevertShown, for the praise flag.
     */
    protected void markFirstPraiseShown(Context context) {
        SharedPreferences shared = context.getSharedPreferences(
                MOMENT_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = shared.edit();
        edit.putBoolean(KEY_FIRST_PRAISE, false);
        edit.apply();
    }

    /**
     * @return the userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param userId the userId to set
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @return the filterMode
     */
    public String getMode() {
        return mode;
    }

    /**
     * @param filterMode the filterMode to set
     */
    public void setMode(String filterMode) {
        this.mode = filterMode;
    }
}
