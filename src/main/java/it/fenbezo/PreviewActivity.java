/*
 * Full-size view opened by ImagesFragment.openPreviewActivity: the title is the "filename" extra,
 * and the shared Picasso fills an image view built in code.
 */
package it.fenbezo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import it.fenbezo.commons.PicassoManager;

/**
 * Shows one image full size, loaded from the address in the "url" extra.
 */
public class PreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init comes before getPicasso, which returns null until init has run.
        PicassoManager.getInstance().init(getApplicationContext());
        setTitle(getIntent().getStringExtra("filename"));
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        PicassoManager.getInstance().getPicasso().load(getIntent().getStringExtra("url")).into(imageView);
    }
}
