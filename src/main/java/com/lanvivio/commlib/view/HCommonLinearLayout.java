/*
 * A horizontal row widget. It inflates a fixed child layout holding a category image, a status
 * image, a description text, a content image and a content text, then styles those children from
 * XML attributes. The constructor first inflates the layout and looks up the children. It then
 * copies every attribute into fields and recycles the array, and only after that replays the
 * fields through the public setters, so XML and code take the same path. Each setter pushes its
 * value to one child and records it in the matching field.
 */
package com.lanvivio.commlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvivio.commlib.R;

public class HCommonLinearLayout extends LinearLayout
{

    /**
     * The child views are looked up once in init and used by every setter, so they must be set
     * before any setter runs.
     */
    private ImageView iv_category;
    private ImageView iv_status;
    private TextView tv_des;
    private ImageView iv_content;
    private TextView tv_content;
    /**
     * The fields below hold the last value applied to each child, seeded from the XML attributes.
     */
    private int desTextColor;
    private Drawable categoryImage;
    private String desText;
    private float desTextSize;
    private boolean isShowCategoryImage;
    private Drawable statusImage;
    private float statusImage_width;
    private float statusImage_height;
    private Drawable contentImage;
    private float contentImage_width;
    private float contentImage_height;
    private String contentText;
    private float contentTextSize;
    private int contentTextColor;

    public HCommonLinearLayout(Context context)
    {
        this(context, null);
    }

    public HCommonLinearLayout(Context context, AttributeSet
            attrs)
    {
        this(context, attrs, 0);
    }

    public HCommonLinearLayout(Context context,
                               AttributeSet attrs,
                               int defStyleAttr)
    {
        // init must come before initData, because every setter dereferences a child view that
        // exists only after inflation.
        super(context, attrs, defStyleAttr);

        init();

        TypedArray ta = context
                .obtainStyledAttributes(attrs, R.styleable
                        .HCommonLinearLayout);

        // Colors fall back to the parsed default color when the attribute is absent. Drawables and
        // strings fall back to null, which the later setters skip.
        desTextColor = ta.getColor(R.styleable
                .HCommonLinearLayout_desTextColor, Color.parseColor
                ("#333333"));
        categoryImage = ta.getDrawable(R.styleable
                .HCommonLinearLayout_categoryImage);
        desText = ta.getString(R.styleable.HCommonLinearLayout_desText);
        // getDimensionPixelSize converts dp or sp attribute values to whole pixels, but the
        // fallback 16 is already raw pixels. An unset size therefore means 16 px on any screen
        // density.
        desTextSize = ta.getDimensionPixelSize(R.styleable
                .HCommonLinearLayout_desTextSize, 16);
        isShowCategoryImage = ta.getBoolean(R.styleable
                .HCommonLinearLayout_isShowCategoryImage, true);
        statusImage = ta.getDrawable(R.styleable
                .HCommonLinearLayout_statusImage);
        statusImage_width = ta.getDimensionPixelSize(R.styleable
                .HCommonLinearLayout_statusImage_width, 16);
        statusImage_height = ta.getDimensionPixelSize(R.styleable
                .HCommonLinearLayout_statusImage_height, 16);

        contentImage = ta.getDrawable(R.styleable
                .HCommonLinearLayout_contentImage);
        contentImage_width = ta.getDimensionPixelSize(R.styleable
                .HCommonLinearLayout_contentImage_width, 16);
        contentImage_height = ta.getDimensionPixelSize(R.styleable
                .HCommonLinearLayout_contentImage_height, 16);

        contentText = ta.getString(R.styleable
                .HCommonLinearLayout_contentText);
        contentTextSize = ta.getDimensionPixelSize(R.styleable
                .HCommonLinearLayout_contentTextSize, 16);
        contentTextColor = ta.getColor(R.styleable
                .HCommonLinearLayout_contentTextColor, Color.parseColor
                ("#333333"));
        // Recycling before initData is harmless, because every value has already been copied into
        // a field.
        ta.recycle();

        initData();
    }

    public void setStatusImageWH(float statusImage_width, float
            statusImage_height)
    {
        // The params the child got from the inflated layout are changed in place, so their other
        // fields survive. The floats are truncated, so 16.9 becomes 16 px.
        ViewGroup.LayoutParams layoutParams = iv_status.getLayoutParams();

        layoutParams.width = (int) statusImage_width;
        layoutParams.height = (int) statusImage_height;
        iv_status.setLayoutParams(layoutParams);

        this.statusImage_width = statusImage_width;
        this.statusImage_height = statusImage_height;
    }

