/*
 * Reply for the headline list: the base code and message plus a list of entries. Each entry holds
 * a title, source, time, page link and image addresses.
 */
package com.example.traffic.model.bean;

import java.util.List;

/**
 * 头条列表（queryTops，istop=0102）的回复。
 */
public class Topline extends BaseVo {

	/**
	 * Null until setList runs; nothing gives it a default.
	 */
	private List<ListEntity> list;

	public List<ListEntity> getList() {
		return list;
	}

	public void setList(List<ListEntity> list) {
		this.list = list;
	}

	public static class ListEntity {
		private String title;
		private String source;
		private String time;
		private String htmlurl;
		/**
		 * A list of image addresses; one entry may carry several.
		 */
		private List<String> litpic;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getSource() {
			return source;
		}

		public void setSource(String source) {
			this.source = source;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public String getHtmlurl() {
			return htmlurl;
		}

		public void setHtmlurl(String htmlurl) {
			this.htmlurl = htmlurl;
		}

		public List<String> getLitpic() {
			return litpic;
		}

		public void setLitpic(List<String> litpic) {
			this.litpic = litpic;
		}
	}
}
