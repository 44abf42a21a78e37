/*
 * Lets the user pick a station. onCreate reads the bundled list into two parallel lists and shows
 * the names. A tap returns the name and code at that position to the caller, then closes.
 */
package com.example.traffic.controller.train;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melnebex.traffic.R;
import com.example.traffic.controller.AbstractActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 车站选择：列出随应用带的车站（assets/train_stations.txt，每行“站名,电报码”），点一项返回 name 和 name_code。
 */
public class SelectCityActivity extends AbstractActivity {

	/**
	 * names and codes grow together, so index i in both is the same station; the click handler
	 * relies on that.
	 */
	private ArrayList<String> names = new ArrayList<String>();
	private ArrayList<String> codes = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_train_city);
		mTitle.setText("选择车站");
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("train_stations.txt"), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Anything after a second comma is ignored; a line with no comma has no s[1] and
				// throws.
				String[] s = line.split(",");
				names.add(s[0]);
				codes.add(s[1]);
			}
			reader.close();
		} catch (IOException e) {
			// On a read error the lists keep the lines read so far, possibly none, and the screen
			// still opens.
			e.printStackTrace();
		}
		ListView listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				data.putExtra("name", names.get(position));
				data.putExtra("name_code", codes.get(position));
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}
}
