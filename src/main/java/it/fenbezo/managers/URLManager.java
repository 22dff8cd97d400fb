package it.fenbezo.managers;

import android.content.Context;
import android.content.SharedPreferences;

import it.fenbezo.FenbeZoConfig;

public class URLManager {



    public static SharedPreferences getSharedPreference(Context context, String name) {

        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * A URL stored under baseUrlPref in the fenbeZoUser preferences takes precedence;
     * otherwise the built-in proxy on port 8444 is used.
     */
    public static String getBaseUrlGlobal(Context context){

        String url = null;
        if ( getSharedPreference(context, FenbeZoConfig.mainSharedPreferencesName).getString("baseUrlPref",null) != null) {
            url = getSharedPreference(context, FenbeZoConfig.mainSharedPreferencesName).getString("baseUrlPref",null);

        } else {
            url = FenbeZoConfig.PREFIX_CHANGE_IP_BASE_URL_NUMERIC + "server" + ".cloudservice.example" + ":8444" + FenbeZoConfig.SUFFIX_CHANGE_IP_BASE_URL;
        }
        return url;
    }
}
