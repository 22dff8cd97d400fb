/*
 * Lookup from file extensions to MIME types. The offline list uses it to spot images, and
 * DownloadManager uses it to tag the viewer intent.
 */
package it.fenbezo.utiles;

/**
 * The file types the lists have an icon for, by extension (with its dot, as in ".pdf").
 */
public enum MimeType {

    /**
     * Each extension must appear in only one constant, since fromExtension returns the first match
     * in declaration order.
     */
    WORD("application/msword", ".doc", ".docx"),
    EXCEL("application/excel", ".xls", ".xlsx"),
    POWERPOINT("application/mspowerpoint", ".ppt", ".pptx"),
    TEXT("text/plain", ".txt"),
    PDF("application/pdf", ".pdf"),
    ZIP("application/zip", ".zip"),
    JPEG("image/jpeg", ".jpg", ".jpeg"),
    PNG("image/png", ".png"),
    GIF("image/gif", ".gif"),
    AVI("video/avi", ".avi"),
    QUICKTIME("video/quicktime", ".mov"),
    MP4("video/mp4", ".mp4");

    private final String type;
    private final String[] extensions;

    MimeType(String type, String... extensions) {
        this.type = type;
        this.extensions = extensions;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns null for an extension that no type has.
     */
    public static MimeType fromExtension(String extension) {
        for (MimeType mimeType : values()) {
            for (String e : mimeType.extensions) {
                // Case is ignored, so ".PDF" finds PDF, but the dot is part of the match: "pdf"
                // returns null.
                if (e.equalsIgnoreCase(extension)) {
                    return mimeType;
                }
            }
        }
        return null;
    }
}
