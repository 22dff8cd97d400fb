/*
 * Shows one image's details, which ImagesFragment.openDetailActivity puts in the intent, one per
 * line in a TextView built in code with no layout file.
 */
package it.fenbezo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import it.fenbezo.managers.FileManager;

/**
 * Shows a file's name, size and upload date.
 */
public class DetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        // The "size" extra goes through FileManager.getFileSize, so an absent size shows as "0 B";
        // an absent string extra is concatenated as "null".
        textView.setText(getIntent().getStringExtra("filename") + "\n"
                + FileManager.getFileSize(getIntent().getLongExtra("size", 0)) + "\n"
                + getIntent().getStringExtra("upload_date"));
        setContentView(textView);
    }
}
