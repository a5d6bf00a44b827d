/*
 * A plain holder for one row of the dogname table; the database helper fills it through the
 * setters, and only the name can be read back.
 */
package com.pelmetra.db;

/**
 * One row of the dogname table: id, name, sexe and favorit.
 */
public class dogname {

	private int id;
	private String name;
	private String sexe;
	/**
	 * The tests store "1" in this column for a favourite.
	 */
	private String favorit;

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSexe(String sexe) {
		this.sexe = sexe;
	}

	public void setFavorit(String favorit) {
		this.favorit = favorit;
	}
}
