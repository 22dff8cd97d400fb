/*
 * Plain field holder; on the offline screen path is absolute and trash_date stays null.
 */
package it.fenbezo.model.http.response.getFolderInfo;

/**
 * A sub-folder of a folder, as the server lists it, or as the offline screen reads it from the
 * device.
 */
public class Folders {

    public String path;
    public String upload_date;
    public String trash_date;
}
