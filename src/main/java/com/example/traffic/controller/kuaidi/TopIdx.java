/*
 * Holds one int, topIdx, set by the constructor and read or replaced through accessors.
 */
package com.example.traffic.controller.kuaidi;

public class TopIdx {
	private int topIdx;
	
	public int getTopIdx() {
		return topIdx;
	}
	public void setTopIdx(int topIdx) {
		this.topIdx = topIdx;
	}
	public TopIdx(int topIdx) {
		super();
		this.topIdx = topIdx;
	}
	
}
