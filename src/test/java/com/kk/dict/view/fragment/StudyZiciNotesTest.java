/*
 * Checks the word-book note flow for one character. The add dialog rejects empty content and then
 * saves a note. The list dialog shows that note as the user's own. Each test signs in a fresh user
 * against the reset test server in setUp. waitFor polls until its condition holds, because the
 * dialogs load their data asynchronously.
 */
package com.kk.dict.view.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.dict.R;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.server.ServerControl;
import com.kk.dict.user.CookieManager;
import com.kk.dict.utils.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.kk.dict.Screens.waitFor;

/** A note on a word of the word book: written in the add dialog, then listed as the user's own. */
@RunWith(RobolectricTestRunner.class)
public class StudyZiciNotesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private FragmentActivity activity;

    @Before
    public void setUp() {
        AppConstants.appContext = app; // as DictApplication does at start
        ServerControl.reset();
        // The saved cookie makes both the dialogs and the direct API calls act as this user.
        CookieManager.saveCookie(app, ServerControl.signIn("13900006666"));
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void noteIsAddedAndListedAsMine() throws InterruptedException {
        StudyZiciAddNoteDialog add = new StudyZiciAddNoteDialog();
        add.setWord("林");
        add.show(activity.getSupportFragmentManager(), "add");
        // The commit button is only used after the view exists and the loading view is hidden,
        // meaning the dialog has finished loading.
        waitFor(() -> add.getView() != null && add.getView().findViewById(R.id.loading_view).getVisibility() != View.VISIBLE);
        // Committing with no text shows the too-short toast and keeps the dialog open.
        add.getView().findViewById(R.id.btn_commit).performClick();
        assertEquals(app.getString(R.string.my_study_zici_add_note_too_short), ShadowToast.getTextOfLatestToast());
        ((EditText) add.getView().findViewById(R.id.edit_content)).setText("双木成林");
        add.getView().findViewById(R.id.btn_commit).performClick();
        // The dialog removes itself once the save succeeds, so its removal shows the note was
        // stored.
        waitFor(() -> !add.isAdded());

        StudyZiciNoteListDialog list = new StudyZiciNoteListDialog();
        list.setZici("林");
        list.show(activity.getSupportFragmentManager(), "list");
        waitFor(() -> list.getView() != null);
        RecyclerView notes = list.getView().findViewById(R.id.content_recyclerview);
        // A view holder for position 0 exists only after the list has been laid out, so the wait
        // covers layout as well as data.
        waitFor(() -> notes.getAdapter() != null && notes.getAdapter().getItemCount() > 0
                && notes.findViewHolderForAdapterPosition(0) != null);
        TextView content = notes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.note_content);
        assertEquals("双木成林", content.getText().toString());
        TextView mine = notes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_note);
        assertEquals(app.getString(R.string.my_study_zici_note_relate_is_mine), mine.getText().toString());
    }

    @Test
    public void othersNotesAreListedWhenTheOwnNoteIsRefused() {
        // The note is created directly through the API. Then getMyNotebookList is made to answer
        // HTTP 200 with a body status of 500.
        ServiceManager.getInstance(app).getService(DictApiService.class).addMyStudyZiciNote("林", "双木成林", 0).blockingFirst();
        ServerControl.setAnswer("api/notebook/getMyNotebookList", 200, "{\"status\":500,\"message\":\"服务繁忙\"}");
        StudyZiciNoteListDialog list = new StudyZiciNoteListDialog();
        list.setZici("林");
        list.show(activity.getSupportFragmentManager(), "list");
        waitFor(() -> list.getView() != null);
        RecyclerView notes = list.getView().findViewById(R.id.content_recyclerview);
        // The row still appears, so the list must have got this note from a request other than the
        // refused one.
        waitFor(() -> notes.getAdapter().getItemCount() > 0 && notes.findViewHolderForAdapterPosition(0) != null);
        TextView content = notes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.note_content);
        assertEquals("双木成林", content.getText().toString());
    }

    @Test
    public void aNoteMadePrivateWithTheSameTextIsUpdated() {
        DictApiService api = ServiceManager.getInstance(app).getService(DictApiService.class);
        // The note is created with 0 as its last argument, and later its priv is expected to
        // change to 1.
        api.addMyStudyZiciNote("林", "双木成林", 0).blockingFirst();
        StudyZiciAddNoteDialog edit = new StudyZiciAddNoteDialog();
        edit.setWord("林");
        edit.show(activity.getSupportFragmentManager(), "edit");
        waitFor(() -> edit.getView() != null && edit.getView().findViewById(R.id.loading_view).getVisibility() != View.VISIBLE);
        ((RadioGroup) edit.getView().findViewById(R.id.add_note_radiogroup_id)).getChildAt(1).performClick();
        edit.getView().findViewById(R.id.btn_commit).performClick();
        waitFor(() -> !edit.isAdded());
        // The first note now reports priv 1, so the existing note was updated.
        assertEquals(1, api.getMyStudyZiciNote("林", 1, 1).blockingFirst().getData().getNotebooks().get(0).getPriv());
    }
}
