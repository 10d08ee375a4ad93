/*
 * Numeric stepper: an editable number between minus and plus icons, kept within a minimum and
 * maximum read from XML (defaults 1 and 500, start 1). A short tap on either icon steps by one
 * through the touch listener. Holding past 500 ms switches to long mode, where mTask on the view's
 * Handler repeats the step every 50 ms until release. setNum clamps the value, shows it, stores
 * it, notifies the listener and refreshes the icons, which switch at the limits. With the unit
 * flag set, the text carries a 公斤 suffix that getNum strips.
 */
package com.lanvivio.commlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanvivio.commlib.R;
import com.lanvivio.commlib.utils.CommonUtils;
import com.lanvivio.commlib.utils.MoneyTextWatcher;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义数量View
 */
public class CountView extends FrameLayout implements View.OnClickListener {

    private OnChangeListener onChangeListener;

    /**
     * Created on each press and cancelled on release; its thread only sets long mode and posts
     * mTask to the Handler.
     */
    private Timer timer;
    private boolean isLongMode = false;
    /**
     * Press time in milliseconds, compared at release to tell a tap (under 500 ms) from a hold.
     */
    private long downTime = 0;

    /*最小值*/
    private double mMinNumber = 1;
    /*当前值*/
    private double mCurrentNumber = 1;
    /*最大值*/
    private double mMaxNumber;
    /*数字与左右图标之间的距离*/
    private float mTextImgMargin = CommonUtils.dp2px(16);
    /*加减号大小直径*/
    private float mIvDiameter;
    /*递减*/
    private ImageView mMinus;
    private ImageView mPlus;
    /*数量*/
    private EditText mNumber;

    /*是否显示单位*/
    private boolean mShowUnit;

    public EditText getEditText() {
        return mNumber;
    }

    /**
     * Handler() binds to the looper of the thread constructing the view, so mTask runs there even
     * when posted from the Timer thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Step size for long mode; the touch listener sets its sign per icon while its magnitude stays
     * 1.
     */
    private int mUnit = 1;

    private Runnable mTask = new Runnable() {

        @Override
        public void run() {
            setNum(getNum() + mUnit);

            // Each run posts the next while long mode holds. Holding plus for 1.5 s gives steps at
            // about 550, 600 … 1500 ms, roughly 20 in all, each clamped by setNum.
            if (isLongMode)
                mHandler.postDelayed(mTask, DELAY_TIME);
        }
    };

    public double getMinNumber() {
        return mMinNumber;
    }

    /**
     * Refreshes the icons only; the current value is not clamped to the new maximum until the next
     * setNum.
     */
    public void setMaxNumber(double mMaxNumber) {
        this.mMaxNumber = mMaxNumber;
        switchIvMinusImg();
    }

    public double getMaxNumber() {
        return mMaxNumber;
    }

    /**
     * Sets the value directly, with no clamping and no listener call, and shows plain text even
     * when the unit is on.
     */
    public void setCurrentNumber(double mCurrentNumber) {
        this.mCurrentNumber = mCurrentNumber;
        mNumber.setText(CommonUtils.formatTwoDecimal(mCurrentNumber));
        switchIvMinusImg();
    }

    /**
     * Only stores the flag; it takes effect at the next setCurrentNumber() or icon refresh.
     */
    public void setShowUnit(boolean mShowUnit) {
        this.mShowUnit = mShowUnit;
    }

    public CountView(Context context) {
        this(context, null);
    }

    public CountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private static final int DELAY_TIME = 50;

    private void init(Context context, AttributeSet attrs) {
        /*初始化*/
        View contentView = View.inflate(context, R.layout.view_count, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountView);
        mMinNumber = typedArray.getFloat(R.styleable.CountView_minNumber, 1);
        // Attributes are floats widened to double, so fractional limits such as 0.5 are allowed.
        mMaxNumber = typedArray.getFloat(R.styleable.CountView_maxNumber, 500);
        mCurrentNumber = typedArray.getFloat(R.styleable.CountView_currentNumber, 1);
        // The attribute default of 0 replaces the field's 16 dp initializer.
        mTextImgMargin = typedArray.getDimension(R.styleable.CountView_textImgMargin, CommonUtils.dp2px(0));
        mIvDiameter = typedArray.getDimension(R.styleable.CountView_ivDiameter, CommonUtils.dp2px(18));
        mShowUnit = typedArray.getBoolean(R.styleable.CountView_showUnit, false);
        typedArray.recycle();

        mMinus = contentView.findViewById(R.id.iv_minus);
        mPlus = contentView.findViewById(R.id.iv_plus);
        mNumber = contentView.findViewById(R.id.tv_number);
        mMinus.setOnClickListener(this);
        mPlus.setOnClickListener(this);
        mNumber.setOnClickListener(this);

        //初始化当前值
        setCurrentNumber();
        setTextImgMargin(mTextImgMargin);
        setShowUnit(mShowUnit);
        setIvDiameter((int) mIvDiameter);

        switchIvMinusImg();
        // Puts the cursor after the initial text.
        mNumber.setSelection(mNumber.getText().length());

        // Added after the initial text is set, so that text does not pass through the watcher.
        mNumber.addTextChangedListener(new MoneyTextWatcher(mNumber));

        // Only plus and minus get the touch listener; the number field keeps its click listener.
        autoChangeWithLongClick(mPlus, mMinus);
    }

