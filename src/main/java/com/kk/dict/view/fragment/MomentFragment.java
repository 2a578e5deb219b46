/*
 * Base fragment for moment screens that turns DailyWord lists into card adapters and keeps the
 * shared state subclasses use: card container, result listener, moment type, user id and hint
 * view. Each card made by toCardItem sends its clicks back to this fragment through
 * CardClickListener2. Two one-time prompts, praise and revert, use flags in the "moment_2"
 * preference file that read true until the matching clear method writes false. A caller checks the
 * flag, shows the dialog, then clears it. Subclasses load their data in initData and report
 * results through OnMomentActionListener.
 */
package com.kk.dict.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import card.CardEventSource;
import card.MomentCard;

import com.kk.dict.R;
import com.kk.dict.provider.dailyword.DailyWord;
import com.kk.dict.user.account.AccountInstance;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.view.dialog.ConfirmDialog;
import com.kk.dict.view.view.CardAdapter;
import com.kk.dict.view.view.CardContainer;

import java.util.ArrayList;

public abstract class MomentFragment extends Fragment implements CardEventSource.CardClickListener2 {
    /**
     * Both keys live in the PREFS_NAME file; a missing key reads as true, meaning the prompt has
     * not yet been dismissed.
     */
    protected static final String FIRST_PRAISE_KEY = "first_praise";
    protected static final String FIRST_REVERT_KEY = "first_revert";
    public static final String LIKE_URL = "dailyword/like.do";
    /**
     * Ends in "pageId=", so callers append the page number directly.
     */
    protected static final String MESSAGE_LIST_URL = "message/list.do?pageId=";
    protected static final String MY_INFO_URL = "userinfo/my.do";
    protected static final String MY_LIKE_LIST_URL = "dailyword/listMyLike.do?pageId=";
    protected static final String MY_LIST_URL = "dailyword/myList.do?pageId=";
    protected static final String OTHER_INFO_URL = "userinfo/other.do?kkuid=10000";
    protected static final int PAGE_SIZE = 30;
    protected static final int PAGE_SIZE_SMALL = 20;
    protected static final String PREFS_NAME = "moment_2";
    public static final String PUBLISH_URL = "dailyword/pub.do";
    /**
     * Positional format: String.format(PUB_LIST_URL, 2, "abc") gives
     * "dailyword/pubList.do?pageId=2&kkuid=abc".
     */
    protected static final String PUB_LIST_URL = "dailyword/pubList.do?pageId=%1$s&kkuid=%2$s";
    protected static final String REMOVE_URL = "dailyword/remove.do";
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final String UNLIKE_URL = "dailyword/unlike.do";
    protected static final String UPDATE_INFO_URL = "userinfo/update.do";
    public static final String UPDATE_URL = "dailyword/update.do";
    protected static final String HOTSPOT_URL = "dailyword/hotspot.do";
    protected static final String INFO_URL = "dailyword/info.do";
    protected CardContainer cardContainer;
    protected OnMomentActionListener listener;
    /**
     * Stays "1" until setMomentType replaces it.
     */
    protected String momentType = "1";
    protected ImageView hintView;
    protected String userId;

    protected boolean isLoggedIn(Context context) {
        // The user counts as logged in only when the account's user id is neither null nor empty.
        return !TextUtils.isEmpty(AccountInstance.getInstance().getAccount(context).mUserId);
    }

    /**
     * Always returns a fresh adapter; a null list yields an empty one, and cards keep the list's
     * order.
     */
    protected CardAdapter buildCardContainer(ArrayList<DailyWord> dailyWordList) {
        CardAdapter adapter = new CardAdapter(getActivity());
        if (dailyWordList != null) {
            for (DailyWord dailyWord : dailyWordList) {
                adapter.addCard(toCardItem(dailyWord));
            }
        }
        return adapter;
    }

    public void onEmptyState(Context context, String message) {
    }

