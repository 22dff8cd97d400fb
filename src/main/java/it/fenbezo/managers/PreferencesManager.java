/*
 * Derives the thumbnail base URL from the server base URL that URLManager returns for the held
 * context.
 */
package it.fenbezo.managers;

import android.content.Context;

import it.fenbezo.FenbeZoConfig;
import it.fenbezo.utiles.UrlUtils;

public class PreferencesManager {

    private Context context;

    public PreferencesManager(Context context) {
        this.context = context;
    }

    /**
     * The thumbnails' base URL, on the host of the server the app uses now:
     * "https://api.example.org:443/php/Proxy/" gives "https://thumbs.example.org/thumbs/".
     */
    public String getBaseUrlThumbs() {
        // Concatenates a fixed prefix, the result of UrlUtils.getPurifiedUrlForChangeIP and a
        // fixed suffix; ImagesFragment then appends a thumb name and ".jpg".
        return FenbeZoConfig.PREFIX_CHANGE_IP_THUMBS_URL_ALPHA
                + UrlUtils.getPurifiedUrlForChangeIP(URLManager.getBaseUrlGlobal(context))
                + FenbeZoConfig.SUFFIX_IMAGE;
    }
}
