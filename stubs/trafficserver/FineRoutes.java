/*
 * Stand-in for the traffic-fine part of the app's server (see TrafficServer):
 * queryCityWZInfo?city= (the city's rules as WZCityVo), getRandCode (a captcha PNG of four digits;
 * the code is kept for the client under the cookie WZSESSION, Domain=traffic.example, so
 * traffic.example and appapi.traffic.example share it) and
 * queryWeizhangNew?city&rand&carNo&engineno&classno (WZInfo: "009910" for a wrong code, "0000" and
 * the car's fines in that city, another code and msg when the car or its numbers don't match),
 * from the small data set below.
 */
package trafficserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class FineRoutes {

	/** city, abbr, isenabled, engine, engineno, classa, classno */
	static final String[][] CITIES = {
		{"北京", "京", "true", "1", "0", "0", "0"},
		{"天津", "津", "true", "1", "6", "1", "6"},
		{"石家庄", "冀", "true", "0", "0", "1", "6"},
		{"保定", "冀", "true", "1", "6", "0", "0"},
		{"上海", "沪", "true", "1", "6", "0", "0"},
		{"南京", "苏", "true", "1", "6", "0", "0"},
		{"苏州", "苏", "true", "1", "0", "1", "0"},
		{"杭州", "浙", "true", "1", "6", "1", "6"},
		{"宁波", "浙", "true", "1", "6", "0", "0"},
		{"广州", "粤", "true", "0", "0", "1", "6"},
		{"深圳", "粤", "true", "1", "6", "1", "6"},
		{"成都", "川", "true", "1", "6", "1", "6"},
		{"拉萨", "藏", "false", "0", "0", "0", "0"},
	};

	/** plate, engine number, frame number */
	static final String[][] CARS = {
		{"京A12345", "FD123456", "LFV2A21K6A3123456"},
		{"粤B88888", "GD778899", "LGBH52E05FY654321"},
		{"沪C00001", "SH000111", "LSVAB4183E2000111"},
		{"川A54321", "CD135790", "LZWADAGA5E8135790"},
	};

	/** plate, city, wfxw, fxjg, wfdz, wfsj, kfje, kffs */
	static final String[][] FINES = {
		{"京A12345", "北京", "机动车违反禁止标线指示的", "北京市公安局公安交通管理局朝阳交通支队", "东三环北路国贸桥", "2016-05-12 08:32:10", "100", "3"},
		{"京A12345", "北京", "驾驶中型以上载客载货汽车、校车、危险物品运输车辆以外的其他机动车行驶超过规定时速20%以上未达到50%的", "北京市公安局公安交通管理局公路二大队", "京藏高速公路进京18公里", "2016-04-03 17:05:44", "200", "6"},
		{"京A12345", "上海", "机动车违反规定停放、临时停车且驾驶人不在现场，妨碍其它车辆、行人通行的", "上海市公安局交通警察总队", "南京东路近河南中路", "2016-03-21 13:10:00", "200", "0"},
		{"粤B88888", "深圳", "驾驶机动车不按导向车道行驶的", "深圳市公安局交通警察局福田大队", "深南大道车公庙路口", "2016-06-01 09:15:27", "100", "2"},
		{"粤B88888", "深圳", "机动车通过有灯控路口时，不按所需行进方向驶入导向车道的", "深圳市公安局交通警察局南山大队", "滨海大道后海立交", "2016-05-18 19:40:02", "100", "2"},
		{"粤B88888", "广州", "驾驶机动车违反道路交通信号灯通行的", "广州市公安局交通警察支队天河大队", "天河路体育西路口", "2016-02-14 22:01:33", "200", "6"},
		{"川A54321", "成都", "机动车在高速公路上不按规定车道行驶的", "四川省公安厅交通警察总队高速公路一支队", "成绵高速公路12公里", "2016-05-30 11:25:00", "200", "3"},
	};

	static final String COOKIE = "WZSESSION";

	/** the code last shown to each client, by its session cookie */
	private static final Map<String, String> CODES = new ConcurrentHashMap<String, String>();
	private static final Random RANDOM = new Random();

	/** 5x7 digit glyphs, one row of bits per entry (bit 4 = leftmost) */
	private static final int[][] DIGITS = {
		{14, 17, 19, 21, 25, 17, 14}, {4, 12, 4, 4, 4, 4, 14}, {14, 17, 1, 2, 4, 8, 31},
		{31, 2, 4, 2, 1, 17, 14}, {2, 6, 10, 18, 31, 2, 2}, {31, 16, 30, 1, 1, 17, 14},
		{6, 8, 16, 30, 17, 17, 14}, {31, 1, 2, 4, 8, 8, 8}, {14, 17, 17, 14, 17, 17, 14},
		{14, 17, 17, 15, 1, 2, 12},
	};

	/** The code the captcha of that session shows (tests read it as a user reads the image). */
	public static String codeFor(String session) {
		return CODES.get(session);
	}

	static void register(Map<String, TrafficServer.Route> routes) {
		routes.put("queryCityWZInfo", new TrafficServer.Route() {
			public void handle(HttpExchange ex, Map<String, String> p) throws IOException {
				String[] c = city(p.get("city"));
				JSONObject o = new JSONObject(true);
				if (c == null) {
					o.put("code", "0001");
				} else {
					o.put("code", "0000");
					o.put("abbr", c[1]);
					o.put("isenabled", Boolean.valueOf(c[2]));
					o.put("engine", c[3]);
					o.put("engineno", c[4]);
					o.put("classa", c[5]);
					o.put("classno", c[6]);
				}
				TrafficServer.json(ex, o.toJSONString());
			}
		});
		routes.put("getRandCode", new TrafficServer.Route() {
			public void handle(HttpExchange ex, Map<String, String> p) throws IOException {
				String session = Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
				String code = String.valueOf(1000 + RANDOM.nextInt(9000));
				CODES.put(session, code);
				ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + session + "; Domain=traffic.example; Path=/");
				TrafficServer.send(ex, 200, "image/png", captcha(code));
			}
		});
		routes.put("queryWeizhangNew", new TrafficServer.Route() {
			public void handle(HttpExchange ex, Map<String, String> p) throws IOException {
				JSONObject o = new JSONObject(true);
				String session = session(ex);
				String code = session == null ? null : CODES.get(session);
				String[] c = city(p.get("city"));
				String plate = p.get("carNo") == null ? "" : URLDecoder.decode(p.get("carNo"), StandardCharsets.UTF_8).toUpperCase();
				String[] car = null;
				for (String[] x : CARS) {
					if (x[0].equals(plate)) {
						car = x;
					}
				}
				if (code == null || !code.equals(p.get("rand"))) {
					o.put("code", "009910");
					o.put("msg", "验证码错误");
				} else if (c == null || !Boolean.parseBoolean(c[2])) {
					o.put("code", "0001");
					o.put("msg", "不支持该城市的查询");
				} else if (car == null || !matches(c[3], c[4], car[1], p.get("engineno"))
						|| !matches(c[5], c[6], car[2], p.get("classno"))) {
					o.put("code", "0002");
					o.put("msg", "车牌号与发动机号或机架号不符");
				} else {
					List<JSONObject> list = new ArrayList<JSONObject>();
					for (String[] f : FINES) {
						if (f[0].equals(car[0]) && f[1].equals(c[0])) {
							JSONObject d = new JSONObject(true);
							d.put("wfxw", f[2]);
							d.put("fxjg", f[3]);
							d.put("wfdz", f[4]);
							d.put("wfsj", f[5]);
							d.put("kfje", f[6]);
							d.put("kffs", f[7]);
							list.add(d);
						}
					}
					o.put("code", "0000");
					o.put("msg", "查询成功");
					o.put("list", list);
				}
				TrafficServer.json(ex, o.toJSONString());
			}
		});
	}

	static String[] city(String name) {
		for (String[] c : CITIES) {
			if (c[0].equals(name)) {
				return c;
			}
		}
		return null;
	}

	/** needed "0": the number is not asked for; digits "0": the whole number, else its last digits characters. */
	static boolean matches(String needed, String digits, String actual, String typed) {
		if (needed.equals("0")) {
			return true;
		}
		if (typed == null) {
			return false;
		}
		typed = typed.toUpperCase();
		int n = Integer.parseInt(digits);
		return n == 0 ? actual.equals(typed) : actual.substring(actual.length() - n).equals(typed);
	}

	static String session(HttpExchange ex) {
		List<String> headers = ex.getRequestHeaders().get("Cookie");
		if (headers != null) {
			for (String h : headers) {
				for (String part : h.split(";")) {
					String[] kv = part.trim().split("=", 2);
					if (kv.length == 2 && kv[0].equals(COOKIE)) {
						return kv[1];
					}
				}
			}
		}
		return null;
	}

	/** The digits drawn 4x large, dark on light grey, with a few noise dots. */
	static byte[] captcha(String code) throws IOException {
		int scale = 4;
		BufferedImage img = new BufferedImage(code.length() * 6 * scale + scale * 2, 9 * scale, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < img.getWidth(); x++) {
			for (int y = 0; y < img.getHeight(); y++) {
				img.setRGB(x, y, RANDOM.nextInt(12) == 0 ? 0x9E9E9E : 0xEEEEEE);
			}
		}
		for (int i = 0; i < code.length(); i++) {
			int[] glyph = DIGITS[code.charAt(i) - '0'];
			for (int row = 0; row < 7; row++) {
				for (int col = 0; col < 5; col++) {
					if ((glyph[row] >> (4 - col) & 1) == 1) {
						for (int dx = 0; dx < scale; dx++) {
							for (int dy = 0; dy < scale; dy++) {
								img.setRGB(scale + (i * 6 + col) * scale + dx, scale + row * scale + dy, 0x1A237E);
							}
						}
					}
				}
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
