/*
 * Lists image rows through ImagesAdapter, which is handed this fragment and the images list. The
 * fragment owns the contextual action mode used for multi-selection and opens the preview and
 * detail screens for a single image. setImages refills that list in place and notifies the
 * adapter, while setSelectedFiles mirrors the selection count in the action-mode title. The
 * adapter is built in onCreate, so setImages must not be called before onCreate.
 */
package it.fenbezo.fragments;

import android.app.ListFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import it.fenbezo.DetailActivity;
import it.fenbezo.PreviewActivity;
import it.fenbezo.R;
import it.fenbezo.adapters.ImagesAdapter;
import it.fenbezo.managers.PreferencesManager;
import it.fenbezo.model.http.response.getSearchImagePage.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's images. A long press on a row starts the selection, in an action mode.
 */
public class ImagesFragment extends ListFragment {

    private List<Image> images = new ArrayList<>();
    private List<Image> selectedFiles = new ArrayList<>();
    private ImagesAdapter adapter;
    /**
     * Non-null exactly while the action mode is shown; onDestroyActionMode resets it.
     */
    ActionMode actionMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ImagesAdapter(getActivity(), this, images);
        setListAdapter(adapter);
    }

    /**
     * Shows these images in place of the ones shown.
     */
    public void setImages(List<Image> items) {
        images.clear();
        images.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public void setActionModeMenu(int position) {
        // A second long press while the mode is on starts nothing new.
        if (actionMode != null) {
            return;
        }
        actionMode = getActivity().startActionMode(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                mode.getMenuInflater().inflate(R.menu.images_action_mode, menu);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returns false because the menu never changes after it is inflated.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // Select all checks every row; any other item unchecks them all.
                if (item.getItemId() == R.id.select_all) {
                    adapter.setCheckedAll();
                } else {
                    adapter.setRemoveCheckedAll();
                }
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Cleared first, so getIsActionModeVisible turns false and the next long press can
                // start a new mode.
                actionMode = null;
                adapter.setRemoveCheckedAll();
            }
        });
    }

    /**
     * True while the action mode is on: the rows then show their checkboxes.
     */
    public boolean getIsActionModeVisible() {
        return actionMode != null;
    }

    /**
     * Keeps a copy, as the adapter clears its own list, and shows the count as the title.
     */
    public void setSelectedFiles(List<Image> files) {
        selectedFiles = new ArrayList<>(files);
        if (actionMode != null) {
            // The title is the count, so three selected images show "3".
            actionMode.setTitle(String.valueOf(selectedFiles.size()));
        }
    }

    public void openPreviewActivity(Image image) {
        Intent intent = new Intent(getActivity(), PreviewActivity.class);
        intent.putExtra("filename", new File(image.getFilename()).getName());
        // The image address is the thumbnail base URL plus the image's thumb name plus ".jpg";
        // PreviewActivity reads it from "url".
        intent.putExtra("url", new PreferencesManager(getActivity()).getBaseUrlThumbs() + image.getThumb() + ".jpg");
        startActivity(intent);
    }

    public void openDetailActivity(Image image) {
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        // The keys must match the ones DetailActivity reads. The name is the last path segment, so
        // "a/b/cat.png" becomes "cat.png".
        intent.putExtra("filename", new File(image.getFilename()).getName());
        intent.putExtra("size", image.getSize());
        intent.putExtra("upload_date", image.getUpload_date());
        startActivity(intent);
    }
}
