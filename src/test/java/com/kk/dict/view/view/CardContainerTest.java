/*
 * Checks the ordering rules of CardContainer's moment-card stack and how a MomentCard renders its
 * comment. The stack helper builds an adapter with one card per word, each logging its swipes into
 * swipes, and attaches it in Ordered orientation with or without circling. getOrder reports card
 * indices with the top card first.
 */
package com.kk.dict.view.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.view.card.BaseCard;
import com.kk.dict.view.card.CardOrientation;
import com.kk.dict.view.card.MomentCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The order of the moment card stack: what is on top, where a swiped card goes, what page-up brings back; what a card shows. */
@RunWith(RobolectricTestRunner.class)
public class CardContainerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Swipe callbacks append a direction and the card's word here, so the tests can check which
     * card left and which way.
     */
    private final List<String> swipes = new ArrayList<>();

    /**
     * The card with the first word is added first and ends up on top of the stack.
     */
    private CardContainer stack(boolean circle, String... words) {
        CardStackAdapter adapter = new CardStackAdapter(context);
        for (String word : words) {
            MomentCard card = new MomentCard("3月5日", "", word, "");
            card.setSwipeListener(new BaseCard.CardSwipeListener() {
                @Override
                public void onSwipedLeft() {
                    swipes.add("left " + word);
                }

                @Override
                public void onSwipedRight() {
                    swipes.add("right " + word);
                }
            });
            adapter.addCard(card);
        }
        CardContainer container = new CardContainer(context);
        container.setOrientation(CardOrientation.Ordered);
        container.setIsCircle(circle);
        container.setAdapter(adapter);
        return container;
    }

    /**
     * The last child of a ViewGroup is drawn above the others, so it is read as the top card.
     */
    private static String top(CardContainer cards) {
        return ((TextView) cards.getChildAt(cards.getChildCount() - 1).findViewById(R.id.moment_gallery_word)).getText().toString();
    }

    @Test
    public void theFirstCardIsOnTopAndOnlyTheMaxVisibleAreShown() {
        CardContainer cards = stack(true, "春", "夏", "秋", "冬");
        // Four cards are given, but the number of child views equals getMaxVisible.
        assertEquals(cards.getMaxVisible(), cards.getChildCount());
        assertEquals("春", top(cards));
        assertEquals(Arrays.asList(0, 1, 2, 3), cards.getOrder());
    }

    @Test
    public void inACircleASwipedCardGoesUnderTheOthersAndPageUpBringsItBack() {
        CardContainer cards = stack(true, "春", "夏", "秋");
        cards.swipe(true);
        cards.swipe(false);
        assertEquals(Arrays.asList("left 春", "right 夏"), swipes);
        // Trace: the order starts as 0,1,2. Swiping card 0 moves it to the back, giving 1,2,0.
        // Swiping card 1 gives 2,0,1, which puts the third word on top.
        assertEquals(Arrays.asList(2, 0, 1), cards.getOrder());
        assertEquals("秋", top(cards));

        assertTrue(cards.pageUp());
        // pageUp brings back the card swiped last, card 1, which gives 1,2,0. revert then restores
        // 0,1,2. revertCard then returns false.
        assertEquals(Arrays.asList(1, 2, 0), cards.getOrder());
        assertTrue(cards.revert());
        assertEquals(Arrays.asList(0, 1, 2), cards.getOrder());
        assertFalse(cards.revertCard());
    }

    @Test
    public void withoutACircleASwipedCardLeavesTheStack() {
        // Without circling, each swiped card leaves the stack, so two swipes empty it. pageUp then
        // returns the second word, the last one swiped.
        CardContainer cards = stack(false, "春", "夏");
        cards.swipe(true);
        cards.swipe(true);
        assertFalse(cards.hasMoreCards());
        assertEquals(0, cards.getChildCount());
        assertTrue(cards.pageUp());
        assertEquals("夏", top(cards));
    }

    @Test
    public void aCardShowsTheCommentWithoutTheSeparatorAndSignAfterIt() {
        CardStackAdapter adapter = new CardStackAdapter(context);
        // The first comment ends with the #&#& separator. The second has more text after the
        // separator. In both, only the text before the separator is shown.
        adapter.addCard(new MomentCard("3月5日", "xué", "学", "学而时习之#&#&"));
        adapter.addCard(new MomentCard("3月5日", "zì", "字", "一笔一画#&#&小明"));
        for (int i = 0; i < 2; i++) {
            // A new view is built for each position, with no view to reuse and a FrameLayout as
            // parent.
            TextView comment = adapter.getView(i, null, new android.widget.FrameLayout(context)).findViewById(R.id.moment_gallery_comment_test);
            assertEquals(i == 0 ? "学而时习之" : "一笔一画", comment.getText().toString());
        }
    }
}
