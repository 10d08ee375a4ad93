/*
 * Builds a settings row from a layout, then fills its icon, title and notes from XML attributes;
 * afterwards only the notes can be changed, through setNotesText and setNotesTextSize.
 */
package com.lanvivio.commlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvivio.commlib.R;

/**
 * desc : 带右箭头的设置行：左图标、标题，右边备注文字
 * xml 属性：acv_icon、acv_title、acv_notes
 */
public class ArrowCommonView extends LinearLayout {
    private TextView tvNotes;

    public ArrowCommonView(Context context) {
        this(context, null);
    }

    public ArrowCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centers the inflated children vertically within the row.
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflating with this as root attaches the children to the row, and the returned view is
        // the row itself.
        View view = View.inflate(context, R.layout.comm_arrow_common_view, this);
        ImageView ivIcon = view.findViewById(R.id.acv_iv_icon);
        TextView tvTitle = view.findViewById(R.id.acv_tv_title);
        tvNotes = view.findViewById(R.id.acv_tv_notes);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArrowCommonView);
        int icon = a.getResourceId(R.styleable.ArrowCommonView_acv_icon, 0);
        // Without acv_icon the resource id is 0, and the icon is hidden so that it takes no space.
        if (icon != 0) {
            ivIcon.setImageResource(icon);
        } else {
            ivIcon.setVisibility(GONE);
        }
        // A missing attribute gives null, which shows as empty text.
        tvTitle.setText(a.getString(R.styleable.ArrowCommonView_acv_title));
        tvNotes.setText(a.getString(R.styleable.ArrowCommonView_acv_notes));
        // The TypedArray must be recycled after use.
        a.recycle();
    }

    public void setNotesText(String text) {
        tvNotes.setText(text);
    }

    /**
     * 单位 px
     */
    public void setNotesTextSize(float size) {
        // The size is used in pixels as given, so pass a value from SizeUtils.sp2px to size the
        // text in sp.
        tvNotes.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
