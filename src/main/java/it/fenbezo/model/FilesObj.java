/*
 * Immutable name and upload date for one row of UploadFragment.
 */
package it.fenbezo.model;

/**
 * A file being uploaded.
 */
public class FilesObj {

    private String filename;
    private String upload_date;

    public FilesObj(String filename, String upload_date) {
        this.filename = filename;
        this.upload_date = upload_date;
    }

    public String getFilename() {
        return filename;
    }

    public String getUpload_date() {
        return upload_date;
    }
}
