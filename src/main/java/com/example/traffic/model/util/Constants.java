/*
 * Builds server request addresses from one base URL, a query name and the app's identity values,
 * and loads images into views through Glide.
 */
package com.example.traffic.model.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;
import com.example.traffic.controller.TrafficApplication;

public class Constants {

    final static public String URL = "http://appapi.traffic.example:8080/sinot/";


    /**
     * The result is URL, then queryName, "/android/", TrafficApplication.sUniquelyCode, "/" and
     * VERSION; queryName "queryTops" gives a path ending "queryTops/android/<code>/<version>".
     */
    public static String getUrl(String queryName) {

        StringBuffer sb = new StringBuffer();
        sb.append(URL)
                .append(queryName)
                .append("/")
                .append("android")
                .append("/")
                .append(TrafficApplication.sUniquelyCode)
                .append("/")
                .append(TrafficApplication.VERSION);

        return sb.toString();
    }

    /**
     * Same address as getUrl with "?" and params appended unchanged, so params must already be an
     * encoded query string such as "a=1&b=2".
     */
    public static String getParamsUrl(String queryName, String params) {

        StringBuffer sb = new StringBuffer();
        sb.append(URL)
                .append(queryName)
                .append("/")
                .append("android")
                .append("/")
                .append(TrafficApplication.sUniquelyCode)
                .append("/")
                .append(TrafficApplication.VERSION)
                .append("?")
                .append(params);

        return sb.toString();
    }

    /**
     * Both are fixed at class load from URL; IMAGE_URL expects the image uri appended after
     * "uri=".
     */
    final static public String RANDOM_URL = URL + "getRandCode";

    final static public String IMAGE_URL = URL + "getImage?uri=";

    // ========================app信息接口======================
    public static final String UPDATE = "http://www.traffic.example/android/sinot/version";

    public static void loadImageView(Context context, String mImgUrl, ImageView mImageView) {


        // Off the main thread, or with a null or empty URL, nothing happens and the view keeps its
        // image; DiskCacheStrategy.ALL keeps both source and resized images on disk.
        if (Util.isOnMainThread()) {

            if (!TextUtils.isEmpty(mImgUrl))
                Glide.with(context).
                        load(mImgUrl).
                        diskCacheStrategy(DiskCacheStrategy.ALL).
                        into(mImageView);

        }

    }

}
