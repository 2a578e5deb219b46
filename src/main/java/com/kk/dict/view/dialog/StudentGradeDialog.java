/*
 * Dialog with twelve grade buttons. At construction each button's label is copied into its tag. A
 * tap passes that label to the attached LessonUserInfoDialog through setGradeName and then closes
 * the dialog. Without an attached dialog, a tap only closes it.
 */
package com.kk.dict.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kk.dict.R;
import com.kk.dict.view.fragment.LessonUserInfoDialog;

public class StudentGradeDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private LessonUserInfoDialog userInfoDialog;
    /**
     * Sized for exactly the twelve button ids looked up in the constructor.
     */
    private TextView[] gradeButtons = new TextView[12];

    public StudentGradeDialog(@NonNull Context context) {
        this(context, R.style.dialog);
    }

    public void setUserInfoDialog(LessonUserInfoDialog userInfoDialog) {
        this.userInfoDialog = userInfoDialog;
    }

    public StudentGradeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        // The content view must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.dialog_student_grade);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        gradeButtons[0] = findViewById(R.id.btn_grade1);
        gradeButtons[1] = findViewById(R.id.btn_grade2);
        gradeButtons[2] = findViewById(R.id.btn_grade3);
        gradeButtons[3] = findViewById(R.id.btn_grade4);
        gradeButtons[4] = findViewById(R.id.btn_grade5);
        gradeButtons[5] = findViewById(R.id.btn_grade6);
        gradeButtons[6] = findViewById(R.id.btn_grade7);
        gradeButtons[7] = findViewById(R.id.btn_grade8);
        gradeButtons[8] = findViewById(R.id.btn_grade9);
        gradeButtons[9] = findViewById(R.id.btn_grade10);
        gradeButtons[10] = findViewById(R.id.btn_grade11);
        gradeButtons[11] = findViewById(R.id.btn_grade12);

        for(int i = 0; i < gradeButtons.length; i ++){
            // The tag captures the label once, so later text changes do not alter the value that
            // is sent.
            gradeButtons[i].setTag(gradeButtons[i].getText().toString());
            gradeButtons[i].setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        String gradeName = (String)view.getTag();
        // A button with an empty label still closes the dialog but sends nothing.
        if(userInfoDialog != null && !TextUtils.isEmpty(gradeName)){
            userInfoDialog.setGradeName(gradeName);
        }
        dismiss();
    }
}
