/*
 * A full-screen dialog that asks the user for a school type and, for three of the types, a grade
 * picked on a wheel. Each choice is written into the shared AccountInfo from AccountInstance and
 * uploaded through AccountUtil at once, so the account changes before the dialog hands control
 * back. Control returns to the host only through OnGradeSelectedListener, and only when the
 * attaching context implements it. onCreateView must run first: it caches resources and binds the
 * views. The wheel adapter then reads those resources and the gradeList that onClick refills.
 */
package com.kk.dict.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.UIUtil;
import com.kk.dict.R;
import com.kk.dict.user.account.AccountInfo;
import com.kk.dict.user.account.AccountInstance;
import com.kk.dict.user.account.AccountUtil;
import com.kk.dict.view.WheelView;

import java.util.LinkedList;
import java.util.List;

public class UserGradeFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Null when the host context does not implement the interface; every callback site checks for
     * null, so in that case the selection is saved but nobody is told.
     */
    private OnGradeSelectedListener listener;

    private TextView skipButton;
    private TextView smallSchoolButton;
    private TextView middleSchoolButton;
    private TextView highSchoolButton;
    private TextView bigSchoolButton;
    private TextView otherSchoolButton;
    private TextView cancelButton;
    private TextView okButton;
    private TextView finishButton;
    private RelativeLayout gradeListLayout;
    private WheelView wheelView;
    /**
     * Holds string resource ids, not text; it is rebuilt on each primary, middle or high school
     * press and is indexed by wheel position in both the adapter and the ok handler.
     */
    private List<Integer> gradeList;
    private GradeWheelAdapter adapter;
    /**
     * Set in onCreateView before bindViews, since the click handlers and the adapter resolve their
     * strings through it.
     */
    private Resources resources;

    private void bindViews(View v) {
        skipButton = v.findViewById(R.id.login_skip);
        // Skip is only ever made visible here, never hidden, so it keeps its layout visibility
        // unless the fragment is cancelable.
        if (isCancelable()) {
            skipButton.setVisibility(View.VISIBLE);
        }
        smallSchoolButton = v.findViewById(R.id.school_small_button);
        middleSchoolButton = v.findViewById(R.id.school_meddle_button);
        highSchoolButton = v.findViewById(R.id.school_high_button);
        bigSchoolButton = v.findViewById(R.id.school_big_button);
        otherSchoolButton = v.findViewById(R.id.school_other_button);
        cancelButton = v.findViewById(R.id.login_selete_grade_cantel_button);
        okButton = v.findViewById(R.id.login_selete_grade_ok_button);
        finishButton = v.findViewById(R.id.btn_finish_school_type);
        gradeListLayout = v.findViewById(R.id.login_grade_list_line);
        wheelView = v.findViewById(R.id.whell_view);

        skipButton.setOnClickListener(this);
        smallSchoolButton.setOnClickListener(this);
        middleSchoolButton.setOnClickListener(this);
        highSchoolButton.setOnClickListener(this);
        bigSchoolButton.setOnClickListener(this);
        otherSchoolButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);

        // One list and one adapter live for the whole fragment; onClick refills this list in place
        // and sets the adapter again so the wheel rereads its size.
        gradeList = new LinkedList<>();
        adapter = new GradeWheelAdapter();

        // WheelView takes the size in pixels, so the sp dimension is resolved for the current
        // screen density.
        wheelView.textSize = getResources().getDimensionPixelSize(R.dimen.text_size_16sp);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnGradeSelectedListener) {
            listener = (OnGradeSelectedListener) context;
        }
    }


    @Override
    public void onClick(View v) {
        // Branches compare against the bound views; a click on any other view does nothing.
        if (v.equals(skipButton)) {
            this.dismiss();
        } else if (v.equals(smallSchoolButton)) {
            String type = resources.getString(R.string.small_school);
            AccountInfo accountInfo = AccountInstance.getInstance().getAccount(getActivity());
            // The account object is changed in place and uploaded right away, before any grade is
            // chosen; mStudyMinor keeps its old value until ok overwrites it.
            accountInfo.mStudyMajor = type;
            gradeListLayout.setVisibility(View.VISIBLE);
            finishButton.setVisibility(View.VISIBLE);
            // Primary school fills six ids, grade1 to grade6, while middle and high school fill
            // three; each time the wheel resets to the first entry.
            gradeList.clear();
            gradeList.add(R.string.grade1);
            gradeList.add(R.string.grade2);
            gradeList.add(R.string.grade3);
            gradeList.add(R.string.grade4);
            gradeList.add(R.string.grade5);
            gradeList.add(R.string.grade6);
            wheelView.setAdapter(adapter);
            wheelView.setCurrentItem(0);
            AccountUtil.uploadAccount(getActivity(),accountInfo);
        } else if (v.equals(middleSchoolButton)) {
            String type = resources.getString(R.string.meddle_school);
            AccountInfo accountInfo = AccountInstance.getInstance().getAccount(getActivity());
            accountInfo.mStudyMajor = type;
            gradeListLayout.setVisibility(View.VISIBLE);
            finishButton.setVisibility(View.VISIBLE);
            gradeList.clear();
            gradeList.add(R.string.grade1);
            gradeList.add(R.string.grade2);
            gradeList.add(R.string.grade3);
            wheelView.setAdapter(adapter);
            wheelView.setCurrentItem(0);
            AccountUtil.uploadAccount(getActivity(),accountInfo);
        } else if (v.equals(highSchoolButton)) {
            String type = resources.getString(R.string.high_school);
            AccountInfo accountInfo = AccountInstance.getInstance().getAccount(getActivity());
            accountInfo.mStudyMajor = type;
            gradeListLayout.setVisibility(View.VISIBLE);
            finishButton.setVisibility(View.VISIBLE);
            gradeList.clear();
            gradeList.add(R.string.grade1);
            gradeList.add(R.string.grade2);
            gradeList.add(R.string.grade3);
            wheelView.setAdapter(adapter);
            wheelView.setCurrentItem(0);
            AccountUtil.uploadAccount(getActivity(),accountInfo);
        } else if (v.equals(bigSchoolButton)) {
            String type = resources.getString(R.string.big_school);
            AccountInfo accountInfo = AccountInstance.getInstance().getAccount(getActivity());
            accountInfo.mStudyMajor = type;
            // University and other have no grade step, so the minor is cleared and the host is
            // notified at once, without showing the wheel.
            accountInfo.mStudyMinor = "";

            AccountUtil.uploadAccount(getActivity(),accountInfo);
            if (listener != null) {
                listener.onGradeSelected();
            }
        } else if (v.equals(otherSchoolButton)) {
            String type = resources.getString(R.string.other_school);
            AccountInfo accountInfo = AccountInstance.getInstance().getAccount(getActivity());
            accountInfo.mStudyMajor = type;
            accountInfo.mStudyMinor = "";
            AccountUtil.uploadAccount(getActivity(),accountInfo);
            if (listener != null) {
                listener.onGradeSelected();
            }
        } else if (v.equals(cancelButton)) {
            // Cancel only hides the wheel; the major already uploaded by the school button stays
            // in the account.
            gradeListLayout.setVisibility(View.GONE);
        } else if (v.equals(okButton)) {
            gradeListLayout.setVisibility(View.GONE);

            // The position indexes gradeList directly: with the three-entry list, position 2 gives
            // grade3's id, which is resolved to text and saved as the minor.
            int position = wheelView.getCurrentItem();
            int selectedId = gradeList.get(position);
            String grade = resources.getString(selectedId);
            AccountInfo accountInfo = AccountInstance.getInstance().getAccount(getActivity());
            accountInfo.mStudyMinor = grade;
            AccountUtil.uploadAccount(getActivity(),accountInfo);
            if (listener != null) {
                listener.onGradeSelected();
            }
        } else if (v.equals(finishButton)) {
            // Finish reads the major back from the shared account and requires only that, not a
            // grade; choosing a school and then pressing finish skips the wheel.
            String type = AccountInstance.getInstance().getAccount(getActivity()).mStudyMajor;
            if (TextUtils.isEmpty(type)) {
                UIUtil.showShortToast(getActivity(), R.string.perfect_info_prompt);
            } else {
                if (listener != null) {
                    listener.onGradeSelected();
                }
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside touches cannot close the dialog; the only dismissal here is skip, and
        // the other exits go through the listener.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_grade, container, false);
        resources = getResources();

        bindViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Stretches the dialog window to the full screen size, since the layout is a
            // full-screen page rather than a small popup.
            window.setLayout(AppUtils.getScreenWidth(getActivity()), AppUtils.getScreenHeight(getActivity()));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public interface OnGradeSelectedListener {
        public void onGradeSelected();
    }

    /**
     * A non-static inner class, so it reads the fragment's current gradeList and resources live
     * rather than a copy.
     */
    public class GradeWheelAdapter implements WheelView.WheelAdapter {

        @Override
        public int getItemCount() {
            return gradeList.size();
        }

        @Override
        public int getMaxItemLength() {
            // This is the length of the longest resolved grade name; for example, names of 3, 3
            // and 4 characters give 4.
            int length = 0;
            for (int gradeId : gradeList) {
                String grade = resources.getString(gradeId);
                if (grade.length() > length) {
                    length = grade.length();
                }
            }
            return length;
        }

        @Override
        public String getItem(int index) {
            // Out-of-range indexes return null instead of throwing.
            if (index >= 0 && index < getItemCount()) {
                return resources.getString(gradeList.get(index));
            }
            return null;
        }

    }
}
