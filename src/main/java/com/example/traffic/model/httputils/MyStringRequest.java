package com.example.traffic.model.httputils;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.StringRequest;
import com.example.traffic.controller.TrafficApplication;
import com.example.traffic.model.bean.BaseObject;

import java.util.Map;

/**
 * Every request enqueues itself on the shared queue inside its constructor, so creating an
 * instance is what sends it.
 */
public class MyStringRequest extends StringRequest {

	private Map<String, String> map;

	/**
	 * POST variant; the map becomes the form body through getParams.
	 */
	public MyStringRequest(Context context, String url, BaseObject object,
			Map<String, String> map) {
		super(Method.POST, url, new MyListener(object, context),
				new MyerrorListener());
		this.map = map;
		TrafficApplication.requestQueue.add(this);
	}

	/**
	 * Single-URL constructor of StringRequest, which sends a GET; map stays null so no body
	 * parameters are sent.
	 */
	public MyStringRequest(Context context, String url, BaseObject object) {
		super(url, new MyListener(object, context), new MyerrorListener());
		TrafficApplication.requestQueue.add(this);
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {

		return map;
	}

}
