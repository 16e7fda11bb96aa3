package net.privirex.model;

/**
 * description becomes the upgrade prompt text, and the whole object is what ApkDownloadTask
 * receives.
 */
public final class UpdateInfo {
	private String downloadUrl;
	private String fileName;
	private String description;

	public final String getDescription() {
		return this.description;
	}

	public final void setDescription(String description) {
		this.description=description;
	}

	public final String getDownloadUrl() {
		return this.downloadUrl;
	}

	public final void setDownloadUrl(String downloadUrl) {
		this.downloadUrl=downloadUrl;
	}

    public final String getFileName() {
        return this.fileName;
    }

    public final void setFileName(String fileName) {
        this.fileName=fileName;
    }
}
