/*
 * Lists trashed files through TrashAdapter, which is handed this fragment and the list;
 * setTrashFiles refills that list in place once onCreate has built the adapter.
 */
package it.fenbezo.fragments;

import android.app.AlertDialog;
import android.app.ListFragment;
import android.os.Bundle;

import it.fenbezo.adapters.TrashAdapter;
import it.fenbezo.model.http.response.getFolderInfo.Files;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The files in the trash.
 */
public class TrashFragment extends ListFragment {

    private List<Files> files = new ArrayList<>();
    private TrashAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new TrashAdapter(getActivity(), this, files);
        setListAdapter(adapter);
    }

    /**
     * Shows these files in place of the ones shown.
     */
    public void setTrashFiles(List<Files> items) {
        files.clear();
        files.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public void openDialogMenuOverlay(Files file) {
        // The title is the last segment of filename and the message is trash_date; the dialog has
        // no actions.
        new AlertDialog.Builder(getActivity())
                .setTitle(new File(file.filename).getName())
                .setMessage(file.trash_date)
                .show();
    }
}
