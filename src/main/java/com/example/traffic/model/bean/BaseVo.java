/*
 * Adds a reply code and message to BaseObject's tag; SSLKActivityVo, Topline, ToplineLunbo and
 * TransportVo extend it.
 */
package com.example.traffic.model.bean;

public class BaseVo extends BaseObject {

	private String code;
	private String resMsg;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getResMsg() {
		return resMsg;
	}

	public void setResMsg(String resMsg) {
		this.resMsg = resMsg;
	}
}
