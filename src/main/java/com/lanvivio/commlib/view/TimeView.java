/*
 * Shows a running elapsed-time counter that adds one second to currentMillis on each tick and
 * displays it through CommonUtils.getFormatHMS. A Handler reposts timeRunnable every second, and
 * detaching stops the ticks and sets isPause. Reattaching resumes them, and the count is kept
 * across the detach, where the accessors can read or preset it.
 */
package com.lanvivio.commlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvivio.commlib.R;
import com.lanvivio.commlib.utils.CommonUtils;

public class TimeView extends FrameLayout {


	private TextView tv;

	public TimeView(Context context) {
		this(context, null);
	}

	public TimeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TimeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		View view = View.inflate(context, R.layout.view_time, this);
		tv = view.findViewById(R.id.tv);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.timeView);
		// The default of 18 is used as raw pixels, to match the pixel unit in setTextSize.
		float dimension = a.getDimension(R.styleable.timeView_timeTextSize, 18);
		setTextSize(dimension);

		a.recycle();

		// mHandler and timeRunnable are declared further down, but their initializers run right
		// after super() and before this body, so they are ready here.
		mHandler.post(timeRunnable);
	}

	private void setTextSize(float textSize) {
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

	/**
	 * Ticking stopped by a detach starts again, a second later, when the view is attached anew.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// On the first attach isPause is false and the tick posted in init is already queued, so
		// nothing is posted twice.
		if (isPause) {
			isPause = false;
			mHandler.postDelayed(timeRunnable, 1000);
		}
	}

	/**
	 * Stops the ticking when the view leaves the window (its screen closes), so that the handler
	 * no longer holds the view and its screen.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		isPause = true;
		mHandler.removeCallbacks(timeRunnable);
	}

	private Runnable timeRunnable = new Runnable() {

		@Override
		public void run() {
			// Adds before displaying, so a preset of 5000 shows as 6000 on the first tick.
			currentMillis += 1000;
			tv.setText(CommonUtils.getFormatHMS(currentMillis));
			if (!isPause) {
				mHandler.postDelayed(this, 1000);
			}
		}
	};

	private Handler mHandler = new Handler();

	private boolean isPause = false;

	// 计时任务已用时间（毫秒）
	private long currentMillis = 0;

	public long getCurrentMillis() {
		return currentMillis;
	}

	public void setCurrentMillis(long currentMillis) {
		this.currentMillis = currentMillis;
	}
}
