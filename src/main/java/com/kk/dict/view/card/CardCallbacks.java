package com.kk.dict.view.card;

/**
 * A card of the stack with the callbacks of the moment gallery fragments: a tap goes to the
 * card's CardClickListener, a swipe to its CardActionListener. The screens implement these under
 * several names, so each callback also answers its other names.
 */
public abstract class CardCallbacks extends BaseCard {

    public interface CardClickListener {
        default void onCardClick(CardCallbacks card) {
            onCardChanged(card);
        }

        default void onCardChanged(CardCallbacks card) {
        }
    }

    /** A card left the top of the stack: swiped left (next card) or right (next page). */
    public interface CardActionListener {
        default void onCardSwipeLeft() {
            showNextCard();
        }

        default void onCardSwipeRight() {
            showNextPage();
        }

        default void showNextCard() {
            onCardMovedAway();
        }

        default void showNextPage() {
            onCardMovedAway();
        }

        default void onCardMovedAway() {
        }

        /** The card went back under the stack (a stack that turns in a circle). */
        default void onCardRecycled() {
        }
    }

    private CardClickListener cardClickListener;
    private CardActionListener actionListener;

    public void setCardClickListener(CardClickListener listener) {
        cardClickListener = listener;
    }

    public void setOnCardClickListener(CardClickListener listener) {
        setCardClickListener(listener);
    }

    public void setClickListener(CardClickListener listener) {
        setCardClickListener(listener);
    }

    public void setActionListener(CardActionListener listener) {
        actionListener = listener;
    }

    public void setCardActionListener(CardActionListener listener) {
        setActionListener(listener);
    }

    @Override
    public void onClicked() {
        super.onClicked();
        if (cardClickListener != null) {
            cardClickListener.onCardClick(this);
        }
    }

    @Override
    public void onSwiped(boolean left) {
        super.onSwiped(left);
        if (actionListener != null) {
            if (left) {
                actionListener.onCardSwipeLeft();
            } else {
                actionListener.onCardSwipeRight();
            }
        }
    }

    /** The stack turns in a circle and put this card back under the others. */
    public void onRecycled() {
        if (actionListener != null) {
            actionListener.onCardRecycled();
        }
    }
}
