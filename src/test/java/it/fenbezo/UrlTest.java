/*
 * Checks how the server, thumbnail and share-link URLs are derived from the base URL, which the
 * managers read from the main shared preferences under baseUrlPref. Each test stores a base URL
 * through storeBaseUrl before reading the derived value.
 */
package it.fenbezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import it.fenbezo.managers.PreferencesManager;
import it.fenbezo.managers.URLManager;
import it.fenbezo.utiles.UrlUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrlTest {

    /**
     * Robolectric gives each test a fresh application, so the first test starts with no stored
     * base URL.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private void storeBaseUrl(String url) {
        // commit writes at once, so the reads that follow see the new value.
        context.getSharedPreferences(FenbeZoConfig.mainSharedPreferencesName, Context.MODE_PRIVATE)
                .edit().putString("baseUrlPref", url).commit();
    }

    @Test
    public void baseUrlIsTheStoredOneElseTheBuiltInProxy() {
        // With nothing stored, the built-in default proxy URL is returned.
        assertEquals("https://server.cloudservice.example:8444/php/Proxy/", URLManager.getBaseUrlGlobal(context));
        storeBaseUrl("https://localhost:443/php/Proxy/");
        assertEquals("https://localhost:443/php/Proxy/", URLManager.getBaseUrlGlobal(context));
    }

    @Test
    public void thumbsUrlIsBuiltOnTheHostOfTheBaseUrl() {
        // A host name loses its first label and the port, while a numeric address keeps its port.
        assertEquals("storage-provider.example", UrlUtils.getPurifiedUrlForChangeIP("https://api.storage-provider.example:443/php/Proxy/"));
        assertEquals("127.0.0.1:8444", UrlUtils.getPurifiedUrlForChangeIP("https://127.0.0.1:8444/php/Proxy/"));

        storeBaseUrl("https://api.localhost:443/php/Proxy/");
        // The thumbnail URL puts a thumbs prefix on the reduced host of the stored base URL and
        // adds a thumbs path.
        assertEquals("https://thumbs.localhost/thumbs/", new PreferencesManager(context).getBaseUrlThumbs());
    }

    @Test
    public void shareLinkDependsOnWhetherTheHostIsAnAddress() {
        // A numeric address and a host name give different URL forms, and an empty host gives
        // null.
        assertEquals("https://127.0.0.1/userportal/web/users/link/", UrlUtils.getComposedUrlForShareLink("127.0.0.1"));
        assertEquals("https://sharedrive.localhost/users/link/", UrlUtils.getComposedUrlForShareLink("localhost"));
        assertNull(UrlUtils.getComposedUrlForShareLink(""));
    }
}
