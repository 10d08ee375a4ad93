/*
 * Wraps an inflated text field in a frame and adds an optional clear button and an optional
 * show-password toggle. Construction inflates the layout, reads the styled attributes into the
 * fields, finds the child views, and then initLayout pushes each field through its public setter
 * and wires the listeners. The listeners read showDelete and inputType when events fire, so later
 * setter calls change how they behave. Caller callbacks for text, focus and the toggle each sit in
 * a field and are called only when that field is not null.
 */
package com.lanvivio.commlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvivio.commlib.R;

/**
 * 矩形输入框
 */

public class RectInputEditText extends FrameLayout {

    private TextInputLayout mTextInput;
    private RelativeLayout mClearAction;
    private RelativeLayout mSeePwAction;
    /**
     * Its selected state records whether the password is shown in clear text; the toggle's click
     * handler flips it.
     */
    private ImageView seePwImg;
    private boolean showDelete;    // 是否显示删除按钮
    private int eyePwImg;           // 密码可见按钮图片资源
    protected EditText inputEdit;
    private String hintText;        // hint文字
    private int hintColor;          // hint文字颜色
    private int textSize;           // 文字大小
    private String inputType;       // 输入方式
    private boolean showEyePw;      // 是否显示密码可见选择
    private OnTextWatcher onTextWatcher;
    private OnFocusChange onFocusChange;
    private OnSeePWListener onSeePWListener;

    public RectInputEditText(Context context) {
        this(context, null);
    }

