/*
 * Immutable share entry set in the constructor. NotificationFragment shows its name and date in a
 * dialog, and ShareFoldersFragment uses the name to find the folder under the download folder.
 */
package it.fenbezo.model.notifications;

/**
 * A folder that another user shared with this one.
 */
public class NotificationInfo {

    private String folderName;
    private String owner_username;
    private String creationDate;

    public NotificationInfo(String folderName, String owner_username, String creationDate) {
        this.folderName = folderName;
        this.owner_username = owner_username;
        this.creationDate = creationDate;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getOwner_username() {
        return owner_username;
    }

    public String getCreationDate() {
        return creationDate;
    }
}
