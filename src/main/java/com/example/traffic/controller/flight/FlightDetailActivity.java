/*
 * Shows the details of one flight chosen by flight number and date. onCreate reads the "flightNo"
 * and "date" extras, registers with EventBus and sends a queryFlightInfo request through
 * MyStringRequest with a FlightBean tagged with this class name. The reply arrives in
 * onEventMainThread, which drops beans with another tag and passes the result to setData. setData
 * fills the views that initViews looked up, using setTime to choose the actual, estimated or
 * planned time and setDate to cut it down to hours and minutes. The EventBus registration in
 * onCreate is paired with the unregister in onDestroy.
 */
package com.example.traffic.controller.flight;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnebex.traffic.R;
import com.example.traffic.controller.AbstractActivity;
import com.example.traffic.model.bean.FlightBean;
import com.example.traffic.model.httputils.MyStringRequest;
import com.example.traffic.model.util.Constants;

import de.greenrobot.event.EventBus;

/**
 * 航班详情界面
 * 
 */
public class FlightDetailActivity extends AbstractActivity {
	/**
	 * Views written by setData; depText and arrText are the labels that setTime rewrites to say
	 * whether the time beside them is actual, estimated or planned.
	 */
	private TextView startCity, endCity, startTime, endTime, startState, guiTai,
			startNum, startDate, endDate, startStation, startCityWeather,
			qifeiTime, dengjiKou, endStation, endCityWeather, arrTime,
			giftTuo, chuKou, airbus, distance, flightTime, flightYear,depText,arrText;
	private ImageView startIcon, endIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flight_detail);

		Intent intent = getIntent();
		String date = intent.getStringExtra("date");
		String flightNo = intent.getStringExtra("flightNo");
		EventBus.getDefault().register(this);

		mTitle.setText("-" + flightNo + "-");
		// initData runs before initViews, so setData relies on the reply arriving later, after the
		// view fields have been assigned.
		initData(flightNo, date);

		initViews();

	}

	/**
	 * 注册界面组件
	 */
	private void initViews() {
		startCity = getView(R.id.startCity);
		endCity = getView(R.id.endCity);
		startTime = getView(R.id.startTime);
		endTime = getView(R.id.endTime);
		startState = getView(R.id.startState);
		startNum = getView(R.id.startNum);
		startDate = getView(R.id.startDate);
		endDate = getView(R.id.endDate);
		startStation = getView(R.id.startStation);
		startCityWeather = getView(R.id.startCityWeather);
		qifeiTime = getView(R.id.qifeiTime);
		guiTai = getView(R.id.guitaiNum);
		dengjiKou = getView(R.id.dengjiKou);
		endStation = getView(R.id.endStation);
		endCityWeather = getView(R.id.endCityWeather);
		arrTime = getView(R.id.arrTime);
		giftTuo = getView(R.id.giftTuo);
		chuKou = getView(R.id.chuKou);
		airbus = getView(R.id.Airbus);
		distance = getView(R.id.flightDistance);
		flightTime = getView(R.id.flightTime);
		flightYear = getView(R.id.FlightYear);
		
		startIcon = getView(R.id.startCityWeatherIcon);
		endIcon = getView(R.id.endCityWeatherIcon);
		
		depText = getView(R.id.dep_time_text);
		arrText = getView(R.id.arr_time_text);
	}

	/**
	 * 初始化数据
	 */
	public void initData(String fnum, String date) {
		// The query is built by plain concatenation, e.g. fnum "AB12" gives
		// "type=1&fnum=AB12&date=" followed by the date; the values are not URL-encoded here.
		String params = "type=1&fnum=" + fnum + "&date=" + date;
		new MyStringRequest(this, Constants.getParamsUrl("queryFlightInfo",
				params), new FlightBean().setTag(getClass().getName()));
	}

	/**
	 * 网络请求返回
	 */
	public void onEventMainThread(FlightBean flightBean) {
		// EventBus hands every posted FlightBean to every registered subscriber, so the tag set in
		// initData is what ties a reply to this screen.
		if (flightBean == null || !getClass().getName().equals(flightBean.getTag())) {
			return;
		}
		// "0000" marks success; a success with no result closes the screen with a message, while
		// any other code only shows a message and leaves the views empty.
		if (flightBean.getCode().equals("0000")) {
			if (flightBean.getResult() != null) {
				setData(flightBean.getResult());
			} else {
				this.finish();
				showToastMessage("没有查到相关信息");
			}
		} else {
			showToastMessage("没有查到今天的相关航班");
		}
	}

	/**
	 * 设置界面数据
	 */
	public void setData(FlightBean.ResultEntity result) {
		// Planned times are split at the space into date and clock parts, e.g. "yyyy-MM-dd
		// HH:mm:ss" gives ["yyyy-MM-dd", "HH:mm:ss"], and dropping the last three characters turns
		// "HH:mm:ss" into "HH:mm"; the views are only set when both parts exist.
		String[] startTimeArr = result.getFlightDeptimePlanDate().split(" ");
		String[] endTimeArr = result.getFlightArrtimePlanDate().split(" ");

		startCity.setText(result.getFlightDepAirport());
		endCity.setText(result.getFlightArrAirport());

		if (startTimeArr != null && startTimeArr.length > 1) {
			startTime.setText(startTimeArr[1].substring(0, startTimeArr[1].length() - 3));
			startDate.setText(startTimeArr[0]);
		}

		if (endTimeArr != null && endTimeArr.length > 1) {
			endTime.setText(endTimeArr[1].substring(0, endTimeArr[1].length() - 3));
			endDate.setText(endTimeArr[0]);
		}

		startState.setText(result.getFlightState());
		startNum.setText("准点率" + result.getOntimeRate());
		// Departure uses getFlightHTerminal, while the arrival station below uses
		// getFlightTerminal.
		startStation.setText(result.getFlightDepAirport()
				+ result.getFlightHTerminal());
		startCityWeather.setText(result.getDepWeatherTemper() + "℃");

		// 获取起飞时间
		qifeiTime.setText(setDate(1, setTime(0, result)));

		
		guiTai.setText(result.getCheckinTable());
		

		// 登机口
		if (TextUtils.isEmpty(result.getBoardGate()))
			dengjiKou.setText("-- --");
		else
			dengjiKou.setText(result.getBoardGate());

		endStation.setText(result.getFlightArrAirport()
				+ result.getFlightTerminal());
		endCityWeather.setText(result.getArrWeatherTemper() + "℃");

		// 获取到达时间
		arrTime.setText(setDate(1,setTime(1,result)));
		

		

		// 行李转盘
		if (TextUtils.isEmpty(result.getBaggageID()))
			giftTuo.setText("-- --");
		else
			giftTuo.setText(result.getBaggageID());

		// 出口
		chuKou.setText("-- --");

		// airbus
		if (TextUtils.isEmpty(result.getGeneric()))
			airbus.setVisibility(View.GONE);
		else
			airbus.setVisibility(View.VISIBLE);

		// The text is set even when the view was just hidden because the value is empty.
		airbus.setText(result.getGeneric());
		// 两地距离
		distance.setText(result.getDistance() + "公里");

		// 飞行时间
		flightTime.setText(result.getFlightDuration() + "分");

		// 机龄
		if (TextUtils.isEmpty(result.getFlightYear()))
			flightYear.setText("-- --");
		else
			flightYear.setText(result.getFlightYear() + "年");

		// 设置天气icon
		Constants.loadImageView(this, result.getDepWeatherIcon(), startIcon);
		Constants.loadImageView(this, result.getArrWeatherIcon(), endIcon);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the registration from onCreate so EventBus stops delivering FlightBean events to
		// this activity once it is destroyed.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 设置时间，将时分秒分离
	 * 
	 * @param type
	 *            0获取yyyy-MM-dd;1获取时分
	 * @param time
	 *            返回结果
	 */
	public String setDate(int type, String time) {
		// type 0 returns the date part and any other type the clock part without seconds, e.g.
		// type 1 with "yyyy-MM-dd HH:mm:ss" gives "HH:mm".
		String[] split = time.split(" ");

		// An empty time, which setTime returns when all three sources are blank, splits to a
		// single empty part and is shown as "-- --".
		if (split[0].trim().equals(""))
			return "-- --";

		// A non-empty value with no space returns null.
		if (split.length > 1) {
			if (type == 0) {
				return split[0];
			} else {
				return split[1].substring(0, split[1].length() - 3);
			}
		} else {
			return null;
		}
	}
	
	/***
	 * 
	 * @param type 0起飞1达到
	 */
	public String setTime(int type,FlightBean.ResultEntity result) {
		// Type 0 picks the departure time and any other type the arrival time, taking the first
		// non-empty value in the order actual, estimated, planned. All six values are trimmed, so
		// a value made only of spaces counts as empty.
		String timeTemp;
		String Arrtime=result.getFlightArrtimeDate().trim();//实际到达时间
		String ArrtimePlan=result.getFlightArrtimePlanDate().trim();//计划到达时间
		String ArrtimeReady=result.getFlightArrtimeReadyDate().trim();//预计到达时间
		
		String Deptime=result.getFlightDeptimeDate().trim();//实际起飞时间
		String DeptimePlan=result.getFlightDeptimePlanDate().trim();//计划起飞时间
		String DeptimeReady=result.getFlightDeptimeReadyDate().trim();//预计起飞时间
		
		if (type == 0) {
			// The label uses the same priority as the choice of timeTemp below, so the label
			// always names the kind of time that is returned.
			depText.setText(!Deptime.equals("")?"实际起飞":(!DeptimeReady.equals("")? "预计起飞":"计划起飞"));
			
			if(Deptime.equals("")){
				if(!DeptimeReady.equals("")){
					timeTemp=DeptimeReady;
				}else{
					timeTemp=DeptimePlan;
				}
			}else{
				timeTemp =Deptime;
			}
			
		}else{
			arrText.setText(!Arrtime.equals("")?"实际到达":(!ArrtimeReady.equals("")?"预计到达":"计划到达"));
			
			if(Arrtime.equals("")){
				if(!ArrtimeReady.equals("")){
					timeTemp=ArrtimeReady;
				}else{
					timeTemp=ArrtimePlan;
				}
			}else {
				timeTemp=Arrtime;
			}
		}
		return timeTemp;
	}
}
