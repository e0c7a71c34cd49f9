/*
 * Checks DBHelper directly against a Robolectric application context. Search is expected to match
 * the query inside titles regardless of case and to ignore the message, and editing or deleting
 * one note is expected to change only that note's row. The counts assume each test starts with an
 * empty database.
 */
package com.elnorix.noteme;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    DBHelper dbHelper = new DBHelper(RuntimeEnvironment.getApplication());

    @Test
    public void searchMatchesTheTitleAnywhereAndNotTheMessage() {
        dbHelper.addNote(JobsTest.note("Weekly Report", "plan", "Task"));
        dbHelper.addNote(JobsTest.note("Plan", "weekly report", "Task"));
        // "REPORT" in capitals must find "Weekly Report"; the second note has "weekly report" only
        // in its message and must not be returned.
        List<Notes> found = dbHelper.getSearchNotes("REPORT");
        assertEquals(1, found.size());
        assertEquals("Weekly Report", found.get(0).getTitle());
        assertEquals("plan", found.get(0).getMessage());
        assertEquals("1-Jan-2026", found.get(0).getDate());
    }

    @Test
    public void editAndDeleteTouchOnlyTheirRow() {
        dbHelper.addNote(JobsTest.note("One", "first", "Task"));
        dbHelper.addNote(JobsTest.note("Two", "second", "Event"));
        // The only Event note; after its status becomes Task, editNote must leave Task with 2
        // notes and Event with 0.
        Notes two = dbHelper.getAllNotes("Event").get(0);
        two.setStatus("Task");
        dbHelper.editNote(two);
        assertEquals(2, dbHelper.getAllNotes("Task").size());
        assertEquals(0, dbHelper.getAllNotes("Event").size());

        // Index 0 of "all" must be "One", the first added, because only "Two" is expected to
        // remain.
        dbHelper.deleteNote(dbHelper.getAllNotes("all").get(0));
        List<Notes> left = dbHelper.getAllNotes("all");
        assertEquals(1, left.size());
        assertEquals("Two", left.get(0).getTitle());
    }
}
