/*
 * Shows a date picker set to the date passed in trim_data; when submit is tapped it returns the
 * picked date in the same yyyy-MM-dd form.
 */
package com.example.traffic.controller.train;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import com.melnebex.traffic.R;
import com.example.traffic.controller.AbstractActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期选择：显示传来的 trim_data（yyyy-MM-dd），确定后以 date 返回选中的日期。
 */
public class SelectDateActivity extends AbstractActivity {

	private DatePicker datePicker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selcect_date);
		mTitle.setText("选择日期");
		datePicker = (DatePicker) findViewById(R.id.calendar_view);
		// One formatter both parses the incoming date and formats the result, so both sides use
		// yyyy-MM-dd.
		final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(df.parse(getIntent().getStringExtra("trim_data")));
		} catch (ParseException e) {
			// If trim_data does not parse, the calendar keeps the current date.
			e.printStackTrace();
		}
		// Calendar and DatePicker both count months from 0, so the values pass through unchanged.
		datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar picked = Calendar.getInstance();
				picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
				Intent data = new Intent();
				data.putExtra("date", df.format(picked.getTime()));
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}
}
