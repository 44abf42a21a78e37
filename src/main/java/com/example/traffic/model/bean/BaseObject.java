/*
 * setTag returns this, so a tag can be set while passing the result on.
 */
package com.example.traffic.model.bean;

/**
 * 请求的结果对象；tag 记下是谁发的请求，EventBus 的订阅者据此认领自己的回复。
 */
public class BaseObject {

	private String tag;

	public String getTag() {
		return tag;
	}

	public BaseObject setTag(String tag) {
		this.tag = tag;
		return this;
	}
}
