/*
 * Small helpers: literal text removal, and the single-entry Open dialog that the list screens
 * share.
 */
package it.fenbezo.utiles;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import it.fenbezo.R;

public class Utils {

    /**
     * Takes every separator out of the name: "/a/b/" with "/" gives "ab".
     */
    public static String replaceSeparator(String separator, String name) {
        // String.replace matches the separator as literal text, not as a pattern.
        return name.replace(separator, "");
    }

    /**
     * Opens a dialog with this title whose one entry, Open, calls onOpen.
     */
    public static void showOpenDialog(Context context, String title, DialogInterface.OnClickListener onOpen) {
        // The list has one entry, so onOpen always receives 0 as which; picking it also dismisses
        // the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(new String[]{context.getString(R.string.open)}, onOpen)
                .show();
    }
}
