/*
 * Stand-in for afinal's net.tsz.afinal.http.AjaxCallBack (the afinal library is on no registry here).
 * FinalHttp calls it on the main thread: onStart before the request, then onSuccess with the
 * response body (a String) or onFailure.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	public void onStart() {
	}

	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
