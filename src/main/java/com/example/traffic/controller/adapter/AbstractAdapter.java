/*
 * Generic list adapter over an internal item list. getView inflates the single row layout only
 * when no recycled view is given, keeps a MyViewHolder in the view's tag, and hands the holder and
 * position to the subclass's setData. addItems appends, cleanItem empties, and each one refreshes
 * the list.
 */
package com.example.traffic.controller.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：每行用同一个布局，子类在 setData 里填数据。
 */
public abstract class AbstractAdapter<T> extends BaseAdapter {

	/**
	 * Owned by the adapter; addItems copies the given elements into it.
	 */
	private List<T> items = new ArrayList<T>();
	private LayoutInflater inflater;
	private int layoutId;

	public AbstractAdapter(Context context, int layoutId) {
		this.inflater = LayoutInflater.from(context);
		this.layoutId = layoutId;
	}

	public abstract void setData(MyViewHolder holder, int position);

	public void addItems(List<T> list) {
		// Appends rather than replaces; call cleanItem first to replace the contents.
		items.addAll(list);
		notifyDataSetChanged();
	}

	public void cleanItem() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, parent, false);
			holder = new MyViewHolder(convertView);
			// The tag carries the holder, so a recycled row reuses its cached view lookups.
			convertView.setTag(holder);
		} else {
			holder = (MyViewHolder) convertView.getTag();
		}
		setData(holder, position);
		return convertView;
	}

	public class MyViewHolder {
		private View convertView;
		/**
		 * Per-row cache that maps a view id to its child view.
		 */
		private SparseArray<View> views = new SparseArray<View>();

		public MyViewHolder(View convertView) {
			this.convertView = convertView;
		}

		public View findView(int id) {
			View view = views.get(id);
			// An id that is not found stores null. Because get also returns null for a missing
			// key, that lookup repeats on each call.
			if (view == null) {
				view = convertView.findViewById(id);
				views.put(id, view);
			}
			return view;
		}
	}
}
