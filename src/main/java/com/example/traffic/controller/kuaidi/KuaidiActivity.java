/*
 * Shows a searchable courier list. A worker thread loads every courier from a local database file,
 * copying the file from assets first if it is absent. It then posts message 0 to a main-thread
 * handler that builds the rows. The handler puts up to ten pinned rows under the "*" header above
 * rows grouped by the first letter of their spelling, and gives the combined list to a
 * sticky-header adapter. The side bar jumps to a letter's first row, the search box narrows the
 * letter rows, and tapping a row opens the details screen with that courier's name, contact and
 * number.
 */
package com.example.traffic.controller.kuaidi;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnebex.traffic.R;
import com.example.mysticklisttest.AntListView;
import com.example.mysticklisttest.CharacterParser;
import com.example.mysticklisttest.ClearEditText;
import com.example.mysticklisttest.PinyinComparator;
import com.example.mysticklisttest.SideBar;
import com.example.mysticklisttest.SortAndStickAdapter;
import com.example.mysticklisttest.SortModel;
import com.example.traffic.controller.AbstractActivity;
import com.example.traffic.controller.wz.ReadCityFromDb;
import com.example.traffic.model.bean.Kuaidi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.FinalDb;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 快递查询
 */
@TargetApi(14)
public class KuaidiActivity extends AbstractActivity implements
		AdapterView.OnItemClickListener, StickyListHeadersListView.OnStickyHeaderOffsetChangedListener,
		StickyListHeadersListView.OnStickyHeaderChangedListener {

	private StickyListHeadersListView lv;
	private CharacterParser characterParser;
	/**
	 * Full list shown when the search box is empty: pinned rows first, then letter-grouped rows
	 * sorted by pinyinComparator; filled only by the handler.
	 */
	private List<SortModel> SourceDateList;
	/**
	 * Pinned rows alone; its size tells filterData how many leading rows of SourceDateList to
	 * skip.
	 */
	private List<SortModel> pinnedSourceDateList;
	private PinyinComparator pinyinComparator;
	private SortAndStickAdapter adapter;
	private ClearEditText mClearEditText;
	/**
	 * Holds the whole table once any courier has topIdx above zero and stays empty otherwise; its
	 * first ten entries become the pinned rows.
	 */
	List<Kuaidi> rankedCouriers = new ArrayList<Kuaidi>();
	List<Kuaidi> pinnedCouriers = new ArrayList<Kuaidi>();
	/**
	 * Static, so it is shared by every instance of this activity, and it is written by the worker
	 * thread.
	 */
	static List<Kuaidi> allCouriers = new ArrayList<Kuaidi>();
	/**
	 * 上面的快递公司的动态加载listview
	 */
	private AntListView headlist;
	/**
	 * 显示字母的TextView
	 */
	private TextView dialog;
	/**
	 * 右边的字母栏SideBar
	 */
	private SideBar sideBar;
	
	/**
	 * 滚动时是否让悬停的分组头渐隐
	 */
	private boolean fadeHeader = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pans the window instead of resizing it when the soft keyboard opens over the search box.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.kuaidi_main_activity);
		initViews();
		lv.setOnItemClickListener(this);
		//注册监听器
		lv.setOnStickyHeaderChangedListener(this);
		//注册监听器
		lv.setOnStickyHeaderOffsetChangedListener(this);
		lv.setDrawingListUnderStickyHeader(true);
		lv.setAreHeadersSticky(true);
		lv.setStickyHeaderTopOffset(-20);		
		// Loading runs off the main thread, and adapter stays null until the handler receives
		// message 0, so callbacks such as the side bar check it.
		new TaskThread().start();		
	}	
	private void initViews(){
		mTitle.setText("快递查询");
		lv = (StickyListHeadersListView) findViewById(R.id.list);
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				// Before the couriers have loaded there is no list to move.
				int position = adapter == null ? -1 : adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					lv.setSelection(position);
				}
			}
		});
		
		// 根据输入框输入值的改变来过滤搜索
		mClearEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {			
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		List<SortModel> filterDateList = new ArrayList<SortModel>();		
		// Each keystroke rebuilds the match list from scratch. A row matches when its name
		// contains the input anywhere, or when its characterParser spelling starts with the input;
		// both checks are case-sensitive. Example: typing "zh" keeps a row whose spelling begins
		// with "zh", and typing a character found in a name keeps that row.
		if (!TextUtils.isEmpty(filterStr)) {			
			filterDateList.clear();
			// The pinned "*" rows at the top are skipped, so they never take part in filtering.
			for (SortModel sortModel : SourceDateList.subList(pinnedSourceDateList.size(), SourceDateList.size())) {
				String name = sortModel.getName();
				// 名称包含输入值，或拼音以输入值开头
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSpelling(name).startsWith(
								filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
			
			// 根据a-z进行排序
			Collections.sort(filterDateList, pinyinComparator);
			// The sorted matches go to the current adapter's updateListView; pinned rows are not
			// among them, so no "*" group appears while filtering.
			adapter.updateListView(filterDateList,lv);
		} else {
			// Empty input rebuilds the adapter over the whole list, pinned rows included, and
			// replaces the item listener with one that reads the adapter's list, filtered or not.
			adapter = new SortAndStickAdapter(KuaidiActivity.this, SourceDateList);
			lv.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {			
					Intent intent = new Intent();
					intent.setClass(KuaidiActivity.this, KuaidiDetailsActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("name", adapter.getItem(position).getName());
					bundle.putString("contact",adapter.getItem(position).getContact());
					bundle.putString("number", adapter.getItem(position).getNumber());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
		}
	}
	/**
	 * 为ListView填充数据，即设置快递公司的名字及ID
	 * @param mList
	 * @param type 1 按首字母分组，其他为置顶分组"*"
	 * @return
	 */
	private List<SortModel> filledData(List<Kuaidi> mList,int type) {
		List<SortModel> mSortList = new ArrayList<SortModel>();
		
		for (int i = 0; i < mList.size(); i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(mList.get(i).getName());
			sortModel.setNumber(mList.get(i).getNumber());
			sortModel.setContact(mList.get(i).getContact());
			// 汉字转换成拼音
			String pinyin = characterParser.getSpelling(mList.get(i).getName());
			// Builds one row per courier in input order, copying name, number and contact. With
			// type 1 the header is the uppercased first character of the spelling when it is A-Z,
			// and "#" otherwise; any other type gives every row "*". Example: a spelling starting
			// with "s" gives "S", and one starting with a digit gives "#".
			String sortString = pinyin.substring(0, 1).toUpperCase();
			//初始化A-Z字母
			if (type == 1){
				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]")) {
					sortModel.setSortLetters(sortString.toUpperCase());
				} else {
					sortModel.setSortLetters("#");
				}
			}else{
				sortModel.setSortLetters("*");
			}			
			mSortList.add(sortModel);
		}
		return mSortList;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The extras keys name, contact and number are the ones KuaidiDetailsActivity reads.
		Intent intent = new Intent();
		intent.setClass(KuaidiActivity.this, KuaidiDetailsActivity.class);
		Bundle bundle = new Bundle();
		// Position indexes the list the adapter shows, filtered or not.
		bundle.putString("name", adapter.getItem(position).getName());
		bundle.putString("contact",adapter.getItem(position).getContact());
		bundle.putString("number", adapter.getItem(position).getNumber());
		intent.putExtras(bundle);
		startActivity(intent);

	}
	
	@TargetApi(11)
	@Override
	public void onStickyHeaderChanged(StickyListHeadersListView l, View header,
			int itemPosition, long headerId) {
		// A newly stuck header starts fully opaque, undoing any fade left from the previous
		// header.
		header.setAlpha(1);
	}
	@TargetApi(11)
	@Override
	public void onStickyHeaderOffsetChanged(StickyListHeadersListView l,
			View header, int offset) {
		// Alpha falls linearly with the offset: offset 0 gives 1, and an offset of 20 on a header
		// 40 pixels tall gives 0.5. setAlpha exists from API 11, but this check admits only 12 and
		// above.
		if (fadeHeader && Build.VERSION.SDK_INT >11) {
            header.setAlpha(1 - (float) offset / header.getMeasuredHeight());
        }		
	}
	
	/**
	 * Started once from onCreate. Every branch ends by sending message 0, so the handler builds
	 * the list even when the copy failed and both lists are empty.
	 */
	class TaskThread extends Thread {
		private List<Kuaidi> findAll;
		@Override
		public void run() {
	        if (ReadCityFromDb.isExist()) {
	            // The path and file name must match those the asset copy below writes to.
	            FinalDb db = FinalDb.create(KuaidiActivity.this, "/data/data" + "/com.melnebex.traffic/databases/", "chinatransport.db");
	            allCouriers = db.findAll(Kuaidi.class,"topIdx desc");
	            int size = allCouriers.size();
				// Each courier with topIdx above zero reloads the whole table into rankedCouriers.
				// So once any courier is ranked, rankedCouriers holds every courier, highest
				// topIdx first.
				for (int i = 0; i < size; i++) {
					int topIdx = allCouriers.get(i).getTopIdx();
					if ( topIdx > 0){
						rankedCouriers = db.findAll(Kuaidi.class,"topIdx desc");
					}
				}
	        } else {
	            // The database file is copied from assets when it does not exist yet; later runs
	            // take the branch above.
	            boolean flag = ReadCityFromDb.copyFileFromAssetsToFile(
	                    KuaidiActivity.this, "chinatransport.db", "/data/data" + "/com.melnebex.traffic/databases");
	            if (flag) {
	                FinalDb db = FinalDb.create(KuaidiActivity.this, "/data/data" + "/com.melnebex.traffic/databases/", "chinatransport.db");
	                allCouriers = db.findAll(Kuaidi.class,"topIdx desc");
	                int size = allCouriers.size();
					for (int i = 0; i < size; i++) {
						int topIdx = allCouriers.get(i).getTopIdx();
						if ( topIdx > 0){
							rankedCouriers = db.findAll(Kuaidi.class,"topIdx desc");
						}
					}
	            } else {
	                // This runs on the worker thread, so the Toast is shown on the main thread.
	                runOnUiThread(new Runnable() {
	                    @Override
	                    public void run() {
	                        Toast.makeText(KuaidiActivity.this, "未查询到数据",
	                                Toast.LENGTH_SHORT).show();
	                    }
	                });
	            }
	        }
	        handler.sendEmptyMessage(0);
	    }
	}
	
	 /**
	  * Created with the activity on the main thread, so handleMessage runs there and may touch the
	  * views.
	  */
	 private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// At most ten entries, the first ten loaded, are copied as pinned rows.
				for (int i = 0; i < 10 && i < rankedCouriers.size(); i++) {				
					String contact = rankedCouriers.get(i).getContact();
					String name = rankedCouriers.get(i).getName();
					String number = rankedCouriers.get(i).getNumber();
					String sort = rankedCouriers.get(i).getSortLetters();
					int topIdx = rankedCouriers.get(i).getTopIdx();
					Kuaidi kuaidi = new Kuaidi(number,name,contact,topIdx,sort);
					pinnedCouriers.add(kuaidi);					
				}
				// Letter groups are built and sorted first; the pinned rows are then inserted at
				// the top one by one, so they end up above the letter groups in the same order.
				SourceDateList = filledData(allCouriers,1);
				// 根据a-z进行排序源数据
				Collections.sort(SourceDateList, pinyinComparator);
				pinnedSourceDateList = filledData(pinnedCouriers,2);
				// Example: with 25 couriers and at least one of them ranked, SourceDateList ends
				// with 35 rows. The first ten are "*" rows and the other 25 are letter rows, so
				// the pinned couriers appear twice.
				int i = 0;
				while (i<pinnedSourceDateList.size()) {
					SortModel sort = pinnedSourceDateList.get(i);
					SourceDateList.add(i,sort);
					i++;
				}								
				// 实例化适配器
				adapter = new SortAndStickAdapter(KuaidiActivity.this, SourceDateList);
				lv.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		};
	};
}
