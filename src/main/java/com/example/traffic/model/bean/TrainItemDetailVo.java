/*
 * Holds one train's entry in a seat availability result: train number and code, four stations each
 * as a telecode and a name, times, dates, station numbers, lishi, canWebBuy, and one seat count
 * per class. Every field is a string, filled through setters, so values reach callers exactly as
 * they arrived. Being Serializable lets a whole entry be put into an Intent or Bundle and read
 * back on the next screen.
 */
package com.example.traffic.model.bean;

import java.io.Serializable;

/**
 * 一趟车在两站之间的余票信息（queryLeftNewDTO）；*_num 为各席别余票，"--" 表示没有该席别。
 */
public class TrainItemDetailVo implements Serializable {

	/**
	 * Set explicitly so the serialized form does not depend on a computed id; changing it makes
	 * copies written with the old value fail to read.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * train_no and station_train_code are two separate identifiers; only station_train_code has a
	 * getter.
	 */
	private String train_no;
	private String station_train_code;
	/**
	 * Each of the four stations is held as a telecode and a name set separately, so setting one
	 * does not update the other.
	 */
	private String start_station_telecode;
	private String start_station_name;
	private String end_station_telecode;
	private String end_station_name;
	private String from_station_telecode;
	private String from_station_name;
	private String to_station_telecode;
	private String to_station_name;
	/**
	 * start_time and arrive_time are plain strings. Nothing here parses or checks them, so their
	 * format is whatever the setter received.
	 */
	private String start_time;
	private String arrive_time;
	/**
	 * day_difference is a string as well; any arithmetic on it needs a parse first.
	 */
	private String day_difference;
	private String start_train_date;
	private String from_station_no;
	private String to_station_no;
	private String lishi;
	private String canWebBuy;
	/**
	 * Seat counts are strings because a class can hold "--" instead of a number. Code that parses
	 * them as integers must test for "--" first, for example yz_num "--" against "12".
	 */
	private String gr_num;
	private String qt_num;
	private String rw_num;
	private String rz_num;
	private String tz_num;
	private String wz_num;
	private String yw_num;
	private String yz_num;
	private String ze_num;
	private String zy_num;
	private String swz_num;
	private String gg_num;
	/**
	 * Thirteen seat fields, from gr_num to yb_num, each have their own getter and setter; adding a
	 * class means adding a field and both accessors.
	 */
	private String yb_num;

	/**
	 * Setters return nothing, so calls cannot be chained.
	 */
	public void setTrain_no(String train_no) {
		this.train_no = train_no;
	}

	public String getStation_train_code() {
		return station_train_code;
	}

	public void setStation_train_code(String station_train_code) {
		this.station_train_code = station_train_code;
	}

	public void setStart_station_telecode(String start_station_telecode) {
		this.start_station_telecode = start_station_telecode;
	}

	public String getStart_station_name() {
		return start_station_name;
	}

	public void setStart_station_name(String start_station_name) {
		this.start_station_name = start_station_name;
	}

	public void setEnd_station_telecode(String end_station_telecode) {
		this.end_station_telecode = end_station_telecode;
	}

	public String getEnd_station_name() {
		return end_station_name;
	}

	public void setEnd_station_name(String end_station_name) {
		this.end_station_name = end_station_name;
	}

	public void setFrom_station_telecode(String from_station_telecode) {
		this.from_station_telecode = from_station_telecode;
	}

	public String getFrom_station_name() {
		return from_station_name;
	}

	public void setFrom_station_name(String from_station_name) {
		this.from_station_name = from_station_name;
	}

	public void setTo_station_telecode(String to_station_telecode) {
		this.to_station_telecode = to_station_telecode;
	}

	public String getTo_station_name() {
		return to_station_name;
	}

	public void setTo_station_name(String to_station_name) {
		this.to_station_name = to_station_name;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getArrive_time() {
		return arrive_time;
	}

	public void setArrive_time(String arrive_time) {
		this.arrive_time = arrive_time;
	}

	public String getDay_difference() {
		return day_difference;
	}

	public void setDay_difference(String day_difference) {
		this.day_difference = day_difference;
	}

	public String getStart_train_date() {
		return start_train_date;
	}

	public void setStart_train_date(String start_train_date) {
		this.start_train_date = start_train_date;
	}

	public void setFrom_station_no(String from_station_no) {
		this.from_station_no = from_station_no;
	}

	public void setTo_station_no(String to_station_no) {
		this.to_station_no = to_station_no;
	}

	public String getLishi() {
		return lishi;
	}

	public void setLishi(String lishi) {
		this.lishi = lishi;
	}

	public String getCanWebBuy() {
		return canWebBuy;
	}

	public void setCanWebBuy(String canWebBuy) {
		this.canWebBuy = canWebBuy;
	}

	public String getGr_num() {
		return gr_num;
	}

	public void setGr_num(String gr_num) {
		this.gr_num = gr_num;
	}

	public String getQt_num() {
		return qt_num;
	}

	public void setQt_num(String qt_num) {
		this.qt_num = qt_num;
	}

	public String getRw_num() {
		return rw_num;
	}

	public void setRw_num(String rw_num) {
		this.rw_num = rw_num;
	}

	public String getRz_num() {
		return rz_num;
	}

	public void setRz_num(String rz_num) {
		this.rz_num = rz_num;
	}

	public String getTz_num() {
		return tz_num;
	}

	public void setTz_num(String tz_num) {
		this.tz_num = tz_num;
	}

	public String getWz_num() {
		return wz_num;
	}

	public void setWz_num(String wz_num) {
		this.wz_num = wz_num;
	}

	public String getYw_num() {
		return yw_num;
	}

	public void setYw_num(String yw_num) {
		this.yw_num = yw_num;
	}

	public String getYz_num() {
		return yz_num;
	}

	public void setYz_num(String yz_num) {
		this.yz_num = yz_num;
	}

	public String getZe_num() {
		return ze_num;
	}

	public void setZe_num(String ze_num) {
		this.ze_num = ze_num;
	}

	public String getZy_num() {
		return zy_num;
	}

	public void setZy_num(String zy_num) {
		this.zy_num = zy_num;
	}

	public String getSwz_num() {
		return swz_num;
	}

	public void setSwz_num(String swz_num) {
		this.swz_num = swz_num;
	}

	public String getGg_num() {
		return gg_num;
	}

	public void setGg_num(String gg_num) {
		this.gg_num = gg_num;
	}

	public String getYb_num() {
		return yb_num;
	}

	public void setYb_num(String yb_num) {
		this.yb_num = yb_num;
	}
}
