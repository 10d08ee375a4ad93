/*
 * Integer scroll states: idle, dragging and settling, numbered 0 to 2.
 */
package com.lanvivio.commlib.view.indicator;

public interface ScrollState {

    int SCROLL_STATE_IDLE = 0;
    int SCROLL_STATE_DRAGGING = 1;
    int SCROLL_STATE_SETTLING = 2;
}
