/*
 * Violation query result carrying a code, a message and a list of records, each a WZInfoDetail.
 */
package com.example.traffic.model.bean;

import java.util.ArrayList;

/**
 * 违章查询结果：code 为 "0000" 时 list 是该车的违章记录，否则 msg 说明原因。
 */
public class WZInfo {

	private String code;
	private String msg;
	/**
	 * Declared as ArrayList rather than List, so setList only accepts an ArrayList.
	 */
	private ArrayList<WZInfoDetail> list;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public ArrayList<WZInfoDetail> getList() {
		return list;
	}

	public void setList(ArrayList<WZInfoDetail> list) {
		this.list = list;
	}
}
