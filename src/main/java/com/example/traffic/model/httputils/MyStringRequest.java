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
		this(Method.POST, url, new MyListener(object, context), map);
	}

	/**
	 * Sends a GET; map stays null so no body parameters are sent.
	 */
	public MyStringRequest(Context context, String url, BaseObject object) {
		this(Method.GET, url, new MyListener(object, context), null);
	}

	/**
	 * The error listener hands its failure to the same listener, which holds the loading dialog.
	 */
	private MyStringRequest(int method, String url, MyListener listener,
			Map<String, String> map) {
		super(method, url, listener, new MyerrorListener(listener));
		this.map = map;
		TrafficApplication.requestQueue.add(this);
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {

		return map;
	}

}
