/*
 * Road conditions of the server stand-in (see TrafficServer): queryRoadCondition answers the
 * conditions of one province and road type, newest first, one page at a time.
 */
package trafficserver;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RoadRoutes {

	/** province number, type ("2" highways), status 0301-0304, time, content; newest first. */
	static final String[][] ROWS = {
		{"110000", "2", "0301", "2016-05-20 09:40", "京藏高速进京方向回龙观段发生追尾事故，占用一条车道"},
		{"110000", "2", "0303", "2016-05-20 09:35", "京承高速进京方向来广营至四元桥车多拥堵"},
		{"110000", "2", "0304", "2016-05-20 09:30", "京港澳高速进京方向杜家坎收费站车多缓行"},
		{"110000", "2", "0302", "2016-05-20 09:20", "京沪高速出京方向全线通行正常"},
		{"110000", "2", "0303", "2016-05-20 09:10", "机场高速进京方向五元桥附近拥堵"},
		{"110000", "2", "0304", "2016-05-20 09:00", "京开高速出京方向西红门段车多缓行"},
		{"110000", "2", "0302", "2016-05-20 08:50", "京津高速双向通行正常"},
		{"110000", "2", "0301", "2016-05-20 08:40", "京哈高速出京方向通州段发生事故，请绕行"},
		{"110000", "2", "0304", "2016-05-20 08:30", "京新高速进京方向沙河段车多缓行"},
		{"110000", "2", "0302", "2016-05-20 08:20", "京平高速双向通行正常"},
		{"110000", "2", "0303", "2016-05-20 08:10", "京通快速路进京方向拥堵"},
		{"110000", "2", "0304", "2016-05-20 08:00", "六环路外环昌平段车多缓行"},
		{"110000", "2", "0302", "2016-05-20 07:50", "京礼高速双向通行正常"},
		{"310000", "2", "0303", "2016-05-20 09:25", "沪宁高速进城方向江桥收费站拥堵"},
		{"310000", "2", "0302", "2016-05-20 08:55", "沪杭高速双向通行正常"},
		{"310000", "2", "0301", "2016-05-20 08:15", "外环高速内圈吴中路发生事故"},
		{"320000", "2", "0304", "2016-05-20 09:05", "沪宁高速无锡段车多缓行"},
		{"320000", "2", "0302", "2016-05-20 08:25", "宁杭高速南京段通行正常"},
		{"330000", "2", "0303", "2016-05-20 09:12", "杭甬高速宁波方向萧山段拥堵"},
		{"330000", "2", "0302", "2016-05-20 08:35", "甬台温高速温州段通行正常"},
		{"440000", "2", "0301", "2016-05-20 09:45", "广深高速深圳方向火村段发生事故"},
		{"440000", "2", "0304", "2016-05-20 09:02", "机荷高速深圳机场段车多缓行"},
		{"440000", "2", "0302", "2016-05-20 08:05", "京珠高速珠海段通行正常"},
	};

	static void register(Map<String, TrafficServer.Route> routes) {
		routes.put("queryRoadCondition", new TrafficServer.Route() {
			public void handle(HttpExchange ex, Map<String, String> p) throws IOException {
				Map<String, Object> reply = new LinkedHashMap<String, Object>();
				int page = Integer.parseInt(p.get("page"));
				int pagesize = Integer.parseInt(p.get("pagesize"));
				List<Map<String, String>> found = new ArrayList<Map<String, String>>();
				for (String[] r : ROWS) {
					if (r[0].equals(p.get("cityid")) && r[1].equals(p.get("type"))) {
						Map<String, String> item = new LinkedHashMap<String, String>();
						item.put("status", r[2]);
						item.put("time", r[3]);
						item.put("content", r[4]);
						found.add(item);
					}
				}
				int from = Math.min((page - 1) * pagesize, found.size());
				reply.put("code", "0000");
				reply.put("list", found.subList(from, Math.min(from + pagesize, found.size())));
				TrafficServer.json(ex, JSON.toJSONString(reply));
			}
		});
	}
}
