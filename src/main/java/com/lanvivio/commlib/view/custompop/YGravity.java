/*
 * Vertical placement choices as plain ints 0 to 4, an annotation kept only in source and dropped
 * from compiled classes.
 */
package com.lanvivio.commlib.view.custompop;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface YGravity {
    int CENTER = 0;
    int ABOVE = 1;
    int BELOW = 2;
    int ALIGN_TOP = 3;
    int ALIGN_BOTTOM = 4;
}
