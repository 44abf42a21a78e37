/*
 * Horizontal strip of text tabs held in one LinearLayout child. setTitleList rebuilds the tabs and
 * selects the first. A tab click moves the ViewPager to that index, and buttonSelected marks one
 * tab and scrolls it to the centre. The strip does not listen to the pager itself, so the caller
 * must call buttonSelected when the page changes.
 */
package com.example.traffic.controller.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnebex.traffic.R;
import com.example.traffic.model.util.DensityUtils;

import java.util.List;

/**
 * 可横向滚动的标签条：点一个标签翻到 ViewPager 的那一页，选中的标签换颜色。
 */
public class PluginScrollView extends HorizontalScrollView {

	private LinearLayout tabs;
	private ViewPager viewPager;

	public PluginScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		tabs = new LinearLayout(context);
		// A HorizontalScrollView takes a single child, so every tab goes into this row.
		addView(tabs, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setTitleList(List<String> titles) {
		tabs.removeAllViews();
		int padding = DensityUtils.dp2px(getContext(), 16);
		for (int i = 0; i < titles.size(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(titles.get(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, 0, padding, 0);
			// The colour state list picks the colour from the selected state that buttonSelected
			// sets.
			tab.setTextColor(getResources().getColorStateList(R.color.top_category_scroll_text_color_day));
			final int index = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// setViewPager must be called before the first click, or viewPager is null
					// here.
					viewPager.setCurrentItem(index);
				}
			});
			tabs.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// titles must be non-empty, because buttonSelected reads child 0.
		buttonSelected(0);
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	public void buttonSelected(int index) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			tabs.getChildAt(i).setSelected(i == index);
		}
		View tab = tabs.getChildAt(index);
		// For example, tab left 400, tab width 100 and strip width 600 give 400 − 250 = 150. That
		// puts the tab's centre at 450, the middle of the visible 150–750. The scroll view clamps
		// negative targets.
		smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
	}
}
