/*
 * Declares fourteen badge anchor constants; the enum carries no fields or methods of its own.
 */
package com.lanvivio.commlib.view.indicator.title.badge;

/**
 * 锚点位置
 */

public enum BadgeAnchor {
    LEFT, TOP, RIGHT, BOTTOM,
    CONTENT_LEFT, CONTENT_TOP, CONTENT_RIGHT, CONTENT_BOTTOM,
    CENTER_X, CENTER_Y,
    LEFT_EDGE_CENTER_X, TOP_EDGE_CENTER_Y, RIGHT_EDGE_CENTER_X, BOTTOM_EDGE_CENTER_Y
}
