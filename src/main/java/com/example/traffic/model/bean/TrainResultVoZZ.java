package com.example.traffic.model.bean;

import java.util.ArrayList;

/**
 * Response holding a code and a list of TrainItemDetailVoZZ entries, both null until set.
 */
public class TrainResultVoZZ
{
	
	private String code;
	private ArrayList<TrainItemDetailVoZZ> trainQujianList;
	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}
	/**
	 * @param code the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}
	/**
	 * @return the trainQujianList
	 */
	public ArrayList<TrainItemDetailVoZZ> getTrainQujianList() {
		return trainQujianList;
	}
	/**
	 * @param trainQujianList the trainQujianList to set
	 */
	public void setTrainQujianList(ArrayList<TrainItemDetailVoZZ> trainQujianList) {
		this.trainQujianList = trainQujianList;
	}
	
	
}
