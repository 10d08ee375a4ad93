/*
 * Integer codes shared by the request and result sides of the photo, permission and crop flows;
 * each value is distinct.
 */
package com.lanvivio.commlib.view.camera;

/**
 * RequestCode....
 */


public class RequestCodes {
    public static final int TAKE_PHOTO = 4;

    public static final int PICK_PHOTO = 5;

    public static final int CALLPHONE_PERMISSION = 6;

    public static final int CROP_PHOTO = 69;

    public static final int CROP_ERROR = 96;
}
