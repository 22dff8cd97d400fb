/*
 * Image entry whose data is fixed in the constructor, plus one mutable flag. ImagesFragment uses
 * the filename, thumb, size and upload date to fill the preview and detail intents.
 */
package it.fenbezo.model.http.response.getSearchImagePage;

/**
 * An image of the user's drive. selected is the row's selection flag, kept here so that it
 * survives row recycling.
 */
public class Image {

    private int file_id;
    private String filename;
    private String thumb;
    private String upload_date;
    /**
     * Size in bytes, which FileManager.getFileSize formats on the detail screen.
     */
    private long size;
    /**
     * False for a new image; only setSelected changes it.
     */
    private boolean selected;

    public Image(int file_id, String filename, String thumb, String upload_date, long size) {
        this.file_id = file_id;
        this.filename = filename;
        this.thumb = thumb;
        this.upload_date = upload_date;
        this.size = size;
    }

    public int getFile_id() {
        return file_id;
    }

    public String getFilename() {
        return filename;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUpload_date() {
        return upload_date;
    }

    public long getSize() {
        return size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
