/*
 * Loads the page from the "url" extra in a WebView with JavaScript enabled and shows the "title"
 * extra in the title bar. The share button passes the same url and title to SharePopUtils.
 */
package com.example.traffic.controller.top;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melnebex.traffic.R;
import com.example.traffic.controller.AbstractActivity;
import com.example.traffic.model.util.SharePopUtils;

/**
 * 头条详情：WebView 显示 url 的页面，标题栏显示 title，分享按钮分享这一页。
 */
public class Detail_TopActivity extends AbstractActivity implements View.OnClickListener {

	private String url;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_top);
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		mTitle.setText(title);
		WebView webView = getView(R.id.webView_home);
		webView.getSettings().setJavaScriptEnabled(true);
		// Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
		// to another app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
		getView(R.id.share).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each tap builds a new SharePopUtils.
		new SharePopUtils(this, url, title, null, "");
	}
}
