/*
 * Holds the card list and binds each card into an inflated moment layout for CardContainer. Each
 * change to the list calls notifyDataSetChanged, which makes the container deal its whole deck
 * again from the start. The visibility and enable flags are plain fields, read on the next getView
 * or touch. Changing them triggers no redraw on its own.
 */
package com.kk.dict.view.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.view.card.BaseCard;
import com.kk.dict.view.card.MomentCard;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of a CardContainer, in stack order (the first card is dealt on top), each shown as a
 * moment card: date, pinyin or source, the word, the user's words, and optionally the praise count
 * and the type line. Whether the stack's top card may be swiped or tapped is kept here too.
 */
public class CardStackAdapter extends BaseAdapter {
    private final Context context;
    /**
     * List order is position order, which the container uses as deck order unless it shuffles.
     */
    private final List<BaseCard> cards = new ArrayList<BaseCard>();
    private boolean praiseVisible;
    private boolean typeVisible = true;
    private boolean swipeEnabled = true;
    private boolean clickEnabled = true;

    public CardStackAdapter(Context context) {
        this.context = context;
    }

    public void add(BaseCard card) {
        cards.add(card);
        // Even a single added card makes the container redeal, which clears its swiped history.
        notifyDataSetChanged();
    }

    public void addCard(BaseCard card) {
        add(card);
    }

    public void addAll(List<? extends BaseCard> list) {
        // A null list throws here, as ArrayList.addAll does.
        cards.addAll(list);
        notifyDataSetChanged();
    }

    public void setCards(List<? extends BaseCard> list) {
        // The list is cleared without a notify, then addAll notifies once, so the container
        // redeals just once with the new cards.
        cards.clear();
        addAll(list);
    }

    public void clear() {
        cards.clear();
        notifyDataSetChanged();
    }

    public void clearCards() {
        clear();
    }

    public BaseCard getCard(int position) {
        return cards.get(position);
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift whenever cards are added or cleared.
        return position;
    }

    public void setPraiseVisible(boolean visible) {
        praiseVisible = visible;
    }

    public void setTypeVisible(boolean visible) {
        typeVisible = visible;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setClickEnabled(boolean enabled) {
        clickEnabled = enabled;
    }

    public boolean isClickEnabled() {
        return clickEnabled;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A passed-in view is rebound, not inflated again. CardContainer passes null, so each
        // layout pass inflates fresh views.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.moment_card_std_item, parent, false);
        // A card that is not a MomentCard keeps the layout's default texts; only the visibility
        // below is set for it.
        BaseCard card = cards.get(position);
        if (card instanceof MomentCard) {
            MomentCard moment = (MomentCard) card;
            ((TextView) view.findViewById(R.id.moment_gallery_time)).setText(moment.getDate());
            ((TextView) view.findViewById(R.id.moment_gallery_pinyin)).setText(moment.getTitle());
            ((TextView) view.findViewById(R.id.moment_gallery_word)).setText(moment.getWord());
            ((TextView) view.findViewById(R.id.moment_gallery_comment_test)).setText(moment.getContent() == null ? null : moment.getContent().split("#&#&")[0]); // the comment; the sign after it is not shown
            ((TextView) view.findViewById(R.id.moment_gallery_hot)).setText(moment.getPraise());
        }
        // The praise row is hidden by default and the type row is shown. Both are applied to every
        // card, whatever its type.
        view.findViewById(R.id.moment_gallery_praise_container).setVisibility(praiseVisible ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.moment_gallery_type_container).setVisibility(typeVisible ? View.VISIBLE : View.GONE);
        return view;
    }
}
