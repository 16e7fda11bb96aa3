/*
 * Value holder for a product entry with a String id, name, description and a float rating.
 */
package net.privirex.model;

public final class Product {
	/**
	 * id has a setter but no getter in this class.
	 */
	private String id;
	private String name;
	private String description;
	/**
	 * The rating is stored as given, with no range check.
	 */
	private float rating;

	public final String getName() {
		return this.name;
	}

	public final void setRating(float rating) {
		this.rating = rating;
	}
	
	public final void setId(String id) {
		this.id = id;
	}

	public final float getRating() {
		return this.rating;
	}

	public final void setName(String name) {
		this.name = name;
	}
	
	public final String getDescription() {
		return this.description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}
}
