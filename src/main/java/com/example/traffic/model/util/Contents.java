/*
 * Holds paging defaults and prebuilt list query URLs for the queryTops endpoint, all for city
 * 110000.
 */
package com.example.traffic.model.util;

import android.content.Context;

import com.example.traffic.controller.TrafficApplication;

/**
 * 获取后台服务器数据连接
 *
 */
public class Contents {

    private Context context;

    public static int pageNumber = 1;

    public static int pageSize = 20;


    /**
     * Static initialisers run once at class load, so sUniquelyCode and VERSION are read then;
     * later changes to them, or to pageSize, never reach these strings.
     */
    public static String Common = Constants.URL + "queryTops" + "/" + "android" + "/" + TrafficApplication.sUniquelyCode + "/" + TrafficApplication.VERSION + "?";

    /**
     * A carries no newstype parameter; C, D, E, F and B each add one newstype code.
     */
    public static String A = Common + "pagesize=" + pageSize + "&page=" + "pageNumber" + "&cityid=" + "110000";

    public static String C = Common + "pagesize=" + pageSize  + "&page=" + "pageNumber"  + "&cityid=" + "110000" + "&newstype=" + "0601";
    public static String D = Common + "pagesize=" + pageSize  + "&page=" + "pageNumber"  + "&cityid=" + "110000" + "&newstype=" + "0603";
    public static String E = Common + "pagesize=" + pageSize  + "&page=" + "pageNumber"  + "&cityid=" + "110000" + "&newstype=" + "0604";
    public static String F = Common + "pagesize=" + pageSize  + "&page=" + "pageNumber"  + "&cityid=" + "110000" + "&newstype=" + "0605";
    public static String B = Common + "pagesize=" + pageSize  + "&page=" + "pageNumber"  + "&cityid=" + "110000" + "&newstype=" + "0602";

}
