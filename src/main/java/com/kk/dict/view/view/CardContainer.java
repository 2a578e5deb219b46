package com.kk.dict.view.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.kk.dict.view.card.BaseCard;
import com.kk.dict.view.card.CardCallbacks;
import com.kk.dict.view.card.CardOrientation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * A stack of cards from an adapter. At most getMaxVisible() cards are shown, one over another;
 * the last child is the top card, the first card of the deck. A tap on the top card goes to the
 * card; a swipe to the left or right takes it off the top (the card hears which way). In a circle
 * the swiped card goes under the others, else it leaves the deck. pageUp (revert, revertCard)
 * brings the last swiped card back on top.
 */
public class CardContainer extends FrameLayout {

    public interface OnItemChangeListener {
        void onItemChanged();
    }

    private static final int MAX_VISIBLE = 3;

    private ListAdapter adapter;
    private CardOrientation orientation = CardOrientation.Ordered;
    private boolean circle;
    private OnItemChangeListener itemChangeListener;
    /** Adapter positions, top of the stack first. */
    private final LinkedList<Integer> deck = new LinkedList<Integer>();
    /** Positions swiped off the top, the last one last. */
    private final LinkedList<Integer> swiped = new LinkedList<Integer>();
    private final int touchSlop;
    private float downX = -1;
    private float downY;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            deal();
        }

        @Override
        public void onInvalidated() {
            deal();
        }
    };

    public CardContainer(Context context) {
        this(context, null);
    }

    public CardContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOrientation(CardOrientation orientation) {
        this.orientation = orientation;
    }

    public void setIsCircle(boolean circle) {
        this.circle = circle;
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        itemChangeListener = listener;
    }

    public int getMaxVisible() {
        return MAX_VISIBLE;
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        deal();
    }

    /** Puts every card of the adapter in the deck (in order, or shuffled) and shows the top ones. */
    private void deal() {
        deck.clear();
        swiped.clear();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            deck.add(i);
        }
        if (orientation == CardOrientation.Disordered) {
            Collections.shuffle(deck);
        }
        layoutCards();
    }

    private void layoutCards() {
        removeAllViews();
        int shown = Math.min(MAX_VISIBLE, deck.size());
        // the bottom card first, so the top card is the last child
        for (int i = shown - 1; i >= 0; i--) {
            View card = adapter.getView(deck.get(i), null, this);
            LayoutParams params = new LayoutParams(card.getLayoutParams() != null
                    ? card.getLayoutParams() : generateDefaultLayoutParams());
            params.gravity = Gravity.CENTER;
            addView(card, params);
        }
    }

    /** The adapter positions of the cards, top of the stack first. */
    public List<Integer> getOrder() {
        return new ArrayList<Integer>(deck);
    }

    public boolean hasMoreCards() {
        return !deck.isEmpty();
    }

    public boolean hasPrevious() {
        return !swiped.isEmpty();
    }

    /** No card is moving: the stack answers at once. */
    public boolean isBusy() {
        return false;
    }

    public boolean isFlipping() {
        return false;
    }

    private BaseCard topCard() {
        if (deck.isEmpty()) {
            return null;
        }
        Object item = adapter.getItem(deck.getFirst());
        return item instanceof BaseCard ? (BaseCard) item : null;
    }

    /** Takes the top card off to the left or the right. */
    public void swipe(boolean left) {
        if (deck.isEmpty()) {
            return;
        }
        BaseCard card = topCard();
        Integer top = deck.removeFirst();
        swiped.add(top);
        if (circle) {
            deck.addLast(top);
        }
        layoutCards();
        if (card != null) {
            card.onSwiped(left);
            if (circle && card instanceof CardCallbacks) {
                ((CardCallbacks) card).onRecycled();
            }
        }
        if (itemChangeListener != null) {
            itemChangeListener.onItemChanged();
        }
    }

    /** Brings the last swiped card back on top; false when there is none. */
    public boolean pageUp() {
        if (swiped.isEmpty()) {
            return false;
        }
        Integer last = swiped.removeLast();
        if (circle) {
            deck.removeLastOccurrence(last);
        }
        deck.addFirst(last);
        layoutCards();
        if (itemChangeListener != null) {
            itemChangeListener.onItemChanged();
        }
        return true;
    }

    public boolean revert() {
        return pageUp();
    }

    public boolean revertCard() {
        return pageUp();
    }

    private boolean enabled(boolean swipe) {
        if (adapter instanceof CardStackAdapter) {
            CardStackAdapter stack = (CardStackAdapter) adapter;
            return swipe ? stack.isSwipeEnabled() : stack.isClickEnabled();
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !deck.isEmpty();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = ev.getY();
            return true;
        case MotionEvent.ACTION_UP:
            if (downX < 0) {
                return false;
            }
            float dx = ev.getX() - downX;
            float dy = ev.getY() - downY;
            downX = -1;
            if (Math.abs(dx) > getWidth() / 4f && Math.abs(dx) > touchSlop && enabled(true)) {
                swipe(dx < 0);
            } else if (Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop && enabled(false)) {
                BaseCard card = topCard();
                if (card != null) {
                    card.onClicked();
                }
            }
            return true;
        case MotionEvent.ACTION_CANCEL:
            downX = -1;
            return true;
        default:
            return true;
        }
    }
}
