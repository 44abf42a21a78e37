/*
 * Holds an ArrayList of ActivityVo entries on top of BaseVo; the setter keeps the caller's list
 * reference.
 */
package com.example.traffic.model.bean;

import java.util.ArrayList;

public class ActivityListVo extends BaseVo {

	private ArrayList<ActivityVo> list;

	public ArrayList<ActivityVo> getList() {
		return list;
	}

	public void setList(ArrayList<ActivityVo> list) {
		this.list = list;
	}

}
