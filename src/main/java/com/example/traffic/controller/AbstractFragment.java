/*
 * Subclasses name a layout through getViewId and look up their views in initView. initView runs
 * inside onCreateView on the freshly inflated view, before the view is attached.
 */
package com.example.traffic.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Fragment 基类：加载 getViewId() 的布局，交给 initView。
 */
public abstract class AbstractFragment extends Fragment {

	public abstract int getViewId();

	public abstract void initView(View view);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the view to the container
		// itself.
		View view = inflater.inflate(getViewId(), container, false);
		initView(view);
		return view;
	}

	@SuppressWarnings("unchecked")
	public <E extends View> E getView(View view, int id) {
		// Takes the root view explicitly, because Fragment.getView() is still null while
		// onCreateView runs.
		return (E) view.findViewById(id);
	}

	public void showToast(String message) {
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}
}
