package com.lanvivio.commlib.view.indicator.model;

/**
 * desc : 一个标题在指示器里的位置（IPagerIndicator.onPositionDataProvide 的元素）
 */
public class PositionData {
}
