/*
 * Holds the version text, description and download url of an update. CourseListActivity shows the
 * description and passes the whole object to the download task.
 */
package net.privirex.model;

public final class UpdateInfo {
	private String version;
	private String description;
	private String downloadUrl;

	public final String getDownloadUrl() {
		return this.downloadUrl;
	}

	public final void setDownloadUrl(String downloadUrl) {
		this.downloadUrl=downloadUrl;
	}

	public final String getVersion() {
		return this.version;
	}

	public final void setVersion(String version) {
		this.version=version;
	}

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description=description;
    }
}
