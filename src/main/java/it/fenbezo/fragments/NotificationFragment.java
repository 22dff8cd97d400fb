/*
 * Lists NotificationInfo rows through NotificationAdapter, which is handed this fragment and the
 * list. setNotifications refills that list in place, and it must not be called before onCreate has
 * built the adapter.
 */
package it.fenbezo.fragments;

import android.app.AlertDialog;
import android.app.ListFragment;
import android.os.Bundle;

import it.fenbezo.adapters.NotificationAdapter;
import it.fenbezo.model.notifications.NotificationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The folders that other users shared with this one.
 */
public class NotificationFragment extends ListFragment {

    private List<NotificationInfo> notifications = new ArrayList<>();
    private NotificationAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new NotificationAdapter(getActivity(), this, notifications);
        setListAdapter(adapter);
    }

    /**
     * Shows these notifications in place of the ones shown.
     */
    public void setNotifications(List<NotificationInfo> items) {
        notifications.clear();
        notifications.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public void openDialogMenuOverlay(NotificationInfo notificationInfo) {
        // The folder name is the title and the creation date is the message. The dialog has no
        // buttons, so it is closed by Back or by touching outside it.
        new AlertDialog.Builder(getActivity())
                .setTitle(notificationInfo.getFolderName())
                .setMessage(notificationInfo.getCreationDate())
                .show();
    }
}
