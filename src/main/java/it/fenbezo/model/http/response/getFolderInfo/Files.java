/*
 * Public fields with no logic. The offline screen fills only filename, upload_date and, for
 * images, image_url, leaving the rest null or 0.
 */
package it.fenbezo.model.http.response.getFolderInfo;

/**
 * A file of a folder, as the server lists it, or as the offline screen reads it from the device.
 */
public class Files {

    public String filename;
    public String upload_date;
    public String trash_date;
    public String image_url;
    public int version_id;
}
