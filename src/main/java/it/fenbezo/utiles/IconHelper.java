/*
 * Maps a MIME type string to a list icon drawable and loads it into an ImageView with Glide.
 */
package it.fenbezo.utiles;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import it.fenbezo.R;

public class IconHelper {

    /**
     * Loads the list icon of a MIME type. An empty or unknown type gets the text icon.
     */
    public static void loadIcon(Context context, ImageView iconImg, String mimeType) {
        int icon;
        // mimeType must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (mimeType) {
            // These strings match MimeType's getType values, so the two have to change together.
            // "text/plain" has no case of its own and reaches the text icon through default.
            case "application/msword":
                icon = R.drawable.list_icon_word;
                break;
            case "application/excel":
                icon = R.drawable.list_icon_excel;
                break;
            case "application/mspowerpoint":
                icon = R.drawable.list_icon_ppt;
                break;
            case "application/pdf":
                icon = R.drawable.list_icon_pdf;
                break;
            case "application/zip":
                icon = R.drawable.list_icon_zip;
                break;
            case "image/jpeg":
            case "image/png":
            case "image/gif":
                icon = R.drawable.list_icon_img;
                break;
            case "video/avi":
            case "video/quicktime":
            case "video/mp4":
                icon = R.drawable.list_icon_video;
                break;
            default:
                icon = R.drawable.list_icon_text;
                break;
        }
        Glide.with(context).load(icon).into(iconImg);
    }
}
