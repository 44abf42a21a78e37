/*
 * Shows a clear icon as the right compound drawable while the field holds text, and empties the
 * field when a touch is released over that icon.
 */
package com.example.mysticklisttest;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.melnebex.traffic.R;

/**
 * 有内容时右边显示清除图标，点图标清空输入框。
 */
public class ClearEditText extends EditText {

	private Drawable mClearDrawable;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		mClearDrawable = getResources().getDrawable(R.drawable.emotionstore_progresscancelbtn);
		// setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
		// here or the icon has zero size.
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
				mClearDrawable.getIntrinsicHeight());
		// Sets the starting icon state from any text already given in the layout.
		setClearIconVisible(length() > 0);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		setClearIconVisible(text.length() > 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The icon area is everything to the right of width minus total right padding, which
		// includes the icon. For example, width 600 and total right padding 60 mean only x > 540
		// clears. This works only while the icon is shown.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight()) {
			setText("");
		}
		// The event still goes to the superclass, so normal cursor and focus handling goes on.
		return super.onTouchEvent(event);
	}

	private void setClearIconVisible(boolean visible) {
		Drawable[] d = getCompoundDrawables();
		// Keeps the left, top and bottom drawables and swaps only the right one.
		setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
	}
}
