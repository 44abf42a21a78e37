/*
 * Mutable holder for one stop on a train's route: number, name, telecode, arrival, departure and
 * stopover times, plus a selected flag for list display.
 */
package com.example.traffic.model.bean;

/**
 * 车次经停的一站；select 记下该站在列表中是否被选中。
 */
public class TrainItemDetailVoZZ {

	private String station_no;
	private String station_name;
	/**
	 * Unlike TrainItemDetailVo01, this holder keeps the station code.
	 */
	private String station_code;
	private String arrive_time;
	private String start_time;
	private String stopover_time;
	/**
	 * Defaults to false, so a new stop starts unselected. Nothing here clears the other stops when
	 * one is set, so the caller must keep a single selection.
	 */
	private boolean select;

	public String getStation_no() {
		return station_no;
	}

	public void setStation_no(String station_no) {
		this.station_no = station_no;
	}

	public String getStation_name() {
		return station_name;
	}

	public void setStation_name(String station_name) {
		this.station_name = station_name;
	}

	public String getStation_code() {
		return station_code;
	}

	public void setStation_code(String station_code) {
		this.station_code = station_code;
	}

	public String getArrive_time() {
		return arrive_time;
	}

	public void setArrive_time(String arrive_time) {
		this.arrive_time = arrive_time;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getStopover_time() {
		return stopover_time;
	}

	public void setStopover_time(String stopover_time) {
		this.stopover_time = stopover_time;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
