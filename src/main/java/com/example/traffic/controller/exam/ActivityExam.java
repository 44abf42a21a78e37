/*
 * Lets the user pick a vehicle type (1 to 3) and a subject (1 or 2), highlights the current
 * choice, and then starts ActivityExamDetails with those picks and an exam mode. The choices are
 * kept in fields that hold their last value. A mode tap therefore sends whatever type and subject
 * were picked earlier, or 1 and 1 if none were tapped. The mode is 1, 2 or 3 for the sxlx, sjlx
 * and mnks views.
 */
package com.example.traffic.controller.exam;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melnebex.traffic.R;
import com.example.traffic.controller.AbstractActivity;
import com.example.traffic.model.bean.JKVo;

import java.util.ArrayList;
import java.util.List;

public class ActivityExam extends AbstractActivity implements View.OnClickListener {
	private LinearLayout ll1,ll2,ll3,ll4,ll5,ll6,ll_type,ll_kemu;
	private Button km1,km4;
	private ImageView iv1,iv2,iv3;
	static List<JKVo> resultList=new ArrayList<JKVo>();
	/**
	 * Selection state read by the three launch cases; each value starts at 1 and changes only when
	 * the user taps.
	 */
	private int type=1,type_kemu=1,type_exam=1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exam);
		initView() ;
	
	}
	private void initView() {
		// mTitle is inherited from AbstractActivity and is not assigned in this class.
		mTitle.setText("驾考试题");
		ll1=(LinearLayout)findViewById(R.id.type_1_jkst);
		ll2=(LinearLayout)findViewById(R.id.type_2_jkst);
		ll3=(LinearLayout)findViewById(R.id.type_3_jkst);
		ll4=(LinearLayout)findViewById(R.id.sxlx) ;
		ll5=(LinearLayout)findViewById(R.id.sjlx) ;
		ll6=(LinearLayout)findViewById(R.id.mnks) ;
		ll_type=(LinearLayout)findViewById(R.id.ll_type) ;
		ll_kemu=(LinearLayout)findViewById(R.id.ll_kemu) ;
		km1=(Button)findViewById(R.id.km1) ;
		km4=(Button)findViewById(R.id.km4) ;
		iv1=(ImageView)findViewById(R.id.type_1_photo_jkst); 
		iv2=(ImageView)findViewById(R.id.type_2_photo_jkst); 
		iv3=(ImageView)findViewById(R.id.type_3_photo_jkst); 
		ll1.setOnClickListener(this);
		ll2.setOnClickListener(this);
		ll3.setOnClickListener(this);
		ll4.setOnClickListener(this);
		ll5.setOnClickListener(this);
		ll6.setOnClickListener(this);
		km1.setOnClickListener(this);
		km4.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A new Intent is built on every click, but only the three launch cases use it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.type_1_jkst:
			// Each type case shows the "_on" image for the tapped car only and resets the other
			// two, so one car at a time looks selected.
			type=1;
			iv1.setImageResource(R.drawable.xcar_on);
			iv2.setImageResource(R.drawable.zcar);
			iv3.setImageResource(R.drawable.ycar);
			break;
		case R.id.type_2_jkst:
			type=2;
			iv1.setImageResource(R.drawable.xcar);
			iv2.setImageResource(R.drawable.zcar_on);
			iv3.setImageResource(R.drawable.ycar);
			break;
		case R.id.type_3_jkst:
			type=3;
			iv1.setImageResource(R.drawable.xcar);
			iv2.setImageResource(R.drawable.zcar);
			iv3.setImageResource(R.drawable.ycar_on);
			break;
		case R.id.km1:
			type_kemu=1;
			km1.setTextColor(Color.WHITE);
			km1.setBackgroundColor(Color.parseColor("#0e8d9c"));
			km4.setTextColor(Color.BLACK);
			km4.setBackgroundColor(Color.parseColor("#e9e0c0"));
			break;
		case R.id.km4:
			// The km4 button maps to subject value 2, not 4, so the receiver only ever sees 1 or
			// 2.
			type_kemu=2;
			km1.setTextColor(Color.BLACK);
			km1.setBackgroundColor(Color.parseColor("#e9e0c0"));
			km4.setTextColor(Color.WHITE);
			km4.setBackgroundColor(Color.parseColor("#0e8d9c"));
			break;
		case R.id.sxlx:
			type_exam=1;
			// The three launch cases differ only in type_exam; ActivityExamDetails reads the keys
			// "type", "type_kemu" and "type_exam".
			intent.putExtra("type", type);
			intent.putExtra("type_kemu", type_kemu);
			intent.putExtra("type_exam", type_exam);
			intent.setClass(this, ActivityExamDetails.class);
			startActivity(intent);
			break;
		case R.id.sjlx:
			type_exam=2;
			intent.putExtra("type", type);
			intent.putExtra("type_kemu", type_kemu);
			intent.putExtra("type_exam", type_exam);
			intent.setClass(this, ActivityExamDetails.class);
			startActivity(intent);
			break;
		case R.id.mnks:
			type_exam=3;
			intent.putExtra("type", type);
			intent.putExtra("type_kemu", type_kemu);
			intent.putExtra("type_exam", type_exam);
			intent.setClass(this, ActivityExamDetails.class);
			startActivity(intent);
			break;
		}
		
	}

}
