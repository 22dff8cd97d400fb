/*
 * Launches the main activity and prints its title, the name of the fragment it shows and its menu
 * titles to standard output. It then saves a drawing of the whole window as a PNG file.
 */
package it.fenbezo;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

/**
 * Starts the app in Robolectric as a user would: prints what its first screen and its menu show,
 * and draws the screen into target/start.png. Run it with the README's start command; the test
 * command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = TestSupport.start();
        // Runs queued main-looper work so that the shown fragment has been attached before it is
        // read.
        TestSupport.idle();
        System.out.println("Started " + activity.getTitle() + ", showing " + TestSupport.shown(activity).getClass().getSimpleName());
        RoboMenu menu = new RoboMenu(activity);
        // The activity's own onCreateOptionsMenu fills this detached menu, so the printed titles
        // are the ones its options menu would hold.
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Menu: " + menu.getItem(i).getTitle());
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; native graphics mode on the class makes
        // the drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
