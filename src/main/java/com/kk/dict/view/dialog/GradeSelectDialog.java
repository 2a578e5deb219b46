/*
 * Shows a top-anchored grade and term picker with three school-level tabs: primary grades 1–6,
 * middle 7–9 and high 10–12. Each grade holds two terms. One ExpandableListView is shared by all
 * tabs: choosing a tab builds a new GradeAdapter over that level's grades and moves the list under
 * that tab's container. Only one grade row stays expanded at a time. Tapping a term stores the
 * grade and term ids, moves the check mark and reports the pair to the OnGradeSelectListener
 * without closing the dialog. A selection passed to setSelection before the view is created
 * decides which tab opens and which grade is expanded.
 */
package com.kk.dict.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.kk.dict.utils.AppUtils;
import com.kk.dict.R;

import java.util.ArrayList;
import java.util.List;

public class GradeSelectDialog extends DialogFragment implements View.OnClickListener {
    private FrameLayout smallSchoolButton;
    private FrameLayout middleSchoolButton;
    private FrameLayout highSchoolButton;

    private FrameLayout smallSchoolContainer;
    private FrameLayout middleSchoolContainer;
    private FrameLayout highSchoolContainer;

    private TextView smallSchoolTab;
    private TextView middleSchoolTab;
    private TextView highSchoolTab;

    /**
     * Filled by initGradeData and read through GradeAdapter; one list per tab.
     */
    private List<Grade> primaryGrades;
    private List<Grade> middleGrades;
    private List<Grade> highGrades;

    private View leftView;

    private OnGradeSelectListener listener;

    private ExpandableListView gradeListView;
    private FrameLayout.LayoutParams listLayoutParams;

    /**
     * Grade ids run from 1 to 12 and double as the bounds onViewCreated uses to pick a tab and
     * compute the row to expand.
     */
    private final int grade1Id = 1;
    private final int grade2Id = 2;
    private final int grade3Id = 3;
    private final int grade4Id = 4;
    private final int grade5Id = 5;
    private final int grade6Id = 6;
    private final int grade7Id = 7;
    private final int grade8Id = 8;
    private final int grade9Id = 9;
    private final int grade10Id = 10;
    private final int grade11Id = 11;
    private final int grade12Id = 12;

    /**
     * Term ids reported to the listener are 1 or 2.
     */
    private final int term1Id = 1;
    private final int term2Id = 2;

    // 当前展开的年级
    private int expandedGroup;

    /**
     * Zero until setSelection is called. Zero means no row shows a check mark and the primary tab
     * opens collapsed.
     */
    private int selectedGrade;
    private int selectedTerm;

    /**
     * The lists are created here so the selection setters and the adapter can rely on them being
     * non-null; they are filled later, in onCreateView.
     */
    public GradeSelectDialog() {
        primaryGrades = new ArrayList<>();
        middleGrades = new ArrayList<>();
        highGrades = new ArrayList<>();
    }

