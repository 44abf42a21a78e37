/*
 * Shows an answer sheet for a finished exam as a grid with one numbered cell for each entry of the
 * list stored in the application under the key "resultList". Each cell is coloured by how its
 * question was answered. Tapping a cell sends result code 1 back to the caller with the tapped
 * index and a "flag" of "yes", then closes the screen; the back button closes it without setting a
 * result. While drawing a cell, the adapter stores that cell's entry in the shared jkvo field
 * before colouring it.
 */
package com.example.traffic.controller.exam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melnebex.traffic.R;
import com.example.traffic.controller.TrafficApplication;
import com.example.traffic.model.bean.JKVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示该模拟考试过程中的所有题目；答对的为绿色，答错的为红色，未答的为白色
 * 
 */
public class ActivityCuoti extends Activity implements View.OnClickListener {
	private ImageButton ib;
	private GridView gridview;
	private List<JKVo> resultList=new ArrayList<JKVo>();// 结果列表
	private GradviewAdapter adapter;
	private JKVo jkvo;
	/**
	 * Result code returned when a grid cell is tapped; the caller must check for the value 1.
	 */
	private int resultCode = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_cuoti);
		initView();
		
	}

	private void initView() {
		ib = (ImageButton) findViewById(R.id.imageButton1);
		ib.setOnClickListener(this);
		// The adapter is built from this list, read from the application map and cast to a list of
		// JKVo without a check.
		List<JKVo> resultList=(List<JKVo>) TrafficApplication.getInstance().getMap(
				"resultList");
		gridview = (GridView) findViewById(R.id.gridview);
		//答题卡点击事件
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent_recond = new Intent();
				// Grid positions start at zero, so tapping the first cell sends index 0.
				intent_recond.putExtra("currentQuestionIndex", position);
				intent_recond.putExtra("flag", "yes");
				intent_recond.setClass(ActivityCuoti.this,
						ActivityExamDetails.class);
				// setResult has to run before finish, or the caller never receives the index; the
				// target class only travels inside the intent.
				ActivityCuoti.this.setResult(resultCode, intent_recond);
				ActivityCuoti.this.finish();
			}

		});
		adapter = new GradviewAdapter(resultList);
		adapter.notifyDataSetChanged();
		gridview.setAdapter(adapter);
	}

	// 答题Adapter类
	private class GradviewAdapter extends BaseAdapter {
		List<JKVo> resultList;
		LayoutInflater Inflater;

		public GradviewAdapter(List<JKVo> resultList) {
			this.resultList = resultList;
			Inflater = LayoutInflater.from(ActivityCuoti.this);
		}

		public int getCount() {
			return resultList.size();
		}

		/**
		 * Returns the position itself rather than the JKVo, so code that needs the question must
		 * index resultList.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		// 将JKVo集合中的数据写入Adapter
		public View getView(int position, View convertView, ViewGroup parent) {
			jkvo = resultList.get(position);
			final ViewHolder hold;
			if (convertView == null) {
				hold = new ViewHolder();
				convertView = Inflater.inflate(R.layout.item_gradview, null);
				hold.tv = (TextView) convertView
						.findViewById(R.id.tv_gradview_item);
				// Storing the holder in the view's tag lets recycled views skip findViewById.
				convertView.setTag(hold);
			} else {
				hold = (ViewHolder) convertView.getTag();
			}
			// Cell labels start at one: position 0 shows "1".
			hold.tv.setText("" + (position + 1));
			// A chosen answer that equals the correct one gives green; otherwise a choice of 0
			// means unanswered (white) and any other value means wrong (red). For example, chosen
			// 0 with correct 2 gives white, and chosen 3 with correct 2 gives red.
			if (jkvo.getAnswerChoose() == jkvo.getAnswerTrue()) {
				hold.tv.setBackgroundColor(Color.GREEN);
			} else {
				if (jkvo.getAnswerChoose() == 0) {
					hold.tv.setBackgroundColor(Color.WHITE);
				} else {
					hold.tv.setBackgroundColor(Color.RED);
				}
			}
			return convertView;
		}
	}

	class ViewHolder {
		TextView tv;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton1:
			finish();
			break;
		}
	}

}
