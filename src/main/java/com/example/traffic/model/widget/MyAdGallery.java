/*
 * Auto-turning image carousel built on Gallery. start stores the settings, makes one dot per
 * address, installs an adapter that loads each image with Glide, lights the first dot and starts a
 * timer that reposts itself. Each selection change, whether from the timer or a swipe, relights
 * the dots through onItemSelected, and taps are passed on as an index. The loop runs until
 * stopTimer removes it.
 */
package com.example.traffic.model.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

/**
 * 广告轮播图：每隔 interval 毫秒翻到下一张，圆点标出当前一张，点击时报告下标。
 */
@SuppressWarnings("deprecation")
public class MyAdGallery extends Gallery implements AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener {

	public interface MyOnItemClickListener {
		void onItemClick(int curIndex);
	}

	private MyOnItemClickListener myOnItemClickListener;
	private LinearLayout dotLayout;
	/**
	 * Drawable ids for the current dot and for the other dots.
	 */
	private int dotOn;
	private int dotOff;
	private int interval;

	private Runnable turn = new Runnable() {
		@Override
		public void run() {
			// Wraps to the first image: with 3 images at position 2, (2 + 1) % 3 gives 0.
			setSelection((getSelectedItemPosition() + 1) % getCount(), true);
			// Reposting itself keeps the loop going until removeCallbacks takes it off the queue.
			postDelayed(this, interval);
		}
	};

	public MyAdGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The gallery listens to itself and relays clicks and selections.
		setOnItemClickListener(this);
		setOnItemSelectedListener(this);
	}

	public void setMyOnItemClickListener(MyOnItemClickListener listener) {
		myOnItemClickListener = listener;
	}

	/**
	 * urls 是图片地址，图片到之前显示 defaultImages；dotLayout 为 null 时不画圆点。
	 */
	public void start(final Context context, final String[] urls, final int[] defaultImages,
			int interval, LinearLayout dotLayout, int dotOn, int dotOff) {
		this.interval = interval;
		this.dotLayout = dotLayout;
		this.dotOn = dotOn;
		this.dotOff = dotOff;
		if (dotLayout != null) {
			// Clears the old dots so calling start again does not add a second row.
			dotLayout.removeAllViews();
			for (int i = 0; i < urls.length; i++) {
				ImageView dot = new ImageView(context);
				dot.setPadding(4, 0, 4, 0);
				dotLayout.addView(dot);
			}
		}
		setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return urls.length;
			}

			@Override
			public Object getItem(int position) {
				return urls[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView image = new ImageView(context);
				image.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				image.setScaleType(ImageView.ScaleType.FIT_XY);
				// Placeholders cycle: with 5 addresses and 2 default images, position 3 uses
				// defaultImages[1]. defaultImages needs at least one entry.
				Glide.with(context).load(urls[position])
						.placeholder(defaultImages[position % defaultImages.length]).into(image);
				return image;
			}
		});
		showSelected(0);
		startTimer();
	}

	/** 停下的轮播再转起来（有图时） */
	public void startTimer() {
		// Removing first means repeated calls leave one pending turn, not two. The count check
		// keeps turn from taking a modulo by zero.
		stopTimer();
		if (getCount() > 0) {
			postDelayed(turn, interval);
		}
	}

	public void stopTimer() {
		removeCallbacks(turn);
	}

	/** 当前一张换了：点亮它的圆点 */
	protected void showSelected(int position) {
		if (dotLayout != null) {
			for (int i = 0; i < dotLayout.getChildCount(); i++) {
				((ImageView) dotLayout.getChildAt(i)).setImageResource(i == position ? dotOn : dotOff);
			}
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		showSelected(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (myOnItemClickListener != null) {
			myOnItemClickListener.onItemClick(position);
		}
	}
}
