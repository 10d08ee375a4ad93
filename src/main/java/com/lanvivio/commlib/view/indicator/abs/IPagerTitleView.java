package com.lanvivio.commlib.view.indicator.abs;

public interface IPagerTitleView {
    /**
     * 进入动画x %
     * 离开动画x %
     *
     * @param index                     当前的 index
     * @param totalCount                总共有多少个
     * @param enterPercentToCompletely  从0 - 1的进入的百分比
     * @param leftToRight               是否从左到右
     */
    void onEnter(int index, int totalCount, float enterPercentToCompletely, boolean leftToRight);

    /**
     * Mirror of onEnter for the title being left. The percent also runs from 0 to 1.
     */
    void onLeave(int index, int totalCount, float leavePercentToCompletely, boolean leftToRight);

    /**
     * 当这个tab完全被选择的回调
     */
    void onSelected(int index, int totalCount);

    /**
     * Counterpart to onSelected, called when this tab stops being the selected one.
     */
    void onDeselected(int index, int totalCount);
}
