/*
 * Stacks up to four adapter views as cards in a FrameLayout, with the last child as the front card
 * and each card below scaled down and shifted by cardOffset. swipeCardLeft and swipeCardRight fly
 * the front card off screen; when that animation ends flyOffListener removes it, loads the next
 * adapter item at the bottom, reports the dismissed position to OnFlingListener and animates the
 * stack into place. toggleTopCard cross-fades a CardView between its faces. The shared animating
 * flag, set by AnimationStateListener, makes swipe and toggle calls ignored while a listened
 * animation runs.
 */
package com.kk.dict.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.FrameLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.kk.dict.utils.AppUtils;

@SuppressLint("ClickableViewAccessibility")
public class SwipeCards extends FrameLayout {

	/**
	 * Cap on cards held as children at once; adapter items beyond it are added one at a time as
	 * cards fly off.
	 */
	private static final int MAX_VISIBLE_CARDS = 4;

	Adapter adapter;
	/**
	 * Adapter position of the deepest loaded card (child 0) while items remain; clamped to the
	 * last position once the adapter is exhausted.
	 */
	int topIndex;
	OnFlingListener flingListener;

	private int stackHeight;
	private int cardHeight;
	private int cardWidth;
	private int screenWidth;
	private float downX, downY;
	private float lastX, lastY;
	private float dragDistance;
	/**
	 * Vertical step between stacked cards; the constructor replaces this default with a value
	 * based on screen height.
	 */
	private int cardOffset = 7;
	/**
	 * Each card further down is scaled by this much less than the card above it.
	 */
	private float stackScaleStep = 0.09f;
	private boolean animating = false;
	/**
	 * Which face of the front card is showing; reset to true whenever a card flies off.
	 */
	boolean showingFront = true;
	private boolean needsMeasure = true;
	private boolean dragging = false;
	/**
	 * Set by any flip and cleared after a fly-off; isVerticalDragStarted returns false while it is
	 * set.
	 */
	boolean cardFlown = false;
	/**
	 * Drag distances in pixels, inclusive, that still count as no drag.
	 */
	private int horizontalSlop = 15;
	private int verticalSlop = 50;
	boolean swipedLeft = false;
	boolean swipedRight = false;

	View flyingCard;
	/**
	 * After a fly-off, drops the front child, advances topIndex and, while items remain, adds the
	 * next one hidden at the bottom and shows it after 500 ms, matching the restack duration. The
	 * reported position is topIndex - getChildCount(): with 5 items and 4 loaded (topIndex 3), the
	 * first swipe adds item 4, giving 4 - 4 = 0; the second finds no item 5, clamps topIndex to 4
	 * and gives 4 - 3 = 1.
	 */
	private AnimationStateListener flyOffListener = new AnimationStateListener() {

		@Override
		public void onAnimationEnd(Animator animator) {
			// Clears animating before restackCards and scaleStack start new listened animations.
			super.onAnimationEnd(animator);

			flyingCard = null;
			removeViewAt(getChildCount() - 1);
			topIndex++;

			// Add another card
			if (topIndex < adapter.getCount()) {
				View newBottomView = adapter.getView(topIndex, null,
						SwipeCards.this);
				newBottomView.setVisibility(View.INVISIBLE);
				addView(newBottomView, 0);

				postDelayed(new Runnable() {

					@Override
					public void run() {
						if (getChildCount() > 0) {
							View card = getChildAt(0);
							card.setVisibility(View.VISIBLE);
						}
					}
				}, 500);
			} else {
				topIndex = adapter.getCount() - 1;
			}
			if (swipedLeft) {
				if (flingListener != null) {
					flingListener.onSwipedLeft(SwipeCards.this, topIndex
							- getChildCount());
				}
			} else if (swipedRight) {
				if (flingListener != null) {
					flingListener.onSwipedRight(SwipeCards.this, topIndex
							- getChildCount());
				}
			}
			cardFlown = false;
			showingFront = true;

			restackCards();
			scaleStack();
		}

	};

	public SwipeCards(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		final WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(displaymetrics);
		screenWidth = displaymetrics.widthPixels;
		// Scales the offset from a 1280-pixel reference height with integer math: a
		// 1920-pixel-high screen gives 1920 * 14 / 1280 = 21. The cast requires an Activity
		// context.
		cardOffset = AppUtils.getScreenHeight((Activity) context) * 14 / 1280;
	}

