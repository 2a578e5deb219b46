/*
 * Opens each study-settings dialog, presses OK, changes the selection, and presses OK again. The
 * listener collects into a list, so one assertion sees both the starting value and the changed
 * one.
 */
package com.kk.dict.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.kk.dict.R;
import com.kk.dict.view.dialog.PlanNameDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The study settings' pickers and the plan name dialog: what their OK hands over. */
@RunWith(RobolectricTestRunner.class)
public class StudyPickerDialogsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void countPickerOpensOnTheNearestCountAndHandsThePickedOne() {
        final List<Integer> picked = new ArrayList<>();
        NumberPickerDialog dialog = new NumberPickerDialog(activity);
        dialog.setOnNumberSelectedListener(picked::add);
        // Opening on 33 preselects 30, so the first OK hands 30. Checking row 1 makes the second
        // OK hand 10.
        dialog.show(33);
        dialog.findViewById(R.id.study_setting_count_button_ok).performClick();
        ListView list = dialog.findViewById(R.id.study_setting_count_listview_id);
        list.setItemChecked(1, true);
        dialog.findViewById(R.id.study_setting_count_button_ok).performClick();
        assertEquals("[30, 10]", picked.toString());
    }

    @Test
    public void timePickerHandsTwoDigitsAndTheirUnit() {
        final List<String> set = new ArrayList<>();
        TimePickerDialog dialog = new TimePickerDialog(activity);
        // The lambda joins the two strings it is handed. Hour 8 and minute 5 arrive as "08时" and
        // "05分", giving "08时05分". Turning the hour wheel to 21 gives "21时05分".
        dialog.setOnTimeSetListener((hour, minute) -> set.add(hour + minute));
        dialog.setHour(8);
        dialog.setMinute(5);
        dialog.show();
        dialog.findViewById(R.id.time_picker_ok).performClick();
        ((NumberPicker) dialog.findViewById(R.id.time_picker_hour)).setValue(21);
        dialog.findViewById(R.id.time_picker_ok).performClick();
        // StudySettingActivity takes only three-character parts: two digits and the unit.
        assertEquals("[08时05分, 21时05分]", set.toString());
    }

    @Test
    public void planNameDialogHandsTrimmedNamesAndIgnoresBlankOnes() {
        final List<String> names = new ArrayList<>();
        PlanNameDialog dialog = new PlanNameDialog(activity);
        dialog.setOnConfirmListener((PlanNameDialog.PlanNameListener) names::add);
        dialog.show();
        EditText edit = dialog.findViewById(R.id.plan_name_edit);
        // An all-blank name is ignored. " 期末复习 " is handed on with its spaces trimmed. The dialog
        // stays showing after each OK.
        edit.setText("   ");
        dialog.findViewById(R.id.plan_name_ok).performClick();
        edit.setText(" 期末复习 ");
        dialog.findViewById(R.id.plan_name_ok).performClick();
        assertEquals("[期末复习]", names.toString());
        assertTrue(dialog.isShowing());
    }
}
