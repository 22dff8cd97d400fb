/*
 * Feeds a ListView of trashed files, reusing row views through a ViewHolder kept in each row's
 * tag. getView hides a row's root view when its entry has no trash_date and shows the last path
 * segment of the filename. It picks an icon from the name's extension, falling back to a red file
 * icon, and formats upload_date for display. Tapping the arrow hands the entry to
 * TrashFragment.openDialogMenuOverlay.
 */
package it.fenbezo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import it.fenbezo.R;
import it.fenbezo.fragments.TrashFragment;
import it.fenbezo.model.http.response.getFolderInfo.Files;
import it.fenbezo.utiles.IconHelper;
import it.fenbezo.utiles.MimeType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TrashAdapter extends BaseAdapter {

    private Context mContext;
    private List<Files> data;
    private TrashFragment trashFragment;

    public TrashAdapter(Context context, TrashFragment trashFragment, List<Files> list) {
        mContext = context;
        this.data = list;
        this.trashFragment = trashFragment;

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Files getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // A new row is inflated only when the ListView has no recycled view to reuse.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.files_folder_list_item, null);
        }

        // The holder is stored in the view tag, so the child lookups run once per inflated row.
        ViewHolder mHolder = (ViewHolder) convertView.getTag();
        if (mHolder == null) {
            mHolder = new ViewHolder();
            mHolder.folderName = (TextView) convertView.findViewById(R.id.folder_name);
            mHolder.folderDateCreated = (TextView) convertView.findViewById(R.id.date_created);
            mHolder.iconImg = (ImageView) convertView.findViewById(R.id.icon_img);
            mHolder.arrowImgContainer = (LinearLayout) convertView.findViewById(R.id.arrow);
            mHolder.root = (RelativeLayout) convertView.findViewById(R.id.root);
            mHolder.container_press = (RelativeLayout) convertView.findViewById(R.id.container_press);
            convertView.setTag(mHolder);
        }

        // An entry with a null or empty trash_date has its root view set GONE, but it still counts
        // in getCount and keeps its position.
        String trash_date = data.get(position).trash_date;

        if (trash_date != null && !trash_date.equalsIgnoreCase("")) {
            // VISIBLE is set explicitly because a recycled row may have been hidden for an earlier
            // entry.
            mHolder.root.setVisibility(View.VISIBLE);
        } else {
            mHolder.root.setVisibility(View.GONE);
        }

        // Keeps the text after the last "/", e.g. "docs/old/notes.txt" gives "notes.txt"; a
        // filename made only of slashes leaves nameDir empty.
        String filename[] = data.get(position).filename.split("/");
        String nameDir = "";
        if (filename.length > 0) {
            nameDir = filename[filename.length - 1];
        }

        // The extension is the text after the last dot, so "archive.tar.gz" yields ".gz". When
        // fromExtension returns null, getType throws NullPointerException, which is caught to show
        // the red icon. A name with no dot gets that icon directly.
        if (nameDir .contains(".")) {
            try {
                MimeType mimeType = MimeType.fromExtension("." + nameDir.split("\\.")[nameDir.split("\\.").length - 1]);
                IconHelper.loadIcon (mContext,mHolder.iconImg, mimeType.getType());
            } catch (NullPointerException e) {
                Glide.with(mContext).load(R.drawable.file_icon_red).into(mHolder.iconImg);
            }
        } else {
            Glide.with(mContext).load(R.drawable.file_icon_red).into(mHolder.iconImg);
        }

        mHolder.folderName.setText(nameDir);


        // upload_date is read as a timestamp of the form year-month-day, a literal T,
        // hours:minutes:seconds.milliseconds, and a literal Z.
        if (data.get(position).upload_date != null) {

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            // If parsing fails, date keeps this initial value, the current time, so an unreadable
            // upload_date shows as now.
            Date date = new Date();

            try {
                date = dateFormat.parse(data.get(position).upload_date);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This formatter uses the device's default locale and time zone, so the time is shown
            // locally with a localized month abbreviation.
            SimpleDateFormat fmt = new SimpleDateFormat("HH:mm:ss dd MMM yyyy");
                mHolder.folderDateCreated.setText(fmt.format(date));

        } else {
            // Cleared so a recycled row does not keep the previous item's date.
            mHolder.folderDateCreated.setText("");
        }

        mHolder.container_press.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        mHolder.arrowImgContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is read from the list at tap time, at the position captured for this
                // bind.
                trashFragment.openDialogMenuOverlay(data.get(position));
            }
        });

        return convertView;
    }

    /**
     * Holds one row's child views; getView fills the fields on the first bind of an inflated row.
     */
    public static class ViewHolder {
        private RelativeLayout root;
        protected TextView folderName;
        protected TextView folderDateCreated;
        protected ImageView iconImg;
        private LinearLayout arrowImgContainer;
        private RelativeLayout container_press;
    }

}
