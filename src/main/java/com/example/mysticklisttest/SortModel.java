/*
 * Plain data holder for one list entry. The adapter reads name and number. The comparator and
 * adapter read sortLetters, which they need to be non-empty.
 */
package com.example.mysticklisttest;

/**
 * 列表里的一家快递公司：number 是公司代码（图标的 drawable 名），sortLetters 是分组字母（置顶的为"*"）。
 */
public class SortModel {

	private String name;
	private String number;
	private String contact;
	private String sortLetters;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
