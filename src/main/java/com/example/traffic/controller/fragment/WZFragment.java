/*
 * Runs a traffic-violation lookup: the user fills in a plate, a city, engine or frame numbers and
 * an image code, and the fragment queries a server with them. initView restores the last
 * successful entries and asks the server which numbers the chosen city needs. updateUIAfterCity
 * turns that answer into the isNeedEngine and isNeedJijia flags and the visible input rows.
 * onResume fetches a fresh code image on a background thread, and getNetBitmap keeps that
 * request's cookies in the static cookieStore. A later query then sends those cookies, and on
 * success it opens WZInfoActivity and saves the entries for next time.
 */
package com.example.traffic.controller.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.melnebex.traffic.R;
import com.example.traffic.controller.AbstractFragment;
import com.example.traffic.controller.wz.WZCityActivity;
import com.example.traffic.controller.wz.WZInfoActivity;
import com.example.traffic.model.bean.WZCityVo;
import com.example.traffic.model.bean.WZInfo;
import com.example.traffic.model.util.AllCapTransformationMethod;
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

import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/*
 * 违章查询fragment界面
 */
public class WZFragment extends AbstractFragment implements View.OnClickListener {
	private LinearLayout wzCityLayout;
	private LinearLayout wzEngineLayout;
	private LinearLayout wzJijiaLayout;
	private TextView wzCitySortTv;
	private TextView wzCityTv;
	private Button queryBtn;
	private ImageView randomImg;
	private EditText wzCarNumEt;
	private EditText wzJijiaNumEt;
	private EditText wzEngineNumEt;
	private EditText randomEt;
	private AjaxParams params;
	private FinalHttp fh;
	private FinalBitmap fb;
	private ProgressDialog mDialog;

	/**
	 * Set by updateUIAfterCity; they decide which inputs onClick reads and which parameters
	 * queryWzInfo sends.
	 */
	private boolean isNeedEngine = true;
	private boolean isNeedJijia;
	/**
	 * onClick copies the inputs into these fields, and queryWzInfo and its success callback read
	 * them.
	 */
	private String city;
	private String engine;
	private String jijia;
	private String carNum;
	private String random;
	/**
	 * Request code for the city picker, matched again in onActivityResult.
	 */
	private static int REQUEST_CITY = 11;
	/**
	 * Written by getNetBitmap on a worker thread and handed to FinalHttp before each violation
	 * query.
	 */
	public static CookieStore cookieStore = null;

	@Override
	public int getViewId() {
		return R.layout.wz_layout;
	}

	@Override
	public void initView(View v) {
		wzCityLayout = getView(v, R.id.wz_city_layout);
		wzEngineLayout = getView(v, R.id.wz_engine_layout);
		wzJijiaLayout = getView(v, R.id.wz_jijia_layout);

		wzCitySortTv = getView(v, R.id.wzcitySort);
		wzCityTv = getView(v, R.id.wz_city);
		randomImg = getView(v, R.id.code);
		wzCarNumEt = getView(v, R.id.wz_num);
		wzJijiaNumEt = getView(v, R.id.wz_jijia_num);
		wzEngineNumEt = getView(v, R.id.wz_egnine_num);
		randomEt = getView(v, R.id.code_input);
		queryBtn = getView(v, R.id.query);
		// 默认是需要发动机号的
		wzEngineLayout.setVisibility(View.VISIBLE);
		fh = new FinalHttp();

		// These keys are written only after a successful query, and all three must be non-empty
		// for the form to be restored.
		String wzCity = SharedPreferenceUtil.getString(getActivity(), "city");
		String wzEngine = SharedPreferenceUtil.getString(getActivity(),
				"engine");
		String wzCarNum = SharedPreferenceUtil.getString(getActivity(),
				"carNum");
		if (!TextUtils.isEmpty(wzCity) && !TextUtils.isEmpty(wzEngine)
				&& !TextUtils.isEmpty(wzCarNum)) {
			wzCityTv.setText(wzCity);
			// The saved plate is the abbreviation followed by the rest, so "京A12345" splits into
			// "京" and "A12345".
			wzCitySortTv.setText(wzCarNum.substring(0, 1));
			wzCarNumEt.setText(wzCarNum.substring(1, wzCarNum.length()));
			wzEngineNumEt.setText(wzEngine);
			// The restored city's own fields, as after picking it
			getWzCityInfo();
		} else {
			wzCityTv.setText("北京");
			wzCitySortTv.setText("京");
			wzCarNumEt.setText("");
			wzEngineNumEt.setText("");
		}

		// 将输入框全部设置为大写
		wzCarNumEt.setTransformationMethod(new AllCapTransformationMethod());
		wzJijiaNumEt.setTransformationMethod(new AllCapTransformationMethod());
		wzEngineNumEt.setTransformationMethod(new AllCapTransformationMethod());

		mDialog = new ProgressDialog(getActivity());

		queryBtn.setOnClickListener(this);
		wzCityLayout.setOnClickListener(this);
		randomImg.setOnClickListener(this);
	}

