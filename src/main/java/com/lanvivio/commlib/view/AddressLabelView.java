/*
 * Clickable label built from an inflated layout, with its text and text color read from XML
 * attributes. A tap only flips the internal checked flag and reports the new state to the
 * listener. The look changes only through setChecked or setUnChecked, which set background, text
 * color and the flag without notifying the listener.
 */
package com.lanvivio.commlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvivio.commlib.R;

public class AddressLabelView extends FrameLayout {
    public interface OnChecked {
        void checked(boolean checked);
    }

    private String labelText;
    private boolean checked = false;

    public String getLabelText() {
        return labelText;
    }

    private TextView tv;
    private OnChecked onChecked;

    public AddressLabelView(Context context) {
        this(context,null);
    }

    public AddressLabelView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AddressLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(final Context context, AttributeSet attrs) {
        // Inflating with this view as root attaches the layout's views directly under the frame.
        View contentView = View.inflate(context, R.layout.view_addresslabel, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AddressLabelView);
        labelText = typedArray.getString(R.styleable.AddressLabelView_labelText);
        // Text color falls back to white when the attribute is absent.
        int textColor = typedArray.getColor(R.styleable.AddressLabelView_labelTextColor,Color.WHITE);
        // Both values are read before recycling, since a recycled TypedArray must not be used
        // again.
        typedArray.recycle();

        tv = contentView.findViewById(R.id.tv);
        tv.setTextColor(textColor);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from the current flag, so right after setChecked a tap reports false.
                checked = !checked;
                if (onChecked!=null){
                    onChecked.checked(checked);
                }
            }
        });


        setText(labelText);
    }

    /**
     * Changes the shown text only; getLabelText keeps returning the XML value.
     */
    public void setText(String labelText) {
        tv.setText(labelText);
    }
    public void setUnChecked(int unCheckedTextColor) {
        tv.setBackgroundResource(R.drawable.shape_dashed_frame);
        tv.setTextColor(unCheckedTextColor);
        checked = false;
    }

    public void setChecked(int checkedTextColor) {
        tv.setBackgroundResource(R.drawable.shape_select_data_view_checked);
        tv.setTextColor(checkedTextColor);
        checked = true;
    }
    public void setOnChecked(OnChecked onChecked) {
          this.onChecked = onChecked;
    }

}
