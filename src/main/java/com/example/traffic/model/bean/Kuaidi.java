/*
 * One courier company row from the kuaidi table, with a record number as its key plus code, name,
 * contact, pin order and sort letter.
 */
package com.example.traffic.model.bean;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 快递公司：number 是公司代码（也是其图标的 drawable 名），topIdx 大于 0 的置顶。
 */
@Table(name = "kuaidi")
public class Kuaidi {

	/**
	 * RecNo is the table's key column; the ORM maps it through this annotation.
	 */
	@Id(column = "RecNo")
	private int RecNo;
	private String number;
	private String name;
	private String contact;
	private int topIdx;
	private String sortLetters;

	public Kuaidi() {
	}

	/**
	 * Builds a row without a key; RecNo stays 0.
	 */
	public Kuaidi(String number, String name, String contact, int topIdx,
			String sortLetters) {
		this.number = number;
		this.name = name;
		this.contact = contact;
		this.topIdx = topIdx;
		this.sortLetters = sortLetters;
	}

	public int getRecNo() {
		return RecNo;
	}

	public String getNumber() {
		return number;
	}

	public String getName() {
		return name;
	}

	public String getContact() {
		return contact;
	}

	public int getTopIdx() {
		return topIdx;
	}

	public String getSortLetters() {
		return sortLetters;
	}
}
