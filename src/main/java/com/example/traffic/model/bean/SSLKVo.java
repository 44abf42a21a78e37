/*
 * Plain holder for one road report: a status code, a time and a text, each a string with a getter
 * and a setter.
 */
package com.example.traffic.model.bean;

/**
 * 一条实时路况：status 0301 事故路段、0302 交通畅通、0303 交通拥堵、其他 缓慢通行。
 */
public class SSLKVo {

	private String status;
	private String time;
	private String content;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
