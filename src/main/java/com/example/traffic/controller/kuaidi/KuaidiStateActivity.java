/*
 * Shows the tracking steps for one waybill. It reads the waybill number, courier code and logo id
 * from the intent and sends a query request. When a TransportVo tagged with this class's name
 * arrives over EventBus, the list is filled. Code "0000" appends the returned steps; any other
 * code shows the empty view.
 */
package com.example.traffic.controller.kuaidi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnebex.traffic.R;
import com.example.traffic.controller.AbstractActivity;
import com.example.traffic.controller.adapter.AbstractAdapter;
import com.example.traffic.model.bean.TransportVo;
import com.example.traffic.model.httputils.MyStringRequest;
import com.example.traffic.model.util.Constants;

import de.greenrobot.event.EventBus;

/**
 * 快递单的物流跟踪
 */
public class KuaidiStateActivity extends AbstractActivity {

	private TextView empty;
	private AbstractAdapter<TransportVo.DataEntity> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_state);
		mTitle.setText("物流跟踪");
		Intent it = getIntent();
		// Extras are "No" for the waybill number, "Number" for the courier code, and "imgId" for
		// the logo resource, which defaults to 0.
		String waybillNo = it.getStringExtra("No");
		String courierCode = it.getStringExtra("Number");
		((ImageView) getView(R.id.imageView)).setImageResource(it.getIntExtra("imgId", 0));
		((TextView) getView(R.id.textView1)).setText("快递单号：" + waybillNo);
		empty = getView(R.id.empty);
		adapter = new AbstractAdapter<TransportVo.DataEntity>(this, R.layout.item_state) {
			@Override
			public void setData(MyViewHolder holder, int position) {
				TransportVo.DataEntity entity = getItem(position);
				((TextView) holder.findView(R.id.time_state)).setText(entity.getTime());
				((TextView) holder.findView(R.id.title_state)).setText(entity.getContext());
			}
		};
		((ListView) getView(R.id.listview)).setAdapter(adapter);
		// Registered before the request is sent so the reply is not missed; onDestroy unregisters.
		EventBus.getDefault().register(this);
		new MyStringRequest(this, Constants.getParamsUrl("queryKuaidi", "com=" + courierCode
				+ "&nu=" + Uri.encode(waybillNo)), new TransportVo().setTag(getClass().getName()));
	}

	/**
	 * EventBus calls this on the main thread for every posted TransportVo, whoever sent it, so the
	 * tag check comes first.
	 */
	public void onEventMainThread(TransportVo vo) {
		if (!getClass().getName().equals(vo.getTag())) {
			return;
		}
		if ("0000".equals(vo.getCode())) {
			// addItems appends to any rows already shown.
			adapter.addItems(vo.getData());
		} else {
			empty.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
