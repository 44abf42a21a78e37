/*
 * Stand-in for the flight part of the app's server: queryFlightList (flights between two airports
 * on a date, as FlightList; for a route with an airport outside the mainland, type "1" and the
 * address of flightPage, a web page of those flights) and queryFlightInfo (one flight by number,
 * as FlightBean), answered from the small timetable below.
 */
package trafficserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class FlightRoutes {

	/** code, name, temperature, time zone (seconds) of the airports the timetable uses */
	private static final String[][] AIRPORTS = {
			{ "PEK", "北京首都", "18", "28800" }, { "SHA", "上海虹桥", "22", "28800" },
			{ "PVG", "上海浦东", "22", "28800" }, { "CAN", "广州白云", "28", "28800" },
			{ "NRT", "东京成田", "16", "32400" } };

	/** the mainland airports; a route with any other end is answered with a web page */
	private static final String DOMESTIC = "PEK SHA PVG CAN SZX CTU HGH XIY CKG KMG";

	/**
	 * number, company, dep, arr, planned departure, planned arrival, departure terminal, arrival
	 * terminal, check-in, gate, baggage belt, plane, on-time rate, km, plane age, state. The state
	 * decides which actual/expected times exist: 计划 none, 延误 expected ones 40 min late, 起飞
	 * actual departure and expected arrival, 到达 both actual.
	 */
	private static final String[][] FLIGHTS = {
			{ "CA1501", "中国国际航空", "PEK", "SHA", "08:30", "10:40", "T3", "T2", "F01-F20", "C12", "", "空客A330", "92%", "1178", "6", "起飞" },
			{ "MU5138", "中国东方航空", "PEK", "SHA", "12:00", "14:15", "T2", "T2", "E01-E12", "", "", "波音737", "85%", "1178", "", "计划" },
			{ "FM9108", "上海航空", "SHA", "PEK", "09:00", "11:20", "T2", "T3", "B01-B10", "", "", "波音737", "78%", "1178", "9", "延误" },
			{ "CZ3100", "中国南方航空", "PEK", "CAN", "07:40", "11:00", "T2", "T2", "D01-D16", "D08", "12", "空客A321", "88%", "1967", "4", "到达" },
			{ "HU7801", "海南航空", "PEK", "CAN", "16:30", "19:45", "T1", "T2", "H01-H08", "", "", "波音787", "83%", "1967", "3", "计划" },
			{ "CZ3099", "中国南方航空", "CAN", "PEK", "14:00", "17:10", "T2", "T2", "D01-D16", "", "", "", "90%", "1967", "", "计划" },
			{ "MU571", "中国东方航空", "PVG", "NRT", "09:30", "13:20", "T1", "T1", "A01-A12", "", "", "空客A330", "81%", "1820", "7", "计划" } };

	static void register(Map<String, TrafficServer.Route> routes) {
		routes.put("queryFlightList", new TrafficServer.Route() {
			public void handle(HttpExchange ex, Map<String, String> p) throws IOException {
				JSONObject out = new JSONObject(true);
				if (!DOMESTIC.contains(p.get("dep")) || !DOMESTIC.contains(p.get("arr"))) {
					out.put("type", "1");
					out.put("result", "http://appapi.traffic.example:8080/sinot/flightPage?dep=" + p.get("dep")
							+ "&arr=" + p.get("arr") + "&date=" + p.get("date"));
					TrafficServer.json(ex, out.toJSONString());
					return;
				}
				out.put("type", "2");
				JSONArray list = flights(p);
				if (list.isEmpty()) {
					out.put("code", "0001");
				} else {
					out.put("code", "0000");
					out.put("result", list);
				}
				TrafficServer.json(ex, out.toJSONString());
			}
		});
		routes.put("flightPage", new TrafficServer.Route() {
			public void handle(HttpExchange ex, Map<String, String> p) throws IOException {
				StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>")
						.append(p.get("dep")).append(" - ").append(p.get("arr")).append(" ").append(p.get("date"))
						.append("</h3>");
				JSONArray list = flights(p);
				for (int i = 0; i < list.size(); i++) {
					JSONObject f = list.getJSONObject(i);
					html.append("<p>").append(f.getString("FlightNo")).append(" ").append(f.getString("FlightCompany"))
							.append(" ").append(f.getString("FlightDeptimePlanDate")).append("</p>");
				}
				if (list.isEmpty()) {
					html.append("<p>没有查到相关航班</p>");
				}
				TrafficServer.send(ex, 200, "text/html; charset=utf-8",
						html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
			}
		});
		routes.put("queryFlightInfo", new TrafficServer.Route() {
			public void handle(HttpExchange ex, Map<String, String> p) throws IOException {
				String fnum = p.get("fnum") == null ? "" : p.get("fnum").trim();
				JSONObject out = new JSONObject(true);
				out.put("code", "0001");
				for (String[] f : FLIGHTS) {
					if (f[0].equalsIgnoreCase(fnum)) {
						out.put("code", "0000");
						out.put("result", flight(f, p.get("date")));
					}
				}
				TrafficServer.json(ex, out.toJSONString());
			}
		});
	}

	/** the flights from dep to arr on date */
	private static JSONArray flights(Map<String, String> p) {
		JSONArray list = new JSONArray();
		for (String[] f : FLIGHTS) {
			if (f[2].equals(p.get("dep")) && f[3].equals(p.get("arr"))) {
				list.add(flight(f, p.get("date")));
			}
		}
		return list;
	}

	/** "date HH:mm" plus some minutes, as "yyyy-MM-dd HH:mm:ss" */
	private static String time(String date, String hhmm, int late) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date d = df.parse(date + " " + hhmm);
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(d.getTime() + late * 60000L));
		} catch (ParseException e) {
			throw new IllegalArgumentException(date);
		}
	}

	private static String[] airport(String code) {
		for (String[] a : AIRPORTS) {
			if (a[0].equals(code)) {
				return a;
			}
		}
		throw new IllegalArgumentException(code);
	}

	private static JSONObject flight(String[] f, String date) {
		String[] dep = airport(f[2]);
		String[] arr = airport(f[3]);
		String state = f[15];
		String depPlan = time(date, f[4], 0);
		String arrPlan = time(date, f[5], 0);
		// local times at both ends: take the zone difference off the flying time
		int minutes = (int) ((parse(arrPlan) - parse(depPlan)) / 60000L)
				- (Integer.parseInt(arr[3]) - Integer.parseInt(dep[3])) / 60;
		JSONObject o = new JSONObject(true);
		o.put("FlightNo", f[0]);
		o.put("FlightCompany", f[1]);
		o.put("FlightDepAirport", dep[1]);
		o.put("FlightArrAirport", arr[1]);
		o.put("FlightDeptimePlanDate", depPlan);
		o.put("FlightArrtimePlanDate", arrPlan);
		o.put("FlightDeptimeReadyDate", state.equals("延误") ? time(date, f[4], 40) : "");
		o.put("FlightArrtimeReadyDate", state.equals("延误") ? time(date, f[5], 40)
				: state.equals("起飞") ? time(date, f[5], -5) : "");
		o.put("FlightDeptimeDate", state.equals("起飞") || state.equals("到达") ? time(date, f[4], 8) : "");
		o.put("FlightArrtimeDate", state.equals("到达") ? time(date, f[5], 2) : "");
		o.put("FlightHTerminal", f[6]);
		o.put("FlightTerminal", f[7]);
		o.put("CheckinTable", f[8]);
		o.put("BoardGate", f[9]);
		o.put("BaggageID", f[10]);
		o.put("generic", f[11]);
		o.put("OntimeRate", f[12]);
		o.put("distance", f[13]);
		o.put("FlightDuration", String.valueOf(minutes));
		o.put("FlightYear", f[14]);
		o.put("FlightState", state);
		o.put("depWeatherIcon", "");
		o.put("arrWeatherIcon", "");
		o.put("depWeatherTemper", dep[2]);
		o.put("arrWeatherTemper", arr[2]);
		return o;
	}

	private static long parse(String time) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
		} catch (ParseException e) {
			throw new IllegalArgumentException(time);
		}
	}
}