    private void autoChangeWithLongClick(ImageView... ivs) {
        for (ImageView iv : ivs) {
            iv.setOnTouchListener(mTouchListener);
        }
    }


    public void setNum(double num) {
        // Clamps to the maximum first, then the minimum, so the minimum wins if it exceeds the
        // maximum. With limits 1 and 500, 503 becomes 500 and 0.4 becomes 1.
        num = (num > mMaxNumber) ? mMaxNumber : num;
        num = (num < mMinNumber) ? mMinNumber : num;
        if (mNumber != null)
            mNumber.setText(CommonUtils.formatTwoDecimal(num));
        // Stores the value passed through formatTwoDecimalDouble, which is what the listener then
        // receives.
        mCurrentNumber = CommonUtils.formatTwoDecimalDouble(num);
        if (onChangeListener != null) {
            onChangeListener.onChange(mCurrentNumber);
        }
        switchIvMinusImg();
    }


    /**
     * Reads the field, not mCurrentNumber, so typed input counts; the unit suffix is dropped and
     * empty text gives 0.
     */
    public double getNum() {
        String numStr = mNumber.getText().toString().replace("公斤", "");
        // Double.parseDouble throws NumberFormatException if the remaining text is not a number.
        return TextUtils.isEmpty(numStr) ? 0 : CommonUtils.formatTwoDecimalDouble(Double.parseDouble(numStr));
    }


    /**
     * Renders mCurrentNumber. With the unit on, only the number part gets a 32 dip size span, and
     * the 公斤 suffix keeps the field's own size.
     */
    public void setCurrentNumber() {
        if (!mShowUnit) {
            mNumber.setText(CommonUtils.formatTwoDecimal(mCurrentNumber));
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(CommonUtils.formatTwoDecimal(mCurrentNumber));
            // The length is taken before the suffix is appended, so the span covers just the
            // digits.
            int maxLength = spannableStringBuilder.length();
            spannableStringBuilder.append("公斤");
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(32, true);
            spannableStringBuilder.setSpan(absoluteSizeSpan, 0, maxLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mNumber.setText(spannableStringBuilder);
        }
    }

    /**
     * 设置数字左右图标之间的距离
     *
     * @param margin
     */
    private void setTextImgMargin(float margin) {
        CommonUtils.setMargins(mNumber, (int) margin, 0, (int) margin, 0);
    }

    /**
     * 设置加减号大小宽高
     *
     * @param diameter
     */
    public void setIvDiameter(int diameter) {
        CommonUtils.setWidth(mMinus, diameter);
        CommonUtils.setHeight(mMinus, diameter);
        CommonUtils.setWidth(mPlus, diameter);
        CommonUtils.setHeight(mPlus, diameter);

    }

    /**
     * Neither refreshes the icons nor clamps the current value.
     */
    public void setMinNumber(int minNumber) {
        mMinNumber = minNumber;
    }

    /**
     * 获取当前选择的数量
     *
     * @return
     */
    public String getCurrentNumber() {
        // Returns the raw trimmed text, including the unit suffix when shown; getNum gives the
        // number.
        return mNumber.getText().toString().trim();
    }

    private void switchIvMinusImg() {
        // Both sides pass through formatTwoDecimalDouble, so a value differing from the minimum
        // only beyond that rounding counts as at the limit.
        if (CommonUtils.formatTwoDecimalDouble(mCurrentNumber) <= CommonUtils.formatTwoDecimalDouble(mMinNumber)) {
            mMinus.setImageResource(mShowUnit ? R.mipmap.icon_reduce_gray3x : R.mipmap.list_reduce_gray3x);
        } else {
            mMinus.setImageResource(mShowUnit ? R.mipmap.icon_reduce3x : R.mipmap.list_reduce3x);
        }

        if (CommonUtils.formatTwoDecimalDouble(mCurrentNumber) >= CommonUtils.formatTwoDecimalDouble(mMaxNumber)) {
            mPlus.setImageResource(mShowUnit ? R.mipmap.add_disabled3x : R.mipmap.add_disabled3x);
        } else {
            mPlus.setImageResource(mShowUnit ? R.mipmap.icon_add3x : R.mipmap.list_add3x);
        }

    }

    /**
     * 自定义减号图片样式
     *
     * @param resId
     */
    public void setMinusImgRes(int resId) {
        mMinus.setImageResource(resId);
    }

    /**
     * 自定义加号图片样式
     *
     * @param resId
     */
    public void setPlusImgRes(int resId) {
        mPlus.setImageResource(resId);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_minus) {
            // Decrements by one and floors at the minimum. With a minimum of 1, a current 1.5
            // becomes 0.5 and is raised back to 1.
            if (mCurrentNumber <= mMinNumber) {
                return;
            }
            mCurrentNumber--;
            if (mCurrentNumber < mMinNumber) {
                mCurrentNumber = mMinNumber;
            }
            setCurrentNumber();
            switchIvMinusImg();

            if (onChangeListener != null) {
                onChangeListener.onChange(mCurrentNumber);
            }
        } else if (id == R.id.iv_plus) {
            if (mCurrentNumber >= mMaxNumber) {
                return;
            }
            mCurrentNumber++;
            setCurrentNumber();
            switchIvMinusImg();
            if (onChangeListener != null) {
                onChangeListener.onChange(mCurrentNumber);
            }
        }
    }

