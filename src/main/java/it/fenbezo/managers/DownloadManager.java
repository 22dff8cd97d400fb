/*
 * Opens a file on the device in another app, tagging the view intent with the MIME type that
 * MimeType finds for its extension.
 */
package it.fenbezo.managers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import it.fenbezo.utiles.MimeType;

import org.apache.commons.io.FilenameUtils;

import java.io.File;

public class DownloadManager {

    /**
     * Opens the local file in the viewer app that the device offers for its type. Without
     * such an app nothing opens.
     */
    public void openFile(Context context, String filename) {
        MimeType mimeType = MimeType.fromExtension("." + FilenameUtils.getExtension(filename));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filename)), mimeType != null ? mimeType.getType() : "*/*");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
