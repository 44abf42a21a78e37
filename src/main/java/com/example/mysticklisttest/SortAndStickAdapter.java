/*
 * Supplies rows and sticky group headers from a list of SortModel. The header id is the first
 * character of sortLetters, so rows share one header only while they sit next to each other. The
 * list is therefore expected in group order, as PinyinComparator gives it. The list is held by
 * reference, not copied.
 */
package com.example.mysticklisttest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnebex.traffic.R;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 快递公司列表：每行是图标和名称，按 sortLetters 分组，组头是字母（置顶的"*"组为"常用快递"）。
 */
public class SortAndStickAdapter extends BaseAdapter implements StickyListHeadersAdapter {

	private Context context;
	private List<SortModel> list;

	public SortAndStickAdapter(Context context, List<SortModel> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * 换成过滤后的列表并刷新
	 */
	public void updateListView(List<SortModel> list, StickyListHeadersListView listView) {
		// Keeps the given list itself, so the caller's later changes to it show on the next
		// refresh.
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public SortModel getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_kuaidi, parent, false);
		}
		SortModel model = list.get(position);
		ImageView logo = (ImageView) convertView.findViewById(R.id.iv_logo);
		// Looks up a drawable whose resource name equals number. getIdentifier returns 0 when no
		// such drawable exists.
		logo.setImageResource(context.getResources().getIdentifier(model.getNumber(),
				"drawable", context.getPackageName()));
		((TextView) convertView.findViewById(R.id.title)).setText(model.getName());
		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.stick_list_item, parent, false);
		}
		String letters = list.get(position).getSortLetters();
		((TextView) convertView.findViewById(R.id.catalog)).setText(
				letters.equals("*") ? "常用快递" : letters);
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// For example, "A" gives 65 and "*" gives 42. Rows with the same first character share one
		// header.
		return list.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 分组字母 section 第一次出现的位置，没有则为 -1
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < list.size(); i++) {
			// section is a character code, such as 'B' (66). Upper-casing lets lowercase group
			// letters match, while "*" and "#" stay unchanged.
			if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}
}