    View.OnTouchListener mTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downTime = System.currentTimeMillis();
                    // Dims and tints the pressed icon as feedback; release clears the tint and
                    // fades alpha back to 1 over 200 ms.
                    v.setAlpha(0.2f);
                    v.setBackgroundColor(0x88FFFFFF);

                    // Only the sign of mUnit changes, so long mode steps by -1 on minus and +1 on
                    // plus.
                    if (v.getId() == R.id.iv_minus)
                        mUnit = -1 * Math.abs(mUnit);
                    else if (v.getId() == R.id.iv_plus)
                        mUnit = Math.abs(mUnit);

                    timer = new Timer();
                    // Fires once after 500 ms on the Timer thread; it only sets the flag and posts
                    // to the Handler, leaving views untouched.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            isLongMode = true;
                            mHandler.postDelayed(mTask, DELAY_TIME);
                        }
                    }, 500);

                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:

                    v.setBackgroundResource(0);
                    v.animate().alpha(1).setDuration(200).start();
                    // Drops any queued step so the repeat chain ends at release.
                    mHandler.removeCallbacks(mTask);

                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    isLongMode = false;

                    //非长按模式 (a cancelled gesture is no tap)
                    if (event.getAction() == MotionEvent.ACTION_UP && System.currentTimeMillis() - downTime < 500) {
                        // A release after 500 ms gives no tap step. One between 500 and about 550
                        // ms changes nothing, since the first long step was still queued and has
                        // just been removed.
                        double num = getNum();
                        int id = v.getId();

                        if (id == R.id.iv_plus) {
                            ++num;
                        } else if (id == R.id.iv_minus) {
                            --num;
                        }

                        // setNum clamps, so a tap at a limit leaves the value unchanged but still
                        // notifies the listener.
                        setNum(num);
                    }

                    break;
            }
            // Consuming every event keeps the whole gesture here, where both taps and holds are
            // handled.
            return true;
        }
    };

    /**
     * Enabling shows the active icons even at a limit, until the next switchIvMinusImg call picks
     * icons by value again.
     */
    public void setAllEnabled(boolean enabled) {
        mNumber.setEnabled(enabled);
        mMinus.setEnabled(enabled);
        mPlus.setEnabled(enabled);
        if(!enabled){
            mMinus.setImageResource(R.mipmap.icon_reduce_gray3x);
            mPlus.setImageResource(R.mipmap.add_disabled3x);
        } else {
            mMinus.setImageResource(R.mipmap.icon_reduce3x);
            mPlus.setImageResource(R.mipmap.icon_add3x);
        }
    }


    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public interface OnChangeListener {
        void onChange(double value);
    }
}