    /**
     * Must run before any show…Grades call, since those use gradeListView and listLayoutParams.
     */
    private void initExpandableList() {
        gradeListView = new ExpandableListView(getActivity());
        gradeListView.setDivider(null);
        gradeListView.setChildDivider(null);
        gradeListView.setGroupIndicator(null);
        gradeListView.setChildIndicator(null);
        gradeListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses the previously expanded row so only one grade is open. For example,
                // with row 0 open, expanding row 2 collapses row 0 and records 2. The
                // isGroupExpanded check skips the collapse when the old row is already closed, as
                // it can be after a tab switch.
                if (expandedGroup != groupPosition && gradeListView.isGroupExpanded(expandedGroup)) {
                    gradeListView.collapseGroup(expandedGroup);
                }
                expandedGroup = groupPosition;
            }
        });
        listLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Clearing first keeps the lists from doubling if the view is created again for the same
     * fragment.
     */
    private void initGradeData() {
        primaryGrades.clear();
        middleGrades.clear();
        highGrades.clear();
        // The same two Term objects are shared by every grade, in term 1 then term 2 order.
        Term term1 = new Term(term1Id, getString(R.string.term1));
        Term term2 = new Term(term2Id, getString(R.string.term2));

        Grade grade1 = new Grade(grade1Id, getString(R.string.grade1));
        Grade grade2 = new Grade(grade2Id, getString(R.string.grade2));
        Grade grade3 = new Grade(grade3Id, getString(R.string.grade3));
        Grade grade4 = new Grade(grade4Id, getString(R.string.grade4));
        Grade grade5 = new Grade(grade5Id, getString(R.string.grade5));
        Grade grade6 = new Grade(grade6Id, getString(R.string.grade6));

        grade1.addTerm(term1);
        grade1.addTerm(term2);
        grade2.addTerm(term1);
        grade2.addTerm(term2);
        grade3.addTerm(term1);
        grade3.addTerm(term2);
        grade4.addTerm(term1);
        grade4.addTerm(term2);
        grade5.addTerm(term1);
        grade5.addTerm(term2);
        grade6.addTerm(term1);
        grade6.addTerm(term2);

        primaryGrades.add(grade1);
        primaryGrades.add(grade2);
        primaryGrades.add(grade3);
        primaryGrades.add(grade4);
        primaryGrades.add(grade5);
        primaryGrades.add(grade6);

        Grade grade7 = new Grade(grade7Id, getString(R.string.grade7));
        Grade grade8 = new Grade(grade8Id, getString(R.string.grade8));
        Grade grade9 = new Grade(grade9Id, getString(R.string.grade9));

        grade7.addTerm(term1);
        grade7.addTerm(term2);
        grade8.addTerm(term1);
        grade8.addTerm(term2);
        grade9.addTerm(term1);
        grade9.addTerm(term2);

        middleGrades.add(grade7);
        middleGrades.add(grade8);
        middleGrades.add(grade9);

        Grade grade10 = new Grade(grade10Id, getString(R.string.grade10));
        Grade grade11 = new Grade(grade11Id, getString(R.string.grade11));
        Grade grade12 = new Grade(grade12Id, getString(R.string.grade12));

        grade10.addTerm(term1);
        grade10.addTerm(term2);
        grade11.addTerm(term1);
        grade11.addTerm(term2);
        grade12.addTerm(term1);
        grade12.addTerm(term2);

        highGrades.add(grade10);
        highGrades.add(grade11);
        highGrades.add(grade12);
    }

    /**
     * Points the active tab's arrow up and the other two down, then moves the shared list under
     * the high school container.
     */
    private void showHighSchoolGrades() {
        smallSchoolTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_small, 0);
        middleSchoolTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_small, 0);
        highSchoolTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up_small, 0);

        // The one list view can have only one parent, so it is removed from every container before
        // being added to the chosen one; addView would fail on a view that already has a parent.
        smallSchoolContainer.removeAllViews();
        middleSchoolContainer.removeAllViews();
        highSchoolContainer.removeAllViews();
        // A fresh adapter replaces the previous tab's one, so every row starts collapsed.
        GradeAdapter gradeAdapter = new GradeAdapter(highGrades);
        gradeListView.setAdapter(gradeAdapter);
        highSchoolContainer.addView(gradeListView, listLayoutParams);
    }

    private void showMiddleSchoolGrades() {
        smallSchoolTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_small, 0);
        middleSchoolTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up_small, 0);
        highSchoolTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_small, 0);

        smallSchoolContainer.removeAllViews();
        middleSchoolContainer.removeAllViews();
        highSchoolContainer.removeAllViews();
        GradeAdapter gradeAdapter = new GradeAdapter(middleGrades);
        gradeListView.setAdapter(gradeAdapter);
        middleSchoolContainer.addView(gradeListView, listLayoutParams);

    }

    private void showPrimarySchoolGrades() {
        smallSchoolTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up_small, 0);
        middleSchoolTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_small, 0);
        highSchoolTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_small, 0);

        smallSchoolContainer.removeAllViews();
        middleSchoolContainer.removeAllViews();
        highSchoolContainer.removeAllViews();
        GradeAdapter gradeAdapter = new GradeAdapter(primaryGrades);
        gradeListView.setAdapter(gradeAdapter);
        smallSchoolContainer.addView(gradeListView, listLayoutParams);
    }

    /**
     * Exposes a list of grades as groups and each grade's terms as children.
     */
    private class GradeAdapter extends BaseExpandableListAdapter {

        private List<Grade> groups;

        public GradeAdapter(List<Grade> groups) {
            this.groups = groups;
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return groups.get(groupPosition).getTerms().size();
        }

        @Override
        public Grade getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public Term getChild(int groupPosition, int childPosition) {
            return groups.get(groupPosition).getTerms().get(childPosition);
        }

        /**
         * Ids are plain positions, so they are stable only within one adapter; a tab switch
         * installs a new adapter anyway.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored.
            View view = getLayoutInflater().inflate(R.layout.item_grade_select_group, parent, false);
            TextView textView = view.findViewById(R.id.text_grade_group);
            textView.setText(Grade.gradeName(getGroup(groupPosition)));
            return view;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.item_grade_select_child, parent, false);
            View layout = view.findViewById(R.id.text_grade_child_layout);
            TextView textView = view.findViewById(R.id.text_grade_child);
            textView.setText(Term.termName(getChild(groupPosition, childPosition)));
            ImageView tag = view.findViewById(R.id.text_grade_child_tag);
            // The check mark shows only on the row whose grade id and term id both match the
            // stored selection. INVISIBLE rather than GONE keeps every row the same width.
            if (Grade.gradeId(getGroup(groupPosition)) == selectedGrade
                    && Term.termId(getChild(groupPosition, childPosition)) == selectedTerm) {
                tag.setVisibility(View.VISIBLE);
            } else {
                tag.setVisibility(View.INVISIBLE);
            }
            // The click listener is set on the row layout, not the text, so the whole row responds
            // to taps.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int gradeId = Grade.gradeId(getGroup(groupPosition));
                    int termId = Term.termId(getChild(groupPosition, childPosition));
                    selectedGrade = gradeId;
                    selectedTerm = termId;
                    // Redraws the visible rows so the check mark moves to the tapped term before
                    // the listener is told.
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onGradeSelected(gradeId, termId);
                    }
                }
            });
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Holds a grade id, its display name and its own list of terms.
     */
    private static class Grade {
        private int id;
        private String name;
        private List<Term> terms;

        public Grade(int id, String name) {
            this.id = id;
            this.name = name;
            terms = new ArrayList<>();
        }

        /**
         * The static accessors are what GradeAdapter uses to read a grade's id and name.
         */
        static int gradeId(Grade grade) {
            return grade.id;
        }

        static String gradeName(Grade grade) {
            return grade.name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void addTerm(Term term) {
            terms.add(term);
        }

        public List<Term> getTerms() {
            return terms;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Holds a term id and its display name.
     */
    private static class Term {
        private int id;
        private String name;

        public Term(int id, String name) {
            this.id = id;
            this.name = name;
        }

        static String termName(Term term) {
            return term.name;
        }

        static int termId(Term term) {
            return term.id;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    public void setOnGradeSelectListener(OnGradeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the ids. It decides the opening tab and expanded row only if called before
     * onViewCreated; later calls change just the check mark on the next redraw.
     */
    public void setSelection(int gradeId, int termId) {
        selectedGrade = gradeId;
        selectedTerm = termId;
    }

    @Override
    public void onClick(View v) {
        // The left view closes the dialog; the three buttons switch tabs.
        if (v.equals(leftView)) {
            dismiss();
        } else if (v.equals(smallSchoolButton)) {
            showPrimarySchoolGrades();
        } else if (v.equals(middleSchoolButton)) {
            showMiddleSchoolGrades();
        } else if (v.equals(highSchoolButton)) {
            showHighSchoolGrades();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_Top);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Unlike the exit dialog, this one closes on back and on outside taps.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_grade_select, container, false);
        leftView = view.findViewById(R.id.left_view);
        leftView.setOnClickListener(this);
        smallSchoolTab = view.findViewById(R.id.grade_small_school);
        middleSchoolTab = view.findViewById(R.id.grade_middle_school);
        highSchoolTab = view.findViewById(R.id.grade_high_school);
        smallSchoolButton = view.findViewById(R.id.btn_small_school);
        middleSchoolButton = view.findViewById(R.id.btn_middle_school);
        highSchoolButton = view.findViewById(R.id.btn_high_school);
        smallSchoolButton.setOnClickListener(this);
        middleSchoolButton.setOnClickListener(this);
        highSchoolButton.setOnClickListener(this);
        smallSchoolContainer = view.findViewById(R.id.grade_small_school_lsw);
        middleSchoolContainer = view.findViewById(R.id.grade_middle_school_lsw);
        highSchoolContainer = view.findViewById(R.id.grade_high_school_lsw);
        // Order matters: the list view and grade data must exist before onViewCreated shows a tab.
        initExpandableList();
        initGradeData();
        setCancelable(true);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing is done in onStart because the dialog window exists by then.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4d000000")));
            // Offset from the top is 48 dp plus the status bar. For example, at 3 px per dp with a
            // 72 px status bar that is 144 + 72 = 216 px, and on a 2340 px tall screen the window
            // becomes 2340 − 216 = 2124 px high.
            int marginTop = (int) AppUtils.dipToPixels(getActivity(), 48.0F);
            int statusBarHeight = AppUtils.getStatusBarHeight(getActivity());
            marginTop += statusBarHeight;
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP;
            params.y = marginTop;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params

                    .windowAnimations = R.style.vo_config_anim;
            window.setAttributes(params);
            // This call replaces the MATCH_PARENT width and height just set with an explicit size,
            // so the window fills the screen below the offset.
            window.setLayout(AppUtils.getScreenWidth(getActivity()), AppUtils.getScreenHeight(getActivity()) - marginTop);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no selection the primary tab opens with every row collapsed.
        if (selectedGrade <= 0) {
            showPrimarySchoolGrades();
        } else if (selectedGrade <= grade6Id) {
            showPrimarySchoolGrades();
            for (int i = grade1Id; i <= grade6Id; i++) {
                if (i == selectedGrade) {
                    // Grade ids are consecutive, so the row index is the id minus the tab's first
                    // id. For example, grade 8 expands row 8 − 7 = 1 in the middle school tab.
                    gradeListView.expandGroup(i - grade1Id);
                    return;
                }
            }
        } else if (selectedGrade <= grade9Id) {
            showMiddleSchoolGrades();
            for (int i = grade7Id; i <= grade9Id; i++) {
                if (i == selectedGrade) {
                    gradeListView.expandGroup(i - grade7Id);
                    return;
                }
            }
        } else if (selectedGrade <= grade12Id) {
            showHighSchoolGrades();
            for (int i = grade10Id; i <= grade12Id; i++) {
                if (i == selectedGrade) {
                    gradeListView.expandGroup(i - grade10Id);
                    return;
                }
            }
        }
    }

    /**
     * Receives a grade id from 1 to 12 and a term id of 1 or 2 each time a term row is tapped.
     */
    public interface OnGradeSelectListener {
        void onGradeSelected(int grade, int term);
    }
}
