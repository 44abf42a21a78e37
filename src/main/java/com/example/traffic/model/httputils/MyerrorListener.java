package com.example.traffic.model.httputils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.traffic.model.util.LogUtil;

/**
 * Logs the failure only; no event is posted, so subscribers waiting on a response receive nothing.
 */
public class MyerrorListener implements Response.ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.e("volley请求失败!");
	}

}
