/*
 * Shows the uploads in a RecyclerView built in code, through UploadAdapter, which is handed this
 * fragment and the list. The adapter is created in onCreate and attached in onCreateView, so
 * setUploads must not be called before onCreate.
 */
package it.fenbezo.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.fenbezo.adapters.UploadAdapter;
import it.fenbezo.model.FilesObj;

import java.util.ArrayList;
import java.util.List;

/**
 * The files being uploaded.
 */
public class UploadFragment extends Fragment {

    private ArrayList<FilesObj> uploads = new ArrayList<>();
    private UploadAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new UploadAdapter(this, uploads);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * Shows these uploads in place of the ones shown.
     */
    public void setUploads(List<FilesObj> items) {
        // The field keeps the same ArrayList object; only its contents are replaced before the
        // adapter is notified.
        uploads.clear();
        uploads.addAll(items);
        adapter.notifyDataSetChanged();
    }
}
