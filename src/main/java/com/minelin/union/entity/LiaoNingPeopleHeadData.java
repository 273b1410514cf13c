/*
 * Holds four text values for one heading entry: a name, a title and two count-like values. The
 * constructor sets all four at once and the setters can change them later. The counts are kept as
 * strings, so callers must parse them before doing arithmetic.
 */
package com.minelin.union.entity;

public class LiaoNingPeopleHeadData {
	
	private String name;
	private String title;
	private String goodNumber;
	private String askNumber;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getGoodNumber() {
		return goodNumber;
	}

	public void setGoodNumber(String goodNumber) {
		this.goodNumber = goodNumber;
	}

	public String getAskNumber() {
		return askNumber;
	}

	public void setAskNumber(String askNumber) {
		this.askNumber = askNumber;
	}

	public LiaoNingPeopleHeadData(String name, String title, String goodNumber, String askNumber) {
		this.name = name;
		this.title = title;
		this.goodNumber = goodNumber;
		this.askNumber = askNumber;
	}
}
