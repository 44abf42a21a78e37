/*
 * One row of the wzcity table with level, name and number. Only getters exist, so the values come
 * from the table.
 */
package com.example.traffic.model.bean;

import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 违章查询城市表的一行：level "1" 为省份，"2" 为城市；城市属于 number 前两位相同的省份。
 */
@Table(name = "wzcity")
public class WZAllCityVo {

	private String level;
	private String name;
	private String number;

	public String getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}

	public String getNumber() {
		return number;
	}
}
