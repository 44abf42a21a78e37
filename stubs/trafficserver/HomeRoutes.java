/*
 * Stand-in for the home and headline part of the app's server (see TrafficServer):
 * queryMainActivity (the home banner, as ActivityListVo), queryTops (headlines: istop 0101 banner,
 * 0102 list; newstype 0601-0605 one category, none all; page/pagesize slice), toplineHtml?id=
 * (a headline's page) and getImage?uri= (the pictures they name), from the small data set below.
 */
package trafficserver;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class HomeRoutes {

	static final String PAGE = "http://appapi.traffic.example:8080/sinot/toplineHtml?id=";
	static final String IMAGE = "http://appapi.traffic.example:8080/sinot/getImage?uri=";

	/** newstype, source, picture colour, two banner titles, then five list titles */
	static final String[][] CATEGORIES = {
		{"0601", "中国公路网", "607D8B", "京港澳高速新开通段迎来首个通行高峰", "国道改造工程全面完工",
			"多地高速公路启用新版收费标准", "春运期间公路客流同比增长一成", "农村公路建设提速 通达率再创新高", "交通部发布公路养护新规", "山区公路安全防护工程进展顺利"},
		{"0602", "中国水运报", "0288D1", "洋山港四期自动化码头投入运营", "长江航运迎来汛期安全大检查",
			"沿海港口集装箱吞吐量稳步回升", "新一代大型邮轮首航天津", "内河航道整治工程通过验收", "海事部门开展船舶防污染专项检查", "南北航线散货运价小幅上涨"},
		{"0603", "人民铁道", "388E3C", "新线高铁正式开通运营", "铁路暑运启动 增开旅客列车",
			"铁路部门推出电子客票新服务", "中欧班列开行数量创新高", "多条城际铁路加密开行班次", "铁路货运价格调整方案公布", "高铁站实现刷脸进站"},
		{"0604", "民航资源网", "7B1FA2", "新机场航站楼主体结构封顶", "国产大飞机完成首次试飞",
			"民航局发布航班正常性统计", "多家航空公司开通国际新航线", "机场安检推出便捷通道", "暑期机票价格走势分析", "通用航空产业发展提速"},
		{"0605", "物流时代", "E64A19", "多式联运示范工程启动", "快递业务量突破新纪录",
			"冷链物流标准体系逐步完善", "公路货运平台规范经营", "城市配送车辆通行政策调整", "物流园区智能化改造加快", "货车司机权益保障新举措"},
	};

	/** The headlines built from CATEGORIES, newest first: id, istop, newstype, title, source, time, picture uri ("" none). */
	static final List<String[]> NEWS = new ArrayList<String[]>();

	/** home banner: headline id (its picture and page), type (0701 full url, 0702 path on this server) */
	static final String[][] BANNERS = {{"1", "0701"}, {"2", "0702"}, {"3", "0701"}};

	static {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long newest = java.sql.Timestamp.valueOf("2016-06-20 10:00:00").getTime();
		for (int k = 3; k < 10; k++) {
			for (String[] c : CATEGORIES) {
				int id = NEWS.size() + 1;
				String pic = id % 4 == 0 ? "" : "top/" + id + ".png";
				NEWS.add(new String[] {String.valueOf(id), k < 5 ? "0101" : "0102", c[0], c[k], c[1],
						df.format(newest - id * 90 * 60 * 1000L), pic});
			}
		}
	}

	static void register(Map<String, TrafficServer.Route> routes) {
		routes.put("queryMainActivity", new TrafficServer.Route() {
			public void handle(HttpExchange ex, Map<String, String> p) throws IOException {
				List<Map<String, String>> list = new ArrayList<Map<String, String>>();
				for (String[] b : BANNERS) {
					String[] n = find(b[0]);
					Map<String, String> item = new LinkedHashMap<String, String>();
					item.put("img", n[6]);
					item.put("type", b[1]);
					item.put("url", (b[1].equals("0701") ? PAGE : "toplineHtml?id=") + n[0]);
					item.put("title", n[3]);
					list.add(item);
				}
				Map<String, Object> reply = new LinkedHashMap<String, Object>();
				reply.put("code", "0000");
				reply.put("list", list);
				TrafficServer.json(ex, JSON.toJSONString(reply));
			}
		});
		routes.put("queryTops", new TrafficServer.Route() {
			public void handle(HttpExchange ex, Map<String, String> p) throws IOException {
				Map<String, Object> reply = new LinkedHashMap<String, Object>();
				String istop = p.get("istop"), newstype = p.get("newstype");
				int page = p.containsKey("page") ? Integer.parseInt(p.get("page")) : 1;
				int pagesize = Integer.parseInt(p.get("pagesize"));
				List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
				for (String[] n : NEWS) {
					if (n[1].equals(istop) && (newstype == null || n[2].equals(newstype))) {
						Map<String, Object> item = new LinkedHashMap<String, Object>();
						item.put("title", n[3]);
						item.put("source", n[4]);
						item.put("time", n[5]);
						item.put("htmlurl", PAGE + n[0]);
						item.put("litpic", n[6].isEmpty() ? new ArrayList<String>() : Arrays.asList(IMAGE + n[6]));
						found.add(item);
					}
				}
				int from = Math.min((page - 1) * pagesize, found.size());
				reply.put("code", "0000");
				reply.put("list", found.subList(from, Math.min(from + pagesize, found.size())));
				TrafficServer.json(ex, JSON.toJSONString(reply));
			}
		});
		routes.put("toplineHtml", new TrafficServer.Route() {
			public void handle(HttpExchange ex, Map<String, String> p) throws IOException {
				String[] n = find(p.get("id"));
				String html = "<html><head><meta charset=\"utf-8\"><title>" + n[3] + "</title></head><body><h1>" + n[3]
						+ "</h1><p>" + n[4] + " " + n[5] + "</p>" + (n[6].isEmpty() ? "" : "<img src=\"" + IMAGE + n[6] + "\">")
						+ "<p>" + n[4] + "讯：" + n[3] + "。</p></body></html>";
				TrafficServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
			}
		});
		routes.put("getImage", new TrafficServer.Route() {
			public void handle(HttpExchange ex, Map<String, String> p) throws IOException {
				String uri = p.get("uri");
				String color = null;
				for (String[] n : NEWS) {
					if (n[6].equals(uri)) {
						color = CATEGORIES[Integer.parseInt(n[2].substring(3)) - 1][2];
					}
				}
				BufferedImage image = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
				java.awt.Graphics g = image.getGraphics();
				g.setColor(new Color(Integer.parseInt(color, 16)));
				g.fillRect(0, 0, 160, 100);
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				ImageIO.write(image, "png", out);
				TrafficServer.send(ex, 200, "image/png", out.toByteArray());
			}
		});
	}

	static String[] find(String id) {
		for (String[] n : NEWS) {
			if (n[0].equals(id)) {
				return n;
			}
		}
		return null;
	}
}
