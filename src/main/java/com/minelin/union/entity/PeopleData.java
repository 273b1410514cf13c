/*
 * Wraps a single number held as text; the no-argument constructor leaves it null until it is set.
 */
package com.minelin.union.entity;

public class PeopleData {

	private String number;

	public PeopleData(String number) {
		super();
		this.number = number;
	}

	public PeopleData() {
		super();
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

}
