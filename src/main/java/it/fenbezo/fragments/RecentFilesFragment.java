/*
 * Lists recent files through RecentFileAdapterNew, which is handed this fragment and two lists:
 * the files and the thumbnail URLs of their versions. setRecentFiles replaces the contents of both
 * lists together. A file is opened from its copy under the download folder through
 * DownloadManager.
 */
package it.fenbezo.fragments;

import android.app.ListFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;

import it.fenbezo.FenbeZoConfig;
import it.fenbezo.adapters.RecentFileAdapterNew;
import it.fenbezo.fragments.file.modelview.UrlWithVersion;
import it.fenbezo.managers.DownloadManager;
import it.fenbezo.model.http.response.getFolderInfo.Files;
import it.fenbezo.utiles.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The files used last, with the thumbnails of their versions.
 */
public class RecentFilesFragment extends ListFragment {

    private List<Files> files = new ArrayList<>();
    private List<UrlWithVersion> thumbs = new ArrayList<>();
    private RecentFileAdapterNew adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new RecentFileAdapterNew(getActivity(), this, files, thumbs);
        setListAdapter(adapter);
    }

    /**
     * Shows these files, and these thumbnails, in place of the ones shown.
     */
    public void setRecentFiles(List<Files> items, List<UrlWithVersion> urls) {
        files.clear();
        files.addAll(items);
        thumbs.clear();
        thumbs.addAll(urls);
        // Both lists are refilled before a single notify, so the adapter never pairs files from
        // one call with thumbnails from another.
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the file's copy in the download folder.
     */
    public void getFile(Files file) {
        File downloadFolder = new File(Environment.getExternalStorageDirectory(), FenbeZoConfig.folderName);
        // filename is resolved below the download folder, so "docs/a.pdf" opens F/docs/a.pdf on
        // the external storage, where F is FenbeZoConfig.folderName. Only a local copy is opened;
        // nothing is fetched here.
        new DownloadManager().openFile(getActivity(), new File(downloadFolder, file.filename).getAbsolutePath());
    }

    public void openDialogMenuOverlay(final Files file) {
        // The title is the last path segment, and the Open entry calls getFile.
        Utils.showOpenDialog(getActivity(), new File(file.filename).getName(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getFile(file);
            }
        });
    }
}
