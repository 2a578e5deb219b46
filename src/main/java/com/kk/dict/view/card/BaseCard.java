package com.kk.dict.view.card;

/**
 * A card of the card stack as the moment screens see it: the stack tells it when it is tapped and
 * when it is swiped off the top, and it passes that on to its listeners.
 */
public abstract class BaseCard {

    public interface CardClickListener {
        void onCardClicked(BaseCard card);
    }

    public interface CardSwipeListener {
        void onSwipedLeft();

        void onSwipedRight();
    }

    private CardClickListener clickListener;
    private CardSwipeListener swipeListener;

    public void setClickListener(CardClickListener listener) {
        clickListener = listener;
    }

    public void setSwipeListener(CardSwipeListener listener) {
        swipeListener = listener;
    }

    /** The card on top of the stack was tapped. */
    public void onClicked() {
        if (clickListener != null) {
            clickListener.onCardClicked(this);
        }
    }

    /** The card was swiped off the top of the stack, to the left or to the right. */
    public void onSwiped(boolean left) {
        if (swipeListener != null) {
            if (left) {
                swipeListener.onSwipedLeft();
            } else {
                swipeListener.onSwipedRight();
            }
        }
    }
}
