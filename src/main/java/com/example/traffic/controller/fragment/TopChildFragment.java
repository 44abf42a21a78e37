/*
 * Each tab sends two kinds of request, both tagged with the class name plus type. setData asks for
 * the banner whenever the tab becomes visible, and getList asks for a 20-item page of headlines,
 * first from initView through onRefresh and later from onLoadMore. page and isClear are shared
 * between those callers and the list handler, which either replaces or appends rows. Both refresh
 * and load-more indicators are stopped one second after any list reply.
 */
package com.example.traffic.controller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.melnebex.traffic.R;
import com.example.traffic.controller.AbstractFragment;
import com.example.traffic.controller.adapter.TopLineListAdapter;
import com.example.traffic.controller.customview.CustomGallery;
import com.example.traffic.controller.top.Detail_TopActivity;
import com.example.traffic.model.bean.Topline;
import com.example.traffic.model.bean.ToplineLunbo;
import com.example.traffic.model.httputils.MyStringRequest;
import com.example.traffic.model.util.Constants;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * One news category tab: a banner carousel over a paged headline list. type 0 means all news; 1 to
 * 5 add newstype=060<type>, so type 3 sends newstype=0603. Requests are tagged with the class name
 * plus type, so each tab takes only its own replies.
 */
public class TopChildFragment extends AbstractFragment implements
		AbOnListViewListener, CustomGallery.MyOnItemClickListener, AdapterView.OnItemClickListener {
	private AbPullListView listView;
	private TopLineListAdapter topAdapter;
	private CustomGallery lunbo;
	private TextView title;
	private View lunboView;

	private List<String> titles = new ArrayList<String>();
	private List<String> imageUrls = new ArrayList<String>();
	private int[] imageId = { R.drawable.icon_default};
	private int page = 1;
	private int type = 0;

	/** 判断是否清除Adapter -1：清除，其他：不清除 */
	private int isClear = -1;

	/** For the system, which recreates the fragment with its saved arguments. */
	public TopChildFragment() {
		super();
	}

	/**
	 * Takes its category through the constructor and keeps it in the arguments, so the system
	 * can recreate the fragment with it.
	 */
	public TopChildFragment(int type) {
		super();
		this.type = type;
		Bundle args = new Bundle();
		args.putInt("type", type);
		setArguments(args);
	}

	// 点击轮播图到详情界面需要用到的集合
	private List<ToplineLunbo.ListEntity> lunboList = new ArrayList<ToplineLunbo.ListEntity>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The type is read back from the arguments, so an instance recreated through the
		// no-argument constructor keeps its category.
		type = getArguments().getInt("type");
		// Registration lets the two onEventMainThread handlers get replies; onDestroy unregisters.
		EventBus.getDefault().register(this);

	}

	@Override
	public int getViewId() {
		return R.layout.home_fragment;
	}

	@Override
	public void initView(View view) {
		listView = getView(view, R.id.home_listView);
		lunboView = LayoutInflater.from(getActivity()).inflate(
				R.layout.lunbo_layout, null);
		lunbo = getView(lunboView, R.id.lunbo_Viewpager);
		title = getView(lunboView, R.id.lunbo_title);
		// 获取屏幕的宽
		WindowManager wm = this.getActivity().getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		// 给滚动图设置大小 宽是手机的宽 高是按照比例算的结果
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				width, width * 5 / 8);
		// The banner is full width and 5/8 of it tall; a 1080 px wide screen gives 1080 x 675.
		lunbo.setLayoutParams(params);
		listView.setAbOnListViewListener(this);
		lunbo.setMyOnItemClickListener(this);
		listView.setOnItemClickListener(this);

		// 把头部滚动图添加到列表里，因为滚动图要和下方列表一起滚动，所以才把滚动图添加到列表头部。
		listView.addHeaderView(lunboView);
		topAdapter = new TopLineListAdapter(getActivity(), R.layout.home_list_item);
		if (topAdapter != null){
			topAdapter.cleanItem();
		}
		// 把适配器放到列表中
		listView.setAdapter(topAdapter);
		// 获取第一页的数据
		onRefresh();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The banner is reloaded each time this tab becomes visible to the user, so swiping back
		// to a tab refreshes its carousel; the list is loaded only from initView and the pull
		// gestures.
		if (getUserVisibleHint()) {
			setData();
		}
	}

	// 设置轮播图数据
	public void setData() {
		String params = null;
		if (type == 0) {
			params = "pagesize=25&istop=0101";
		} else {
			// The banner asks for up to 25 entries, while list pages in getList hold 20.
			params = "pagesize=25&istop=0101&newstype=060" + type;
		}
		ToplineLunbo vo = new ToplineLunbo();
		new MyStringRequest(getActivity(), Constants.getParamsUrl("queryTops",
				params), vo.setTag(getClass().getName() + type));
	}

	/**
	 * 轮播图数据
	 * 
	 * @param topline
	 */
	public void onEventMainThread(ToplineLunbo topline) {
		if (topline != null && (getClass().getName() + type).equals(topline.getTag())) {
			if (topline.getCode().equals("0000")) {
				List<ToplineLunbo.ListEntity> list = topline.getList();
				// lunboList is rebuilt on every successful reply, in the same order as imageUrls,
				// so a click index taken from the carousel picks the matching entry.
				lunboList.clear();
				if (list != null) {
					lunboList.addAll(list);
				}
				if (list != null && list.size() != 0) {
					lunbo.setVisibility(View.VISIBLE);
					lunboView.setVisibility(View.VISIBLE);
					title.setVisibility(View.VISIBLE);
					imageUrls.clear();
					titles.clear();
					for (int i = 0; i < list.size(); i++) {
						// Uses the first thumbnail of each entry; an entry without one shows the
						// default picture.
						imageUrls.add(list.get(i).getLitpic().isEmpty() ? null : list.get(i).getLitpic().get(0));
						titles.add(list.get(i).getTitle());
					}

					lunbo.start(getActivity(), imageUrls, imageId, 3000, title,
							titles);

				} else {
					// lunboView keeps whatever visibility it had before; only the gallery and its
					// title are hidden.
					lunbo.setVisibility(View.GONE);
					title.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * 列表数据
	 * 
	 * @param topline
	 */
	public void onEventMainThread(Topline topline) {
		if (topline != null && (getClass().getName() + type).equals(topline.getTag())) {
			if (topline.getCode().equals("0000")) {
				// isClear starts at -1, so list replies replace the rows until the first load-more
				// sets it to 1; from then on every reply appends.
				if (isClear == -1){
					topAdapter.cleanItem();
				}
				topAdapter.addItems(topline.getList());
				// Called on both branches so the indicators stop whether the code was "0000" or
				// not.
				stopShow();
			} else {
				showToast(topline.getResMsg());
				stopShow();
			}
		}
	}

	/**
	 * For example, type 2 and page 3 give "pagesize=20&page=3&istop=0102&newstype=0602"; type 0
	 * drops the newstype part.
	 */
	public void getList(int page) {
		String params;
		if (type == 0) {
			params = "pagesize=20&page=" + page + "&istop=0102";
		} else {
			params = "pagesize=20&page=" + page + "&istop=0102&newstype=060"
					+ type;
		}

		Topline to = new Topline();
		new MyStringRequest(getActivity(), Constants.getParamsUrl("queryTops",
				params), to.setTag(getClass().getName() + type));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 解绑
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onLoadMore() {
		// 加载更多
		page++;
		isClear = 1;
		getList(page);
	}

	@Override
	public void onRefresh() {
		// The rows are cleared at once, before the reply arrives, and the page count restarts at
		// 1.
		topAdapter.cleanItem();
		page = 1;
		getList(page);
	}

	public void stopShow() {
		// The callers run on the main thread, so this Handler posts to its looper and stops both
		// indicators after 1000 ms.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				listView.stopLoadMore();
				listView.stopRefresh();
			}
		}, 1000);
	}

	/**
	 * 轮播图点击事件
	 */
	@Override
	public void onItemClick(int curIndex) {

		ToplineLunbo.ListEntity entity = lunboList.get(curIndex);
		String url = entity.getHtmlurl();
		// 点击广告，跳转到详情界面

		Intent intent = new Intent(getActivity(), Detail_TopActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", entity.getTitle());
		startActivity(intent);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The offset of 2 accounts for the pull list's own header plus the banner header; those
		// rows and the footer are no headline.
		if (position < 2 || position - 2 >= topAdapter.getCount()) {
			return;
		}
		Topline.ListEntity topline = (Topline.ListEntity) topAdapter
				.getItem(position - 2);
		String url = topline.getHtmlurl();

		Intent intent = new Intent(getActivity(), Detail_TopActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", topline.getTitle());
		startActivity(intent);
	}
}
