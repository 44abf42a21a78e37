/*
 * Collects vehicle details for a traffic-violation query and sends them to a server. Each resume
 * loads a captcha image through a plain HttpClient in getNetBitmap, which keeps the response
 * cookies in the static cookieStore. queryWzInfo later gives that store to FinalHttp, so the query
 * carries the same cookies as the captcha the user typed. Picking a city in WZCityActivity
 * triggers getWzCityInfo, and its reply decides whether the engine and frame number fields are
 * shown and required. A successful query opens WZInfoActivity with the returned list and the full
 * plate.
 */
package com.example.traffic.controller.wz;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.melnebex.traffic.R;
import com.example.traffic.controller.AbstractActivity;
import com.example.traffic.model.bean.WZCityVo;
import com.example.traffic.model.bean.WZInfo;
import com.example.traffic.model.util.Constants;
import com.example.traffic.model.util.SharedPreferenceUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLEncoder;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;

public class WZActivity extends AbstractActivity implements View.OnClickListener {

	private LinearLayout wzCityLayout;
	private LinearLayout wzEngineLayout;
	private TextView wzCitySortTv;
	private TextView wzCityTv;
	private ImageView randomImg;
	private EditText wzEngineNumEt;
	private EditText wzCarNumEt;
	private EditText randomEt;
	private EditText wzJijiaNumEt;
	private Button queryBtn;
	private FinalBitmap fb;
	private FinalHttp fh;
	private AjaxParams params;
	/**
	 * Request code that onActivityResult matches to recognise the city picker's reply.
	 */
	private static int REQUEST_CITY = 11;
	private String city;
	private String carNum;
	private String engine;
	private String jijia;
	private String random;
	private LinearLayout wzJijiaLayout;
	/**
	 * isNeedEngine starts true to match the engine row that initView makes visible.
	 * updateUIAfterCity resets both flags, and they decide which fields onClick checks and which
	 * parameters queryWzInfo sends.
	 */
	private boolean isNeedEngine = true;
	private boolean isNeedJijia;
	private ProgressDialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before any content is set, so this call comes
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wz_layout);
		initView();
	}

	private void initView() {
		mTitle.setText(getString(R.string.wztitle));
		wzCityLayout = (LinearLayout) findViewById(R.id.wz_city_layout);
		wzEngineLayout = (LinearLayout) findViewById(R.id.wz_engine_layout);
		wzJijiaLayout = (LinearLayout) findViewById(R.id.wz_jijia_layout);
		wzCitySortTv = (TextView) findViewById(R.id.wzcitySort);
		wzCityTv = (TextView) findViewById(R.id.wz_city);
		randomImg = (ImageView) findViewById(R.id.code);
		wzCarNumEt = (EditText) findViewById(R.id.wz_num);
		wzJijiaNumEt = (EditText) findViewById(R.id.wz_jijia_num);
		wzEngineNumEt = (EditText) findViewById(R.id.wz_egnine_num);
		randomEt = (EditText) findViewById(R.id.code_input);
		queryBtn = (Button) findViewById(R.id.query);
		wzEngineLayout.setVisibility(View.VISIBLE);
		String saveCity = SharedPreferenceUtil.getString(this, "city");
		String saveEngine = SharedPreferenceUtil.getString(this, "engine");
		String saveCarNum = SharedPreferenceUtil.getString(this, "carNum");
		// Saved values are used only when all three are present; otherwise the form falls back to
		// Beijing with its plate prefix and empty number fields.
		if (TextUtils.isEmpty(saveCity) || TextUtils.isEmpty(saveEngine)
				|| TextUtils.isEmpty(saveCarNum)) {
			wzCityTv.setText("北京");
			wzCitySortTv.setText("京");
			wzCarNumEt.setText("");
			wzEngineNumEt.setText("");
		} else {
			wzCityTv.setText(saveCity);
			// A saved plate keeps its one-character region prefix in front. For example, "京A12345"
			// puts "京" in the prefix view and "A12345" in the number field. The emptiness check
			// above ensures the string has at least one character.
			wzCitySortTv.setText(saveCarNum.substring(0, 1));
			wzCarNumEt.setText(saveCarNum.substring(1, saveCarNum.length()));
			wzEngineNumEt.setText(saveEngine);
		}
		mDialog = new ProgressDialog(this);
		fh = new FinalHttp();
		queryBtn.setOnClickListener(this);
		wzCityLayout.setOnClickListener(this);
		randomImg.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new captcha is fetched on every resume, including returns from the city picker and the
		// result screen. The old answer is cleared because it no longer matches the new image.
		getRandom();
		randomEt.setText("");
	}

	/**
	 * Asks the server for the rules of the city shown in wzCityTv; the JSON reply is parsed into
	 * WZCityVo and applied by updateUIAfterCity. A failed request only shows a toast, so the
	 * earlier field rules stay in force.
	 */
	public void getWzCityInfo() {
		params = new AjaxParams();
		params.put("city", wzCityTv.getText().toString());
		fh.get(Constants.getUrl("queryCityWZInfo"), params,
				new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Toast.makeText(WZActivity.this, "查询城市信息失败",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						WZCityVo wzCity = JSONObject.parseObject(
								t.toString(), WZCityVo.class);
						updateUIAfterCity(wzCity);
					}

				});
	}

	/**
	 * Only code "0000" counts as a found city, and its plate abbreviation is applied even when the
	 * city is disabled. A "0" in engine or classa hides that field and drops it from checks and
	 * the request. Otherwise engineno or classno gives how many characters to enter, with "0"
	 * meaning the full number; for example, engineno "6" gives a hint asking for 6 digits. For a
	 * disabled city the flags keep their earlier values.
	 */
	public void updateUIAfterCity(WZCityVo wzCity) {
		if (wzCity.getCode().equals("0000")) {
			wzCitySortTv.setText(wzCity.getAbbr());
			if (wzCity.isIsenabled()) {
				if (wzCity.getEngine().equals("0")) {
					wzEngineLayout.setVisibility(View.GONE);
					isNeedEngine = false;
				} else {
					isNeedEngine = true;
					wzEngineLayout.setVisibility(View.VISIBLE);
					if (wzCity.getEngineno().equals("0")) {
						wzEngineNumEt.setHint("请输入完整发动机号");
					} else {
						wzEngineNumEt.setHint("请输入" + wzCity.getEngineno()
								+ "位发动机号");
					}

				}
				if (wzCity.getClassa().equals("0")) {
					wzJijiaLayout.setVisibility(View.GONE);
					isNeedJijia = false;
				} else {
					isNeedJijia = true;
					wzJijiaLayout.setVisibility(View.VISIBLE);
					if (wzCity.getClassno().equals("0")) {
						wzJijiaNumEt.setHint("请输入完整机架号");
					} else {
						wzJijiaNumEt.setHint("请输入" + wzCity.getClassno() + "位机架号");
					}
				}
			} else {
				Toast.makeText(this, "不支持该城市的查询", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "没有查询到城市信息", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Sends the values that onClick captured. The plate is URL-encoded as UTF-8 before it is
	 * added, and the engine and frame numbers are added only when the flags say the city needs
	 * them.
	 */
	public void queryWzInfo() {
		params = new AjaxParams();
		try {
			params.put("city", city);
			params.put("rand", random);
			params.put("carNo",
					URLEncoder.encode(carNum, HTTP.UTF_8));
			if (isNeedEngine) {
				params.put("engineno", engine);
			}
			if (isNeedJijia) {
				params.put("classno", jijia);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("--url", Constants.getUrl("queryWeizhangNew") + "?"
				+ params.getParamString());

		// cookieStore was filled by the last captcha download, so the server can match the typed
		// code against the image it sent.
		fh.configCookieStore(cookieStore);
		fh.get(Constants.getUrl("queryWeizhangNew") + "?"
				+ params.getParamString(), new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				mDialog.dismiss();
				Toast.makeText(WZActivity.this, "查询失败", Toast.LENGTH_SHORT)
						.show();
			}

			@Override
			public void onStart() {
				super.onStart();
				mDialog.show();
				mDialog.setMessage("正在为您查询违章信息");
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				mDialog.dismiss();
				WZInfo result = JSONObject.parseObject(t.toString(),
						WZInfo.class);
				// Code "0000" opens the result screen with the violation list and the full plate,
				// and "009910" is reported as an expired captcha. Any other code shows the
				// server's message, where adding "" turns a null message into the text "null".
				if (result.getCode().equals("0000")) {
					Intent intent = new Intent();
					intent.putExtra("list", result.getList());
					intent.putExtra("carNum", carNum);
					intent.setClass(WZActivity.this, WZInfoActivity.class);
					startActivity(intent);
				} else if (result.getCode().equals("009910")) {
					Toast.makeText(WZActivity.this, "验证码失效",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(WZActivity.this, result.getMsg() + "",
							Toast.LENGTH_SHORT).show();
				}
			}

		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wz_city_layout:
			Intent intent = new Intent();
			intent.setClass(this, WZCityActivity.class);
			startActivityForResult(intent, REQUEST_CITY);
			break;
		case R.id.code:
			getRandom();
			break;
		case R.id.query:
			// Values are copied into fields here, so queryWzInfo and its callbacks use what was on
			// screen at tap time. carNum joins the region prefix and the typed part; for example,
			// "京" and "A12345" give "京A12345".
			city = wzCityTv.getText().toString();
			String num=wzCarNumEt.getText().toString();
			carNum = wzCitySortTv.getText().toString()
					+ wzCarNumEt.getText().toString();
			random = randomEt.getText().toString();
			if (isNeedEngine) {
				engine = wzEngineNumEt.getText().toString();
			}
			if (isNeedJijia) {
				jijia = wzJijiaNumEt.getText().toString();
			}
			// The plate is checked before the captcha, so at most one toast appears. The engine
			// and frame checks run only when both of these are filled, and each missing required
			// value breaks out of the switch.
			if(num.equals("")||random.equals("")){
				if(num.equals("")){
					Toast.makeText(this, "请输入车牌号", Toast.LENGTH_SHORT).show();
				}else if(random.equals("")){
					Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
				}
			}else {
				if (isNeedEngine) {
					if (engine.equals("")) {
						Toast.makeText(this, "请输入发动号", Toast.LENGTH_SHORT).show();
						break;
					}
					
				}
				if (isNeedJijia) {
					if (jijia.equals("")) {
						Toast.makeText(this, "请输入机架号", Toast.LENGTH_SHORT).show();
						break;
					}
				
				}
				// Runs only when every required engine or frame number is filled in.
				queryWzInfo();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Downloads the captcha off the main thread and sets the image in onPostExecute on the UI
	 * thread. A failed download returns null, which clears the image.
	 */
	public void getRandom() {
		new AsyncTask<Void, Void, Bitmap>() {

			@Override
			protected Bitmap doInBackground(Void... params) {
				return getNetBitmap(Constants.RANDOM_URL,
						WZActivity.this);
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				super.onPostExecute(result);
				randomImg.setImageBitmap(result);
			}
		}.execute();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a confirmed pick updates the city and then fetches that city's rules; a cancelled
		// picker leaves the form as it was.
		if (requestCode == REQUEST_CITY && resultCode == Activity.RESULT_OK) {
			wzCityTv.setText(data.getStringExtra("city"));
			getWzCityInfo();
		}
	}

	/**
	 * Written by getNetBitmap on a background thread and read by queryWzInfo on the UI thread. It
	 * stays null until a captcha request has received a response.
	 */
	public static CookieStore cookieStore = null;

	/**
	 * 获取网络图片，并保存请求所得的 cookie
	 */
	public static Bitmap getNetBitmap(String path, Context context) {
		Bitmap bitmap = null;
		try {
			HttpClient client = new DefaultHttpClient();
			// 从服务器上获得数据
			HttpGet get = new HttpGet(path);
			// 网络连接，获得response
			HttpResponse response = client.execute(get);
			// Only a 200 response is decoded, but the cookie store is taken for any response. An
			// IOException skips both steps and leaves the previous store in place.
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = response.getEntity();
				InputStream is = entity.getContent();// 获得返回数据内容，既为一个流
				bitmap = BitmapFactory.decodeStream(is);
				is.close();
			}
			// The cast holds because the client was created as a DefaultHttpClient, and the store
			// is read before shutdown releases the connection manager.
			cookieStore = ((AbstractHttpClient) client).getCookieStore();
			client.getConnectionManager().shutdown();
		} catch (MalformedURLException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();

		}
		return bitmap;
	}
}
