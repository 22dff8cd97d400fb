package it.fenbezo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "it.fenbezo.vodafonedrive";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "vodafonedrive";
  public static final int VERSION_CODE = 36;
  public static final String VERSION_NAME = "1.1.41";
  public static final String BASE_URL = "https://api.storage-provider.example";
  public static final String DOWNLOAD_FOLDER_NAME = "YourDrive";
  public static final String HELP_EMAIL = "support@storage-provider.example";
  public static final String RECOVERY_PASSWORD_URL = "https://sharedriveadmin.storage-provider.example/site/forgotpassword";
  public static final String SHARE_LINK_PREFIX = "https://sharedrive.";
  public static final String TEMP_FOLDER_NAME = "YourDriveTemp";
}
