/*
 * Lists shared folders through ShareFoldersAdapter. Opening one replaces this screen with
 * OfflineFilesFragment on the folder of that name inside the download folder. The host must be
 * MainActivity, since the fragment casts its activity in order to call showFragment.
 */
package it.fenbezo.fragments;

import android.app.ListFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import it.fenbezo.FenbeZoConfig;
import it.fenbezo.MainActivity;
import it.fenbezo.adapters.ShareFoldersAdapter;
import it.fenbezo.model.notifications.NotificationInfo;
import it.fenbezo.utiles.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The folders shared with this user.
 */
public class ShareFoldersFragment extends ListFragment {

    private List<NotificationInfo> folders = new ArrayList<>();
    private ShareFoldersAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ShareFoldersAdapter(getActivity(), this, folders);
        setListAdapter(adapter);
    }

    /**
     * Shows these folders in place of the ones shown.
     */
    public void setSharedFolders(List<NotificationInfo> items) {
        folders.clear();
        folders.addAll(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the files of this folder of the download folder.
     */
    public void goToFilesFragment(String folderName) {
        // Joins with the system separator, so folder "Team" under a download folder named F gives
        // "F/Team". That is a path relative to the external storage, which is what
        // OfflineFilesFragment.newInstance expects.
        String path = new File(FenbeZoConfig.folderName, folderName).getPath();
        ((MainActivity) getActivity()).showFragment(OfflineFilesFragment.newInstance(path));
    }

    public void openDialogMenuOverlay(final NotificationInfo notificationInfo) {
        Utils.showOpenDialog(getActivity(), notificationInfo.getFolderName(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                goToFilesFragment(notificationInfo.getFolderName());
            }
        });
    }
}
