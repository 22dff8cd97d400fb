/*
 * Feeds a ListView of recent files from a caller-supplied list of Files, reusing row views through
 * a ViewHolder kept in each row's tag. For each row, getView shows the last path segment of the
 * filename as the name. It takes the row image either from a thumbnail URL, matched by version_id
 * through getUrlThumb and loaded with Picasso, or from an icon chosen by the name's extension, and
 * it formats upload_date for display. Taps on the row and on its arrow hand the row's Files entry
 * to the owning RecentFilesFragment.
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

import com.squareup.picasso.Picasso;

import it.fenbezo.R;
import it.fenbezo.commons.PicassoManager;
import it.fenbezo.fragments.RecentFilesFragment;
import it.fenbezo.fragments.file.modelview.UrlWithVersion;
import it.fenbezo.model.http.response.getFolderInfo.Files;
import it.fenbezo.utiles.IconHelper;
import it.fenbezo.utiles.MimeType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.io.FilenameUtils;

/**
 * Lists recent files. A row whose version_id has an entry in thumbs shows that thumbnail. Any
 * other row shows a MIME-type icon. Every row shows its name and its upload time.
 */
public class RecentFileAdapterNew extends BaseAdapter {

    /**
     * Obtained once from PicassoManager in the constructor and used by setIconThumb for every
     * thumbnail load.
     */
    private final Picasso picasso;

    private Context mContext;
    private List<Files> fileAndFolderList;
    private RecentFilesFragment recentFilesFragment;
    /**
     * The constructor replaces this empty list with the caller's list, which may be null;
     * getUrlThumb checks for null before scanning.
     */
    private List<UrlWithVersion> thumbs = new ArrayList();


    public RecentFileAdapterNew(Context context, RecentFilesFragment recentFilesFragment, List<Files> list, List<UrlWithVersion> thumbs) {
        mContext = context;
        this.recentFilesFragment = recentFilesFragment;
        this.fileAndFolderList = list;
        this.thumbs = thumbs;
        this.picasso = PicassoManager.getInstance().getPicasso();

    }

    @Override
    public int getCount() {
        return fileAndFolderList.size();
    }

    @Override
    public Files getItem(int position) {
        return fileAndFolderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // A new row is inflated only when the ListView has no recycled view to hand back.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.files_folder_list_item, null);
        }

        // Caching the holder in the view tag means the findViewById lookups run once per inflated
        // row, not on every bind.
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

        // Hidden on every bind, so a recycled row never shows the arrow.
        mHolder.arrowImgContainer.setVisibility(View.GONE);

        // Keeps the text after the last "/", e.g. "docs/reports/q1.pdf" gives "q1.pdf"; a filename
        // made only of slashes splits to an empty array, leaving nameDir empty.
        String filename[] = fileAndFolderList.get(position).filename.split("/");
        String nameDir = "";
        if (filename.length > 0) {
            nameDir = filename[filename.length - 1];
        }


        // getUrlThumb does a linear scan of thumbs. A match loads the image from that URL;
        // otherwise the icon comes from the name's extension.
        if (getUrlThumb(fileAndFolderList.get(position).version_id) != null) {
            String extension = FilenameUtils.getExtension(getUrlThumb(fileAndFolderList.get(position).version_id));

            // Load the thumbnail with its extension swapped for jpg
            String urlImg = getUrlThumb(fileAndFolderList.get(position).version_id);
            // Cutting extension.length() characters keeps the dot, so ".../a.png" becomes ".../a."
            // and then ".../a.jpg". A URL with no extension gives "" here, so nothing is cut and
            // "jpg" is appended directly.
            urlImg = urlImg.substring(0, urlImg.length() - extension.length());
            urlImg = urlImg+"jpg";

            setIconThumb(urlImg, mHolder.iconImg);
        }else {
            // The extension is prefixed with "." to form the key MimeType.fromExtension takes,
            // e.g. "q1.pdf" gives ".pdf". An unknown extension yields null, and an empty type key
            // is passed to IconHelper.
            MimeType mimeType = MimeType.fromExtension("." + FilenameUtils.getExtension(nameDir));
            String mimeTypeKey = mimeType != null ? mimeType.getType() : "";
            IconHelper.loadIcon(mContext, mHolder.iconImg, mimeTypeKey);
        }
        mHolder.folderName.setText(nameDir);


        // upload_date is read as a timestamp of the form year-month-day, a literal T,
        // hours:minutes:seconds.milliseconds, and a literal Z.
        if (fileAndFolderList.get(position).upload_date != null) {

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            // If parsing fails, the exception is printed and date keeps this initial value, the
            // current time, so an unreadable upload_date shows as now.
            Date date = new Date();

            try {
                date = dateFormat.parse(fileAndFolderList.get(position).upload_date);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This formatter uses the device's default locale and time zone, so the instant is
            // shown in local time with a localized month abbreviation.
            SimpleDateFormat fmt = new SimpleDateFormat("HH:mm:ss dd MMM yyyy");
            mHolder.folderDateCreated.setText(fmt.format(date));

        } else {
            // Cleared explicitly because a recycled row may still hold the previous item's date.
            mHolder.folderDateCreated.setText("");
        }

        // Listeners are recreated on every bind so the captured position matches the item now
        // shown in this recycled row.
        mHolder.container_press.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is read from the shared list at tap time, not when the row was bound.
                recentFilesFragment.getFile(fileAndFolderList.get(position));
            }
        });

        mHolder.arrowImgContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recentFilesFragment.openDialogMenuOverlay(fileAndFolderList.get(position));
            }
        });

        return convertView;
    }

    private void setIconThumb(String url, ImageView img) {
        // fit() scales the image to the ImageView's laid-out size, so the load waits for layout.
        // The grey file icon shows until the image arrives.
        picasso.load(url).fit()
                .placeholder(R.drawable.file_icon_grey).into(img);
    }


    /**
     * Returns the URL of the first entry whose version id equals versionId. It returns null when
     * thumbs is null, is empty or has no match; later entries with the same id are ignored.
     */
    private String getUrlThumb(int versionId) {
        String urlThumb = null;
        if (thumbs != null && thumbs.size() > 0) {
            for (UrlWithVersion url : thumbs) {
                if (versionId == url.getVersion_id()) {
                    urlThumb = url.getUrl();
                    break;
                }
            }
        }

        return urlThumb;
    }


    /**
     * Holds one row's child views; getView fills it on the first bind of an inflated row and
     * reuses it after that.
     */
    class ViewHolder {
        public RelativeLayout root;
        public TextView folderName;
        public TextView folderDateCreated;
        public ImageView iconImg;
        public LinearLayout arrowImgContainer;
        public RelativeLayout container_press;
    }

}
