/*
 * Builds the radical index from RadicalTable. onCreate looks up each stroke-count button and frame
 * by resource name, tags the button with its index and hides the frame. onClick sorts taps by the
 * view's tag: the title button closes the page, an Integer tag toggles a group, and a String tag
 * opens that radical's results. toggleGroup keeps at most one group open in openGroup, builds a
 * group's grid the first time it opens, and posts a scroll to it. The layout must hold ids
 * numbered from 1 for every RadicalTable entry.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.kk.dict.databinding.BushouBinding;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.RadicalTable;
import com.kk.dict.view.ExpandButtonView;

/**
 * The radical index: one button a stroke count (1 to 12 and more); a tap unfolds the radicals
 * of that count, and a radical opens its characters (BushouResultActivity).
 */
public class BushouActivity extends UserAfkActivity implements View.OnClickListener {

    /** Space kept above an unfolded group when it is scrolled into sight. */
    public static int scrollOffset = 120;
    /** The height of the screen, read when the index opens. */
    public static int screenHeight;

    private BushouBinding binding;
    public ScrollView scrollView;
    /**
     * -1 means no group is unfolded.
     */
    private int openGroup = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BushouBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        scrollView = binding.bihuashuNumberScrollView;
        binding.bushouTitle.setText(com.kk.dict.R.string.bushou_index_title);
        binding.buttonTitle.setOnClickListener(this);
        for (int i = 0; i < RadicalTable.RADICAL_ENTRIES.size(); i++) {
            // Button N belongs to RadicalTable entry N-1; for example, entry 0 uses
            // bushou_bs_bihuashu_button_1.
            Button button = findViewById(idOf("bushou_bs_bihuashu_button_" + (i + 1)));
            button.setText(RadicalTable.RADICAL_ENTRIES.get(i).strokeName);
            // The Integer tag marks a stroke-count button for onClick and carries its index.
            button.setTag(i);
            button.setOnClickListener(this);
            frameOf(i).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.setDarkStatusBar(false);
        super.onResume();
        Analytics.onEvent(this, "bushou_resume");
    }

    @Override
    public void onClick(View v) {
        // The title button is checked first; only radical buttons carry String tags, so the last
        // branch gets just those.
        if (v.equals(binding.buttonTitle)) {
            finish();
        } else if (v.getTag() instanceof Integer) {
            toggleGroup((Integer) v.getTag());
        } else {
            Intent intent = new Intent(this, BushouResultActivity.class);
            intent.putExtra(BushouResultActivity.EXTRA_BUSHOU, (String) v.getTag());
            startActivity(intent);
        }
    }

    /** Unfolds the radicals of the group, folding the one open before. */
    private void toggleGroup(int index) {
        // Folding comes first: tapping the open group only closes it, and tapping another group
        // closes the old one before the new one opens.
        if (openGroup >= 0) {
            frameOf(openGroup).setVisibility(View.GONE);
        }
        if (index == openGroup) {
            openGroup = -1;
            return;
        }
        openGroup = index;
        FrameLayout frame = frameOf(index);
        // The grid is built once for each group and reused on later unfolds, because the frame
        // keeps its children while hidden.
        if (frame.getChildCount() == 0) {
            LinearLayout list = new LinearLayout(this);
            list.setOrientation(LinearLayout.VERTICAL);
            LinearLayout line = null;
            for (String radical : RadicalTable.RADICAL_ENTRIES.get(index).radicals) {
                // Six radicals a line, so 14 radicals give lines of 6, 6 and 2. Each button has
                // width 0 and weight 1, so a short last line spreads its buttons over the full
                // width.
                if (line == null || line.getChildCount() == 6) {
                    line = new LinearLayout(this);
                    list.addView(line);
                }
                Button button = new Button(this);
                button.setText(radical);
                button.setTag(radical);
                button.setOnClickListener(this);
                line.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            frame.addView(list);
        }
        frame.setVisibility(View.VISIBLE);
        // Four stroke counts a line of the index.
        ExpandButtonView line = findViewById(idOf("bushou_expand_view_line_" + (index / 4 + 1)));
        // frame.getTop() is read now; the scroll itself runs later from the frame's message queue.
        frame.post(new ScrollToItemRunnable(this, line, frame.getTop()));
    }

    private FrameLayout frameOf(int index) {
        return findViewById(idOf("bushou_bs_bihuashu_frame_" + (index + 1)));
    }

    private int idOf(String name) {
        // getIdentifier returns 0 when no id has that name.
        return getResources().getIdentifier(name, "id", getPackageName());
    }
}
