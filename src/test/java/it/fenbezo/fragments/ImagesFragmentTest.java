/*
 * Checks the images screen: row text, size formatting, thumbnail URLs, the preview and detail
 * screens opened from a row, and multi-select through checkboxes and an action mode.
 * showThreeImages starts a fresh activity and stores a base URL before the screen is shown, so
 * thumbnail URLs are built on that host. The selection test goes through the fragment's actionMode
 * field, whose title holds the number of selected rows; the field is null once the mode finishes.
 */
package it.fenbezo.fragments;

import static it.fenbezo.TestSupport.row;
import static it.fenbezo.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import it.fenbezo.DetailActivity;
import it.fenbezo.FenbeZoConfig;
import it.fenbezo.MainActivity;
import it.fenbezo.PreviewActivity;
import it.fenbezo.R;
import it.fenbezo.TestSupport;
import it.fenbezo.model.http.response.getSearchImagePage.Image;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ImagesFragmentTest {

    /**
     * Passed through unchanged into the detail screen's text.
     */
    private static final String UPLOADED = "2026-11-01T10:00:00.000Z";

    private MainActivity activity;
    private ImagesFragment fragment;

    @Before
    public void showThreeImages() {
        activity = TestSupport.start();
        // Stored before the screen is shown, so the thumbnail URLs the rows build use its host.
        activity.getSharedPreferences(FenbeZoConfig.mainSharedPreferencesName, Context.MODE_PRIVATE)
                .edit().putString("baseUrlPref", "https://api.localhost:443/php/Proxy/").commit();
        fragment = TestSupport.show(activity, R.id.images);
        // Sizes in bytes: 1536 shows as 1.5 KB, 512 stays in bytes, and 5 × 1024 × 1024 shows as
        // 5.0 MB; the null thumbnail name on the second image means no thumbnail URL.
        fragment.setImages(Arrays.asList(new Image(1, "Photos/sea.jpg", "t1", UPLOADED, 1536),
                new Image(2, "Photos/sky.jpg", null, UPLOADED, 512),
                new Image(3, "hill.png", "t3", UPLOADED, 5 * 1024 * 1024)));
    }

    /**
     * Selection mode is visible on row 0 as its checkbox area shown and its arrow hidden.
     */
    private boolean checkboxesShown() {
        return row(fragment, 0).findViewById(R.id.ll_check_sel).getVisibility() == View.VISIBLE
                && row(fragment, 0).findViewById(R.id.arrow).getVisibility() == View.GONE;
    }

    private String selectedCount() {
        // Throws NullPointerException when no action mode is running.
        return fragment.actionMode.getTitle().toString();
    }

    private void clickCheckbox(int position) {
        row(fragment, position).findViewById(R.id.check_sel).performClick();
    }

    @Test
    public void rowsOpenThePreviewAndTheDetails() {
        assertEquals("sea.jpg", text(row(fragment, 0), R.id.folder_name));
        // Sizes are divided by 1024 and shown with one decimal (1536 / 1024 = 1.5), while values
        // under 1024 stay in bytes.
        assertEquals(" - 1.5 KB", text(row(fragment, 0), R.id.file_size));
        assertEquals(" - 512 B", text(row(fragment, 1), R.id.file_size));
        assertEquals(" - 5.0 MB", text(row(fragment, 2), R.id.file_size));
        assertFalse(text(row(fragment, 2), R.id.date_created).isEmpty());
        StringBuilder thumbs = new StringBuilder();
        // Thumbnail URLs are read from the screen's log lines under the tag "test", which
        // Robolectric's log shadow collects.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("test")) {
            thumbs.append(item.msg).append('\n');
        }
        assertTrue(thumbs.toString().contains("urlThumb : https://thumbs.localhost/thumbs/t1.jpg"));
        assertTrue(thumbs.toString().contains("urlThumb : https://thumbs.localhost/thumbs/t3.jpg"));
        // The image without a thumbnail name must not produce a URL ending in "null.jpg".
        assertFalse(thumbs.toString().contains("null.jpg"));

        row(fragment, 2).findViewById(R.id.icon_img).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("https://thumbs.localhost/thumbs/t3.jpg", preview.getStringExtra("url"));
        // The preview screen built from the intent takes the file name as its title.
        assertEquals("hill.png", Robolectric.buildActivity(PreviewActivity.class, preview).setup().get().getTitle());
        row(fragment, 2).findViewById(R.id.folder_name).performClick();
        // Clicking the name opens the same preview as clicking the icon.
        assertEquals(preview.toUri(0), shadowOf(activity).getNextStartedActivity().toUri(0));

        row(fragment, 0).findViewById(R.id.arrow).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        ViewGroup details = Robolectric.buildActivity(DetailActivity.class, detail).setup().get().findViewById(android.R.id.content);
        // The detail screen's first view shows the name, the formatted size and the raw upload
        // date on separate lines.
        assertEquals("sea.jpg\n1.5 KB\n" + UPLOADED, ((TextView) details.getChildAt(0)).getText().toString());
    }

    @Test
    public void selectionFollowsTheCheckboxesAndTheActionMode() {
        assertFalse(checkboxesShown());
        // A long press starts the action mode and selects only the pressed row.
        row(fragment, 1).findViewById(R.id.container_press).performLongClick();
        assertTrue(checkboxesShown());
        assertEquals("1", selectedCount());
        assertTrue(((CheckBox) row(fragment, 1).findViewById(R.id.check_sel)).isChecked());

        clickCheckbox(0);
        assertEquals("2", selectedCount());
        // A checkbox click toggles its row, so clicking row 1 again takes the count from 2 back to
        // 1.
        clickCheckbox(1);
        assertEquals("1", selectedCount());
        assertFalse(((CheckBox) row(fragment, 1).findViewById(R.id.check_sel)).isChecked());

        fragment.actionMode.getMenu().performIdentifierAction(R.id.select_all, 0);
        assertEquals("3", selectedCount());
        assertTrue(((CheckBox) row(fragment, 2).findViewById(R.id.check_sel)).isChecked());
        // A long press while rows are selected resets the selection to the pressed row, taking the
        // count from 3 to 1.
        row(fragment, 0).findViewById(R.id.container_press).performLongClick();
        assertEquals("1", selectedCount());
        assertFalse(((CheckBox) row(fragment, 2).findViewById(R.id.check_sel)).isChecked());
        fragment.actionMode.getMenu().performIdentifierAction(R.id.deselect_all, 0);
        // Deselect all empties the selection but leaves the action mode running.
        assertEquals("0", selectedCount());
        assertFalse(((CheckBox) row(fragment, 0).findViewById(R.id.check_sel)).isChecked());

        clickCheckbox(2);
        // Finishing the mode clears the field, hides the checkboxes and unchecks rows that were
        // still selected.
        fragment.actionMode.finish();
        assertNull(fragment.actionMode);
        assertFalse(checkboxesShown());
        assertFalse(((CheckBox) row(fragment, 2).findViewById(R.id.check_sel)).isChecked());
    }
}
