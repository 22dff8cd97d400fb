/*
 * Feeds a ListView of shared folders from a list of NotificationInfo, reusing row views through a
 * ViewHolder kept in each row's tag. Each row shows a fixed share-folder icon, the folder name
 * with every "/" removed, and the creation date string as received. Tapping the row passes the
 * folder name to ShareFoldersFragment.goToFilesFragment. Tapping the arrow passes the whole entry
 * to openDialogMenuOverlay.
 */
package it.fenbezo.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.fenbezo.R;
import it.fenbezo.fragments.ShareFoldersFragment;
import it.fenbezo.model.notifications.NotificationInfo;

import java.util.List;

public class ShareFoldersAdapter extends BaseAdapter {

    private Context mcontext;
    private List<NotificationInfo> data;
    private ShareFoldersFragment shareFoldersFragment;

    public ShareFoldersAdapter(Context context, ShareFoldersFragment shareFoldersFragment, List<NotificationInfo> list) {
        mcontext = context;
        this.data = list;
        this.shareFoldersFragment = shareFoldersFragment;

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public NotificationInfo getItem(int position) {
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
            LayoutInflater inflater = LayoutInflater.from(mcontext);
            convertView = inflater.inflate(R.layout.files_folder_list_item, null);
        }

        // The holder is stored in the view tag, so the child lookups below run once per inflated
        // row.
        ViewHolder mHolder = (ViewHolder) convertView.getTag();
        if (mHolder == null) {
            mHolder = new ViewHolder();
            mHolder.folderName = (TextView) convertView.findViewById(R.id.folder_name);
            mHolder.folderDateCreated = (TextView) convertView.findViewById(R.id.date_created);
            mHolder.iconImg = (ImageView) convertView.findViewById(R.id.icon_img);
            mHolder.arrowImgContainer = (LinearLayout) convertView.findViewById(R.id.arrow);
            // dateCreated and folderDateCreated both point at the same date_created view; getView
            // writes only through dateCreated.
            mHolder.dateCreated = (TextView) convertView.findViewById(R.id.date_created);
            mHolder.pressedView = (RelativeLayout) convertView.findViewById(R.id.container_press);
            mHolder.size = (TextView) convertView.findViewById(R.id.size);

            convertView.setTag(mHolder);
        }

        // replace removes every slash, not just leading or trailing ones, so "/team/docs/" shows
        // as "teamdocs". A null folder name shows the literal text "null".
        final String folderOrfileName = (data.get(position).getFolderName() != null ? data.get(position).getFolderName().replace("/", "") : "null");

        // The icon is set on every bind, so a recycled row never keeps an image from elsewhere.
        mHolder.iconImg.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.share_folder_icon));
        mHolder.folderName.setText(folderOrfileName);
        // The creation date is shown exactly as received, without parsing or reformatting.
        mHolder.dateCreated.setText(data.get(position).getCreationDate());

        mHolder.pressedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment gets the raw folder name, slashes included, not the stripped
                // display text; a null name is passed on as null.
                shareFoldersFragment.goToFilesFragment(data.get(position).getFolderName());
            }
        });

        mHolder.arrowImgContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is read from the list at tap time, at the position captured for this
                // bind.
                shareFoldersFragment.openDialogMenuOverlay(data.get(position));
            }
        });

        return convertView;
    }

    /**
     * Holds one row's child views; getView fills the fields on the first bind of an inflated row.
     */
    public static class ViewHolder {
        protected TextView folderName;
        protected TextView folderDateCreated;
        protected TextView dateCreated;
        protected ImageView iconImg;
        protected TextView size;
        private LinearLayout arrowImgContainer;
        private RelativeLayout pressedView;

        public ViewHolder() {

        }
    }

}
