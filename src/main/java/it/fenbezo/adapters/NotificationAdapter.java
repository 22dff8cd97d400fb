/*
 * Shows each NotificationInfo as a row with a bell icon and one line of text built from the
 * owner's username, a localized message and the folder name. A tap on the row's arrow passes that
 * notification back to NotificationFragment to open its menu dialog. Rows reuse the file and
 * folder list layout, so only the name text, icon and arrow are set.
 */
package it.fenbezo.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.fenbezo.R;
import it.fenbezo.fragments.NotificationFragment;
import it.fenbezo.model.notifications.NotificationInfo;
import it.fenbezo.utiles.Utils;

import java.util.List;

public class NotificationAdapter extends BaseAdapter {

    private Context mContext;
    private List<NotificationInfo> data;
    private NotificationFragment notificationFragment;

    public NotificationAdapter(Context mContext, NotificationFragment notificationFragment, List<NotificationInfo> data) {
        this.mContext = mContext;
        this.data = data;
        this.notificationFragment = notificationFragment;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public NotificationInfo getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so rows are identified only by position.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.files_folder_list_item, null);
        }
        // The ViewHolder is kept as the row's tag, so the lookups below run once per inflated row
        // instead of on every bind.
        ViewHolder viewHolder = (ViewHolder) view.getTag();

        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.folderName = (TextView) view.findViewById(R.id.folder_name);
            // Both this field and dateCreated below are looked up from the same R.id.date_created
            // view.
            viewHolder.folderDateCreated = (TextView) view.findViewById(R.id.date_created);
            viewHolder.iconImg = (ImageView) view.findViewById(R.id.icon_img);
            viewHolder.arrowContainer = (LinearLayout) view.findViewById(R.id.arrow);
            viewHolder.dateCreated = (TextView) view.findViewById(R.id.date_created);
            viewHolder.size = (TextView) view.findViewById(R.id.size);
            view.setTag(viewHolder);
        }

        viewHolder.iconImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.bell_icon));

        // When the folder name is missing, the literal text "null" is shown; otherwise the name is
        // passed through Utils.replaceSeparator with "/".
        String name ="null";
        if (data.get(position).getFolderName() != null){
            name = data.get(position).getFolderName();
            name = Utils.replaceSeparator("/", name);
        }

        // The size is set in sp on every bind, so it follows the user's font scale and overrides
        // whatever the shared layout defines.
        viewHolder.folderName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);

        String owner = data.get(position).getOwner_username();
        // With string concatenation, a null owner is printed as the text "null".
        viewHolder.folderName.setText(owner + " " + mContext.getResources().getString(R.string.notification_message) + " " + name);


        // The listener is attached again on every bind so it captures the position the row shows
        // now.
        viewHolder.arrowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationFragment.openDialogMenuOverlay(data.get(position));
            }
        });

        return view;
    }
    public static class ViewHolder {
        private TextView folderName;
        private TextView folderDateCreated;
        private TextView dateCreated;
        private TextView size;
        public LinearLayout arrowContainer;
        private ImageView iconImg;
    }
}
