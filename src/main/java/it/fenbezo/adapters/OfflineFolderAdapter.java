/*
 * Drives a RecyclerView over a mixed list of Folders and Files entries, choosing the binding for
 * each position with instanceof. Both kinds share one row layout: trashed entries are hidden, the
 * name is the last path segment and the upload date is reformatted for display. Tapping a folder
 * row asks OfflineFilesFragment to list that folder's offline files by a path that starts at
 * "YourDrive"; tapping a file row opens the local file through DownloadManager; the arrow on
 * either kind hands the entry to the fragment's menu dialog. The Context taken when a view holder
 * is first created is used later by binding and by the click handlers.
 */
package it.fenbezo.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import it.fenbezo.R;
import it.fenbezo.commons.PicassoManager;
import it.fenbezo.fragments.OfflineFilesFragment;
import it.fenbezo.managers.DownloadManager;
import it.fenbezo.model.http.response.getFolderInfo.Files;
import it.fenbezo.model.http.response.getFolderInfo.Folders;
import it.fenbezo.utiles.IconHelper;
import it.fenbezo.utiles.MimeType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class OfflineFolderAdapter extends RecyclerView.Adapter<OfflineFolderAdapter.DevicesViewHolder> {

    private OfflineFilesFragment fragment;
    /**
     * Holds Folders and Files objects; an entry of any other type matches neither branch below, so
     * its row keeps whatever the recycled holder last showed.
     */
    private List<Object> fileAndFolderList;
    private RequestQueue requestQueue;

    private Picasso picasso;
    private Context mContext;

    public OfflineFolderAdapter(OfflineFilesFragment fragment, List<Object> fileAndFolderList) {
        this.fragment = fragment;
        this.fileAndFolderList = fileAndFolderList;
        picasso = PicassoManager.getInstance().getPicasso();
    }

    @Override
    public DevicesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Binding and the click handlers use this Context, so it must be set here before any bind;
        // RecyclerView always creates a holder before binding one.
        mContext = parent.getContext();
        View v = LayoutInflater.from(mContext).inflate(R.layout.files_folder_list_item, parent, false);
        return new DevicesViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final DevicesViewHolder holder, final int position) {
        if (fileAndFolderList.get(position) instanceof Folders) {
            String trash_date = ((Folders) fileAndFolderList.get(position)).trash_date;
            // A non-empty trash_date hides the row with GONE; the entry still counts in
            // getItemCount and keeps its position. The explicit VISIBLE is needed because holders
            // are recycled from hidden rows.
            if (trash_date != null && !trash_date.equalsIgnoreCase("")) {
                holder.root.setVisibility(View.GONE);
            } else {
                holder.root.setVisibility(View.VISIBLE);
            }
            // Glide is tied to the fragment's lifecycle here, so the load stops when the fragment
            // does.
            Glide.with(fragment).load(R.drawable.folder_icon).into(holder.iconImg);

            String[] pathParts = ((Folders) fileAndFolderList.get(position)).path.split("/");
            String folderName = "";
            if (pathParts.length > 0) {
                folderName = pathParts[pathParts.length - 1];
            }
            holder.folderName.setText(folderName);
            // A missing or malformed upload_date makes parse throw, which is caught, leaving the
            // current time as the shown date.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            java.util.Date date = new java.util.Date();
            try {
                date = dateFormat.parse(((Folders) fileAndFolderList.get(position)).upload_date);
            } catch (Exception e) {
                e.printStackTrace();
            }

            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss dd MMM yyyy");
            String dateString = formatter.format(date);
            holder.folderDateCreated.setText(dateString);

            holder.container_press.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keeps the text after the first "YourDrive" and prefixes it again:
                    // "/x/YourDrive/Docs" becomes "YourDrive/Docs". The path must contain
                    // "YourDrive", or index 1 does not exist and the click throws; with two
                    // occurrences only the text between them is kept.
                    String path = "YourDrive" + ((Folders) fileAndFolderList.get(position)).path.split("YourDrive")[1];
                    fragment.getOfflineFiles(path);
                }
            });

            holder.arrowImgContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.openDialogMenuOverlay(fileAndFolderList.get(position));
                }
            });

        } else if (fileAndFolderList.get(position) instanceof Files) {
            String trash_date = ((Files) fileAndFolderList.get(position)).trash_date;
            Files files = (Files) fileAndFolderList.get(position);
            // Same trash rule as folders: rows with a non-empty trash_date are hidden, others are
            // made visible again.
            if (trash_date != null && !trash_date.equalsIgnoreCase("")) {
                holder.root.setVisibility(View.GONE);
            } else {
                holder.root.setVisibility(View.VISIBLE);
            }
            String [] parts = ((Files) fileAndFolderList.get(position)).filename.split("/");
            String fileName = "";
            if(parts.length>0){
                fileName = parts[parts.length - 1];
            }

            // image_url is treated as a local file path and loaded by setIconThumb; otherwise the
            // icon comes from the file extension.
            if (files.image_url != null) {
        setIconThumb(((Files) fileAndFolderList.get(position)).image_url, holder.iconImg);
            } else if (fileName.contains(".")) {
        try {
            // The extension is the part after the last dot, so "report.final.pdf" gives ".pdf";
            // any NullPointerException while looking up or loading the icon falls back to the red
            // file icon.
            String[] nameParts = fileName.split("\\.");
            String extension = "." + nameParts[nameParts.length - 1];
            MimeType mimeType = MimeType.fromExtension(extension);
            IconHelper.loadIcon(mContext, holder.iconImg, mimeType.getType());
        } catch (NullPointerException e) {
                    Glide.with(mContext).load(R.drawable.file_icon_red).into(holder.iconImg);
        }
    } else {
                // A name without a dot has no extension to look up, so the red file icon is used.
                Glide.with(mContext).load(R.drawable.file_icon_red).into(holder.iconImg);
    }

            holder.folderName.setText(fileName);

            // The date text is shown only when upload_date is present.
            if (((Files) fileAndFolderList.get(position)).upload_date != null) {
                // A malformed upload_date is caught and the current time is shown instead.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                java.util.Date date = new java.util.Date();
                try {
                    date = dateFormat.parse(((Files) fileAndFolderList.get(position)).upload_date);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss dd MMM yyyy");
                String dateString = formatter.format(date);

                holder.folderDateCreated.setText(dateString);
            } else {
                // Cleared so a recycled row does not show the previous item's date.
                holder.folderDateCreated.setText("");
            }

            holder.container_press.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DownloadManager downloadManager = new DownloadManager();
                        // Opens the file by its full stored filename, not the shortened display
                        // name; any exception is printed and swallowed, so a failed open shows
                        // nothing to the user.
                        downloadManager.openFile(mContext, ((Files) fileAndFolderList.get(position)).filename);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            holder.arrowImgContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.openDialogMenuOverlay(fileAndFolderList.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return fileAndFolderList.size();
    }

    /**
     * Looks up the row's child views once when the holder is created, so binding only sets their
     * content.
     */
    public static class DevicesViewHolder extends RecyclerView.ViewHolder {
        protected TextView folderName;
        protected TextView folderDateCreated;
        protected TextView filesSize;
        protected ImageView iconImg;
        private RelativeLayout root;
        private RelativeLayout container_press;
        protected LinearLayout arrowImgContainer;

        public DevicesViewHolder(View v) {
            super(v);
            folderName = (TextView) v.findViewById(R.id.folder_name);
            folderDateCreated = (TextView) v.findViewById(R.id.date_created);
            iconImg = (ImageView) v.findViewById(R.id.icon_img);
            filesSize = (TextView) v.findViewById(R.id.size);
            arrowImgContainer = (LinearLayout) v.findViewById(R.id.arrow);
            root = (RelativeLayout) v.findViewById(R.id.root);
            container_press = (RelativeLayout) v.findViewById(R.id.container_press);
        }
    }

    /**
     * The path is opened as a File on the device; fit waits for the ImageView to be measured, and
     * the grey placeholder shows until the image is decoded.
     */
    private void setIconThumb(String image_url, ImageView icon) {
        File imgFile = new  File(image_url);
        picasso.load(imgFile)
                .fit()
                .placeholder(R.drawable.file_icon_grey)
                .into(icon);
    }
}
