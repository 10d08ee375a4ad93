/*
 * A text field with a floating hint. At rest the hint label shows at 14sp and the inner EditText
 * is gone. A click on the frame shrinks the hint to 10sp, reveals and focuses the field, and opens
 * the soft keyboard. Losing focus with blank text, or clearing while unfocused, returns the view
 * to the resting state. Changes in the inner field are forwarded to one optional OnTextWatcher
 * and, when showDelete is set, show or hide a clear button.
 */
package com.lanvivio.commlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvivio.commlib.R;

public class InputEditText extends FrameLayout {
    private String mTopHint = "";
    private TextView mTvHint;
    private EditText mEtInput;
    private RelativeLayout clearAction;
    /**
     * When false, the watcher never touches the clear button, so it keeps the visibility the
     * layout gives it.
     */
    private boolean showDelete;
    private int maxLength;
    private OnTextWatcher onTextWatcher;
    private String inputType;


    public InputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public InputEditText(Context context) {
        this(context, null);
    }

    public InputEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void init(final Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.view_value_animator_edittext, this);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.valueAnimatorEditText);
        mTopHint = array.getString(R.styleable.valueAnimatorEditText_topHint);
        // The fallback 0 means no length filter is installed, because of the positive check below.
        maxLength = array.getInt(R.styleable.valueAnimatorEditText_etMaxLenth, 0);
        inputType = array.getString(R.styleable.valueAnimatorEditText_etInputType);
        showDelete = array.getBoolean(R.styleable.valueAnimatorEditText_showDelete, false);
        mTvHint = view.findViewById(R.id.tv_hint);
        mEtInput = view.findViewById(R.id.et_input);
        clearAction = view.findViewById(R.id.clear_action);
        setHint(mTopHint);
        if (maxLength > 0) {
            setMaxLength(maxLength);
        }
        // A missing attribute gives null, which setInputType matches to nothing, leaving the
        // field's existing input type.
        setInputType(inputType);
        // The whole frame is the click target. setText performs the same expansion steps but does
        // not open the keyboard.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                mEtInput.setVisibility(VISIBLE);
                mEtInput.setFocusable(true);
                mEtInput.setFocusableInTouchMode(true);
                mEtInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEtInput, 0);
            }
        });

        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                if (onTextWatcher != null)
                    onTextWatcher.beforeTextChanged(charSequence, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (onTextWatcher != null)
                    onTextWatcher.onTextChanged(charSequence, start, before, count);
                // The check reads the field's full text rather than the change arguments, so text
                // made only of spaces still shows the clear button.
                if (showDelete)
                    clearAction.setVisibility(TextUtils.isEmpty(mEtInput.getText().toString()) ? GONE : VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (onTextWatcher != null)
                    onTextWatcher.afterTextChanged(editable);
            }
        });

        mEtInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    // The text is trimmed, so whitespace-only input also collapses back to the
                    // large hint, though the spaces stay in the field.
                    if (TextUtils.isEmpty(mEtInput.getText().toString().trim())) {
                        mTvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        mEtInput.setVisibility(GONE);
                    }
                }
            }
        });

        clearAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing fires the watcher, which hides the clear button when showDelete is set.
                // The field stays expanded while it still has focus.
                mEtInput.setText("");
                if (!mEtInput.isFocused()) {
                    mTvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    mEtInput.setVisibility(GONE);
                }
            }
        });
        array.recycle();
    }

    /**
     * 设置最大字数
     *
     * @param maxLength
     */
    public void setMaxLength(int maxLength) {
        // Replaces every existing filter with a single length filter. A limit of 0 would block all
        // input, which is why init calls this only for positive values.
        mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * 设置最大行数
     *
     * @param lines
     */
    public void setMaxLine(int lines) {
        if (lines > 0) {
            mEtInput.setMaxLines(lines);
        }
    }

    /**
     * 设置输入模式
     *
     * @param type
     */
    public void setInputType(String type) {
        // The literal "numer" selects the number class. Any other unmatched string, or null,
        // leaves the current input type unchanged.
        if ("numer".equals(type)) {
            mEtInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("phone".equals(type)) {
            mEtInput.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if ("text".equals(type)) {
            mEtInput.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if ("password".equals(type)) {
            // The password variation is combined with the text class, because a variation only has
            // meaning within its class.
            mEtInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }


    /**
     * Takes raw InputType flags, for combinations that the string mapping in setInputType does not
     * produce.
     */
    public void setEtInput(int inputType) {
        mEtInput.setInputType(inputType);
    }

    /**
     * 设置光标位置
     *
     * @param pos
     */
    public void setSelection(int pos) {
        mEtInput.setSelection(pos);
    }

    /**
     * 输入框监听
     *
     * @param textWatcher
     */
    public void addTextChangedListener(TextWatcher textWatcher) {
        // Adds a watcher to the inner field alongside the internal one, so several can coexist.
        // setTextChangedListener instead replaces a single callback.
        mEtInput.addTextChangedListener(textWatcher);
    }

    /**
     * 设置hint
     *
     * @param hint
     */
    public void setHint(String hint) {
        mTvHint.setText(hint);
    }


    /**
     * 获取输入框内容
     *
     * @return
     */
    public String getText() {
        // The text is trimmed, so leading and trailing spaces typed by the user are not returned.
        return mEtInput.getText().toString().trim();
    }

    /**
     * Expands to the focused state even for empty text. The field collapses again only when it
     * loses focus while blank.
     */
    public void setText(String text) {
        mEtInput.setText(text);
        mTvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mEtInput.setVisibility(VISIBLE);
        mEtInput.setFocusable(true);
        mEtInput.setFocusableInTouchMode(true);
        mEtInput.requestFocus();
    }

    /**
     * Only one callback is held, so a later call replaces it and null stops the forwarding.
     */
    public void setTextChangedListener(OnTextWatcher textChangedListener) {
        this.onTextWatcher = textChangedListener;
    }

    /**
     * 输入框监听回调
     */
    public interface OnTextWatcher {

        void beforeTextChanged(CharSequence charSequence, int start, int count, int after);

        void onTextChanged(CharSequence charSequence, int start, int before, int count);

        void afterTextChanged(Editable editable);
    }
}
