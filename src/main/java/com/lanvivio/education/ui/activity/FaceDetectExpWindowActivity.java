/*
 * An activity that adds nothing to the platform Activity it extends.
 */
package com.lanvivio.education.ui.activity;

import android.app.Activity;

public class FaceDetectExpWindowActivity extends Activity {
}
