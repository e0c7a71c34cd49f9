/*
 * Drives each job of the app end to end under Robolectric, starting from the launcher activity and
 * following the intents each screen starts. launch resolves and starts the launcher, and next
 * builds whichever activity the previous one started. menu feeds a new options menu to an activity
 * and selects one item, while type, clickDialog and assertToast act on fields, dialogs and toasts.
 * State is set up by writing straight to DBHelper and SharedPreferences, and the same DBHelper
 * reads back what the screens stored.
 */
package com.elnorix.noteme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.MenuBuilder;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs of the app, each driven from the launcher activity on, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * The one application context for the database and the preferences, so what a test stores is
     * what the screens read.
     */
    Context app = RuntimeEnvironment.getApplication();
    DBHelper dbHelper = new DBHelper(app);

    /** Starts the launcher activity as Android would, and lets its 2 s pass. */
    SplashScreen launch() {
        // Resolving the launch intent through the package manager checks that the manifest makes
        // SplashScreen the launcher, not only that the class exists.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreen.class.getName(), intent.getComponent().getClassName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, intent).setup().get();
        // Advances the main looper's clock so the splash's delayed work runs; afterwards the
        // splash must have finished itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return splash;
    }

    /** Starts the activity that {@code from} started last, after checking that it is a {@code type}. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // Robolectric removes the intent it returns, so a second call on the same activity sees
        // the one started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so Dashboard's onResume fills its list before the
        // test looks at it.
        return Robolectric.buildActivity(type, intent).setup();
    }

    Dashboard dashboard() {
        // With no stored password the splash must lead to Dashboard.
        return next(launch(), Dashboard.class).get();
    }

    /** Chooses an entry of the activity's own options menu. */
    static void menu(Activity activity, int id) {
        // A new MenuBuilder that the activity inflates itself, so findItem returns a real item
        // with its id, title and group, which Dashboard's label branch relies on.
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(id));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void assertToast(String text) {
        // Toasts are posted to the main looper, which must run before the latest toast can be
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    static void clickDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs whatever the button's listener posted before the test checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Notes note(String title, String message, String status) {
        Notes notes = new Notes();
        notes.setTitle(title);
        notes.setMessage(message);
        notes.setStatus(status);
        // A fixed date, so the tests can tell a stored date apart from one the screens set to
        // today().
        notes.setDate("1-Jan-2026");
        return notes;
    }

    void store(String title, String status) {
        // The message follows from the title; for example "Draft" gets "Message of Draft", which
        // tappingANoteOpensItToEdit checks.
        dbHelper.addNote(note(title, "Message of " + title, status));
    }

    void storePassword(String password) {
        // commit writes synchronously, so the very next launch already sees the password.
        app.getSharedPreferences("password_data", Context.MODE_PRIVATE).edit()
                .putString("set_password", password).commit();
    }

    static String today() {
        // Same pattern as the fixed date in note: the day without a leading zero and the month as
        // three English letters.
        return new SimpleDateFormat("d-MMM-yyyy", Locale.ENGLISH).format(new Date());
    }

    @Test
    public void startOpensDashboardOrWritePasswordWhenOneIsStored() {
        next(launch(), Dashboard.class);
        storePassword("1234");
        // Once a password is stored, the splash must open WritePassword instead.
        next(launch(), WritePassword.class);

        ActivityController<SplashScreen> left = Robolectric.buildActivity(SplashScreen.class).setup();
        // A splash destroyed before its delay has passed must start nothing.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void unlockChecksThePassword() {
        storePassword("1234");
        WritePassword writePassword = next(launch(), WritePassword.class).get();
        View verify = writePassword.findViewById(R.id.btn_verify);
        // Clicking with the field empty comes first, then a wrong code, then the right one; each
        // gets its own toast.
        verify.performClick();
        assertToast("Password is Required");
        type(writePassword, R.id.edt_write_password, "4321");
        verify.performClick();
        assertToast("Password is Not Matching");
        type(writePassword, R.id.edt_write_password, "1234");
        verify.performClick();
        assertToast("Verify");
        next(writePassword, Dashboard.class);
    }

    @Test
    public void dashboardListsAddedNotesWhenItComesBack() {
        ActivityController<Dashboard> controller = next(launch(), Dashboard.class);
        Dashboard dashboard = controller.get();
        menu(dashboard, R.id.action_add);
        AddNotes addNotes = next(dashboard, AddNotes.class).get();
        // Stopping the dashboard lets restart and resume below follow the path of returning to it.
        controller.pause().stop();
        type(addNotes, R.id.edt_title, "Milk");
        type(addNotes, R.id.edt_message, "Two bottles");
        // Tapping this view chooses the Pending label, which the row later shows with a yellow
        // background.
        addNotes.findViewById(R.id.txt_pending_work).performClick();
        menu(addNotes, R.id.action_save);
        addNotes.finish();
        // onResume runs showNotes again, so the new note must appear without restarting the
        // activity.
        controller.restart().start().resume();

        ListView list = dashboard.findViewById(R.id.task_list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Milk", ((TextView) row.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("Two bottles", ((TextView) row.findViewById(R.id.txt_message)).getText().toString());
        assertEquals(today(), ((TextView) row.findViewById(R.id.txt_date)).getText().toString());
        TextView status = row.findViewById(R.id.txt_status);
        assertEquals("Pending", status.getText().toString());
        assertEquals(R.drawable.rounded_yellow, shadowOf(status.getBackground()).getCreatedFromResId());
    }

    @Test
    public void dashboardFiltersByLabel() {
        store("Report", "Task");
        store("Party", "Event");
        store("Slides", "Task");
        Dashboard dashboard = dashboard();
        ListView list = dashboard.findViewById(R.id.task_list);
        menu(dashboard, R.id.label_task);
        assertEquals(2, list.getAdapter().getCount());
        // Item 1 of the Task filter is the second Task note stored, so the list is expected to
        // keep storing order.
        assertEquals("Slides", ((Notes) list.getAdapter().getItem(1)).getTitle());
        menu(dashboard, R.id.label_event);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Party", ((Notes) list.getAdapter().getItem(0)).getTitle());
        menu(dashboard, R.id.action_all);
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void addNoteRefusesEmptyFieldsThenStoresTheNote() {
        Dashboard dashboard = dashboard();
        menu(dashboard, R.id.action_add);
        AddNotes addNotes = next(dashboard, AddNotes.class).get();
        // Each save checks one field at a time, title first, then message, then label, and nothing
        // is stored until all three are filled.
        menu(addNotes, R.id.action_save);
        assertToast("Note Title is Empty");
        type(addNotes, R.id.edt_title, "Call");
        menu(addNotes, R.id.action_save);
        assertToast("Note Message is Empty");
        type(addNotes, R.id.edt_message, "Dentist");
        menu(addNotes, R.id.action_save);
        assertToast("Please Select Label");
        assertEquals(0, dbHelper.getAllNotes("all").size());

        addNotes.findViewById(R.id.txt_important).performClick();
        menu(addNotes, R.id.action_save);
        assertToast("Note Added");
        List<Notes> notes = dbHelper.getAllNotes("all");
        assertEquals(1, notes.size());
        assertEquals("Call", notes.get(0).getTitle());
        assertEquals("Dentist", notes.get(0).getMessage());
        assertEquals("Important", notes.get(0).getStatus());
        assertEquals(today(), notes.get(0).getDate());
        // After a successful save the title field must be cleared.
        assertEquals("", ((EditText) addNotes.findViewById(R.id.edt_title)).getText().toString());
    }

    @Test
    public void tappingANoteOpensItToEdit() {
        // The status "Argent" must be highlighted in EditNote at full alpha while the other labels
        // stay at 0.5.
        store("Draft", "Argent");
        Dashboard dashboard = dashboard();
        shadowOf((ListView) dashboard.findViewById(R.id.task_list)).performItemClick(0);
        EditNote editNote = next(dashboard, EditNote.class).get();
        assertEquals("Draft", ((EditText) editNote.findViewById(R.id.edt_title)).getText().toString());
        assertEquals(1f, editNote.findViewById(R.id.txt_argent_work).getAlpha(), 0f);
        assertEquals(0.5f, editNote.findViewById(R.id.txt_task_work).getAlpha(), 0f);

        // A single space counts as an empty message, and the stored message must stay unchanged.
        type(editNote, R.id.edt_message, " ");
        menu(editNote, R.id.action_edit);
        assertToast("Note Message is Empty");
        assertEquals("Message of Draft", dbHelper.getAllNotes("all").get(0).getMessage());

        type(editNote, R.id.edt_title, "Final");
        type(editNote, R.id.edt_message, "Sent");
        editNote.findViewById(R.id.txt_completed_work).performClick();
        menu(editNote, R.id.action_edit);
        assertToast("Note Edited");
        Notes notes = dbHelper.getAllNotes("all").get(0);
        assertEquals("Final", notes.getTitle());
        assertEquals("Sent", notes.getMessage());
        assertEquals("Completed", notes.getStatus());
        // Editing must replace the fixed date with today's.
        assertEquals(today(), notes.getDate());
    }

    @Test
    public void deleteAsksFirst() {
        store("Old", "Task");
        Dashboard dashboard = dashboard();
        shadowOf((ListView) dashboard.findViewById(R.id.task_list)).performItemClick(0);
        EditNote editNote = next(dashboard, EditNote.class).get();
        menu(editNote, R.id.action_delete);
        // Cancelling keeps the row; only the positive button deletes it, and it also closes
        // EditNote.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, dbHelper.getAllNotes("all").size());

        menu(editNote, R.id.action_delete);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertToast("Deleted");
        assertEquals(0, dbHelper.getAllNotes("all").size());
        assertTrue(editNote.isFinishing());
    }

    @Test
    public void searchListsTitlesThatContainTheText() {
        store("Shopping list", "Task");
        store("Holiday", "Event");
        Dashboard dashboard = dashboard();
        menu(dashboard, R.id.action_search);
        SearchActivity search = next(dashboard, SearchActivity.class).get();
        SearchView searchView = search.findViewById(R.id.searchview);
        ListView list = search.findViewById(R.id.task_list);
        View notFound = search.findViewById(R.id.not_found_layout);

        // The results are expected to follow setQuery without a submit: an unmatched query shows
        // the not-found view, and an empty query removes the adapter and hides that view.
        searchView.setQuery("nothing", false);
        assertEquals(View.VISIBLE, notFound.getVisibility());
        searchView.setQuery("", false);
        assertEquals(null, list.getAdapter());
        assertEquals(View.GONE, notFound.getVisibility());
        // "list" is only inside "Shopping list", so exactly one result is expected.
        searchView.setQuery("list", false);
        assertEquals(View.GONE, notFound.getVisibility());
        assertEquals(1, list.getAdapter().getCount());

        shadowOf(list).performItemClick(0);
        EditNote editNote = next(search, EditNote.class).get();
        assertEquals("Shopping list", ((EditText) editNote.findViewById(R.id.edt_title)).getText().toString());
    }

    @Test
    public void setPasswordConfirmsItThenAsksForItAtStart() {
        Dashboard dashboard = dashboard();
        menu(dashboard, R.id.action_set_password);
        // The dialog's field has no view id, so its text is set through the Dashboard field.
        dashboard.edt_password.setText("1234");
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        ReSetPasswordActivity again = next(dashboard, ReSetPasswordActivity.class).get();
        // The checks are expected in this order: an empty field, a length other than 4, then a
        // mismatch with the code entered in the dialog.
        menu(again, R.id.action_done);
        assertToast("Please Set Password First");
        type(again, R.id.edt_password_again, "12");
        menu(again, R.id.action_done);
        assertToast("Password Should Be 4 Digit");
        type(again, R.id.edt_password_again, "1235");
        menu(again, R.id.action_done);
        assertToast("Password and RePassword not match");

        type(again, R.id.edt_password_again, "1234");
        menu(again, R.id.action_done);
        assertToast("Next time it will ak you the Password");
        next(again, Dashboard.class);
        // After confirming, the next launch must ask for the password, so the stored code is what
        // the splash reads.
        next(launch(), WritePassword.class);
    }
}
