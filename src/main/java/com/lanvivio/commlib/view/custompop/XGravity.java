/*
 * Horizontal placement choices as plain ints 0 to 4, an annotation kept only in source and dropped
 * from compiled classes.
 */
package com.lanvivio.commlib.view.custompop;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface XGravity {
    int CENTER = 0;
    int LEFT = 1;
    int RIGHT = 2;
    int ALIGN_LEFT = 3;
    int ALIGN_RIGHT = 4;
}
