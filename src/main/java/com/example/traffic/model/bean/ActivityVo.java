/*
 * Data holder for one home carousel entry: image, type, link, title and some display fields. The
 * first four fields have setters; the rest have only getters.
 */
package com.example.traffic.model.bean;

/**
 * 首页轮播图（queryMainActivity）的一项。
 */
public class ActivityVo {

	private String img;
	private String type;
	private String url;
	private String title;
	private String flag;
	/**
	 * litpic is an array here, unlike the List used in Topline entries, so code reading both must
	 * handle each shape.
	 */
	private String[] litpic;
	private String time;
	private String source;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFlag() {
		return flag;
	}

	public String[] getLitpic() {
		return litpic;
	}

	public String getTime() {
		return time;
	}

	public String getSource() {
		return source;
	}
}
