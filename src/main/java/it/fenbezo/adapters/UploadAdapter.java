/*
 * RecyclerView adapter listing uploads from an ArrayList of FilesObj. onCreateViewHolder inflates
 * files_uploading_list_item, and DevicesViewHolder looks up its three child views once.
 * onBindViewHolder sets the icon, the last path segment of the filename and a formatted upload
 * date. loadIcon maps a MIME type to a drawable, and list_icon_other is used when the name has no
 * dot or its extension has no MimeType. Glide is bound to the UploadFragment, so image loads
 * follow that fragment's lifecycle.
 */
package it.fenbezo.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;

import it.fenbezo.R;
import it.fenbezo.fragments.UploadFragment;
import it.fenbezo.model.FilesObj;
import it.fenbezo.utiles.MimeType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class UploadAdapter extends RecyclerView.Adapter<UploadAdapter.DevicesViewHolder> {
    private UploadFragment context;
    private ArrayList<FilesObj> allFolder;
    private RequestQueue requestQueue;

    public UploadAdapter(UploadFragment context, ArrayList<FilesObj> allFolder) {
        this.context = context;
        this.allFolder = allFolder;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list passed to the constructor, read on each call.
        return allFolder.size();
    }


    @Override
    public void onBindViewHolder(final DevicesViewHolder itemHolder, int i) {
        FilesObj item = allFolder.get(i);

        // Keeps the text after the last "/", e.g. "uploads/photo.jpg" gives "photo.jpg".
        String filename[] = item.getFilename().split("/");
        String nameDir = filename[filename.length - 1];
        // The extension is the text after the last dot, e.g. "a.b.png" gives ".png". A null
        // MimeType makes getType throw NullPointerException, which is caught to show
        // list_icon_other, the same icon a dotless name gets.
        if (nameDir .contains(".")) {
            try {
                MimeType mimeType = MimeType.fromExtension("." + nameDir.split("\\.")[nameDir.split("\\.").length - 1]);
                loadIcon(itemHolder.iconImg, mimeType.getType());
            } catch (NullPointerException e) {
                Glide.with(context).load(R.drawable.list_icon_other).into(itemHolder.iconImg);

            }
        } else {
            Glide.with(context).load(R.drawable.list_icon_other).into(itemHolder.iconImg);
        }
        itemHolder.folderName.setText(nameDir);

        if (item.getUpload_date() != null) {

            // The pattern holds only numeric fields and quoted literals, so the ITALY locale
            // leaves the parsed value unchanged.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ITALY);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            // If parsing fails, date keeps this initial value, the current time, so an unreadable
            // date shows as now.
            Date date = new Date();

            try {
                date = dateFormat.parse(item.getUpload_date());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This formatter uses the device's default locale and time zone, so the time is shown
            // locally with a localized month abbreviation.
            SimpleDateFormat fmt = new SimpleDateFormat("HH:mm:ss dd MMM yyyy");
            itemHolder.folderDateCreated.setText(fmt.format(date));

        } else {
            // Cleared so a recycled holder does not keep the previous item's date.
            itemHolder.folderDateCreated.setText("");
        }
    }

    @Override
    public DevicesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // attaching; RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.files_uploading_list_item, viewGroup, false);


        return new DevicesViewHolder(itemView);
    }


    private void loadIcon(ImageView iconImg, String mimeType) {
        // A switch on a String compares with equals. A null type throws NullPointerException,
        // which the catch in onBindViewHolder turns into list_icon_other.
        switch (mimeType) {
            case "application/msword":
                Glide.with(context).load(R.drawable.list_icon_word).into(iconImg);
                break;
            case "application/excel":
                Glide.with(context).load(R.drawable.list_icon_excel).into(iconImg);
                break;
            case "application/mspowerpoint":
                Glide.with(context).load(R.drawable.list_icon_ppt).into(iconImg);
                break;
            case "text/plain":
                Glide.with(context).load(R.drawable.list_icon_text).into(iconImg);
                break;
            case "application/pdf":
                Glide.with(context).load(R.drawable.list_icon_pdf).into(iconImg);
                break;
            case "application/zip":
                Glide.with(context).load(R.drawable.list_icon_zip).into(iconImg);
                break;
            // The JPEG, PNG and GIF cases all load the same image icon.
            case "image/jpeg":
                Glide.with(context).load(R.drawable.list_icon_img).into(iconImg);
                break;
            case "image/png":
                Glide.with(context).load(R.drawable.list_icon_img).into(iconImg);
                break;
            case "image/gif":
                Glide.with(context).load(R.drawable.list_icon_img).into(iconImg);
                break;
            case "video/avi":
                Glide.with(context).load(R.drawable.list_icon_video).into(iconImg);
                break;
            // quicktime falls through to mp4, and both share the video icon with avi.
            case "video/quicktime":
            case "video/mp4":
                Glide.with(context).load(R.drawable.list_icon_video).into(iconImg);
                break;
            // Any type not listed, even one MimeType recognizes, gets the text icon, not the
            // list_icon_other used when no type is found.
            default:
                Glide.with(context).load(R.drawable.list_icon_text).into(iconImg);
                break;
        }
    }




    /**
     * Looks up the row's three child views once, when onCreateViewHolder builds the holder, so
     * binding only sets their content.
     */
    public static class DevicesViewHolder extends RecyclerView.ViewHolder {

        protected TextView folderName;
        protected TextView folderDateCreated;
        protected ImageView iconImg;


        public DevicesViewHolder(View itemView) {
            super(itemView);
            folderName = (TextView) itemView.findViewById(R.id.folder_name);

            folderDateCreated = (TextView) itemView.findViewById(R.id.date_created);

            iconImg = (ImageView) itemView.findViewById(R.id.icon_img);
        }
    }

}
