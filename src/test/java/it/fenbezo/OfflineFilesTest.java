/*
 * Robolectric test of the offline screen. It lays out files in the download folder and starts
 * MainActivity, then checks row order, icons and dates. It also checks the viewer intent for a
 * file, the Open dialog, and entering a folder both from the dialog and by a tap.
 */
package it.fenbezo;

import static it.fenbezo.TestSupport.assertIcon;
import static it.fenbezo.TestSupport.assertIconColor;
import static it.fenbezo.TestSupport.row;
import static it.fenbezo.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import it.fenbezo.fragments.OfflineFilesFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfflineFilesTest {

    /**
     * Painted into photo.jpg; row 2's icon must show this colour, which proves the image itself is
     * used as its thumbnail.
     */
    private static final int PHOTO_COLOR = 0xFF00FF00;

    @Test
    public void opensOnTheDownloadFolderAndOpensItsFilesAndFolders() throws Exception {
        File downloadFolder = new File(Environment.getExternalStorageDirectory(), FenbeZoConfig.folderName);
        // mkdirs also creates the download folder that the later files need.
        new File(downloadFolder, "Photos").mkdirs();
        new File(downloadFolder, "Photos/notes.txt").createNewFile();
        File pdf = new File(downloadFolder, "report.pdf");
        pdf.createNewFile();
        new File(downloadFolder, "data.xyz").createNewFile();
        TestSupport.writeImage(new File(downloadFolder, "photo.jpg"), PHOTO_COLOR);

        MainActivity activity = TestSupport.start();
        OfflineFilesFragment fragment = TestSupport.shown(activity);
        // Four rows: one folder and three files. notes.txt sits inside Photos, so it is not listed
        // here.
        assertEquals(4, ((RecyclerView) fragment.getView()).getAdapter().getItemCount());
        // The folder comes first, then the files in sorted order: data.xyz, photo.jpg, report.pdf.
        assertEquals("Photos", text(row(fragment, 0), R.id.folder_name));
        assertIcon(row(fragment, 0), R.drawable.folder_icon);
        assertEquals("data.xyz", text(row(fragment, 1), R.id.folder_name));
        // data.xyz has no MimeType entry, and this is the icon expected for it.
        assertIcon(row(fragment, 1), R.drawable.file_icon_red);
        assertEquals("photo.jpg", text(row(fragment, 2), R.id.folder_name));
        assertIconColor(row(fragment, 2), PHOTO_COLOR);
        assertEquals("report.pdf", text(row(fragment, 3), R.id.folder_name));
        assertIcon(row(fragment, 3), R.drawable.list_icon_pdf);
        // The row must show the last-modified time in this pattern in the default time zone, even
        // though the model stores a UTC ISO string.
        assertEquals(new SimpleDateFormat("HH:mm:ss dd MMM yyyy").format(new Date(pdf.lastModified())),
                text(row(fragment, 3), R.id.date_created));

        // A tap on a file row must start a view intent carrying the file URI and the type taken
        // from its extension.
        row(fragment, 3).findViewById(R.id.container_press).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(Uri.fromFile(pdf), viewer.getData());
        assertEquals("application/pdf", viewer.getType());

        row(fragment, 3).findViewById(R.id.arrow).performClick();
        assertEquals("report.pdf", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Open must start the same intent as the tap; the two are compared through toUri.
        assertEquals(viewer.toUri(0), shadowOf(activity).getNextStartedActivity().toUri(0));

        // Open on the folder row refills this same fragment with the folder's single file.
        row(fragment, 0).findViewById(R.id.arrow).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("notes.txt", text(row(fragment, 0), R.id.folder_name));
        assertEquals(1, ((RecyclerView) fragment.getView()).getAdapter().getItemCount());

        // Choosing offline files from the menu starts again at the download folder, where tapping
        // the folder row must list it just as Open did.
        fragment = TestSupport.show(activity, R.id.offline_files);
        row(fragment, 0).findViewById(R.id.container_press).performClick();
        assertEquals("notes.txt", text(row(fragment, 0), R.id.folder_name));
        assertEquals(1, ((RecyclerView) fragment.getView()).getAdapter().getItemCount());
    }
}
