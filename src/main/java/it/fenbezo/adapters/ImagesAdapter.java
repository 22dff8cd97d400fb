/*
 * Binds a list of Image records to list rows that show a thumbnail, the file name, a reformatted
 * upload date and the size, and keeps a multi-selection in step with the owning ImagesFragment.
 * Selection is held in two places that the code updates together: the selected flag on each Image
 * and the filesSelected list, which is handed to the fragment after each change. A long press
 * resets the selection to the pressed item and asks the fragment for action mode; checkbox clicks
 * then add or remove items, while setCheckedAll and setRemoveCheckedAll select or clear every
 * item. Taps on a row's icon, name or arrow are forwarded to the fragment to open a preview or a
 * detail screen.
 */
package it.fenbezo.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import it.fenbezo.R;
import it.fenbezo.commons.PicassoManager;
import it.fenbezo.fragments.ImagesFragment;
import it.fenbezo.managers.FileManager;
import it.fenbezo.managers.PreferencesManager;
import it.fenbezo.model.http.response.getSearchImagePage.Image;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImagesAdapter extends BaseAdapter {

    /**
     * Stored as passed, so the selected flags set here change the caller's Image objects.
     */
    private List<Image> images;
    private Context mContext;
    private ImagesFragment fragment;
    /**
     * Running selection that the adapter builds; it is passed to the fragment through
     * setSelectedFiles after every change.
     */
    private List<Image> filesSelected = new ArrayList<>();
    private Picasso picasso;

    public ImagesAdapter(final Context mContext, final ImagesFragment mCallback, final List<Image> images) {
        this.images = images;
        this.mContext = mContext;
        this.fragment = mCallback;
        // One Picasso instance from PicassoManager serves every thumbnail load in this adapter.
        picasso = PicassoManager.getInstance().getPicasso();
    }
    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Image getItem(int i) {
        return images.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so rows are identified by position only.
        return 0;
    }

    @Override
    public View getView( final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.images_row_item, null);
        }
        // The ViewHolder is kept as the row's tag, so the findViewById lookups below run once per
        // inflated row rather than on every bind.
        ViewHolder viewHolder = (ViewHolder) view.getTag();

        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.folder_name = (TextView) view.findViewById(R.id.folder_name);
            viewHolder.date = (TextView) view.findViewById(R.id.date_created);
            viewHolder.size = (TextView) view.findViewById(R.id.file_size);
            viewHolder.icon = (ImageView) view.findViewById(R.id.icon_img);
            viewHolder.arrowContainer = (LinearLayout) view.findViewById(R.id.arrow);
            viewHolder.container_icon_text = (LinearLayout) view.findViewById(R.id.container_icon_text);
            viewHolder.root = (RelativeLayout) view.findViewById(R.id.root);
            viewHolder.checkBoxSelcted = (CheckBox) view.findViewById(R.id.check_sel);
            viewHolder.container_checkbox = (LinearLayout) view.findViewById(R.id.ll_check_sel);
            viewHolder.container_press = (RelativeLayout) view.findViewById(R.id.container_press);
            view.setTag(viewHolder);
        }

        // A thumbnail is loaded only when thumb is non-null, non-empty and not the literal text
        // "null"; otherwise the placeholder is set directly so a recycled row does not keep
        // another item's image.
        if (images.get(position).getThumb() != null && !images.get(position).getThumb().equalsIgnoreCase("") && !images.get(position).getThumb().equals("null")) {
            // The URL is the thumbs base URL from preferences, then the thumb value, then ".jpg";
            // a thumb of "abc" gives the base followed by "abc.jpg".
            String urlThumb = new PreferencesManager(mContext).getBaseUrlThumbs() + images.get(position).getThumb() + ".jpg";
            Log.d("test", "urlThumb : " + urlThumb);
            picasso.load(urlThumb)
                    .placeholder(R.drawable.image_file)
                    .fit()
                    .into(viewHolder.icon);
        } else {
            viewHolder.icon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.image_file));
        }


        // Keeps the last path segment: "a/b/c.jpg" splits to three parts and gives "c.jpg". A name
        // of "/" splits to zero parts because split drops trailing empty strings, which is why the
        // length check leaves the name as "".
        String [] parts = images.get(position).getFilename().split("/");
        String fileName = "";
        if(parts.length>0){
            fileName = parts[parts.length - 1];
        }

        viewHolder.folder_name.setText(fileName);
        if (images.get(position).getUpload_date() != null) {
            String upload_date = images.get(position).getUpload_date();
            if (upload_date != null) {
                // The input is read as a UTC timestamp; if parsing fails, the date stays at the
                // current time created just before, so the row shows the present moment instead of
                // failing.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                Date date = new Date();
                try {
                    date = dateFormat.parse(upload_date);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This formatter uses the device's default locale and time zone, so the parsed UTC
                // moment is shown in local time.
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss dd MMM yyyy");
                String dateString = formatter.format(date);

                viewHolder.date.setText(dateString);
            }
        } else {
            // Cleared when there is no upload date so a recycled row does not show the previous
            // item's date.
            viewHolder.date.setText("");
        }

        // The size gets a leading " - " so it reads as a suffix after the date on the row.
        String fileSizeStr = FileManager.getFileSize(images.get(position).getSize());
        viewHolder.size.setText(" - " + fileSizeStr);

        // Listeners are attached again on every bind so the captured position always matches the
        // item now shown in this row.
        viewHolder.container_press.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Every flag and the list are cleared before the pressed item is marked, so a long
                // press leaves exactly one selected item; notifyDataSetChanged then redraws all
                // rows so checkboxes and the action-mode layout below update.
                for (int i = 0; i < images.size(); i++) {
                    images.get(i).setSelected(false);
                }
                filesSelected.clear();

                fragment.setActionModeMenu(position);
                images.get(position).setSelected(true);
                filesSelected.add(images.get(position));
                fragment.setSelectedFiles(filesSelected);
                notifyDataSetChanged();
                return true;
            }

        });

        // Checkbox state is restored from the model on each bind because rows are recycled.
        if (images.get(position).isSelected()) {
            viewHolder.checkBoxSelcted.setChecked(true);
        } else {
            viewHolder.checkBoxSelcted.setChecked(false);
        }

        final ViewHolder finalViewHolder = viewHolder;
        // By the time onClick runs the CheckBox has already toggled, so isChecked gives the new
        // state, which is copied into the model; a checked box appends the item and sends the
        // list, an unchecked one removes it by file id.
        viewHolder.checkBoxSelcted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                images.get(position).setSelected(finalViewHolder.checkBoxSelcted.isChecked());

                if (finalViewHolder.checkBoxSelcted.isChecked()) {
                    filesSelected.add(images.get(position));
                    fragment.setSelectedFiles(filesSelected);
                } else {
                    removeUncheckedFile(images.get(position).getFile_id());
                }
                notifyDataSetChanged();
            }
        });

        // Evaluated on every bind, so after the fragment changes action mode a
        // notifyDataSetChanged swaps the arrow for the checkbox, or back, on all rows.
        if (fragment.getIsActionModeVisible()) {
            viewHolder.container_checkbox.setVisibility(View.VISIBLE);
            viewHolder.arrowContainer.setVisibility(View.GONE);
        } else {
            viewHolder.container_checkbox.setVisibility(View.GONE);
            viewHolder.arrowContainer.setVisibility(View.VISIBLE);
        }

        // The icon and the name both open the preview; only the arrow opens the detail screen.
        viewHolder.icon.setOnClickListener(new View.OnClickListener() {
           @Override
            public void onClick(View v) {
                fragment.openPreviewActivity(images.get(position));
           }
        });

        viewHolder.folder_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.openPreviewActivity(images.get(position));
            }
        });

        viewHolder.arrowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.openDetailActivity(images.get(position));
            }
        });

        return view;

    }

    /**
     * Marks all items, rebuilds the list with all of them, redraws, hands the list to the fragment
     * and then clears the adapter's own list, so a later checkbox click starts from an empty list.
     */
    public void setCheckedAll() {
        filesSelected.clear();
        for (int i = 0; i < images.size(); i++) {
            images.get(i).setSelected(true);
           filesSelected.add(images.get(i));
        }
        this.notifyDataSetChanged();
        fragment.setSelectedFiles(filesSelected);
        filesSelected.clear();
    }

    /**
     * Clears every flag and the list, so the fragment receives an empty selection.
     */
    public void setRemoveCheckedAll() {
        for (int i = 0; i < images.size(); i++) {
            images.get(i).setSelected(false);
        }
        this.notifyDataSetChanged();
        filesSelected.clear();
        fragment.setSelectedFiles(filesSelected);
    }


    /**
     * Caches a row's child views so binding does not look them up again.
     */
    class ViewHolder {
        TextView folder_name;
        TextView size;
        RelativeLayout root;
        TextView date;
        ImageView icon;
        LinearLayout arrowContainer;
        CheckBox checkBoxSelcted;
        private RelativeLayout container_press;
        LinearLayout container_checkbox;
        LinearLayout container_icon_text;
    }


    /**
     * Removes every entry whose file id matches, using iterator.remove, which drops elements
     * mid-iteration without a ConcurrentModificationException; the reduced list is then sent to
     * the fragment.
     */
    private void removeUncheckedFile(int fileId) {
        Iterator<Image> iterator = filesSelected.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getFile_id() == fileId) {
                iterator.remove();
            }
        }
        fragment.setSelectedFiles(filesSelected);
    }

    private boolean isUrl(String  s) {

        Pattern pattern = Pattern.compile("^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");

        Matcher matcher = pattern.matcher(s);

        if (matcher.find()) {
            return true;
        }
        return false;
    }

    /**
     * Math.random is in [0,1), so for start 1 and end 3 the product is in [0,2) and rounds to 0, 1
     * or 2, giving 1 to 3 inclusive; the two end values each come up half as often as the middle
     * one.
     */
    public static int randBetween(int start, int end) {
        return start + (int) Math.round(Math.random() * (end - start));
    }
}
