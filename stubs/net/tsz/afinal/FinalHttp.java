/*
 * Stand-in for afinal's net.tsz.afinal.FinalHttp (the afinal library is on no registry here).
 * GET requests (plain http) run on a worker thread with Apache HttpClient 4.5; the callback runs
 * on the main thread: onStart before the request, then onSuccess(body as String) or
 * onFailure(throwable, HTTP status or 0, message). The cookie store (given by configCookieStore,
 * else one of its own) is kept across this object's requests.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

public class FinalHttp {

	/*
	 * Plain http only: the https socket factory of httpclient 4.5 can't load next to the
	 * framework's own old org.apache.http.conn.ssl classes.
	 */
	private static final Registry<ConnectionSocketFactory> HTTP_ONLY = RegistryBuilder
			.<ConnectionSocketFactory> create().register("http", PlainConnectionSocketFactory.getSocketFactory())
			.build();

	private CookieStore cookieStore = new BasicCookieStore();

	public void configCookieStore(CookieStore cookieStore) {
		this.cookieStore = cookieStore;
	}

	public <T> void get(String url, AjaxCallBack<T> callBack) {
		get(url, null, callBack);
	}

	public <T> void get(String url, AjaxParams params, final AjaxCallBack<T> callBack) {
		final String fullUrl = params != null ? url + "?" + params.getParamString() : url;
		final CookieStore store = cookieStore;
		final Handler handler = new Handler(Looper.getMainLooper());
		callBack.onStart();
		new Thread() {
			@Override
			public void run() {
				try {
					CloseableHttpClient client = HttpClients.custom().setDefaultCookieStore(store)
							.setConnectionManager(new BasicHttpClientConnectionManager(HTTP_ONLY)).build();
					try {
						HttpResponse response = client.execute(new HttpGet(fullUrl));
						int code = response.getStatusLine().getStatusCode();
						HttpEntity entity = response.getEntity();
						String body = entity != null ? EntityUtils.toString(entity, "UTF-8") : null;
						if (code >= 300) {
							String reason = response.getStatusLine().getReasonPhrase();
							fail(handler, callBack, new HttpResponseException(code, reason), code, reason);
							return;
						}
						succeed(handler, callBack, body);
					} finally {
						client.close();
					}
				} catch (Exception e) {
					fail(handler, callBack, e, 0, e.getMessage());
				}
			}
		}.start();
	}

	@SuppressWarnings("unchecked")
	private static <T> void succeed(Handler handler, final AjaxCallBack<T> callBack, final String body) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onSuccess((T) body);
			}
		});
	}

	private static <T> void fail(Handler handler, final AjaxCallBack<T> callBack, final Throwable t,
			final int code, final String msg) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onFailure(t, code, msg);
			}
		});
	}
}
