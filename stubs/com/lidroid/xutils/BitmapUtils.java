/*
 * Stand-in for xUtils' com.lidroid.xutils.BitmapUtils (xUtils is on no registry here).
 * display(view, url) downloads the image on a worker thread (HttpURLConnection + BitmapFactory)
 * and sets it on the main thread, unless the view was given another url meanwhile; loaded images
 * are kept in a small memory cache. A failed load leaves the view as it was.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class BitmapUtils {

	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(40);
	private final Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();

	public BitmapUtils(Context context) {
	}

	public void display(final ImageView view, final String url) {
		Bitmap cached = cache.get(url);
		if (cached != null) {
			wanted.remove(view);
			view.setImageBitmap(cached);
			return;
		}
		wanted.put(view, url);
		new Thread() {
			@Override
			public void run() {
				final Bitmap bitmap = load(url);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (bitmap != null) {
							cache.put(url, bitmap);
						}
						if (url.equals(wanted.get(view))) {
							wanted.remove(view);
							if (bitmap != null) {
								view.setImageBitmap(bitmap);
							}
						}
					}
				});
			}
		}.start();
	}

	private static Bitmap load(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try {
				InputStream in = conn.getInputStream();
				try {
					return BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
