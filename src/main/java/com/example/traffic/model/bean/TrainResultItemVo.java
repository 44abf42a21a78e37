/*
 * Wraps one TrainItemDetailVo, offered only through a getter.
 */
package com.example.traffic.model.bean;

/**
 * 车次列表的一项，余票信息在 queryLeftNewDTO 里。
 */
public class TrainResultItemVo {

	private TrainItemDetailVo queryLeftNewDTO;

	public TrainItemDetailVo getQueryLeftNewDTO() {
		return queryLeftNewDTO;
	}
}
