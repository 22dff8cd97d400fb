/*
 * Lists a folder under the external storage in a RecyclerView, reading the device's file system
 * directly. The "path" argument is read in onCreate, before the view exists. getOfflineFiles
 * refills the shared list with Folders and Files models and notifies OfflineFolderAdapter.
 * openDialogMenuOverlay either descends into a folder on this same fragment or hands a file to
 * DownloadManager.
 */
package it.fenbezo.fragments;

import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.fenbezo.FenbeZoConfig;
import it.fenbezo.adapters.OfflineFolderAdapter;
import it.fenbezo.managers.DownloadManager;
import it.fenbezo.model.http.response.getFolderInfo.Files;
import it.fenbezo.model.http.response.getFolderInfo.Folders;
import it.fenbezo.utiles.MimeType;
import it.fenbezo.utiles.Utils;

import org.apache.commons.io.FilenameUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The files and folders kept on the device, in the download folder under the external storage.
 */
public class OfflineFilesFragment extends Fragment {

    /**
     * Holds Folders and Files objects mixed together, with folders first; the adapter is handed
     * this same list.
     */
    private List<Object> fileAndFolderList = new ArrayList<>();
    private OfflineFolderAdapter adapter;

    /**
     * path is relative to the external storage, as in "YourDrive/Photos".
     */
    public static OfflineFilesFragment newInstance(String path) {
        OfflineFilesFragment fragment = new OfflineFilesFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new OfflineFolderAdapter(this, fileAndFolderList);
        // Filled here, so the rows already exist when onCreateView attaches the adapter.
        getOfflineFiles(getArguments().getString("path"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * Lists the folder at this path under the external storage, its folders first, in place of
     * what is shown. An image's own path is its thumbnail.
     */
    public void getOfflineFiles(String path) {
        fileAndFolderList.clear();
        // listFiles returns null when the path is missing or is not a folder. The list then stays
        // empty, but the adapter is still notified.
        File[] children = new File(Environment.getExternalStorageDirectory(), path).listFiles();
        if (children != null) {
            Arrays.sort(children);
            // Dates use an ISO pattern in UTC, so a lastModified of 0 gives
            // "1970-01-01T00:00:00.000Z".
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            int folderCount = 0;
            for (File child : children) {
                String date = dateFormat.format(new Date(child.lastModified()));
                if (child.isDirectory()) {
                    Folders folder = new Folders();
                    folder.path = child.getAbsolutePath();
                    folder.upload_date = date;
                    // Inserting at folderCount keeps folders ahead of files, each group in sorted
                    // order. For example, sorted children a.txt, b/, c.txt, d/ become b, d, a.txt,
                    // c.txt.
                    fileAndFolderList.add(folderCount++, folder);
                } else {
                    Files file = new Files();
                    file.filename = child.getAbsolutePath();
                    file.upload_date = date;
                    // "photo.JPG" gives ".JPG", which matches JPEG because the lookup ignores
                    // case. A name without an extension gives "." and finds no type.
                    MimeType mimeType = MimeType.fromExtension("." + FilenameUtils.getExtension(child.getName()));
                    if (mimeType != null && mimeType.getType().startsWith("image/")) {
                        // A local image serves as its own thumbnail, so its row can load the file
                        // itself.
                        file.image_url = child.getAbsolutePath();
                    }
                    fileAndFolderList.add(file);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Its one entry, Open, does what a tap on the item's row does.
     */
    public void openDialogMenuOverlay(final Object item) {
        final String path = item instanceof Folders ? ((Folders) item).path : ((Files) item).filename;
        Utils.showOpenDialog(getActivity(), new File(path).getName(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (item instanceof Folders) {
                    // Turns the absolute path back into one relative to the external storage. With
                    // folder name F, ".../F/Photos" splits into ".../" and "/Photos", which gives
                    // "F/Photos". The same fragment is refilled; no new screen is shown.
                    getOfflineFiles(FenbeZoConfig.folderName + path.split(FenbeZoConfig.folderName)[1]);
                } else {
                    new DownloadManager().openFile(getActivity(), path);
                }
            }
        });
    }
}
