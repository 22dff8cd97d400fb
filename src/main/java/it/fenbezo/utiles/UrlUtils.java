/*
 * Turns a change-IP URL back into a bare host, and builds a share-link URL from a host using
 * numeric or alphabetic prefix and suffix depending on whether the host looks like an IP.
 */
package it.fenbezo.utiles;

import it.fenbezo.FenbeZoConfig;

import org.apache.commons.lang3.StringUtils;

public class UrlUtils {

    public static String getPurifiedUrlForChangeIP(String UrlToPurified) {
        // Each marker becomes a space and trim removes only the outer ones, so a marker inside the
        // string leaves a space behind.
        return UrlToPurified
                .replace(FenbeZoConfig.PREFIX_CHANGE_IP_BASE_URL_ALPHA, " ")
                .replace(FenbeZoConfig.PREFIX_CHANGE_IP_BASE_URL_NUMERIC, " ")
                .replace(FenbeZoConfig.SUFFIX_CHANGE_IP_BASE_URL, " ")
                .replace(FenbeZoConfig.PORT, " ")
                .trim();
    }

    public static String getComposedUrlForShareLink(String host) {
        String tempUrl = host.replace(".", " ");

        if (StringUtils.isEmpty(tempUrl)) {
            return null;
        }
        String shareLinkUrl = null;

        // a host made only of digits and dots is treated as an IP address
        if (StringUtils.isNumeric(tempUrl.replace(" ", ""))) {
            shareLinkUrl = FenbeZoConfig.PREFIX_SHARE_LINK_BASE_URL_NUMERIC + host.replace(".", " ").replace(" ", ".") + FenbeZoConfig.SUFFIX_SHARE_LINK_BASE_URL_NUMERIC;
        } else {
            shareLinkUrl = FenbeZoConfig.PREFIX_SHARE_LINK_BASE_URL + host.replace(".", " ").replace(" ", ".") + FenbeZoConfig.SUFFIX_SHARE_LINK_BASE_URL_ALPHA;
        }

        return shareLinkUrl;
    }
}
