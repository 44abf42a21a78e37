/*
 * Reuses the parent's layout, rows and click handling; only the airport array differs, supplied
 * through the getAirports override.
 */
package com.example.traffic.controller.fragment;

/**
 * 国际机场：列表与点击同国内机场
 */
public class FlightFragmentInter extends FlightFragmentChina {

	/**
	 * Hides the parent's field of the same name; the parent reads the array only through
	 * getAirports.
	 */
	private static final String[][] AIRPORTS = { { "东京成田", "NRT" },
			{ "首尔仁川", "ICN" }, { "新加坡樟宜", "SIN" }, { "曼谷素万那普", "BKK" },
			{ "伦敦希思罗", "LHR" }, { "巴黎戴高乐", "CDG" }, { "法兰克福", "FRA" },
			{ "纽约肯尼迪", "JFK" }, { "洛杉矶", "LAX" }, { "悉尼", "SYD" } };

	@Override
	protected String[][] getAirports() {
		return AIRPORTS;
	}
}
