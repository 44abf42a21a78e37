/*
 * Stand-in for the train part of the app's server: queryTrainByFromTo (the trains that stop at
 * both stations in that order on a date, or with checi= that one train's stretch as TrainDetailVo)
 * and queryTrainByCheci (one train's stops), answered from the small timetable below.
 */
package trafficserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class TrainRoutes {

	/** telegraph code and name of the stations (the app ships the same list) */
	private static final String[][] STATIONS = {
			{ "BJP", "北京" }, { "TJP", "天津" }, { "SJP", "石家庄" }, { "JNK", "济南" }, { "XCH", "徐州" },
			{ "NJH", "南京" }, { "SHH", "上海" }, { "HZH", "杭州" }, { "ZZF", "郑州" }, { "WHN", "武汉" },
			{ "CSQ", "长沙" }, { "GZQ", "广州" } };

	/** the seat classes, in the order of each train's SEATS row */
	private static final String[] SEAT_KEYS = { "gr_num", "qt_num", "rw_num", "rz_num", "tz_num", "wz_num",
			"yw_num", "yz_num", "ze_num", "zy_num", "swz_num", "gg_num", "yb_num" };

	/** train code, train_no, can buy online (IS_TIME_NOT_BUY: not on sale yet), then the seats left per class ("--": the train has none) */
	private static final String[][] TRAINS = {
			{ "G1", "24000000G10B", "Y", "--", "--", "--", "--", "--", "--", "--", "--", "有", "12", "3", "--", "--" },
			{ "D5", "24000000D50C", "Y", "--", "--", "8", "--", "--", "无", "--", "--", "有", "--", "--", "--", "--" },
			{ "T109", "240000T1090L", "Y", "--", "--", "无", "--", "--", "有", "5", "有", "--", "--", "--", "--", "--" },
			{ "G2", "24000000G20D", "Y", "--", "--", "--", "--", "--", "--", "--", "--", "有", "有", "7", "--", "--" },
			{ "G79", "24000000G79H", "Y", "--", "--", "--", "--", "--", "--", "--", "--", "20", "6", "无", "--", "--" },
			{ "G7501", "5l000G750100", "N", "--", "--", "--", "--", "--", "--", "--", "--", "有", "有", "--", "--", "--" },
			{ "K47", "5l0000K4700G", "IS_TIME_NOT_BUY", "--", "--", "*", "--", "--", "*", "*", "*", "--", "--", "--", "--", "--" } };

	/** the stops of each train, in TRAINS order: code, arrival, departure ("----" at the ends) */
	private static final String[][][] STOPS = {
			{ { "BJP", "----", "09:00" }, { "JNK", "10:30", "10:32" }, { "NJH", "12:10", "12:12" }, { "SHH", "13:28", "----" } },
			{ { "BJP", "----", "21:20" }, { "TJP", "21:55", "21:58" }, { "JNK", "00:10", "00:14" }, { "XCH", "02:20", "02:24" },
					{ "NJH", "04:40", "04:44" }, { "SHH", "07:10", "----" } },
			{ { "BJP", "----", "20:05" }, { "TJP", "21:30", "21:36" }, { "JNK", "00:40", "00:52" }, { "XCH", "04:10", "04:20" },
					{ "NJH", "07:30", "07:40" }, { "SHH", "10:56", "----" } },
			{ { "SHH", "----", "09:00" }, { "NJH", "10:10", "10:12" }, { "JNK", "12:00", "12:02" }, { "BJP", "13:48", "----" } },
			{ { "BJP", "----", "10:00" }, { "SJP", "11:08", "11:10" }, { "ZZF", "12:30", "12:33" }, { "WHN", "14:20", "14:25" },
					{ "CSQ", "15:40", "15:43" }, { "GZQ", "18:00", "----" } },
			{ { "SHH", "----", "08:00" }, { "HZH", "08:59", "----" } },
			{ { "NJH", "----", "18:00" }, { "SHH", "20:30", "20:40" }, { "HZH", "22:10", "22:16" }, { "CSQ", "08:30", "----" } } };

	static void register(Map<String, TrafficServer.Route> routes) {
		routes.put("queryTrainByFromTo", new TrafficServer.Route() {
			public void handle(HttpExchange ex, Map<String, String> p) throws IOException {
				String from = p.get("from_sta_code");
				String to = p.get("to_sta_code");
				String date = p.get("train_date");
				String checi = p.get("checi");
				JSONObject out = new JSONObject(true);
				if (checi != null) {
					JSONObject data = new JSONObject(true);
					data.put("queryLeftNewDTO", stretch(train(checi), from, to, date));
					out.put("resCode", "0000");
					out.put("data", data);
				} else {
					List<JSONObject> items = new ArrayList<JSONObject>();
					for (int t = 0; t < TRAINS.length; t++) {
						JSONObject item = stretch(t, from, to, date);
						if (item != null) {
							items.add(item);
						}
					}
					Collections.sort(items, new Comparator<JSONObject>() {
						public int compare(JSONObject a, JSONObject b) {
							return a.getString("start_time").compareTo(b.getString("start_time"));
						}
					});
					JSONArray data = new JSONArray();
					for (JSONObject item : items) {
						JSONObject o = new JSONObject(true);
						o.put("queryLeftNewDTO", item);
						data.add(o);
					}
					out.put("code", "0000");
					out.put("data", data);
				}
				TrafficServer.json(ex, out.toJSONString());
			}
		});
		routes.put("queryTrainByCheci", new TrafficServer.Route() {
			public void handle(HttpExchange ex, Map<String, String> p) throws IOException {
				int t = train(p.get("checi"));
				JSONObject out = new JSONObject(true);
				JSONArray list = new JSONArray();
				if (t < 0) {
					out.put("code", "0001");
				} else {
					out.put("code", "0000");
					String[][] stops = STOPS[t];
					for (int i = 0; i < stops.length; i++) {
						JSONObject o = new JSONObject(true);
						o.put("id", TRAINS[t][1] + no(i));
						o.put("train_no", TRAINS[t][1]);
						o.put("station_no", no(i));
						o.put("station_name", name(stops[i][0]));
						o.put("station_code", stops[i][0]);
						o.put("arrive_time", stops[i][1]);
						o.put("start_time", stops[i][2]);
						o.put("stopover_time", i == 0 || i == stops.length - 1 ? "----"
								: (minutes(stops[i][2]) - minutes(stops[i][1]) + 1440) % 1440 + "分钟");
						list.add(o);
					}
				}
				out.put("trainQujianList", list);
				TrafficServer.json(ex, out.toJSONString());
			}
		});
	}

	/** the index in TRAINS of a train code (any case), or -1 */
	private static int train(String checi) {
		for (int t = 0; t < TRAINS.length; t++) {
			if (checi != null && TRAINS[t][0].equalsIgnoreCase(checi.trim())) {
				return t;
			}
		}
		return -1;
	}

	/** train t from station from to station to on date (the day it leaves from), or null when it doesn't run that way */
	private static JSONObject stretch(int t, String from, String to, String date) {
		String[][] stops = STOPS[t];
		int f = -1;
		int e = -1;
		for (int i = 0; i < stops.length; i++) {
			if (stops[i][0].equals(from)) {
				f = i;
			}
			if (stops[i][0].equals(to)) {
				e = i;
			}
		}
		if (f < 0 || e <= f) {
			return null;
		}
		// minutes since midnight of the first stop's day, rolling over a day when the clock goes back
		int[] clock = new int[stops.length * 2];
		int day = 0;
		int last = -1;
		for (int i = 0; i < stops.length; i++) {
			for (int k = 1; k <= 2; k++) {
				if (stops[i][k].equals("----")) {
					continue;
				}
				int m = minutes(stops[i][k]);
				if (m < last) {
					day++;
				}
				last = m;
				clock[i * 2 + k - 1] = day * 1440 + m;
			}
		}
		int leave = clock[f * 2 + 1];
		int arrive = clock[e * 2];
		int lishi = arrive - leave;
		String[] tr = TRAINS[t];
		JSONObject o = new JSONObject(true);
		o.put("train_no", tr[1]);
		o.put("station_train_code", tr[0]);
		o.put("start_station_telecode", stops[0][0]);
		o.put("start_station_name", name(stops[0][0]));
		o.put("end_station_telecode", stops[stops.length - 1][0]);
		o.put("end_station_name", name(stops[stops.length - 1][0]));
		o.put("from_station_telecode", from);
		o.put("from_station_name", name(from));
		o.put("to_station_telecode", to);
		o.put("to_station_name", name(to));
		o.put("start_time", stops[f][2]);
		o.put("arrive_time", stops[e][1]);
		o.put("day_difference", String.valueOf(arrive / 1440 - leave / 1440));
		o.put("start_train_date", date);
		o.put("from_station_no", no(f));
		o.put("to_station_no", no(e));
		o.put("lishi", String.format("%02d:%02d", lishi / 60, lishi % 60));
		o.put("canWebBuy", tr[2]);
		for (int i = 0; i < SEAT_KEYS.length; i++) {
			o.put(SEAT_KEYS[i], tr[3 + i]);
		}
		return o;
	}

	private static String name(String code) {
		for (String[] s : STATIONS) {
			if (s[0].equals(code)) {
				return s[1];
			}
		}
		throw new IllegalArgumentException(code);
	}

	private static String no(int i) {
		return String.format("%02d", i + 1);
	}

	private static int minutes(String hhmm) {
		return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3));
	}
}
