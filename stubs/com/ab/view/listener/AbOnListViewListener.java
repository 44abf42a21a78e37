/*
 * Stand-in for andbase's com.ab.view.listener.AbOnListViewListener (the andbase library is on no
 * registry here): what AbPullListView calls when the list is pulled down or asks for more rows.
 */
package com.ab.view.listener;

public interface AbOnListViewListener {

	void onRefresh();

	void onLoadMore();
}