    public void setStatusImage(Drawable statusImage)
    {
        // A null drawable leaves the previous background in place. The drawable is set as the
        // background rather than the image source, so it is stretched to the view bounds.
        if (statusImage != null)
        {
            iv_status.setBackgroundDrawable(statusImage);
            this.statusImage = statusImage;
        }
    }

    public void setIsShowCategoryImage(boolean isShowCategoryImage)
    {
        // GONE rather than INVISIBLE, so a hidden category image gives up its space in the row.
        if (isShowCategoryImage)
        {
            iv_category.setVisibility(View.VISIBLE);
        }
        else
        {
            iv_category.setVisibility(View.GONE);
        }

        this.isShowCategoryImage = isShowCategoryImage;
    }

    public void setDesTextSize(float desTextSize)
    {
        // The size is taken as pixels, to match what the constructor reads with
        // getDimensionPixelSize. An sp value passed here would render smaller on screens denser
        // than one pixel per dp.
        tv_des.setTextSize(TypedValue.COMPLEX_UNIT_PX, desTextSize);

        this.desTextSize = desTextSize;
    }

    public void setDesText(String desText)
    {
        // Null or empty text is ignored, so this setter cannot clear the description.
        if (!TextUtils.isEmpty(desText))
        {
            tv_des.setText(desText);

            this.desText = desText;
        }
    }

    public void setCategoryImage(Drawable categoryImage)
    {
        if (categoryImage != null)
        {
            iv_category.setBackgroundDrawable(categoryImage);
            this.categoryImage = categoryImage;
        }
    }

    public void setDesTextColor(int desTextColor)
    {
        tv_des.setTextColor(desTextColor);
        this.desTextColor = desTextColor;
    }

    public void setContentTextColor(int contentTextColor)
    {
        tv_content.setTextColor(contentTextColor);
        this.contentTextColor = contentTextColor;
    }

    public void setContentTextSize(float contentTextSize)
    {
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                contentTextSize);
        this.contentTextSize = contentTextSize;
    }

    public void setContentText(String contentText)
    {
        // Only non-empty text makes the content text visible. Nothing here hides it again, so an
        // empty call keeps its current visibility.
        if (!TextUtils.isEmpty(contentText))
        {
            tv_content.setVisibility(VISIBLE);
            tv_content.setText(contentText);

            this.contentText = contentText;
        }
    }

    public void setContentImageWH(float contentImage_width, float
            contentImage_height)
    {
        ViewGroup.LayoutParams layoutParams = iv_content.getLayoutParams();

        layoutParams.width = (int) contentImage_width;
        layoutParams.height = (int) contentImage_height;
        iv_content.setLayoutParams(layoutParams);

        this.contentImage_width = contentImage_width;
        this.contentImage_height = contentImage_height;
    }

    public void setContentImage(Drawable contentImage)
    {
        // Like setContentText, a non-null drawable reveals the content image, and null changes
        // neither visibility nor background.
        if (contentImage != null)
        {
            iv_content.setVisibility(VISIBLE);
            iv_content.setBackgroundDrawable(contentImage);
            this.contentImage = contentImage;
        }
    }

    /**
     * Inflating with this view as the root attaches the children directly to it, and the lookups
     * on v search that same tree.
     */
    private void init()
    {
        View v = View.inflate(getContext(), R.layout
                .common_llh_view, this);

        iv_category = v.findViewById(R.id
                .common_llh_view_iv_category);

        iv_status = v.findViewById(R.id
                .common_llh_view_iv_status);

        tv_des = v.findViewById(R.id
                .common_llh_view_tv_des);

        iv_content = v.findViewById(R.id
                .common_llh_view_iv_content);

        tv_content = v.findViewById(R.id
                .common_llh_view_tv_content);

    }

    /**
     * Sizes and colors are always applied. The text and drawable setters skip null or empty
     * values, so attributes missing from XML leave the inflated layout's own content.
     */
    private void initData()
    {

        setDesTextColor(desTextColor);
        setCategoryImage(categoryImage);
        setDesText(desText);
        setDesTextSize(desTextSize);
        setIsShowCategoryImage(isShowCategoryImage);
        setStatusImage(statusImage);
        setStatusImageWH(statusImage_width, statusImage_height);

        setContentText(contentText);
        setContentTextSize(contentTextSize);
        setContentTextColor(contentTextColor);
        setContentImage(contentImage);
        setContentImageWH(contentImage_width, contentImage_height);
    }

    /**
     * Forces the content image visible before returning it. A caller that loads an image into it
     * directly then sees it, even if setContentImage never got a drawable.
     */
    public ImageView getContentImageView()
    {
        iv_content.setVisibility(VISIBLE);
        return iv_content;
    }

}
