/*
 * Reads three parallel string arrays into CardItems once and caches them. Each call to build
 * creates a fresh CardStackAdapter and adds one MomentCard per cached item, in array order. Each
 * card receives whatever swipe listener is set when build runs, so setSwipeListener has to be
 * called before build.
 */
package com.kk.dict.view.card.builder;

import android.content.Context;
import android.content.res.Resources;

import com.kk.dict.R;
import com.kk.dict.provider.MomentEntries;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.view.card.BaseCard;
import com.kk.dict.view.card.MomentCard;
import com.kk.dict.view.view.CardStackAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the card stack of the moments introduction: the preset cards (a word, its pinyin and a
 * line about moments, from the moment_preset_* arrays), dated today, each telling the swipe
 * listener when it is swiped away.
 */
public class CardAdapterBuilder {
    private final Context context;
    private BaseCard.CardSwipeListener swipeListener;
    /**
     * Null until loadPresetCards runs; after that the same list is reused, so later builds keep
     * the first creation time.
     */
    private List<MomentEntries.CardItem> presetItems;

    public CardAdapterBuilder(Context context) {
        this.context = context;
    }

    public void setSwipeListener(BaseCard.CardSwipeListener listener) {
        swipeListener = listener;
    }

    /** Reads the preset cards, once. */
    public void loadPresetCards() {
        if (presetItems != null) {
            return;
        }
        Resources res = context.getResources();
        String[] words = res.getStringArray(R.array.moment_preset_words);
        String[] pinyins = res.getStringArray(R.array.moment_preset_pinyins);
        String[] descs = res.getStringArray(R.array.moment_preset_descs);
        // One timestamp is taken for the whole batch, so every preset card shows the same date.
        long now = System.currentTimeMillis();
        presetItems = new ArrayList<MomentEntries.CardItem>();
        // Bounded by the words array alone; pinyins and descs are read at the same index, so each
        // needs at least as many entries as words.
        for (int i = 0; i < words.length; i++) {
            MomentEntries.CardItem item = new MomentEntries.CardItem();
            item.word = words[i];
            item.pinyin = pinyins[i];
            item.description = descs[i];
            item.createTime = now;
            item.updateTime = -1;
            presetItems.add(item);
        }
    }

    public List<MomentEntries.CardItem> getPresetItems() {
        loadPresetCards();
        return presetItems;
    }

    public CardStackAdapter build() {
        CardStackAdapter adapter = new CardStackAdapter(context);
        for (MomentEntries.CardItem item : getPresetItems()) {
            // The pinyin goes in the card's title line and the description in its content; the
            // date comes from createTime formatted with the month-day pattern.
            MomentCard card = new MomentCard(AppUtils.formatDate(item.createTime, "M月d日"), item.pinyin,
                    item.word, item.description);
            card.setSwipeListener(swipeListener);
            adapter.addCard(card);
        }
        return adapter;
    }
}