    /**
     * Placeholder card dated today; unlike toCardItem it gets no id and no click listener.
     */
    protected MomentCard createEmptyCard() {
        String emptyWordText = getResources().getString(R.string.moment_empty_word);
        String dateText = PriceFormatter.formatDate(System.currentTimeMillis(), "M月d日");
        String pinyinText = getResources().getString(R.string.moment_empty_pinyin);
        String descText = getResources().getString(R.string.moment_empty_description);
        return new MomentCard(dateText, pinyinText, emptyWordText, descText);
    }

    public abstract void initData(Context context);

    public void setListener(OnMomentActionListener listener) {
        this.listener = listener;
    }

    protected void clearFirstPraise(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = prefs.edit();
        // After this, shouldShowFirstPraise returns false; apply updates the in-memory value at
        // once and writes to disk in the background.
        editor.putBoolean(FIRST_PRAISE_KEY, false);
        editor.apply();
    }

    protected void clearFirstRevert(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = prefs.edit();
        // After this, shouldShowFirstRevert returns false, so the revert prompt is not shown
        // again.
        editor.putBoolean(FIRST_REVERT_KEY, false);
        editor.apply();
    }

    public void setMomentType(String type) {
        this.momentType = type;
    }

    public void onViewClick(View v) {
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return this.userId;
    }

    /**
     * Does nothing when no hint view has been assigned, and nothing here hides it again.
     */
    protected void showHint() {
        if (this.hintView != null) {
            this.hintView.setVisibility(View.VISIBLE);
        }
    }

    public void showFirstPraiseDialog(Context context, final View.OnClickListener listener) {
        String title = getResources().getString(R.string.kkdict_moment_first_praise_title);
        final ConfirmDialog dialog = new ConfirmDialog(context, title);
        // Not cancelable, so the positive button is the only way to close it, which ensures the
        // caller's listener runs.
        dialog.setCancelable(false);
        dialog.setMessage(R.string.kkdict_moment_first_praise_content);
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Runs after the dismiss with the clicked view; a null listener would throw here.
                listener.onClick(v);
            }
        });
        dialog.setPositiveText(R.string.kkdict_moment_first_praise_ok);
        dialog.show();
    }

    public void showFirstRevertDialog(Context context, final View.OnClickListener listener) {
        String title = getResources().getString(R.string.kkdict_moment_first_revert_title);
        final ConfirmDialog dialog = new ConfirmDialog(context, title);
        dialog.setCancelable(false);
        dialog.setMessage(R.string.kkdict_moment_first_revert_content);
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Same flow as the praise dialog: dismiss first, then forward the click.
                listener.onClick(v);
            }
        });
        dialog.setPositiveText(R.string.kkdict_moment_first_revert_ok);
        dialog.show();
    }

    protected MomentCard toCardItem(DailyWord dailyWord) {
        // A showTime of -1 selects createTime instead; for example showTime -1 with createTime set
        // formats the creation date, while any other value is formatted itself.
        long monthDay = dailyWord.showTime;
        // -1 means the creation time is shown
        String dateText = -1L == monthDay ? PriceFormatter.formatDate(dailyWord.createTime, "M月d日") : PriceFormatter.formatDate(monthDay, "M月d日");
        MomentCard card = new MomentCard(dateText, String.valueOf(dailyWord.pinyin), String.valueOf(dailyWord.word), dailyWord.description);
        // The card keeps the DailyWord id so a click can be matched to its entry.
        card.setId(dailyWord.id);
        // Routes this card's clicks to the fragment's CardClickListener2 methods.
        card.setCardClickListener(this);
        return card;
    }

    protected boolean shouldShowFirstPraise(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        // Defaults to true, so the prompt shows on first use until clearFirstPraise runs.
        boolean praise = prefs.getBoolean(FIRST_PRAISE_KEY, true);
        return praise;
    }

    protected boolean shouldShowFirstRevert(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        // Defaults to true until clearFirstRevert stores false.
        boolean revert = prefs.getBoolean(FIRST_REVERT_KEY, true);
        return revert;
    }

    public String getMomentType() {
        return this.momentType;
    }

    /**
     * Callback for results; the meaning of type and data is chosen by the subclass that calls it.
     */
    public interface OnMomentActionListener {
        void onResult(int type, Object data);
    }
}
