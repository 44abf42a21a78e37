/*
 * Read-only row for one stop of a train. The constructor keeps the stop number, name, arrival,
 * departure and stopover time, and the getters feed the rows of TranCheCiAdapter.
 */
package com.example.traffic.controller.train;

/**
 * 车次经停的一站，DetailsActivity 从 queryTrainByCheci 的回复逐项构造。
 */
public class TrainItemDetailVo01 {

	private String arrive_time;
	private String station_name;
	private String start_time;
	private String stopover_time;
	private String station_no;

	/**
	 * All arguments are strings in a fixed order, so a swapped pair still compiles and shows in
	 * the wrong column.
	 */
	public TrainItemDetailVo01(String arrive_time, String id, String station_name, String station_code, String start_time, String stopover_time, String station_no, String train_no) {
		this.arrive_time = arrive_time;
		this.station_name = station_name;
		this.start_time = start_time;
		this.stopover_time = stopover_time;
		this.station_no = station_no;
	}

	public String getStation_no() {
		return station_no;
	}

	public String getStation_name() {
		return station_name;
	}

	public String getArrive_time() {
		return arrive_time;
	}

	public String getStart_time() {
		return start_time;
	}

	public String getStopover_time() {
		return stopover_time;
	}
}
