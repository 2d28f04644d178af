/*
 * Drives the UCC contest screens end to end against the test server. TabUCCMain is built inside a
 * logged-in TabMain, a contest is made through AddUcc and checked in the server store, then opened
 * from the to-do grid into DetailUccList. An entry is sent with a gallery photo whose pick is
 * answered by a fake media cursor, its file bytes are checked on the server, and a touch on the
 * rating bar is checked as a stored score. A second entry checks that the form and the rating bar
 * start empty again. The helpers read visible row texts from adapter views, so lists that fill
 * asynchronously can be polled.
 */
package com.lorlelix.selfview2.ucc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.Screens;
import com.lorlelix.selfview2.TabMain;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import standin.Store;

/**
 * The UCC contest. Nothing in the app starts TabUCCMain; it builds its dialogs on its parent, so it is started
 * inside TabMain with the intent its code expects. A professor makes a contest, enters it with a photo from the
 * gallery, and rates the entry.
 */
@RunWith(RobolectricTestRunner.class)
public class UccJobsTest {

    /**
     * Started once for the class; its store holds the contests, entries, uploaded files and
     * ratings that the assertions read.
     */
    static StandInServer server;

    @BeforeClass
    public static void server() {
        server = StandInServer.start();
    }

    @Before
    public void freshInstall() {
        Screens.freshInstall();
    }

    /**
     * Collects the visible texts of every row by building each row view afresh. An adapter that is
     * still null gives an empty list, so a waitFor on it polls again instead of failing.
     */
    static List<String> rowTexts(android.widget.AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.addAll(Screens.visibleTexts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    /** What the gallery's media provider answers for a picked image: its file path in the DATA column. */
    static final class MediaRow extends BaseCursor {
        /**
         * The absolute file path returned for every column and row.
         */
        private final String path;

        MediaRow(String path) {
            this.path = path;
        }

        /**
         * Acts as exactly one row that is always in position. Every column name maps to index 0
         * and getString returns the path whatever index is asked, so any lookup of the DATA column
         * finds the file.
         */
        @Override public int getCount() { return 1; }
        @Override public boolean moveToFirst() { return true; }
        @Override public int getColumnIndexOrThrow(String column) { return 0; }
        @Override public int getColumnIndex(String column) { return 0; }
        @Override public String getString(int column) { return path; }
        /**
         * Closing or deactivating does nothing and the cursor never reports itself closed, so it
         * stays readable however the code under test handles it.
         */
        @Override public void deactivate() { }
        @Override public void close() { }
        @Override public boolean isClosed() { return false; }
    }

    /** Contest made by a professor, shown in the to-do grid, entered with a gallery photo, the entry viewed and rated. */
    @Test
    public void contestMadeEnteredAndRated() throws Exception {
        TabMain main = (TabMain) Screens.loginAndOpen("professor@demo.ac.kr", "prof1234");
        ActivityController<TabUCCMain> c = Robolectric.buildActivity(TabUCCMain.class, Screens.intentFor(TabUCCMain.class));
        // The parent has to be set before setup() runs onCreate, because the screen builds its
        // dialogs on it.
        shadowOf(c.get()).setParent(main);
        TabUCCMain ucc = c.setup().get();
        assertEquals(View.VISIBLE, ucc.findViewById(R.id.adducc).getVisibility());

        ucc.findViewById(R.id.adducc).performClick();
        // Screens.next returns the intent that the click started, and launch brings AddUcc up from
        // it.
        AddUcc add = Screens.launch(Screens.next(AddUcc.class));
        ((EditText) add.findViewById(R.id.edit_subject)).setText("우리 학과 홍보 UCC");
        ((EditText) add.findViewById(R.id.edit_detail)).setText("1분 이내 홍보 영상이나 사진");
        // The third colour swatch is stored as color "2", as asserted below.
        add.findViewById(R.id.color3).performClick();
        add.findViewById(R.id.adduccok).performClick();
        // AddUcc finishing marks the contest as saved, so the store can be searched for it.
        Screens.waitFor(add::isFinishing, 10000);
        JsonObject contest = server.store.find("ucc_contests", "subject", "우리 학과 홍보 UCC");
        assertEquals("2", Store.s(contest, "color"));

        // Pauses and resumes the screen, as returning from AddUcc would, before the grid is polled
        // for the new contest.
        c.pause().resume();
        GridView grid = ucc.findViewById(R.id.grid_ucc_todo);
        Screens.waitFor(() -> rowTexts(grid).contains("우리 학과 홍보 UCC"), 10000);
        int pos = position(grid, "우리 학과 홍보 UCC");
        // Clicks the row view built for the found position, passing that position as both position
        // and id.
        grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, pos);
        DetailUccList detail = Screens.launch(Screens.next(DetailUccList.class));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.navi_setting).getVisibility());

