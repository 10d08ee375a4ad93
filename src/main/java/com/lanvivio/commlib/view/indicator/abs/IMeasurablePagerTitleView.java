/*
 * Extends IPagerTitleView with four getters that report the bounds of a title's content, one per
 * edge.
 */
package com.lanvivio.commlib.view.indicator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    /**
     * 获取内容左边坐标
     */
    int getContentLeft();

    /**
     * 获取内容上边坐标
     */
    int getContentTop();

    /**
     * 获取内容右边坐标
     */
    int getContentRight();

    /**
     * 获取内容下边坐标
     */
    int getContentBottom();
}
