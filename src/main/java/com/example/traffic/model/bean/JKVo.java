/*
 * One driving test question read from the question table: the text, up to four options, the
 * correct option, an explanation, a type and media paths, plus the user's chosen answer.
 */
package com.example.traffic.model.bean;

import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 驾考试题：question 表的一行。type "1" 判断题、"2" 四选一；answerTrue 为正确选项 1～4；
 * answerChoose 是用户的选择（0 为未答），只保存在对象上。
 */
@Table(name = "question")
public class JKVo {

	private String question;
	private String an1;
	private String an2;
	private String an3;
	private String an4;
	/**
	 * Uses the same 1 to 4 numbering as answerChoose, so a question is answered correctly when the
	 * two are equal.
	 */
	private int answerTrue;
	private String explains;
	private String type;
	private String imgPath;
	private String videoPath;
	private int answerChoose;

	public String getQuestion() {
		return question;
	}

	public String getAn1() {
		return an1;
	}

	public String getAn2() {
		return an2;
	}

	public String getAn3() {
		return an3;
	}

	public String getAn4() {
		return an4;
	}

	public int getAnswerTrue() {
		return answerTrue;
	}

	public String getExplains() {
		return explains;
	}

	public String getType() {
		return type;
	}

	public String getImgPath() {
		return imgPath;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public int getAnswerChoose() {
		return answerChoose;
	}

	public void setAnswerChoose(int answerChoose) {
		this.answerChoose = answerChoose;
	}
}
