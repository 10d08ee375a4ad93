/*
 * Shows notices as a carousel: a ViewPager holds one image page per notice, and a title line
 * follows the selected page. A task that posts itself again turns to the next page every
 * PLAY_DELAY ms and wraps back to the first. It runs only with two or more notices and only while
 * the view is attached; detaching stops it. A tap on a page reports that page's position to an
 * optional listener.
 */
package com.lanvivio.education.ui.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvivio.education.R;
import com.lanvivio.education.entity.NoticeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页通知轮播：每条通知一页（图片和标题），自动翻页，点击回调页码
 */
public class FlyBanner extends RelativeLayout {
    private static final long PLAY_DELAY = 3000;

    private ViewPager mViewPager;
    private TextView mTitle;
    /**
     * Starts as an empty list so the adapter and the page listener work before setImagesUrl is
     * called.
     */
    private List<NoticeBean.RowsBean> mNotices = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            // Wraps around: with 3 notices, page 2 goes to (2 + 1) % 3 = 0.
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mNotices.size());
            // Posts itself again, so the pages keep turning until removeCallbacks stops it.
            postDelayed(this, PLAY_DELAY);
        }
    };

    public FlyBanner(Context context) {
        this(context, null);
    }

    public FlyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_fly_banner, this);
        mViewPager = findViewById(R.id.fly_banner_pager);
        mTitle = findViewById(R.id.fly_banner_title);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTitle.setText(mNotices.get(position).getTitle());
            }
        });
    }

    /**
     * Shows one page per notice, from the first one, and starts turning the pages.
     */
    public void setImagesUrl(List<NoticeBean.RowsBean> notices) {
        mNotices = notices;
        mViewPager.setAdapter(new BannerAdapter());
        // The first page's title is set here directly; an empty list gives an empty title.
        mTitle.setText(mNotices.isEmpty() ? "" : mNotices.get(0).getTitle());
        startPlay();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private void startPlay() {
        // Removed first, so calls from both setImagesUrl and onAttachedToWindow leave at most one
        // pending task, not two that would turn pages twice as often.
        removeCallbacks(mPlayTask);
        // With zero or one notice nothing is posted, so the modulo in mPlayTask never runs on an
        // empty list.
        if (mNotices.size() > 1) {
            postDelayed(mPlayTask, PLAY_DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mPlayTask);
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mNotices.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own ImageView.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The notice's image path is appended to a fixed server prefix.
            Glide.with(getContext()).load("http://edu.example/t" + mNotices.get(position).getImage()).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // position is fixed for each page when that page is built.
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages leave the container when the pager drops them and are built again by
            // instantiateItem.
            container.removeView((View) object);
        }
    }
}