        detail.findViewById(R.id.enterucc).performClick();
        // The entry form is a plain dialog, so the latest dialog is the one the click opened.
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.subject)).setText("캠퍼스의 봄");
        ((EditText) form.findViewById(R.id.name)).setText("이교수");
        ((EditText) form.findViewById(R.id.detail)).setText("본관 앞 벚꽃길");
        form.findViewById(R.id.getphoto).performClick();
        // Picks the second item of the photo-source choice; the next assertion shows that it
        // starts an ACTION_PICK for a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A five-byte file under the cache directory is the picked photo; the server must later
        // hold exactly those five bytes.
        File photo = new File(detail.getCacheDir(), "DCIM/spring.jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0x00, 0x10});
        Uri picked = Uri.parse("content://gallery.provider.example/images/42");
        // When the activity queries the picked URI it gets MediaRow, so the path it reads is the
        // file written above.
        shadowOf(detail.getContentResolver()).setCursor(picked, new MediaRow(photo.getAbsolutePath()));
        // Delivers the pick result against the same request intent, as if the gallery had returned
        // the URI.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The form shows the picked file's name, spring.jpg, taken from the end of the path.
        assertTrue(Screens.visibleTexts(form.getWindow().getDecorView()).contains("spring.jpg"));
        form.findViewById(R.id.add_ok).performClick();

        ListView entries = detail.findViewById(R.id.ucc_detail_list);
        Screens.waitFor(() -> rowTexts(entries).contains("캠퍼스의 봄"), 10000);
        JsonObject entry = server.store.find("ucc_entries", "subject", "캠퍼스의 봄");
        // The entry's first file id keys the server's file map; a length of 5 shows the whole file
        // was uploaded.
        assertEquals(5, server.store.files.get(entry.getAsJsonArray("files").get(0).getAsString()).length);

        entries.performItemClick(entries.getAdapter().getView(0, null, entries), 0, 0);
        // The detail pane becomes visible once the clicked entry has loaded.
        Screens.waitFor(() -> detail.findViewById(R.id.ucc_detail_layout).getVisibility() == View.VISIBLE, 10000);
        assertEquals("본관 앞 벚꽃길", ((android.widget.TextView) detail.findViewById(R.id.issue_detail)).getText().toString());
        RatingBar bar = detail.findViewById(R.id.issue_rating); // the user taps the fourth star
        // This point is 78% across the bar's width and at half its height, and the assertion below
        // expects it to read as four stars.
        float x = bar.getWidth() * 0.78f, y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // The score is stored in the entry's starpoints under the member key "1002".
        Screens.waitFor(() -> entry.getAsJsonObject("starpoints").has("1002"), 10000);
        assertEquals(4, entry.getAsJsonObject("starpoints").get("1002").getAsInt());

        // A second entry: the form no longer holds the sent photo, the server's refusal reads as sent,
        // and the new entry's rating bar does not keep the first entry's stars.
        detail.findViewById(R.id.back_btn).performClick();
        detail.findViewById(R.id.enterucc).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // The reopened form must no longer list the photo sent with the first entry.
        assertFalse(Screens.visibleTexts(again.getWindow().getDecorView()).contains("spring.jpg"));
        ((EditText) again.findViewById(R.id.subject)).setText(" ");
        ((EditText) again.findViewById(R.id.name)).setText("이교수");
        // A subject made of a single space counts as empty: the form is refused with an alert
        // asking for subject and name.
        again.findViewById(R.id.add_ok).performClick();
        Screens.waitFor(() -> "제목과 이름을 입력해 주세요.".equals(String.valueOf(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 10000);
        // The form is opened again after the refusal and filled in properly.
        detail.findViewById(R.id.enterucc).performClick();
        again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.subject)).setText("도서관의 밤");
        ((EditText) again.findViewById(R.id.name)).setText("이교수");
        again.findViewById(R.id.add_ok).performClick();
        Screens.waitFor(() -> rowTexts(entries).contains("도서관의 밤"), 10000);
        // With no photo chosen, the second entry is stored with an empty files array.
        assertEquals(0, server.store.find("ucc_entries", "subject", "도서관의 밤").getAsJsonArray("files").size());
        pos = position(entries, "도서관의 밤");
        entries.performItemClick(entries.getAdapter().getView(pos, null, entries), pos, pos);
        // Waits until the pane shows the second entry's title, so the rating read next belongs to
        // that entry.
        Screens.waitFor(() -> "도서관의 밤".equals(((android.widget.TextView) detail.findViewById(R.id.issue_title)).getText().toString()), 10000);
        // The new entry has no score yet, so its bar reads zero and not the four stars given to
        // the first entry.
        assertEquals(0f, ((RatingBar) detail.findViewById(R.id.issue_rating)).getRating(), 0f);
    }

    /**
     * Returns the first index whose row shows the title. If no row does, it throws an
     * AssertionError naming the title, so the test fails at that step.
     */
    static int position(android.widget.AdapterView<?> grid, String title) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (Screens.visibleTexts(grid.getAdapter().getView(i, null, grid)).contains(title)) return i;
        }
        throw new AssertionError("no " + title);
    }
}
