/*
 * Holds update information: version text, creation time, a force-update flag, a download address
 * and release notes, as plain fields with getters and setters.
 */
package com.valvidex.travel.network.bean;

public class VersionBean {

    /**
     * Starts as an empty string, so getVersion returns non-null unless setVersion is given null;
     * the other strings start null.
     */
    private String version = "";
    private String created_at;
    private boolean force_update;
    private String download_url;
    private String version_info;

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setForce_update(boolean force_update) {
        this.force_update = force_update;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setVersion_info(String version_info) {
        this.version_info = version_info;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getVersion() {
        return version;
    }

    public boolean isForce_update() {
        return force_update;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getVersion_info() {
        return version_info;
    }
}
