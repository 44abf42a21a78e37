/*
 * A headlines screen that holds six category tabs, built as TopChildFragment pages in a ViewPager
 * with a scrollable title strip above them. initView fills the title list and the fragment list in
 * matching order, hands the fragments to the pager adapter and the titles to PluginScrollView, and
 * links the strip to the pager. postInit then keeps the strip's highlighted button in step with
 * swipes.
 */
package com.example.traffic.controller.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.melnebex.traffic.R;
import com.example.traffic.controller.AbstractFragment;
import com.example.traffic.controller.adapter.MyFragmentPagerAdapter;
import com.example.traffic.controller.customview.PluginScrollView;

import java.util.ArrayList;
import java.util.List;

public class ToplineFragment extends AbstractFragment {

    private ViewPager viewPager;
    private PluginScrollView pluginScrollView;
    private List<Fragment> list = new ArrayList<Fragment>();
    private List<String> tab = new ArrayList<String>();


    @Override
    public int getViewId() {
        return R.layout.toplines_fragment;
    }

    @Override
    public void initView(View view) {
        viewPager = getView(view, R.id.viewpagerLayout);

        pluginScrollView = getView(view,R.id.horizontalScrollView);
        // Tab titles and fragments are built in the same order, so title i belongs to the fragment
        // built with type i; a view built again starts from empty lists.
        tab.clear();
        list.clear();
        setTitle();
        initFragment();
        // viewpager加载adapter
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(
                getFragmentManager(), list);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // 设置预加载，预加载当前页面前后各一个fragment
        viewPager.setOffscreenPageLimit(1);

        pluginScrollView.setTitleList(tab);
        pluginScrollView.setViewPager(viewPager);
        postInit();
    }

    public void setTitle(){
        tab.add("全部");
        tab.add("公路");
        tab.add("海运");
        tab.add("铁路");
        tab.add("航空");
        tab.add("货运");
    }

    public void initFragment() {
        // Each type number equals its position in the list and the title index, and
        // TopChildFragment turns it into newstype, so position 3 sends newstype=0603.
        TopChildFragment fragmentAll = new TopChildFragment(0);
        TopChildFragment fragmentGL = new TopChildFragment(1);
        TopChildFragment fragmentHY = new TopChildFragment(2);
        TopChildFragment fragmentTL = new TopChildFragment(3);
        TopChildFragment fragmentHK = new TopChildFragment(4);
        TopChildFragment fragmentHY2 = new TopChildFragment(5);
        list.add(fragmentAll);
        list.add(fragmentGL);
        list.add(fragmentHY);
        list.add(fragmentTL);
        list.add(fragmentHK);
        list.add(fragmentHY2);
    }

    /**
     * viewPager滑动时的监听
     */
    private void postInit() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                Log.d("k", "onPageSelected - " + index);
                // Moves the strip's highlight to the page the user swiped to, so tab and page stay
                // matched.
                pluginScrollView.buttonSelected(index);
                viewPager.setCurrentItem(index);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("k", "onPageScrolled - " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("k", "onPageScrollStateChanged - " + state);
            }
        });

    }

}
