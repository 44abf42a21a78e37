/*
 * Shows one courier's logo, name and contact from the extras KuaidiActivity sends, and lets the
 * user type or scan a waybill number. The query button forwards that number with the courier's
 * identifiers to KuaidiStateActivity. The phone icon calls the contact.
 */
package com.example.traffic.controller.kuaidi;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnebex.traffic.R;
import com.example.traffic.controller.AbstractActivity;
import com.example.traffic.model.bean.TransportVo;
import com.example.zxing.MipcaActivityCapture;

public class KuaidiDetailsActivity extends AbstractActivity implements
		View.OnClickListener {

	private ImageView iv;
	private ImageView iv2;
	private TextView tv1;
	private TextView tv2;
	private EditText et;
	private ImageButton btn;
	String name;
	String contact;
	String number;
	TransportVo list = new TransportVo();
	Resources resources;
	int imgId;
	/**
	 * Request code that onActivityResult matches to accept the scanner's reply.
	 */
	private final int SCANNING_REQUEST_CODE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details);
		init();
	}

	private void init() {
		iv = (ImageView) findViewById(R.id.imageView1);
		iv2 = (ImageView) findViewById(R.id.imageView2);
		tv1 = (TextView) findViewById(R.id.textView1);
		tv2 = (TextView) findViewById(R.id.textView2);
		et = (EditText) findViewById(R.id.editText);
		btn = (ImageButton) findViewById(R.id.button1);
		ImageView camera = getView(R.id.camera_sao);
		camera.setOnClickListener(this);
		iv2.setOnClickListener(this);
		btn.setOnClickListener(this);
		Intent it = getIntent();
		name = it.getStringExtra("name");
		contact = it.getStringExtra("contact");
		number = it.getStringExtra("number");
		resources = getResources();
		// The courier number doubles as the drawable name of its logo; getIdentifier returns 0
		// when no drawable has that name.
		imgId = resources.getIdentifier(number,"drawable","com.melnebex.traffic");
		tv1.setText(name);
		tv2.setText(contact);
		Bitmap bitmap = BitmapFactory.decodeResource(resources, imgId);
		// roundPx is set by a field initialiser, so it is already 50 when onCreate calls init.
		Bitmap bitmap2 = CornerBitmapUtil.getRoundedCornerBitmap(bitmap, roundPx);
		iv.setImageBitmap(bitmap2);
		mTitle.setText("快递查询");
	}
	public float roundPx =  50;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 扫一扫
		case R.id.camera_sao:
			Intent intent = new Intent();
			intent.setClass(KuaidiDetailsActivity.this,MipcaActivityCapture.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
			startActivityForResult(intent, SCANNING_REQUEST_CODE);
			break;
		case R.id.button1:
			String waybillNo = et.getText().toString();
			// Only an empty field is rejected; any other text, spaces included, is sent on.
			if (waybillNo.length() == 0) {
				Toast.makeText(this, "请输入快递号", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent1 = new Intent();
				intent1.setClass(KuaidiDetailsActivity.this,KuaidiStateActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("No", waybillNo);
				// Name carries the courier number, the same value as Number.
				bundle.putString("Name", number);
				bundle.putInt("imgId", imgId);
				bundle.putString("Number", number);
				intent1.putExtras(bundle);
				startActivity(intent1);
			}
			break;
		case R.id.imageView2:
			// ACTION_CALL places the call at once and needs the CALL_PHONE permission, unlike
			// ACTION_DIAL.
			Intent it = new Intent("android.intent.action.CALL", Uri.parse("tel:"
					+ contact));
			startActivity(it);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// The scanner is expected to put its text under "result".
		case SCANNING_REQUEST_CODE:
			// A cancelled scan leaves the field unchanged.
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				et.setText(bundle.getString("result"));
			}
			break;

		default:
			break;
		}
	}
	
}
