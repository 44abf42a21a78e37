/*
 * Wraps one TrainItemDetailVo as queryLeftNewDTO; the getter returns null until the setter runs.
 */
package com.example.traffic.model.bean;

public class TrainVo
{
	private TrainItemDetailVo queryLeftNewDTO;

	public TrainItemDetailVo getQueryLeftNewDTO() {
		return queryLeftNewDTO;
	}

	public void setQueryLeftNewDTO(TrainItemDetailVo queryLeftNewDTO) {
		this.queryLeftNewDTO = queryLeftNewDTO;
	}

}
