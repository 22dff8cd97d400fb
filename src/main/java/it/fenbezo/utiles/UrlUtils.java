package it.fenbezo.utiles;

import org.apache.commons.lang3.StringUtils;

public class UrlUtils {

    public static String getPurifiedUrlForChangeIP(String UrlToPurified) {
        return UrlToPurified
                .replace("https://api.", " ")
                .replace("https://", " ")
                .replace("/php/Proxy/", " ")
                .replace(":443", " ")
                .trim();
    }

    public static String getComposedUrlForShareLink(String md5Code) {
        String tempUrl = md5Code.replace(".", " ");

        if (StringUtils.isEmpty(tempUrl)) {
            return null;
        }
        String shareLinkUrl = null;

        // a host made only of digits and dots is treated as an IP address
        if (StringUtils.isNumeric(tempUrl.replace(" ", ""))) {
            shareLinkUrl = "https://" + md5Code.replace(".", " ").replace(" ", ".") + "/userportal/web/users/link/";
        } else {
            shareLinkUrl = "https://sharedrive." + md5Code.replace(".", " ").replace(" ", ".") + "/users/link/";
        }

        return shareLinkUrl;
    }
}
