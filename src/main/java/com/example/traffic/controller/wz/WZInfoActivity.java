/*
 * Shows the violation list and the plate number that WZActivity passes in the "list" and "carNum"
 * extras. Before the adapter is attached, the list view gets a fixed height equal to the sum of
 * its rows, and an empty view stands in when there are no rows. If the list extra is missing, the
 * list gets no adapter.
 */
package com.example.traffic.controller.wz;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melnebex.traffic.R;
import com.example.traffic.controller.AbstractActivity;
import com.example.traffic.controller.adapter.WZAdapter;
import com.example.traffic.controller.customview.MyCustomListView;
import com.example.traffic.model.bean.WZInfoDetail;
import com.example.traffic.model.util.AllCapTransformationMethod;

import java.util.ArrayList;

public class WZInfoActivity extends AbstractActivity {

	private MyCustomListView mListView;
	private TextView carNumInfo;
	private ArrayList<WZInfoDetail> mList;
	private WZAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wz_info_layout);
		initView();
	}

	private void initView() {
		mTitle.setText(getString(R.string.wzinfo));
		mListView = (MyCustomListView) findViewById(R.id.car_wz_list);
		carNumInfo = (TextView) findViewById(R.id.carInfo);
		TextView empty = (TextView) findViewById(R.id.empty);
		mListView.setEmptyView(empty);
		mList = (ArrayList<WZInfoDetail>) getIntent().getSerializableExtra(
				"list");
		carNumInfo.setText(getIntent().getStringExtra("carNum"));
		// The plate is displayed in upper case through the transformation method, while the stored
		// text stays as passed in.
		carNumInfo.setTransformationMethod(new AllCapTransformationMethod());
		if (mList != null) {
			mAdapter = new WZAdapter(this, mList);
			setListViewHeightBasedOnChildren(mAdapter, mListView);
			mListView.setAdapter(mAdapter);
		}
		
	}

	/**
	 * Measures each row with unspecified constraints and adds one divider between each pair of
	 * rows. For example, three 80 px rows with 2 px dividers give 240 + 2 × 2 = 244 px. The total
	 * is written into the view's existing layout params, so those params must already be set.
	 */
	public void setListViewHeightBasedOnChildren(BaseAdapter listAdapter,
			ListView listview) {
		if (listAdapter != null) {
			int totalHeight = 0;
			for (int i = 0; i < listAdapter.getCount(); i++) {
				View listItem = listAdapter.getView(i, null, listview);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = listview.getLayoutParams();
			params.height = totalHeight
					+ (listview.getDividerHeight() * (listAdapter.getCount() - 1));
			listview.setLayoutParams(params);
		}
	}
}
