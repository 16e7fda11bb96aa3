package net.privirex.model;

import java.io.Serializable;

/**
 * Implements Serializable with no explicit serialVersionUID. Adding, removing or retyping a field
 * changes the computed id, and older serialized instances then fail to deserialize.
 */
public final class CourseItem implements Serializable {
	private int id;
	private String name;
	private String icon;
	private String description;
	private int version;
	private int size;
	private String url;
	
	public final int getId() {
		return id;
	}
	
	public final void setId(int id) {
		this.id = id;
	}
	
	public final void setName(String name) {
		this.name=name;
	}
	
	public final String getName() {
		return name;
	}
	
	public final void setIcon(String icon) {
		this.icon=icon;
	}
	
	public final String getIcon() {
		return icon;
	}
	
	public final void setDescription(String description) {
		this.description=description;
	}
	
	public final String getDescription() {
		return description;
	}
	
	public final void setVersion(int version) {
		this.version=version;
	}
	
	public final int getVersion() {
		return version;
	}
	
	public final void setSize(int size) {
		this.size=size;
	}
	
	public final int getSize() {
		return size;
	}
	
	public final void setUrl(String url) {
		this.url=url;
	}
	
	public final String getUrl() {
		return url;
	}
}
