/*
 * Tracking reply for a parcel: the base code and message plus a list of entries, each pairing a
 * time with a line of text.
 */
package com.example.traffic.model.bean;

import java.util.List;

/**
 * 快递单的物流跟踪（queryKuaidi 的回复）：data 是按时间倒序的各条记录。
 */
public class TransportVo extends BaseVo {

	/**
	 * Null until setData runs; there is no default list.
	 */
	private List<DataEntity> data;

	public List<DataEntity> getData() {
		return data;
	}

	public void setData(List<DataEntity> data) {
		this.data = data;
	}

	public static class DataEntity {
		private String time;
		private String context;

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public String getContext() {
			return context;
		}

		public void setContext(String context) {
			this.context = context;
		}
	}
}
