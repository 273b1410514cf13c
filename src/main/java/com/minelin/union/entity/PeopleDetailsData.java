package com.minelin.union.entity;

/**
 * One question and its answer on a craftsman's page.
 */
public class PeopleDetailsData {

	private String name;
	private String ask;
	private String answer;

	public PeopleDetailsData(String name, String ask, String answer) {
		this.name = name;
		this.ask = ask;
		this.answer = answer;
	}

	public String getName() {
		return name;
	}

	public String getAsk() {
		return ask;
	}

	public String getAnswer() {
		return answer;
	}
}
