/*
 * Lazily created singleton holding one Picasso; callers pass the application context to init
 * before calling getPicasso, which returns null until then.
 */
package it.fenbezo.commons;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * Holds the one Picasso that the screens share.
 */
public class PicassoManager {

    private static PicassoManager instance;
    private Context context;
    private Picasso picasso;

    public static PicassoManager getInstance() {
        if (instance == null) {
            instance = new PicassoManager();
        }
        return instance;
    }

    /**
     * Builds the Picasso of the application's Context, once for each application.
     */
    public void init(Context applicationContext) {
        // Compares by reference, so repeated calls with the same application context keep the
        // built Picasso; a different context builds a new one.
        if (context != applicationContext) {
            context = applicationContext;
            picasso = new Picasso.Builder(applicationContext).build();
        }
    }

    public Picasso getPicasso() {
        return picasso;
    }
}
