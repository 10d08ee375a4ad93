package com.lanvivio.commlib.view.indicator.abs;

import com.lanvivio.commlib.view.indicator.model.PositionData;

import java.util.List;

/**
 * Indicator driven by pager events. The position passed to onPageScrolled indexes the list given
 * to onPositionDataProvide.
 */
public interface IPagerIndicator {
    /**
     * 设置指示器的各种属性
     */
    void onPositionDataProvide(List<PositionData> dataList);

    void onPageScrollStateChanged(int state);

    void onPageSelected(int position);

    /**
     * 这里的 {@param position} 与 {@link ViewPager} 的 {@link android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrolled(int, float, int)} 的 {@param position} 意义不同。这里指的是 {@param positionOffset} 所属的 { PositionData}
     */
    void onPageScrolled(int position, float positionOffsetPercent, int positionOffsetPixels);
}
