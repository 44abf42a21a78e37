/*
 * Holds one saved answer string, offered only for reading.
 */
package com.example.traffic.controller.exam;

/**
 * 一道题保存的答案：选项序号 1～4 的文字。
 */
public class AntModel {

	private String answer;

	public String getAnswer() {
		return answer;
	}
}
