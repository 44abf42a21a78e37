/*
 * Pairs a code string with an ArrayList of TrainResultItemVo items, stored and returned by
 * reference.
 */
package com.example.traffic.model.bean;

import java.util.ArrayList;

public class TrainResultVo {

	private String code;
	private ArrayList<TrainResultItemVo> data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public ArrayList<TrainResultItemVo> getData() {
		return data;
	}

	public void setData(ArrayList<TrainResultItemVo> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		// Uses ArrayList.toString for data, which prints each item's own toString; a null list
		// prints as data=null.
		return "TrainResultVo [code=" + code + ", data=" + data + "]";
	}

}