    public RectInputEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectInputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Must run after init has found every child view, since each setter and listener below
     * dereferences them.
     */
    private void initLayout() {
        setHintText(hintText);
        setHintColor(hintColor);
        setShowDelete(showDelete);
        setTextSize(textSize);
        setInputType(inputType);
        setShowEyePw(showEyePw);
        setEyePwImg(eyePwImg);
        // A tap anywhere on the frame, not just on the text field, moves focus into the field.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                inputEdit.requestFocus();
            }
        });
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (onTextWatcher != null) {
                    onTextWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onTextWatcher != null) {
                    onTextWatcher.onTextChanged(s, start, before, count);
                }
                // Shown whenever the text is non-empty and showDelete is on, even without focus;
                // deleting the last character hides it again.
                if (showDelete) {
                    mClearAction.setVisibility(inputEdit.getText().toString().length() > 0 ? VISIBLE : GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextWatcher != null)
                    onTextWatcher.afterTextChanged(s);
            }
        });
        inputEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Losing focus always hides the clear button; gaining focus shows it only when
                // showDelete is set and the field holds text, so "ab" with showDelete true gives
                // VISIBLE.
                if (!hasFocus) {
                    mClearAction.setVisibility(GONE);
                } else {
                    mClearAction.setVisibility(!showDelete || TextUtils.isEmpty(inputEdit.getText().toString())
                            ? GONE : VISIBLE);
                }
                if (onFocusChange != null) onFocusChange.onChange(view, hasFocus);
            }
        });
        mClearAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires onTextChanged above, which hides the button again
                // and forwards the change to onTextWatcher.
                inputEdit.setText("");
            }
        });
        mSeePwAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unselected means the text is masked, so the first tap switches to the
                // visible-password type.
                if (!seePwImg.isSelected()) {
                    inputEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    seePwImg.setSelected(true);
                } else {
                    // Restores the type named by the inputType field, which only init assigns,
                    // from the layout attribute.
                    setInputType(inputType);
                    seePwImg.setSelected(false);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                inputEdit.setSelection(inputEdit.getText().length());
                // The listener gets the new state: true when the password is now visible.
                if (onSeePWListener != null) onSeePWListener.seePwClick(seePwImg.isSelected());
            }
        });
    }

    /**
     * The TypedArray is recycled before the child views are used because every value is already
     * copied into a field; initLayout has to come last.
     */
    private void init(Context context, AttributeSet attrs) {
        View view = inflate(context, R.layout.view_rect_input_edittext, this);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RectInputEditText);
        // When attributes are absent the defaults are the built-in eye selector, the delete button
        // on, the toggle off and a text size of 18 raw pixels; hintText and inputType stay null.
        eyePwImg = array.getResourceId(R.styleable.RectInputEditText_comm_evePwImg, R.drawable.selector_default_see_pwd);
        showDelete = array.getBoolean(R.styleable.RectInputEditText_comm_showDelete, true);
        hintText = array.getString(R.styleable.RectInputEditText_comm_hintText);
        hintColor = array.getColor(R.styleable.RectInputEditText_comm_hintColor, Color.parseColor("#D8D8D8"));
        textSize = array.getDimensionPixelSize(R.styleable.RectInputEditText_comm_textSize, 18);
        showEyePw = array.getBoolean(R.styleable.RectInputEditText_comm_showEyePw, false);
        inputType = array.getString(R.styleable.RectInputEditText_comm_inputType);
        array.recycle();
        inputEdit = view.findViewById(R.id.editTextName);
        mClearAction = view.findViewById(R.id.rect_clear_action);
        mSeePwAction = view.findViewById(R.id.seePwAction);
        seePwImg = view.findViewById(R.id.seePwImg);
        mTextInput = view.findViewById(R.id.textInputLayoutName);
        initLayout();
    }

    public void setHintText(String hintText) {
        mTextInput.setHint(hintText);
        this.hintText = hintText;
    }

    public void setHintColor(int hintColor) {
        inputEdit.setHintTextColor(hintColor);
        this.hintColor = hintColor;
    }

    /**
     * Only hides the button; passing true leaves it hidden until the next text change or focus
     * gain re-evaluates it.
     */
    public void setShowDelete(boolean showDelete) {
        if (!showDelete) mClearAction.setVisibility(GONE);
        this.showDelete = showDelete;
    }

    public void setTextSize(int textSize) {
        // In pixels, as the attribute is read.
        inputEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.textSize = textSize;
    }

    public void setEyePwImg(int eyePwImg) {
        seePwImg.setBackgroundResource(eyePwImg);
        this.eyePwImg = eyePwImg;
    }

    public void setShowEyePw(boolean showEyePw) {
        if (showEyePw) {
            mSeePwAction.setVisibility(VISIBLE);
        } else {
            mSeePwAction.setVisibility(GONE);
        }
        this.showEyePw = showEyePw;
    }

    /**
     * Maps the name to input flags, so "password" gives TYPE_CLASS_TEXT with the password
     * variation, and null or an unrecognised name falls back to plain text. The inputType field is
     * not updated here.
     */
    public void setInputType(String inputType) {
        if ("number".equals(inputType)) {
            inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("phone".equals(inputType)) {
            inputEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if ("password".equals(inputType)) {
            inputEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    /**
     * 设置最大长度
     */
    public void setMaxLength(int maxLength) {
        // Replaces every existing filter with a single length filter, so any filters set on the
        // field earlier are dropped.
        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public CharSequence getText() {
        // Returns the field's live Editable, so later typing changes what the caller holds.
        return inputEdit.getText();
    }

    public void setText(CharSequence charSequence) {
        inputEdit.setText(charSequence);
    }

    public void setSelection(int end) {
        // An end beyond the text length makes EditText throw; the exception is printed and the
        // cursor stays where it was.
        try {
            inputEdit.setSelection(end);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets raw flags directly; a tap on the password toggle later replaces them with its own type
     * or with the type from the inputType field.
     */
    public void setInputType(int inputType) {
        inputEdit.setInputType(inputType);
    }

    /**
     * Only one watcher is kept; a new call replaces the previous one, and null stops the
     * forwarding.
     */
    public void setTextChangedListener(OnTextWatcher onTextWatcher) {
        this.onTextWatcher = onTextWatcher;
    }

    public void setOnSeePWListener(OnSeePWListener onSeePWListener) {
        this.onSeePWListener = onSeePWListener;
    }

    public void setOnFocusChange(OnFocusChange onFocusChange) {
        this.onFocusChange = onFocusChange;
    }

    public interface OnTextWatcher {
        void beforeTextChanged(CharSequence s, int start, int count,
                               int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    public interface OnSeePWListener {
        void seePwClick(boolean selected);
    }

    public interface OnFocusChange {
        void onChange(View v, boolean hasFocus);
    }
}
