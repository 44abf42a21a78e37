/*
 * Stand-in for the app server's parcel tracking query, queryKuaidi?com=<courier code>&nu=<parcel number>
 * (sent by KuaidiStateActivity): answers the tracking events of that courier's parcel, newest first,
 * from the small data set below; a number that courier never carried gets code "0001" and no events.
 */
package trafficserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ParcelRoutes {

	/** "courier code/parcel number" to its events {time, text}, newest first. */
	private static final Map<String, String[][]> PARCELS = new HashMap<String, String[][]>();

	static {
		PARCELS.put("shunfeng/950123456789", new String[][] {
				{ "2016-05-03 18:20:00", "已签收，感谢使用顺丰，期待再次为您服务" },
				{ "2016-05-03 09:12:00", "快件交给派送员，正在派送途中" },
				{ "2016-05-02 22:40:00", "快件到达 北京朝阳集散中心" },
				{ "2016-05-02 15:05:00", "顺丰速运 已收取快件（深圳南山）" } });
		PARCELS.put("yuantong/880012345678", new String[][] {
				{ "2016-05-04 11:30:00", "客户 签收人: 门卫 已签收" },
				{ "2016-05-04 08:02:00", "上海市浦东新区公司 派件人: 王师傅 派件中" },
				{ "2016-05-03 20:15:00", "快件已到达 上海转运中心" },
				{ "2016-05-02 17:48:00", "浙江省杭州市公司 已揽收" } });
		PARCELS.put("zhongtong/751234567890", new String[][] {
				{ "2016-05-05 10:00:00", "快件已到达 广州中转部" },
				{ "2016-05-04 19:26:00", "武汉市公司 已收件" } });
		PARCELS.put("ems/EA123456789CN", new String[][] {
				{ "2016-05-06 14:10:00", "投递并签收，签收人：他人收" },
				{ "2016-05-05 07:55:00", "到达成都市邮政速递物流营业部" },
				{ "2016-05-04 16:30:00", "北京市邮政速递物流公司 已收寄" } });
	}

	static void register(Map<String, TrafficServer.Route> routes) {
		routes.put("queryKuaidi", new TrafficServer.Route() {
			@Override
			public void handle(HttpExchange exchange, Map<String, String> params) throws IOException {
				String[][] events = PARCELS.get(params.get("com") + "/" + params.get("nu"));
				JSONObject body = new JSONObject();
				JSONArray data = new JSONArray();
				if (events == null) {
					body.put("code", "0001");
				} else {
					body.put("code", "0000");
					for (String[] event : events) {
						JSONObject item = new JSONObject();
						item.put("time", event[0]);
						item.put("context", event[1]);
						data.add(item);
					}
				}
				body.put("data", data);
				TrafficServer.json(exchange, body.toJSONString());
			}
		});
	}
}
