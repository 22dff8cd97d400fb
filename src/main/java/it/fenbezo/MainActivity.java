/*
 * Hosts every screen as a fragment placed straight into the window's content view, with no layout
 * of its own. On a first start it shows OfflineFilesFragment on the download folder. Each
 * options-menu item swaps in another screen through showFragment, which fragments can also call on
 * their host. Picasso is set up here before any fragment can load images.
 */
package it.fenbezo;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import it.fenbezo.commons.PicassoManager;
import it.fenbezo.fragments.ImagesFragment;
import it.fenbezo.fragments.NotificationFragment;
import it.fenbezo.fragments.OfflineFilesFragment;
import it.fenbezo.fragments.RecentFilesFragment;
import it.fenbezo.fragments.ShareFoldersFragment;
import it.fenbezo.fragments.TrashFragment;
import it.fenbezo.fragments.UploadFragment;

/**
 * The start: one fragment container, opened on the offline files, and a menu of the screens.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before any fragment is shown, because getPicasso returns null until init has
        // been called.
        PicassoManager.getInstance().init(getApplicationContext());
        // After a recreation the fragment manager puts back the screen that was shown, so adding
        // the offline files again would replace it.
        if (savedInstanceState == null) {
            showFragment(OfflineFilesFragment.newInstance(FenbeZoConfig.folderName));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.images:
                showFragment(new ImagesFragment());
                return true;
            case R.id.notifications:
                showFragment(new NotificationFragment());
                return true;
            case R.id.offline_files:
                showFragment(OfflineFilesFragment.newInstance(FenbeZoConfig.folderName));
                return true;
            case R.id.recent_files:
                showFragment(new RecentFilesFragment());
                return true;
            case R.id.shared_folders:
                showFragment(new ShareFoldersFragment());
                return true;
            case R.id.trash:
                showFragment(new TrashFragment());
                return true;
            case R.id.uploads:
                showFragment(new UploadFragment());
                return true;
        }
        // Ids not handled above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Public so that ShareFoldersFragment can open a folder through its host. The shown fragment
     * is replaced and nothing goes on the back stack, so Back leaves the activity rather than
     * returning to the previous screen.
     */
    public void showFragment(Fragment fragment) {
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
