/*
 * Drives MainActivity end to end under Robolectric against a local MusicServer. Each test gets a
 * fresh server pointed at the type1 data document, creates the activity through Host, and calls
 * Host.settle so the start-up and search tasks run and post their results before anything is
 * asserted. The helpers type a search and read the rows, read a row's link, tap a row and pick
 * from its dialog, or press a dialog button, and each settles afterwards. documentWith serves an
 * edited copy of type1 so that a test can flip one field of the document.
 */
package com.selbelix.muiscdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selbelix.muiscdownloader.data.MusicInfoData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import musicserver.MusicServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A new server is made for each test, so pages added with serve() never carry over into the
     * next test.
     */
    private MusicServer server;

    /**
     * Constant's URLs are static and outlive a test, so they are reset to type1 here before any
     * activity exists; tests that need another document repoint before start().
     */
    @Before
    public void startServer() throws Exception {
        server = new MusicServer();
        Host.pointAt(server, "type1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Settling before returning means the init check and the data document have already been
     * fetched and handled when a test looks at the screen.
     */
    private MainActivity start() {
        MainActivity activity = Host.create();
        Host.settle();
        return activity;
    }

    /** Types the query and presses the keyboard's search action, then lets the search run. */
    private List<String> search(MainActivity activity, String query) {
        EditText box = (EditText) activity.findViewById(R.id.edit_search);
        box.setText(query);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The progress view must already be visible here, while the search task still waits in the
        // paused executor; settle() then runs it and posts the result.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress).getVisibility());
        Host.settle();
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        ListView list = (ListView) activity.findViewById(R.id.listview);
        List<String> rows = new ArrayList<>();
        // With no adapter set, the loop adds nothing and an empty list is returned; each row is
        // inflated through getView so the text read is what the row displays.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.subject)).getText().toString());
        return rows;
    }

    private String link(MainActivity activity, int row) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.listview)).getAdapter();
        // The stored link is the song page for type 1 sites and the file itself for type 2, as the
        // tests below show.
        return ((MusicInfoData) adapter.getItem(row)).getDownLoadUrl();
    }

    /** Taps the row and picks the item of the song's dialog: 0 play, 1 download. */
    private void pick(MainActivity activity, int row, int item) {
        ListView list = (ListView) activity.findViewById(R.id.listview);
        shadowOf(list).performItemClick(row);
        // The item click must open an AlertDialog, and the latest one is taken to be the song's
        // dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        Host.settle();
    }

    private void click(AlertDialog dialog, int button) {
        // Clicking the real button view runs the dialog's own listener; settling then runs
        // whatever that listener starts or posts.
        dialog.getButton(button).performClick();
        Host.settle();
    }

    private static String text(int id) {
        // Expected texts are read from the app's own string resources, so they match whatever
        // those resources hold.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private void documentWith(String from, String to) throws Exception {
        String document = server.document("type1");
        // Checking that the text is present makes the test fail when the document changes, instead
        // of quietly serving an unedited copy.
        assertTrue(document.contains(from));
        // Pages given to serve() take priority over the server's own routes, so /data/changed
        // returns this edited copy.
        server.serve("/data/changed", document.replace(from, to));
        Host.pointAt(server, "changed");
    }

    @Test
    public void startUpWiresSearchAndList() {
        // the document's appVersion 1 equals the installed versionCode 1: equal passes
        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edit_search).getVisibility());
        // The activity itself is expected to be the list's click listener once the check has
        // passed.
        assertSame(activity, ((ListView) activity.findViewById(R.id.listview)).getOnItemClickListener());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void serviceSwitchedOffHidesSearch() {
        // With this switch off, init.do answers "false": search is hidden, no list listener is
        // set, and no dialog appears at all.
        server.serviceOn = false;
        MainActivity activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.edit_search).getVisibility());
        assertNull(((ListView) activity.findViewById(R.id.listview)).getOnItemClickListener());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void initCheckTakesOnlyTheExactAnswerTrue() {
        // doGet joins lines and drops the final line break, so "true\n" is read back as "true" and
        // accepted; "TRUE" differs only in case and is rejected.
        server.serve("/init.do", "true\n");
        assertEquals(View.VISIBLE, start().findViewById(R.id.edit_search).getVisibility());
        server.serve("/init.do", "TRUE");
        assertEquals(View.GONE, start().findViewById(R.id.edit_search).getVisibility());
    }

    @Test
    public void unreachableOrUnreadableBackEndShowsTheDialog() {
        // No stubs/site/missing.json exists, so the server answers 404; a body that is HTML rather
        // than JSON, served next, must lead to the same dialog.
        Host.pointAt(server, "missing");
        MainActivity activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.edit_search).getVisibility());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(text(R.string.com10), shadowOf(dialog).getMessage().toString());
        assertEquals(text(R.string.com9), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        server.serve("/data/broken", "<html>not a document</html>");
        Host.pointAt(server, "broken");
        start();
        assertEquals(text(R.string.com10), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void updateRequiredOpensTheStoreAndFinishes() throws Exception {
        // Raising appVersion above the installed versionCode of 1 forces an update: the dialog
        // cannot be cancelled, the list gets no listener, and the positive button opens this
        // package's store page and finishes.
        documentWith("\"appVersion\": 1", "\"appVersion\": 2");
        MainActivity activity = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(text(R.string.com3), shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertNull(((ListView) activity.findViewById(R.id.listview)).getOnItemClickListener());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.selbelix.muiscdownloader", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newPackageOpensItsStorePageAndFinishes() throws Exception {
        documentWith("\"isNewPakageVersion\": false", "\"isNewPakageVersion\": true");
        MainActivity activity = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message and the other package's store link are compared as literal text, not against
        // resources.
        assertEquals("The app has moved to a new package. Please install it.", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(text(R.string.com4), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.selbelix.musicdownloader2", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchOnTypeOneSiteListsMatchingSongs() {
        MainActivity activity = start();
        // The query "rain" matches two catalogue songs, listed in catalogue order; row 1 (Evening
        // Rain) links to its song page /site1/song/1, not to a file.
        assertEquals(Arrays.asList("Morning Rain", "Evening Rain"), search(activity, "rain"));
        assertEquals(server.base + "/site1/song/1", link(activity, 1));
    }

    @Test
    public void searchOnTypeTwoSiteReadsNamesAndLinksFromAttributes() {
        Host.pointAt(server, "type2");
        MainActivity activity = start();
        // The type 2 page writes the name as " Night  /  Day " with doubled spaces; the row must
        // show "Night / Day", trimmed and with the spaces collapsed. The query's space and slash
        // reach the server URL-encoded, and it decodes them.
        assertEquals(Arrays.asList("Night / Day"), search(activity, "night /"));
        assertEquals(server.base + "/files/night-day.mp3", link(activity, 0));
    }

    @Test
    public void searchWithoutResultsEmptiesTheList() {
        MainActivity activity = start();
        assertEquals(2, search(activity, "rain").size());
        // A search with no match must clear the two earlier rows, and a later search must fill the
        // list again.
        assertEquals(Arrays.asList(), search(activity, "nothing like it"));
        assertEquals(Arrays.asList("City Lights"), search(activity, "city"));
    }

    @Test
    public void pickingASongOffersPlayAndDownload() {
        MainActivity activity = start();
        search(activity, "city");
        shadowOf((ListView) activity.findViewById(R.id.listview)).performItemClick(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog is titled with the row's song name and offers exactly two items, play and
        // download, plus a negative button.
        assertEquals("City Lights", shadowOf(dialog).getTitle().toString());
        CharSequence[] items = shadowOf(dialog).getItems();
        assertEquals(2, items.length);
        assertEquals(text(R.string.com5), items[0].toString());
        assertEquals(text(R.string.com6), items[1].toString());
        assertEquals(text(R.string.com7), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void playResolvesTheFileThroughTheSongPage() {
        MainActivity activity = start();
        search(activity, "evening");
        // Play on Evening Rain fetches its song page /site1/song/1, takes the file link from it,
        // and opens /files/evening-rain.mp3 with ACTION_VIEW and type audio/mp3.
        pick(activity, 0, 0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(server.base + "/files/evening-rain.mp3", play.getDataString());
        assertEquals("audio/mp3", play.getType());
    }

    @Test
    public void downloadEnqueuesTheFileOnceAllowedAndNotifiesWhenDone() {
        Host.pointAt(server, "type2");
        MainActivity activity = start();
        search(activity, "day");
        pick(activity, 0, 1);
        // Download asks for permission first, with request code 2908; the answer is then delivered
        // by calling onRequestPermissionsResult directly.
        assertEquals(2908, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(2908, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Host.settle();
        assertEquals(text(R.string.com14), ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        Cursor enqueued = downloads.query(new DownloadManager.Query());
        assertTrue(enqueued.moveToFirst());
        long id = enqueued.getLong(enqueued.getColumnIndex(DownloadManager.COLUMN_ID));
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        assertEquals(server.base + "/files/night-day.mp3", shadowOf(request).getUri().toString());
        // The slash in "Night / Day" becomes an underscore in the file name, so it gives "Night _
        // Day.mp3" in the public Downloads directory.
        assertEquals("Night _ Day.mp3", shadowOf(request).getTitle().toString());
        assertEquals(text(R.string.com6), shadowOf(request).getDescription().toString());
        assertEquals("audio/mp3", shadowOf(request).getMimeType().toString());
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Night _ Day.mp3", shadowOf(request).getDestination().getPath());

        // The request is marked successful and completion is broadcast with its id; the app must
        // then show a toast and post notification 1234.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Host.settle();
        assertEquals(text(R.string.com6), ShadowToast.getTextOfLatestToast());
        Notification done = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1234);
        Intent open = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals(downloads.getUriForDownloadedFile(id), open.getData());
        assertEquals("content", open.getData().getScheme());
        // Only the read-grant bit is masked out, so other flags on the intent don't affect the
        // check.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Test
    public void refusedPermissionDownloadsNothing() {
        MainActivity activity = start();
        search(activity, "city");
        pick(activity, 0, 1);
        // On a refusal no request is enqueued and no toast appears.
        activity.onRequestPermissionsResult(2908, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        Host.settle();
        assertEquals(0, shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backWithRecommendationOffersInstallQuitAndStay() throws Exception {
        // With isRecomend true, pressing back opens a dialog: neutral stays, positive opens the
        // recommended app's store page and finishes.
        documentWith("\"isRecomend\": false", "\"isRecomend\": true");
        MainActivity activity = start();
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(text(R.string.com12), shadowOf(dialog).getTitle().toString());
        assertEquals("Before you go, try our radio app.", shadowOf(dialog).getMessage().toString());
        click(dialog, AlertDialog.BUTTON_NEUTRAL);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.selbelix.radio", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());

        // A second activity reads the same edited document; the negative button finishes it
        // without starting anything.
        activity = start();
        activity.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithoutRecommendationOrBeforeTheDataFinishes() {
        // Before settling the data is not loaded yet, so back finishes at once; after loading
        // type1, where isRecomend is false, back also finishes, and neither case shows a dialog.
        MainActivity loading = Host.create();
        loading.onBackPressed();
        assertTrue(loading.isFinishing());
        MainActivity loaded = start();
        loaded.onBackPressed();
        assertTrue(loaded.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void interstitialShowsAfterAOneSecondHud() {
        // Start-up leaves a hud labelled "Showing Ad" showing once the interstitial reports itself
        // loaded on the main looper; one more second of main-looper time must dismiss it.
        start();
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        ArrayList<View> label = new ArrayList<>();
        hud.getWindow().getDecorView().findViewsWithText(label, "Showing Ad", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, label.size());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(hud.isShowing());
    }
}
