/*
 * Wraps one TrainVo under resCode. It does not extend BaseVo, so it carries no tag and no resMsg.
 */
package com.example.traffic.model.bean;

/**
 * 按车次查两站之间余票的回复：resCode 为 "0000" 时 data 有值。
 */
public class TrainDetailVo {

	private String resCode;
	private TrainVo data;

	public String getResCode() {
		return resCode;
	}

	public void setResCode(String resCode) {
		this.resCode = resCode;
	}

	public TrainVo getData() {
		return data;
	}

	public void setData(TrainVo data) {
		this.data = data;
	}
}
