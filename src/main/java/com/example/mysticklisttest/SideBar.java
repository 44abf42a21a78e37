/*
 * Draws 27 labels stacked evenly down the view. A touch maps its y position to one label,
 * highlights it, reports it to the listener and shows it in the optional TextView. Releasing or
 * cancelling clears the highlight and hides that TextView. The listener fires only when the
 * touched label changes, not on every move.
 */
package com.example.mysticklisttest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧的字母栏：按住或滑过一个字母时通知监听器，并在 TextView 里放大显示该字母。
 */
public class SideBar extends View {

	/**
	 * This order sets both the drawing order and the mapping from touch position to label.
	 */
	public static String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z", "#" };

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	/**
	 * -1 means no label is highlighted.
	 */
	private int choose = -1;
	private Paint paint = new Paint();
	private TextView mTextDialog;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
	}

	public void setTextView(TextView mTextDialog) {
		this.mTextDialog = mTextDialog;
	}

	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float singleHeight = (float) getHeight() / letters.length;
		// The text size fits both the cell height and the view width. For example, height 540 and
		// width 40 give a cell of 20 and a size of min(16, 24) = 16.
		paint.setTextSize(Math.min(singleHeight * 0.8f, getWidth() * 0.6f));
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(i == choose ? Color.parseColor("#1E88E5") : Color.parseColor("#666666"));
			float x = (getWidth() - paint.measureText(letters[i])) / 2;
			// The baseline sits 80% of the way down each cell.
			float y = singleHeight * i + singleHeight * 0.8f;
			canvas.drawText(letters[i], x, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			choose = -1;
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.INVISIBLE);
			}
			invalidate();
			return true;
		}
		// For example, height 540 and y 100 give 100/540*27 = 5.0, which is "F". The cast
		// truncates toward zero, so a y slightly above the top still gives 0. A y at or below the
		// bottom gives 27 or more and is filtered out next.
		int c = (int) (event.getY() / getHeight() * letters.length);
		if (c != choose && c >= 0 && c < letters.length) {
			if (onTouchingLetterChangedListener != null) {
				onTouchingLetterChangedListener.onTouchingLetterChanged(letters[c]);
			}
			if (mTextDialog != null) {
				mTextDialog.setText(letters[c]);
				mTextDialog.setVisibility(View.VISIBLE);
			}
			choose = c;
			invalidate();
		}
		// Returning true for the down event keeps the later move and up events coming to this
		// view.
		return true;
	}
}
