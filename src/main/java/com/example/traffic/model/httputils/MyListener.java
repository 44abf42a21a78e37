package com.example.traffic.model.httputils;

import android.app.ProgressDialog;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.example.traffic.model.bean.BaseObject;
import com.example.traffic.model.util.LogUtil;

import de.greenrobot.event.EventBus;

/**
 * Parses a JSON response into the class of the bean it was built with, carries that bean's tag
 * over, and posts the result on the default EventBus.
 */
public class MyListener implements Response.Listener<String> {

	private BaseObject object;

	private ProgressDialog dialog;

	/**
	 * Shows a loading dialog at once, so the context must be able to host a dialog; it is
	 * dismissed on the response, or on the failed reply MyerrorListener hands on.
	 */
	public MyListener(BaseObject object, Context context) {
		this.object = object;
		dialog = new ProgressDialog(context);
		dialog.setMessage("正在加载...");
		dialog.show();
	}

	@Override
	public void onResponse(String response) {

		LogUtil.i("===返回接送数据===" + response);

		// The tag is read before parsing because the parsed object replaces the original and would
		// otherwise lose it.
		String tag = null;
		if (object != null) {
			tag = object.getTag();
		}
		object = JSON.parseObject(response, object.getClass());
		object.setTag(tag);
		dialog.dismiss();
		EventBus.getDefault().post(object);

	}

}
