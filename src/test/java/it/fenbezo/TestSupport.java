/*
 * Shared helpers that build the activity, switch screens through its menu and read list rows and
 * icon colours. Each read first idles the main looper, so fragment transactions and list layout
 * queued by an earlier click have run. Icons are compared by the colour of their centre pixel, and
 * the check is retried while background image loads finish.
 */
package it.fenbezo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.app.ListFragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a user would and reads its screens.
 */
public class TestSupport {

    public static MainActivity start() {
        // setup runs the activity through create, start and resume and makes it visible, so views
        // have a size and list rows exist.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Picks the menu entry and returns the screen it shows.
     */
    public static <T extends Fragment> T show(MainActivity activity, int menuId) {
        // Goes through the activity's own options-item handling, as a tap on the menu would.
        shadowOf(activity).clickMenuItem(menuId);
        return shown(activity);
    }

    /**
     * The cast is unchecked: if the shown fragment is not the caller's type, the
     * ClassCastException arises where the caller assigns it.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(Activity activity) {
        idle();
        return (T) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Lets the main looper run, with the image loaders' threads, until the condition holds or 5 s
     * have passed.
     */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // Up to 250 rounds of 20 ms real sleep, about 5 s, each also moving the looper's clock 100
        // ms; if time runs out it returns silently and the caller's own assert fails.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    public static void idle() {
        // Advances Robolectric's main-looper clock by 100 ms and runs every task due by then,
        // including delayed posts within that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static View row(Fragment fragment, int position) {
        idle();
        // A non-list fragment's root view is assumed to be a ViewGroup whose direct children are
        // the rows.
        ViewGroup list = fragment instanceof ListFragment ? ((ListFragment) fragment).getListView() : (ViewGroup) fragment.getView();
        // Returns a laid-out child by index, not an adapter position; a position with no child
        // gives null.
        return list.getChildAt(position);
    }

    /**
     * Writes an image of one colour, PNG-encoded, to this file.
     */
    public static void writeImage(File file, int color) throws Exception {
        // Any size works, since a one-colour image has that colour at every pixel.
        Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        image.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the row's icon to show the drawable resource.
     */
    public static void assertIcon(View row, int drawable) throws Exception {
        // The expected colour is the resource drawable rendered by colorOf, so both sides are
        // measured the same way.
        assertIconColor(row, colorOf(RuntimeEnvironment.getApplication().getDrawable(drawable)));
    }

    public static void assertIconColor(View row, final int color) throws Exception {
        final ImageView icon = (ImageView) row.findViewById(R.id.icon_img);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return colorOf(icon.getDrawable()) == color;
            }
        });
        // Compares as hex strings so a failing message shows readable ARGB values.
        assertEquals(Integer.toHexString(color), Integer.toHexString(colorOf(icon.getDrawable())));
    }

    /**
     * The colour at the middle of the drawable: each icon is one solid shape.
     */
    private static int colorOf(Drawable drawable) {
        if (drawable == null) {
            // A missing drawable reads as 0, so idleUntil keeps waiting until a drawable of the
            // expected colour arrives.
            return 0;
        }
        // The drawable's bounds are saved and put back, because drawing it at 48×48 would
        // otherwise change how the ImageView lays it out.
        Rect bounds = drawable.copyBounds();
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 48, 48);
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(bounds);
        // The centre pixel of the 48×48 rendering.
        return bitmap.getPixel(24, 24);
    }
}
