/*
 * Holds constant strings: the preference store and key names, the local folder names, and URL
 * fragments, some of which are joined when the class loads into full endpoint, share-link and
 * password-recovery addresses.
 */
package it.fenbezo;

public class FenbeZoConfig {

    /**
     * Name of the main shared-preferences store, followed by the entry key strings.
     */
    public static final String mainSharedPreferencesName = "fenbeZoUser";
    public static final String usernameKey = "username";
    public static final String passwordKey = "password";
    public static final String deviceIdKey = "device_id";
    public static final String deviceName = "device_name";
    public static final String webDevice = "web_device_id";

    public static final String folderName = "YourDrive";
    public static final String tempFolderName = "YourDriveTemp";


    /**
     * Prefix and suffix fragments that wrap a host; in this class, only baseUrl joins any of them.
     */
    public static final String PREFIX_CHANGE_IP_BASE_URL_NUMERIC = "https://";
    public static final String SUFFIX_CHANGE_IP_BASE_URL = "/php/Proxy/";
    public static final String PREFIX_CHANGE_IP_BASE_URL_ALPHA = "https://api.";
    public static final String PREFIX_CHANGE_IP_THUMBS_URL_ALPHA = "https://thumbs.";

    public static final String PREFIX_SHARE_LINK_BASE_URL = "https://sharedrive.";
    public static final String SUFFIX_SHARE_LINK_BASE_URL_NUMERIC = "/userportal/web/users/link/";
    public static final String PREFIX_SHARE_LINK_BASE_URL_NUMERIC = "https://";
    public static final String SUFFIX_SHARE_LINK_BASE_URL_ALPHA = "/users/link/";

    /**
     * Bare host with no scheme or port, so the full URLs below prepend a scheme and subdomain to
     * it.
     */
    public static final String PRODUCTION_URL = "storage-provider.example";

    public static final String DEBUG_URL = "staging.storage-provider.example";
    public static final String PORT = ":443";


    public final static String baseUrl = PREFIX_CHANGE_IP_BASE_URL_NUMERIC + DEBUG_URL + ":8444" + SUFFIX_CHANGE_IP_BASE_URL;
    public final static String SUFFIX_IMAGE = "/thumbs/";
    public static final String shareBaseLink = "https://user." + PRODUCTION_URL + "/users/link/";
    public static final String urlChangePassword = "https://adminportal." + PRODUCTION_URL + "/site/forgotpassword";
}
