package com.example.traffic.controller.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.alibaba.fastjson.JSON;
import com.melnebex.traffic.R;
import com.example.traffic.controller.adapter.SSLKAdapter;
import com.example.traffic.controller.lukuang.ActivitySSLK;
import com.example.traffic.model.bean.SSLKActivityVo;
import com.example.traffic.model.bean.SSLKVo;
import com.example.traffic.model.util.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 实时路况列表fragment
 *
 */
public class Fragment2_sslk extends Fragment implements AbOnListViewListener {
    /**
     * Pull-to-refresh list that shows road-condition entries; this fragment is the listener for
     * its refresh and load-more gestures.
     */
    private   AbPullListView listView;
    // 用来界面展示的适配器
    SSLKAdapter adapter;
    ActivitySSLK activity;
    /** 请求编码 */
    String  type = "2";
    /**
     * Default city code sent with requests; onResume always overwrites it with the host activity's
     * provinceId before the first request.
     */
    String  cityid = "110000";
    /** 请求页数 */
    int  page = 1;
    /** 是否第一次执行代码 */
    boolean  isfirst = true;
    SSLKActivityVo  result = new SSLKActivityVo();
    ArrayList<SSLKVo>  allList = new ArrayList<SSLKVo>();

    /**
     * Returns null when there is no container, so in that case no view fields are set and later
     * calls that use listView or adapter would meet null.
     */
    @Override
    public View onCreateView(LayoutInflater  inflater, ViewGroup  container,  Bundle savedInstanceState) {

        if (container == null)   {
            return null;
        }

        View mainView = inflater.inflate(R.layout.fragment1_sslk, container, false);
        listView =  (AbPullListView) mainView.findViewById(R.id.listview1_sslk);
        // 设置刷新允许属性
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setAbOnListViewListener(this);
        // The cast assumes this fragment is only hosted by ActivitySSLK; any other host throws
        // ClassCastException here.
        activity = (ActivitySSLK) getActivity();
        adapter = new SSLKAdapter(activity,R.layout.item_sslk,type);
        return mainView;
    }
    
    /**
     * Every time the fragment resumes it re-reads the city and reloads from the first page, so
     * results follow the province picked in the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 当fragment显示时就更新list列表
        cityid  = activity.provinceId;
        // allList is rebuilt on each resume, and onRefresh clears the adapter, so the new
        // response replaces the rows already shown.
        allList =  new ArrayList<SSLKVo>();
        onRefresh();
    }
    // 获取数据
    private  void  getMessage() {
        // 访问网络
        AjaxParams param = new AjaxParams();
        // Request is a paged query of 10 rows: page 1 gives rows 1 to 10, page 3 gives rows 21 to
        // 30.
        param.put("cityid", cityid);
        param.put("type", type);
        param.put("pagesize", "10");
        param.put("page", page + "");
        String url = Constants.getParamsUrl("queryRoadCondition", param.getParamString());
        FinalHttp fh = new FinalHttp();
        fh.get(url, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable  t, int  errorNo, String   strMsg) {
                Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
                // A failed page is asked for again by the next load-more.
                if (page > 1) {
                    page--;
                }
                onCompleted();
                super.onFailure(t, errorNo, strMsg);
            }

            @Override
            public void onLoading(long  count, long current) {
                super.onLoading(count, current);

            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(Object   t) {
                if (t != null) {
                    // The response body is parsed as JSON; only code "0000" is treated as success,
                    // and any other code leaves the list unchanged.
                    result = JSON.parseObject(t.toString(), SSLKActivityVo.class);
                    if  (result.getCode().equals("0000")) {
                        // 设置到adapter
                        if  (result.getList().size() > 0) {
                            allList.addAll(result.getList());

                        }
                        // Items are appended, so load-more accumulates pages; onRefresh empties
                        // the adapter first for a clean reload.
                        adapter.addItems(result.getList());
                        if (listView.getAdapter() == null) {
                            listView.setAdapter(adapter);
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), "没有数据", Toast.LENGTH_SHORT).show();
                }
                // Always stops both the refresh and load-more indicators, whether or not data
                // arrived, so the list never stays in a loading state after a reply; onFailure
                // stops them too.
                onCompleted();
                super.onSuccess(t);
            }
        });
    }

    @Override
    public void onRefresh()  {
        //页数重新为一
        page = 1;
        adapter.cleanItem();
        adapter.notifyDataSetChanged();
        getMessage();
    }

    @Override
    public void onLoadMore()  {

        // The page counter moves forward before the request is sent, so the request asks for the
        // next page.
        page++;
        getMessage();
    }

    private   void onCompleted() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }

}
