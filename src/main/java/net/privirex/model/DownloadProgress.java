package net.privirex.model;

import java.util.Map;

public final class DownloadProgress {
    /**
     * Raw Map stored by reference, so the caller and this object share it.
     */
    private Map extras;

    public final String getMessage() {
        return this.message;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMessage(String message) {
		this.message = message;
	}

	public final void setExtras(Map extras) {
		this.extras = extras;
	}
	
	public final int getCurrent() {
		return this.current;
	}
	
	public final void setTotal(int total) {
		this.total = total;
	}
	
	public final int getRemaining() {
		return this.remaining;
	}
	
	public final void setCurrent(int current) {
		this.current = current;
	}
	
	public final Map getExtras() {
		return this.extras;
	}
	
	public final void setRemaining(int remaining) {
		this.remaining = remaining;
	}

	/**
	 * total, current and remaining are set independently; nothing keeps remaining equal to total
	 * minus current.
	 */
	private int code;
    private String message;
    private int total;
    private int current;
    private int remaining;
}
