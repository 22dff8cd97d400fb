/*
 * Drives each screen of the main activity under Robolectric and checks what its rows show and what
 * clicking a row or its arrow opens. Every test gets a fresh activity from the field initializer
 * and picks a screen with show. It hands the fragment its data through the fragment's setter and
 * reads the result through row, text and the icon asserts, which idle the main looper first so
 * pending transactions and list layout have run. Files that a screen reads from local storage are
 * written under downloadFolder before the screen is shown. Expected dates come from
 * displayedUploadDate, so they follow the machine's time zone.
 */
package it.fenbezo;

import static it.fenbezo.TestSupport.assertIcon;
import static it.fenbezo.TestSupport.assertIconColor;
import static it.fenbezo.TestSupport.row;
import static it.fenbezo.TestSupport.show;
import static it.fenbezo.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import it.fenbezo.fragments.ImagesFragment;
import it.fenbezo.fragments.NotificationFragment;
import it.fenbezo.fragments.OfflineFilesFragment;
import it.fenbezo.fragments.RecentFilesFragment;
import it.fenbezo.fragments.ShareFoldersFragment;
import it.fenbezo.fragments.TrashFragment;
import it.fenbezo.fragments.UploadFragment;
import it.fenbezo.fragments.file.modelview.UrlWithVersion;
import it.fenbezo.model.FilesObj;
import it.fenbezo.model.http.response.getFolderInfo.Files;
import it.fenbezo.model.notifications.NotificationInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    /**
     * Upload timestamp in UTC with a literal Z suffix; file() puts it on every row, so every row's
     * date column should show the same text.
     */
    private static final String UPLOADED = "2026-11-01T10:00:00.000Z";

    /**
     * Local download folder that the recent-files and shared-folders tests write into; the viewer
     * intent is expected to point inside it.
     */
    private final File downloadFolder = new File(Environment.getExternalStorageDirectory(), FenbeZoConfig.folderName);
    /**
     * A field initializer, so JUnit builds a new activity for every test method and no screen or
     * selection state carries over.
     */
    private final MainActivity activity = TestSupport.start();

    /**
     * The date pattern the rows are expected to use; trashRowRules also parses the shown text back
     * with it.
     */
    private static final SimpleDateFormat DISPLAY = new SimpleDateFormat("HH:mm:ss dd MMM yyyy");

    /**
     * The upload date as the rows show it, in this machine's time zone.
     */
    private static String displayedUploadDate() throws Exception {
        // The Z is quoted, so the pattern treats it as plain text rather than a zone; setting the
        // parser to UTC is what makes the time read as UTC before DISPLAY formats it in the
        // default zone, e.g. a 10:00:00 UTC time shows as 11:00:00 in a zone one hour ahead.
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        parser.setTimeZone(TimeZone.getTimeZone("UTC"));
        return DISPLAY.format(parser.parse(UPLOADED));
    }

    /**
     * Builds a response row with only the fields these screens read; a null or empty trashDate
     * marks a file the trash screen hides, as trashRowRules checks.
     */
    private static Files file(String filename, int versionId, String trashDate) {
        Files file = new Files();
        file.filename = filename;
        file.version_id = versionId;
        file.upload_date = UPLOADED;
        file.trash_date = trashDate;
        return file;
    }

    /**
     * Reads the most recently shown alert dialog, so it must be called after the click that opens
     * it.
     */
    private static ShadowAlertDialog dialog() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void startsOnTheOfflineFilesAndTheMenuShowsEachScreen() {
        // The activity starts on the offline files screen; the last menu pick below also checks
        // that the menu can return to it.
        assertTrue(TestSupport.shown(activity) instanceof OfflineFilesFragment);
        assertTrue(show(activity, R.id.images) instanceof ImagesFragment);
        assertTrue(show(activity, R.id.notifications) instanceof NotificationFragment);
        assertTrue(show(activity, R.id.recent_files) instanceof RecentFilesFragment);
        assertTrue(show(activity, R.id.shared_folders) instanceof ShareFoldersFragment);
        assertTrue(show(activity, R.id.trash) instanceof TrashFragment);
        assertTrue(show(activity, R.id.uploads) instanceof UploadFragment);
        assertTrue(show(activity, R.id.offline_files) instanceof OfflineFilesFragment);
    }

    @Test
    public void notificationsTellWhoSharedWhichFolder() throws Exception {
        NotificationFragment fragment = show(activity, R.id.notifications);
        // The expected text drops every slash in the path, so a path with slashes between two
        // folder names shows as the two names run together.
        fragment.setNotifications(Arrays.asList(new NotificationInfo("/Team/Photos/", "alice", "2026-12-01"),
                new NotificationInfo("/Work/", "bob", "2026-12-02")));

        assertEquals("alice shared with you the folder TeamPhotos", text(row(fragment, 0), R.id.folder_name));
        assertEquals("bob shared with you the folder Work", text(row(fragment, 1), R.id.folder_name));
        assertIcon(row(fragment, 1), R.drawable.bell_icon);
        // The arrow opens a dialog titled with the folder path as given, with the notification's
        // date string as its message.
        row(fragment, 1).findViewById(R.id.arrow).performClick();
        assertEquals("/Work/", dialog().getTitle());
        assertEquals("2026-12-02", dialog().getMessage());
    }

    @Test
    public void recentFilesShowTheirThumbnailOrTypeAndOpenTheDownloadedCopy() throws Exception {
        File thumbs = new File(downloadFolder, "thumbs");
        thumbs.mkdirs();
        // The thumbnail is written as a PNG under the name v7.jpg in the thumbs folder; row 1's
        // icon must end up in the colour written here.
        TestSupport.writeImage(new File(thumbs, "v7.jpg"), 0xFF00FFFF);
        RecentFilesFragment fragment = show(activity, R.id.recent_files);
        // Only version 7 has an entry in the thumbnail list, so only pic.png gets an image;
        // versions 3 and 9 fall back to an icon chosen by extension, and the unknown .xyz gets the
        // text icon here.
        fragment.setRecentFiles(Arrays.asList(file("Docs/report.pdf", 3, null), file("Photos/pic.png", 7, null),
                file("misc/file.xyz", 9, null)), Collections.singletonList(new UrlWithVersion(7, Uri.fromFile(thumbs) + "/v7.png")));

        assertEquals("report.pdf", text(row(fragment, 0), R.id.folder_name));
        assertEquals(displayedUploadDate(), text(row(fragment, 0), R.id.date_created));
        assertIcon(row(fragment, 0), R.drawable.list_icon_pdf);
        assertIconColor(row(fragment, 1), 0xFF00FFFF);
        assertEquals("pic.png", text(row(fragment, 1), R.id.folder_name));
        assertEquals(displayedUploadDate(), text(row(fragment, 1), R.id.date_created));
        assertIcon(row(fragment, 2), R.drawable.list_icon_text);
        // The arrow of a recent file is hidden, but performClick below still runs its listener.
        assertEquals(View.GONE, row(fragment, 0).findViewById(R.id.arrow).getVisibility());

        // Pressing the row starts a viewer for the local copy, at the download folder plus the
        // file's stored path, with a MIME type taken from the extension.
        row(fragment, 0).findViewById(R.id.container_press).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.fromFile(new File(downloadFolder, "Docs/report.pdf")), viewer.getData());
        assertEquals("application/pdf", viewer.getType());
        row(fragment, 0).findViewById(R.id.arrow).performClick();
        assertEquals("report.pdf", dialog().getTitle());
        dialog().clickOnItem(0);
        // Intent has no value equality, so both intents are compared through their URI form.
        assertEquals(viewer.toUri(0), shadowOf(activity).getNextStartedActivity().toUri(0));
    }

    @Test
    public void sharedFoldersOpenOnTheOfflineFilesScreen() throws Exception {
        // The folder and a file in it must exist locally so the offline files screen has a row
        // after the shared folder opens.
        new File(downloadFolder, "Team").mkdirs();
        new File(downloadFolder, "Team/notes.txt").createNewFile();
        NotificationInfo team = new NotificationInfo("/Team/", "alice", "2026-12-01");
        ShareFoldersFragment fragment = show(activity, R.id.shared_folders);
        fragment.setSharedFolders(Arrays.asList(team, new NotificationInfo("/Other/", "bob", "2026-12-02")));

        assertEquals("Team", text(row(fragment, 0), R.id.folder_name));
        // Shared-folder rows show the date string exactly as given, unlike file rows, which
        // reformat it.
        assertEquals("2026-12-02", text(row(fragment, 1), R.id.date_created));
        assertIcon(row(fragment, 1), R.drawable.share_folder_icon);
        row(fragment, 0).findViewById(R.id.container_press).performClick();
        // Clicking a shared folder switches the shown fragment; the new screen is expected to list
        // the folder's local file.
        assertEquals("notes.txt", text(row(TestSupport.shown(activity), 0), R.id.folder_name));

        // Picking the menu entry again returns to the shared folders screen, this time with a
        // single folder so row 0 is that folder.
        fragment = show(activity, R.id.shared_folders);
        fragment.setSharedFolders(Collections.singletonList(team));
        row(fragment, 0).findViewById(R.id.arrow).performClick();
        assertEquals("/Team/", dialog().getTitle());
        dialog().clickOnItem(0);
        assertEquals("notes.txt", text(row(TestSupport.shown(activity), 0), R.id.folder_name));
    }

    @Test
    public void trashShowsTheTrashedFilesAndWhenTheyWereTrashed() throws Exception {
        TrashFragment fragment = show(activity, R.id.trash);
        fragment.setTrashFiles(Arrays.asList(file("Docs/old.docx", 1, "2026-12-01T10:00:00.000Z"), file("new.txt", 2, null)));

        assertEquals("old.docx", text(row(fragment, 0), R.id.folder_name));
        // The date column shows the upload date; the trash date only appears as the message of the
        // arrow's dialog.
        assertEquals(displayedUploadDate(), text(row(fragment, 0), R.id.date_created));
        assertIcon(row(fragment, 0), R.drawable.list_icon_word);
        row(fragment, 0).findViewById(R.id.arrow).performClick();
        assertEquals("old.docx", dialog().getTitle());
        assertEquals("2026-12-01T10:00:00.000Z", dialog().getMessage());
    }

    @Test
    public void trashRowRules() throws Exception {
        Files unparseable = file("a/b/c.xyz", 1, "2026-12-01T10:00:00.000Z");
        // An upload date that can't be parsed is expected to show as the current time, which the
        // last two asserts check within one minute.
        unparseable.upload_date = "yesterday";
        TrashFragment fragment = show(activity, R.id.trash);
        // All three files become rows, but rows whose trash_date is null or empty are hidden, so
        // row indexes still count them.
        fragment.setTrashFiles(Arrays.asList(unparseable, file("kept.txt", 2, null), file("kept.pdf", 3, "")));

        assertEquals(View.VISIBLE, row(fragment, 0).getVisibility());
        assertEquals(View.GONE, row(fragment, 1).getVisibility());
        assertEquals(View.GONE, row(fragment, 2).getVisibility());
        assertEquals("c.xyz", text(row(fragment, 0), R.id.folder_name));
        // On the trash screen an unknown extension gets the red file icon, not the text icon the
        // recent files screen uses.
        assertIcon(row(fragment, 0), R.drawable.file_icon_red);
        // Parsing the shown text with DISPLAY fails unless the row used exactly that pattern.
        long shownTime = DISPLAY.parse(text(row(fragment, 0), R.id.date_created)).getTime();
        assertTrue(Math.abs(new Date().getTime() - shownTime) < 60000);
    }

    @Test
    public void uploadsShowTheirFiles() throws Exception {
        UploadFragment fragment = show(activity, R.id.uploads);
        // The name shown is the part of the path after its last slash.
        fragment.setUploads(Arrays.asList(new FilesObj("up/clip.mp4", UPLOADED), new FilesObj("archive.xyz", UPLOADED)));

        assertEquals("clip.mp4", text(row(fragment, 0), R.id.folder_name));
        assertEquals(displayedUploadDate(), text(row(fragment, 0), R.id.date_created));
        assertIcon(row(fragment, 0), R.drawable.list_icon_video);
        assertEquals("archive.xyz", text(row(fragment, 1), R.id.folder_name));
        // On the uploads screen an unknown extension gets the generic icon.
        assertIcon(row(fragment, 1), R.drawable.list_icon_other);
    }
}
