/*
 * Starts with an empty list, so getList is not null unless setList is given null.
 */
package com.example.traffic.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * queryRoadCondition 的回复：code "0000" 为成功，list 是这一页的路况。
 */
public class SSLKActivityVo extends BaseVo {

	private List<SSLKVo> list = new ArrayList<SSLKVo>();

	public List<SSLKVo> getList() {
		return list;
	}

	public void setList(List<SSLKVo> list) {
		this.list = list;
	}
}
