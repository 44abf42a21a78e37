/*
 * Shows the chosen city and holds provinceId for the Fragment2_sslk it hosts. Tapping the city
 * opens ActivityCity for a result, and a RESULT_OK reply updates both the label and provinceId.
 */
package com.example.traffic.controller.lukuang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melnebex.traffic.R;
import com.example.traffic.controller.AbstractActivity;
import com.example.traffic.controller.fragment.Fragment2_sslk;

/**
 * 实时路况：显示所选城市，点它去 ActivityCity 选省份和城市；列表在 Fragment2_sslk 里，按 provinceId 查询。
 */
public class ActivitySSLK extends AbstractActivity {

	/**
	 * Request code matched in onActivityResult.
	 */
	private static final int REQUEST_CITY = 1;

	/** 当前省份代码，Fragment2_sslk 每次显示时读取 */
	public String provinceId = "110000";
	private TextView tvCity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sslk);
		mTitle.setText("实时路况");
		tvCity = getView(R.id.tv_city);
		tvCity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(ActivitySSLK.this, ActivityCity.class), REQUEST_CITY);
			}
		});
		if (savedInstanceState == null) {
			// Added only on first creation; after recreation the fragment manager restores it, so
			// no second copy is added.
			getSupportFragmentManager().beginTransaction().add(R.id.SSLK_pager, new Fragment2_sslk()).commit();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result or another request code leaves the city and provinceId unchanged.
		if (requestCode == REQUEST_CITY && resultCode == RESULT_OK) {
			tvCity.setText(data.getStringExtra("city"));
			provinceId = data.getStringExtra("provinceId");
		}
	}
}