	/**
	 * 重写OnResume方法 目的为更新验证码的数据
	 */
	@Override
	public void onResume() {
		super.onResume();
		getRandom();
		// A new image has just been requested, so any code typed for the old image is cleared.
		randomEt.setText("");

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden == false) {
			// Showing the fragment again is treated like resuming, so the code image is refreshed
			// there too.
			onResume();
		}
	}

	/**
	 * 查询所选城市的违章查询要求
	 */
	public void getWzCityInfo() {
		params = new AjaxParams();
		// The city name comes from the text view, which holds the restored city, the default one
		// or the one just picked.
		params.put("city", wzCityTv.getText().toString());
		fh.get(Constants.getUrl("queryCityWZInfo"), params,
				new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Toast.makeText(getActivity(), "查询城市信息失败",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);

						WZCityVo wzCity = JSONObject.parseObject(t.toString(),
								WZCityVo.class);

						updateUIAfterCity(wzCity);
					}
				});
	}

	/**
	 * 
	 * <p>
	 * Title: updateUIAfterCity
	 * </p>
	 * <p>
	 * Description: 切换城市后重新刷新界面
	 * </p>
	 * 
	 */
	public void updateUIAfterCity(WZCityVo wzCity) {
		// "0000" is the success code; the abbreviation replaces the plate prefix shown before the
		// number field.
		if (wzCity.getCode().equals("0000")) {// 查询到城市
			wzCitySortTv.setText(wzCity.getAbbr());
			if (wzCity.isIsenabled()) {
				// 查询该城市发动机号的要求
				if (wzCity.getEngine().equals("0")) {
					wzEngineLayout.setVisibility(View.GONE);
					isNeedEngine = false;
				} else {
					isNeedEngine = true;
					wzEngineLayout.setVisibility(View.VISIBLE);
					// Engineno "0" asks for the full number; any other value is shown as a digit
					// count, for example "6" gives "请输入6位发动机号".
					if (wzCity.getEngineno().equals("0")) {
						wzEngineNumEt.setHint("请输入完整发动机号");
					} else {
						wzEngineNumEt.setHint("请输入" + wzCity.getEngineno()
								+ "位发动机号");
					}
				}
				// 查询是否需要机架号
				if (wzCity.getClassa().equals("0")) {
					wzJijiaLayout.setVisibility(View.GONE);
					isNeedJijia = false;
				} else {
					isNeedJijia = true;
					wzJijiaLayout.setVisibility(View.VISIBLE);
					if (wzCity.getClassno().equals("0")) {
						wzJijiaNumEt.setHint("请输入完整机架号");
					} else {
						wzJijiaNumEt.setHint("请输入" + wzCity.getClassno()
								+ "位机架号");
					}
				}
			} else {
				// For an unsupported city the flags and row visibility stay as they were.
				Toast.makeText(getActivity(), "不支持该城市的查询",
						Toast.LENGTH_SHORT).show();
			}

		} else {
			// 没有查询到相关城市信息
			Toast.makeText(getActivity(), "没有查询到城市信息",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Expects onClick to have filled city, random, carNum and, when needed, engine and jijia.
	 */
	public void queryWzInfo() {
		params = new AjaxParams();
		try {
			params.put("city", city);
			params.put("rand", random);
			// Only the plate is URL-encoded here, because it begins with the non-ASCII
			// abbreviation; the other values are put in as typed.
			params.put("carNo", URLEncoder.encode(carNum, "UTF-8"));
			if (isNeedEngine)
				params.put("engineno", engine);
			if (isNeedJijia)
				params.put("classno", jijia);
		}catch (UnsupportedEncodingException e) {
			// Java always supports UTF-8, so this branch is not expected to run.
			e.printStackTrace();
		}
		Log.d("--url", Constants.getUrl("queryWeizhangNew")+"?"+params.getParamString());
		// 设定cookie值
		fh.configCookieStore(cookieStore);
		
		// The parameters are added to the URL by hand, and the request carries the cookies from
		// the last code image.
		fh.get(Constants.getUrl("queryWeizhangNew")+"?"+params.getParamString(),
				 new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						mDialog.dismiss();
						Toast.makeText(getActivity(), "查询失败",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onStart() {
						super.onStart();
						// The dialog opens when the request starts and is closed in both the
						// failure and the success callback.
						mDialog.show();
						mDialog.setMessage("正在为您查询违章信息");
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						mDialog.dismiss();
						WZInfo result = JSONObject.parseObject(t.toString(),
								WZInfo.class);
						// On success the list goes to WZInfoActivity, and the plate, city and
						// engine are saved so initView can restore them.
						if (result.getCode().equals("0000")) {
							Intent intent = new Intent();
							intent.putExtra("list", result.getList());
							intent.putExtra("carNum", carNum);
							intent.setClass(getActivity(), WZInfoActivity.class);
							startActivity(intent);
							SharedPreferenceUtil.saveString(getActivity(),
									"carNum", carNum);
							SharedPreferenceUtil.saveString(getActivity(),
									"city", city);
							SharedPreferenceUtil.saveString(getActivity(),
									"engine", engine);

						} else {
							// Appending "" turns a null message into the text "null" rather than
							// passing null to the toast.
							Toast.makeText(getActivity(), result.getMsg()+"",
									Toast.LENGTH_SHORT).show();
						}

					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 查询违章
		case R.id.query:
			// 设置查询参数
			city = wzCityTv.getText().toString();
			// wzNumTrue is only the typed part, used for the empty check; carNum adds the prefix,
			// for example "京" + "A12345".
			String wzNumTrue = wzCarNumEt.getText().toString();
			carNum = wzCitySortTv.getText().toString()
					+ wzCarNumEt.getText().toString();

			random = randomEt.getText().toString();
			if (isNeedEngine) {
				engine = wzEngineNumEt.getText().toString();
			}
			if (isNeedJijia) {
				jijia = wzJijiaNumEt.getText().toString();
			}

			// The plate is checked before the code, so the user sees at most one of these two
			// toasts.
			if (wzNumTrue.equals("") || random.equals("")) {
				if (wzNumTrue.equals("")) {
					Toast.makeText(getActivity(), "请输入车牌号",
							Toast.LENGTH_SHORT).show();
				} else if (random.equals("")) {
					Toast.makeText(getActivity(), "请输入验证码",
							Toast.LENGTH_SHORT).show();
				}

			} else {
				// An empty engine or frame number that the city asks for stops the query.
				if (isNeedEngine && engine.equals("")) {
					Toast.makeText(getActivity(), "请输入发动号", Toast.LENGTH_SHORT).show();
					// Break leaves the switch, so queryWzInfo is not called.
					break;
				}
				if (isNeedJijia && jijia.equals("")) {
					Toast.makeText(getActivity(), "请输入机架号", Toast.LENGTH_SHORT).show();
					break;
				}
				queryWzInfo();
			}
			break;
		// 查询城市信息
		case R.id.wz_city_layout:
			Intent cityIntent = new Intent();
			cityIntent.setClass(getActivity(), WZCityActivity.class);
			// The chosen city comes back through onActivityResult with REQUEST_CITY.
			startActivityForResult(cityIntent, REQUEST_CITY);
			break;
		case R.id.code:
			// Tapping the image fetches a new code and new cookies.
			getRandom();
			break;
		default:
			break;
		}

	}

	public void getRandom() {
		// The download runs off the main thread, and onPostExecute sets the image on the main
		// thread; a null result clears the image.
		new AsyncTask<Void, Void, Bitmap>() {

			@Override
			protected Bitmap doInBackground(Void... params) {
				return getNetBitmap("http://traffic.example:8080/sinot/getRandCode",
						getActivity());
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				super.onPostExecute(result);
				randomImg.setImageBitmap(result);
			}

		}.execute();
	}

	/**
	 * 接受返回数据
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CITY) {
			// Only an OK result is used, and its intent is read for the "city" extra before the
			// city rules are fetched again.
			if (resultCode == Activity.RESULT_OK) {
				wzCityTv.setText(data.getStringExtra("city"));
				getWzCityInfo();
			}
		}
	}

	/**
	 * 
	 * <p>
	 * Title: getNetBitmap
	 * </p>
	 * <p>
	 * Description: 获取验证码，并保存返回的cookie
	 * </p>
	 */
	public static Bitmap getNetBitmap(String strUrl, Context context) {
		// Stays null when the status is not 200 or an IOException occurs.
		Bitmap bitmap = null;

		try {
			// A new client is made for each call, so the stored cookies come only from this code
			// request.
			AbstractHttpClient client = new DefaultHttpClient();

			HttpGet get = new HttpGet(strUrl);
			HttpResponse response = client.execute(get);
			if (response.getStatusLine().getStatusCode() == 200) {
				InputStream is = response.getEntity().getContent();

				bitmap = BitmapFactory.decodeStream(is);

				is.close();
			}
			// The cookies are kept whatever the status code was, and they are read before the
			// connection manager shuts down.
			cookieStore = client.getCookieStore();
			client.getConnectionManager().shutdown();

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

}
