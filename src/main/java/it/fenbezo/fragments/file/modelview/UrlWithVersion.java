/*
 * Immutable pair of a file version's id and its thumbnail URL, kept by RecentFilesFragment
 * alongside its files.
 */
package it.fenbezo.fragments.file.modelview;

/**
 * The thumbnail URL of one version of a file.
 */
public class UrlWithVersion {

    private int version_id;
    private String url;

    public UrlWithVersion(int version_id, String url) {
        this.version_id = version_id;
        this.url = url;
    }

    public int getVersion_id() {
        return version_id;
    }

    public String getUrl() {
        return url;
    }
}