	public SwipeCards(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwipeCards(Context context) {
		this(context, null);
	}

	private AnimationStateListener animationListener = new AnimationStateListener();

	public void setOnFlingListener(OnFlingListener onFlingListener) {
		this.flingListener = onFlingListener;
	}

	/**
	 * Adds items in order at index 0, so item 0 ends as the last child, the front card, and
	 * topIndex ends at the last item loaded. Zero items leave the view empty and topIndex
	 * unchanged.
	 */
	public void setAdapter(Adapter newAdapter) {
		adapter = newAdapter;
		int childCount = MAX_VISIBLE_CARDS;
		int count = adapter.getCount();
		if (count < MAX_VISIBLE_CARDS) {
			childCount = count;
		}
		removeAllViews();
		for (int i = 0; i < childCount; i++) {
			topIndex = i;
			View child = adapter.getView(i, null, this);
			addView(child, 0);
		}
	}

	/**
	 * On the first pass with children, reads the front card's layout-param width and height, which
	 * must be exact pixel sizes, sets this view's own height (its layout params must exist) and
	 * scales each card from its top center. With 4 cards the scales are 0.82, 0.82, 0.91 and 1.0
	 * from bottom to front, so a newly added bottom card stays hidden behind the one above. It
	 * runs once, as needsMeasure is never set back to true.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int count = getChildCount();
		if (needsMeasure && count > 0) {
			stackHeight = 0;
			View topView = getChildAt(count - 1);
			cardHeight = topView.getLayoutParams().height;
			cardWidth = topView.getLayoutParams().width;
			// For example, 400 px cards with a 14 px offset and 4 cards give 400 + 3 * 14 = 442.
			stackHeight = cardHeight + (count - 1) * cardOffset;
			getLayoutParams().height = stackHeight;
			for (int i = 0; i < count; i++) {
				int num = count >= MAX_VISIBLE_CARDS && i == 0 ? 1 : i;
				float scaleFactor = 1.0f
						+ stackScaleStep
						- (count - num)
						* stackScaleStep;
				View childView = getChildAt(i);
				ViewHelper.setPivotX(childView, cardWidth / 2);
				ViewHelper.setPivotY(childView, 0.0f);
				ViewHelper.setScaleX(childView, scaleFactor);
				ViewHelper.setScaleY(childView, scaleFactor);
			}
			needsMeasure = false;
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Places cards at translationY = stackHeight - cardHeight - (count - num + 0.5) * cardOffset.
	 * For 4 cards that is 0.5, -0.5, 0.5 and 1.5 offsets from bottom to front, so the front card
	 * sits lowest and the bottom card lines up with the third. Runs only when the bounds changed.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		if (changed) {
			int count = getChildCount();
			for (int i = 0; i < count; i++) {
				View childView = getChildAt(i);
				int num = count >= MAX_VISIBLE_CARDS && i == 0 ? 2 : i;
				float yOffset = stackHeight - cardHeight - 0
						- (count - num + 0.5f) * cardOffset;
				ViewHelper.setTranslationY(childView, yOffset);
				childView.setVisibility(View.VISIBLE);
			}
		}
	}

	// Returns the top card if it contains the given point
	public View findTopCardAt(float x, float y) {
		int childCount = this.getChildCount();
		View topCard = null;
		if (childCount != 0) {
			View childView = getChildAt(childCount - 1);
			float cardX = ViewHelper.getX(childView);
			float cardY = ViewHelper.getY(childView);
			// Uses the unscaled card size, which fits the front card since its scale is 1.0; x and
			// y are in this view's coordinates.
			if (x >= cardX && x <= cardX + (cardWidth)) {
				if (y >= cardY && y <= cardY + (cardHeight)) {
					topCard = childView;
				}
			}
		}
		return topCard;
	}

	/**
	 * True once the drag exceeds 15 px either way; exactly 15 or -15 still counts as no drag.
	 */
	public boolean isHorizontalDragStarted(float dragDistanceX) {
		return !((dragDistanceX <= horizontalSlop)
				&& (dragDistanceX >= -horizontalSlop));
	}

	/**
	 * Same test with a 50 px slop, and false whenever cardFlown is set.
	 */
	public boolean isVerticalDragStarted(float dragDistanceY) {
		return !((dragDistanceY <= verticalSlop)
				&& (dragDistanceY >= -verticalSlop)) && (!cardFlown);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	/**
	 * Rotates flyingCard half a turn about a horizontal axis through its center while cross-fading
	 * a CardView to its back; flyingCard must be non-null. The listener gets showingFront as it
	 * stands, since this method does not change it.
	 */
	private void flipTopCard() {
		ViewHelper.setPivotX(flyingCard, cardWidth / 2);
		ViewHelper.setPivotY(flyingCard, cardHeight / 2);
		ViewPropertyAnimator.animate(flyingCard).translationX(0.0f).alpha(1.0f).rotationX(180.0f)
				.setListener(animationListener);
		if (flyingCard instanceof CardView) {
			ViewPropertyAnimator.animate(((CardView) flyingCard).getBackView()).alpha(1);
			ViewPropertyAnimator.animate(((CardView) flyingCard).getFrontView()).alpha(0);
		}
		if (flingListener != null) {
			flingListener.onCardFlipped(SwipeCards.this, showingFront);
		}
		cardFlown = true;
	}

	/**
	 * Cross-fades a CardView to its back without rotation; toggleTopCard sets showingFront to
	 * false first, so the listener receives false.
	 */
	private void showCardBack(View card) {
		ViewHelper.setPivotX(card, cardWidth / 2);
		ViewHelper.setPivotY(card, cardHeight / 2);
		if (card instanceof CardView) {
			ViewPropertyAnimator.animate(((CardView) card).getBackView()).alpha(1);
			ViewPropertyAnimator.animate(((CardView) card).getFrontView()).alpha(0);
		}
		if (flingListener != null) {
			flingListener.onCardFlipped(SwipeCards.this, showingFront);
		}
		cardFlown = true;
	}

	/**
	 * Mirror of showCardBack; reached after showingFront is set to true, so the listener receives
	 * true.
	 */
	private void showCardFront(View card) {
		ViewHelper.setPivotX(card, cardWidth / 2);
		ViewHelper.setPivotY(card, cardHeight / 2);
		if (card instanceof CardView) {
			ViewPropertyAnimator.animate(((CardView) card).getBackView()).alpha(0);
			ViewPropertyAnimator.animate(((CardView) card).getFrontView()).alpha(1);
		}
		if (flingListener != null) {
			flingListener.onCardFlipped(SwipeCards.this, showingFront);
		}
		cardFlown = true;
	}

	/**
	 * Animates each card over 500 ms to the position given by the formula onLayout uses, now with
	 * the current child count.
	 */
	final void restackCards() {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childView = getChildAt(i);
			int num = childCount >= MAX_VISIBLE_CARDS && i == 0 ? 2 : i;
			float yOffset = stackHeight - cardHeight
					- (childCount - num + 0.5f) * cardOffset;
			ViewPropertyAnimator.animate(childView).translationY(yOffset).setDuration(500L)
					.setListener(animationListener);
		}
	}

	/**
	 * Animates scales with the formula onMeasure uses, so after a fly-off the new front card grows
	 * to 1.0.
	 */
	final void scaleStack() {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			int num = childCount >= MAX_VISIBLE_CARDS && i == 0 ? 1 : i;
			float scaleFactor = 1.0f + stackScaleStep - (childCount - num)
					* stackScaleStep;
			View childView = getChildAt(i);
			ViewHelper.setPivotX(childView, cardWidth / 2);
			ViewHelper.setPivotY(childView, 0);
			ViewPropertyAnimator.animate(childView).scaleX(scaleFactor).setDuration(500L)
					.setListener(animationListener);
			ViewPropertyAnimator.animate(childView).scaleY(scaleFactor).setDuration(500L)
					.setListener(animationListener);
		}
	}

