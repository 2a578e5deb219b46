/*
 * Builds an ExpandableTextView with native graphics so that text layout yields real line counts,
 * then checks folding. Long text set with the argument 200 starts folded at FOLDED_LINES, and each
 * click toggles the state. A single character set through setContent afterwards is neither folded
 * nor clickable.
 */
package com.kk.dict.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A long explanation shows folded and a tap unfolds it; a short one is never folded. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExpandableTextViewTest {

    @Test
    public void longTextFoldsAndATapUnfoldsShortTextStaysWhole() {
        ExpandableTextView view = new ExpandableTextView(RuntimeEnvironment.getApplication());
        StringBuilder text = new StringBuilder();
        // Forty repetitions of a ten-character sentence give 400 characters, far more than fit in
        // the folded lines.
        for (int i = 0; i < 40; i++) {
            text.append("这是一段很长的解释。");
        }
        view.setExpandableText(text, 200, ExpandableTextView.STATE_FOLDED);
        assertTrue(view.isFolded());
        assertEquals(ExpandableTextView.FOLDED_LINES, view.getMaxLines());
        view.performClick();
        assertFalse(view.isFolded());
        view.performClick();
        assertTrue(view.isFolded());

        // The same view is reused: short content must leave it unfolded and not clickable, even
        // though it was folded just before.
        view.setContent("短", 200, ExpandableTextView.STATE_FOLDED);
        assertFalse(view.isFolded());
        assertFalse(view.isClickable());
    }
}
