package com.example.traffic.model.httputils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.traffic.model.util.LogUtil;

/**
 * Logs the failure and hands the request's listener a failed reply, so its loading dialog closes
 * and subscribers get the tagged bean with a code other than "0000".
 */
public class MyerrorListener implements Response.ErrorListener {

	private MyListener listener;

	public MyerrorListener(MyListener listener) {
		this.listener = listener;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.e("volley请求失败!");
		listener.onResponse("{\"code\":\"-1\",\"resMsg\":\"网络异常\"}");
	}

}