	class AnimationStateListener extends AnimatorListenerAdapter {

		@Override
		public void onAnimationStart(Animator animator) {
			animating = true;
		}

		@Override
		public void onAnimationEnd(Animator animator) {
			animating = false;
		}
	}

	/**
	 * getChildAt returns null on an empty stack, so the call is ignored then as well as
	 * mid-animation. Moving by cardWidth + screenWidth takes the card fully off screen from any
	 * starting position on screen.
	 */
	public void swipeCardRight() {

		View card = getChildAt(getChildCount() - 1);

		if (!animating && card != null) {
			swipedLeft = false;
			swipedRight = true;
			ViewPropertyAnimator.animate(card)
					.translationX(cardWidth + screenWidth)
					.setListener(flyOffListener);
			return;
		}
	}

	/**
	 * Mirror of swipeCardRight with a negative distance; swipedLeft selects onSwipedLeft when the
	 * fly-off ends.
	 */
	public void swipeCardLeft() {

		View card = getChildAt(getChildCount() - 1);

		if (!animating && card != null) {
			swipedLeft = true;
			swipedRight = false;
			ViewPropertyAnimator.animate(card)
					.translationX(-cardWidth - screenWidth)
					.setListener(flyOffListener);
			return;
		}
	}

	/**
	 * Flips showingFront before animating, so onCardFlipped receives the face now shown.
	 */
	public void toggleTopCard() {
		View topCard = getChildAt(getChildCount() - 1);
		if (!animating && topCard != null) {
			if (showingFront) {
				showingFront = false;
				ViewHelper.setPivotY(topCard, cardHeight / 2);
				showCardBack(topCard);
			} else {
				showingFront = true;
				ViewHelper.setPivotY(topCard, cardHeight / 2);
				showCardFront(topCard);
			}
			return;
		}
	}

	/**
	 * dismissViewPos is the adapter position of the card that flew off.
	 */
	public interface OnFlingListener {
		void onSwipedLeft(SwipeCards swipeCards, int dismissViewPos);

		void onCardFlipped(SwipeCards swipeCards, boolean showingFront);

		void onSwipedRight(SwipeCards swipeCards, int dismissViewPos);
	}
}
