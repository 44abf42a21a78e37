/*
 * Stand-in for andbase's com.ab.view.pullview.AbPullListView (the andbase library is on no registry
 * here). A ListView whose constructor adds one header row of its own (so the app's headers and
 * rows come after it, e.g. the first adapter row is position 1 without other headers), shown while
 * a pull-down refresh is running, and, while loading is enabled, a "加载更多" footer row.
 * Dragging down at the top calls onRefresh (when refresh is enabled); reaching the end of the
 * list (an upward scroll that stops there, or a drag up at the bottom) or tapping the footer calls
 * onLoadMore (when load is enabled). stopRefresh/stopLoadMore end those states.
 */
package com.ab.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.listener.AbOnListViewListener;

public class AbPullListView extends ListView implements AbsListView.OnScrollListener {

	private final TextView header;
	private final TextView footer;
	private final int pullDistance;
	private boolean refreshEnable = true;
	private boolean loadEnable = true;
	private boolean footerAdded;
	private boolean refreshing;
	private boolean loading;
	private float downY = -1;
	private float lastDy;
	private AbOnListViewListener listener;

	public AbPullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		pullDistance = pad * 5;
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(pad, pad, pad, pad);
		header.setText("下拉刷新");
		header.setVisibility(View.GONE);
		LinearLayout headerRow = new LinearLayout(context);
		headerRow.addView(header, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		addHeaderView(headerRow, null, false);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(pad, pad, pad, pad);
		footer.setText("加载更多");
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		setOnScrollListener(this);
		setPullLoadEnable(true);
	}

	public void setPullRefreshEnable(boolean enable) {
		refreshEnable = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		loadEnable = enable;
		if (enable && !footerAdded) {
			addFooterView(footer, null, false);
			footerAdded = true;
		} else if (!enable && footerAdded) {
			removeFooterView(footer);
			footerAdded = false;
		}
	}

	public void setAbOnListViewListener(AbOnListViewListener listener) {
		this.listener = listener;
	}

	public void stopRefresh() {
		refreshing = false;
		header.setVisibility(View.GONE);
		header.setText("下拉刷新");
	}

	public void stopLoadMore() {
		loading = false;
		footer.setText("加载更多");
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (downY < 0) {
				downY = ev.getY();
			}
			if (refreshEnable && !refreshing && getFirstVisiblePosition() == 0 && ev.getY() - downY > 0) {
				header.setVisibility(View.VISIBLE);
				header.setText(ev.getY() - downY > pullDistance ? "松开刷新" : "下拉刷新");
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			downY = -1;
			lastDy = 0;
			if (!refreshing) {
				header.setVisibility(View.GONE);
			}
			break;
		case MotionEvent.ACTION_UP:
			float dy = downY < 0 ? 0 : ev.getY() - downY;
			downY = -1;
			lastDy = dy;
			if (refreshEnable && !refreshing && getFirstVisiblePosition() == 0 && dy > pullDistance) {
				refreshing = true;
				header.setVisibility(View.VISIBLE);
				header.setText("正在刷新...");
				if (listener != null) {
					listener.onRefresh();
				}
			} else {
				if (!refreshing) {
					header.setVisibility(View.GONE);
				}
				if (dy < -pullDistance && getLastVisiblePosition() == getCount() - 1) {
					startLoadMore();
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && lastDy < 0 && !refreshing
				&& getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	private void startLoadMore() {
		if (loadEnable && !loading && listener != null) {
			loading = true;
			footer.setText("正在加载...");
			listener.onLoadMore();
		}
	}
}
