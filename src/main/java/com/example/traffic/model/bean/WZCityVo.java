/*
 * Per-city settings for a violation query: a code and an abbreviation, an enabled flag, and two
 * pairs saying whether an engine number and a frame number are needed and how many digits to
 * enter.
 */
package com.example.traffic.model.bean;

/**
 * 城市的违章查询要求：engine/classa 为 "0" 时不需要发动机号/机架号，engineno/classno 为 "0" 时要完整号码，否则是要输入的位数。
 */
public class WZCityVo {

	private String code;
	private String abbr;
	private boolean isenabled;
	private String engine;
	/**
	 * For example, engine "1" with engineno "6" asks for six digits, engine "1" with engineno "0"
	 * asks for the full number, and engine "0" ignores engineno.
	 */
	private String engineno;
	private String classa;
	private String classno;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getAbbr() {
		return abbr;
	}

	public void setAbbr(String abbr) {
		this.abbr = abbr;
	}

	public boolean isIsenabled() {
		return isenabled;
	}

	public void setIsenabled(boolean isenabled) {
		this.isenabled = isenabled;
	}

	public String getEngine() {
		return engine;
	}

	public void setEngine(String engine) {
		this.engine = engine;
	}

	public String getEngineno() {
		return engineno;
	}

	public void setEngineno(String engineno) {
		this.engineno = engineno;
	}

	public String getClassa() {
		return classa;
	}

	public void setClassa(String classa) {
		this.classa = classa;
	}

	public String getClassno() {
		return classno;
	}

	public void setClassno(String classno) {
		this.classno = classno;
	}
}
