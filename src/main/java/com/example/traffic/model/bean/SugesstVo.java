/*
 * Carries one resCode string, which stays null until setResCode stores a value.
 */
package com.example.traffic.model.bean;

public class SugesstVo {
   
	private String resCode;

	public String getResCode() {
		return resCode;
	}

	public void setResCode(String resCode) {
		this.resCode = resCode;
	}
	
	
}
