/*
 * Feeds a ListView with rows in three layouts, picked per item from its flag string.
 * getItemViewType maps the flag to a type, and getViewTypeCount tells the ListView how many types
 * exist so it keeps a separate recycle pool for each. getView first inflates a row or recovers its
 * holder, then fills the holder from the item. The list is held by reference, so it is shared with
 * whoever passed it to setmList. Images go through the xUtils BitmapUtils built in the
 * constructor.
 */
package com.example.traffic.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnebex.traffic.R;
import com.example.traffic.model.bean.ActivityVo;
import com.example.traffic.model.util.BitmapHelp;
import com.example.traffic.model.widget.MyViewPager;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

public class MyAdapterShouYe extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;  
	
	//当前项目的布局类型有3个，针对于不同的类型，加载不同的视图
	private final int TYPE_1=0;
	private final int TYPE_2=1;
	private final int TYPE_3=2;
	/**
	 * Must stay larger than any value getItemViewType returns, because the ListView uses the type
	 * as an index into its recycle pools; adding a layout means raising this and extending
	 * getItemViewType together.
	 */
	private final int VIEW_TYPE=3;
	
	//通过集合来依次存放项目的每一个项
	private ArrayList<ActivityVo> mList=new ArrayList<ActivityVo>();
	
	 MyViewPager viewPager;

	public ArrayList<ActivityVo> getmList() {
		return mList;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later edits to it and clearData act on the
	 * same list; the ListView redraws only after notifyDataSetChanged.
	 */
	public void setmList(ArrayList<ActivityVo> mList) {
		this.mList = mList;
	}
	
	//清空集合中的数据
	public void clearData(){
		// Empties the shared list in place, so the list the caller handed to setmList is emptied
		// as well.
		mList.clear();
	}
	
	public MyAdapterShouYe(Context mContext) {
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
		mBitmapUtils = BitmapHelp.getDefaultBitmapUtils(mContext);
	}

	/**
	 * 获取条目的个数
	 */
	@Override
	public int getCount() {
		// After setmList(null) the count is 0, so the ListView asks for no rows at all.
		return mList!=null? mList.size():0;
	}
	
	/**
	 * 获取条目类型的数目
	 */
	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE;
	}
	
	/**
	 * 根据position，获取不同条目的类型
	 */
	@Override
	public int getItemViewType(int position) {
		// Worked cases: flag "0504" gives TYPE_2 and "0503" gives TYPE_3, while "0502" and every
		// other flag fall back to TYPE_1.
		return mList.get(position).getFlag().equals("0502")?TYPE_1:mList.get(position).getFlag().equals("0504")?TYPE_2:mList.get(position).getFlag().equals("0503")?TYPE_3:TYPE_1 ;
	}	
	
	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	// 根据条目的类型加载三种不同的item视图
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// The first switch makes or recovers the holder and the second binds data; casting a
		// recycled convertView's tag is sound because the ListView only hands back a view from the
		// pool of the same type.
		int type=getItemViewType(position);	
		//灵活创建ViewHolder，为了与适配器类分开，考虑将其在适配器外定义
		ViewHolder1 hr1=null;
		ViewHolder2 hr2=null;
		ViewHolder3 hr3=null;
		// Only the holder for this row's type is assigned; the other two stay null, and the second
		// switch never touches them.
		ActivityVo item = mList.get(position);
		switch (type) {
			case TYPE_1:
				if (convertView == null) {
					hr1=new ViewHolder1();	
					// Passing the parent with false takes its layout params without attaching the
					// row, since the ListView attaches it itself.
					convertView=mInflater.inflate(R.layout.shouye_item1, viewGroup, false);
					hr1.listview_item_comments = (TextView)convertView.findViewById(R.id.listview_item_comments);
					hr1.listview_item_Image = (ImageView)convertView.findViewById(R.id.listview_item_Image);
					hr1.listview_item_Time = (TextView)convertView.findViewById(R.id.listview_item_Time);
					hr1.listview_item_Title = (TextView)convertView.findViewById(R.id.listview_item_Title);
					convertView.setTag(hr1);
				}
				else {
					hr1 = (ViewHolder1)convertView.getTag();
				}
				break;
			case TYPE_2:if (convertView == null) {
					hr2=new ViewHolder2();	
					convertView=mInflater.inflate(R.layout.shouye_item2, viewGroup, false);
					hr2.listview_item_tv_type2 = (TextView)convertView.findViewById(R.id.listview_item_tv_type2);
					hr2.listview_item_tv2_type2 = (TextView)convertView.findViewById(R.id.listview_item_tv2_type2);
					hr2.listview_item_tv3_type2 = (TextView)convertView.findViewById(R.id.listview_item_tv3_type2);
					hr2.listview_item_iv1_type2 = (ImageView)convertView.findViewById(R.id.listview_item_iv1_type2);
					hr2.listview_item_iv2_type2 = (ImageView)convertView.findViewById(R.id.listview_item_iv2_type2);
					hr2.listview_item_iv3_type2 = (ImageView)convertView.findViewById(R.id.listview_item_iv3_type2);
					convertView.setTag(hr2);
				}
				else {
					hr2 = (ViewHolder2)convertView.getTag();
				}
				break;
			case TYPE_3:if (convertView == null) {
					hr3=new ViewHolder3();	
					convertView=mInflater.inflate(R.layout.shouye_item3, viewGroup, false);
					hr3.listview_item_tv1_type3 = (TextView)convertView.findViewById(R.id.listview_item_tv1_type3);
					hr3.listview_item_tv2_type3 = (TextView)convertView.findViewById(R.id.listview_item_tv2_type3);
					hr3.listview_item_tv3_type3 = (TextView)convertView.findViewById(R.id.listview_item_tv3_type3);
					convertView.setTag(hr3);
				}
				else {
					hr3 = (ViewHolder3)convertView.getTag();
				}
				break;
		}
		switch (type) {
		case TYPE_1:		
			hr1.listview_item_Title.setText(item.getTitle().toString());
			// This layout shows only the first litpic entry.
			mBitmapUtils.display(hr1.listview_item_Image, item.getLitpic()[0].toString());	
			hr1.listview_item_Time.setText(item.getTime().toString());
			hr1.listview_item_comments.setText(item.getSource().toString());
			break;
		case TYPE_2:
			hr2.listview_item_tv_type2.setText(item.getTitle().toString());
			hr2.listview_item_tv2_type2.setText(item.getSource().toString());
			hr2.listview_item_tv3_type2.setText(item.getTime().toString());
			// The three image slots take the first three URLs.
			mBitmapUtils.display(hr2.listview_item_iv1_type2, item.getLitpic()[0].toString());	
			mBitmapUtils.display(hr2.listview_item_iv2_type2, item.getLitpic()[1].toString());
			mBitmapUtils.display(hr2.listview_item_iv3_type2, item.getLitpic()[2].toString());
			break;
		// The third layout has no image, so litpic is not read for these rows.
		case TYPE_3:
			hr3.listview_item_tv1_type3.setText(item.getTitle().toString());
			hr3.listview_item_tv2_type3.setText(item.getSource().toString());
			hr3.listview_item_tv3_type3.setText(item.getTime().toString());
			break;
		}
		return convertView;
	}

	/**
	 * Set once in the constructor; getView uses it for every image on type-1 and type-2 rows.
	 */
	public BitmapUtils mBitmapUtils;
	
}
