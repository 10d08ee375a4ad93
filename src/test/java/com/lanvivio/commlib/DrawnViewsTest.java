/*
 * Renders custom commlib views into bitmaps and checks single pixels; Robolectric's native
 * graphics mode makes drawing produce real pixels. The draw helper fixes each view's size exactly,
 * so pixel coordinates map straight onto the view.
 */
package com.lanvivio.commlib;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CompoundButton;

import com.lanvivio.commlib.view.CircleImageView;
import com.lanvivio.commlib.view.WebProgressView;
import com.lanvivio.commlib.view.switchbutton.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawnViewsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Both specs are EXACTLY, so the view takes w by h whatever size it would choose; ARGB_8888
     * keeps alpha, which the corner check reads.
     */
    private static Bitmap draw(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void webProgressFillsItsShare() {
        WebProgressView progress = new WebProgressView(activity);
        progress.setColor(0xFFFE7621);
        progress.setProgress(50);
        Bitmap bitmap = draw(progress, 100, 4);
        // Progress 50 on a 100 px wide view: x 25 is expected in the fill colour, and x 75 is left
        // undrawn, so it is fully transparent 0.
        assertEquals(0xFFFE7621, bitmap.getPixel(25, 2));
        assertEquals(0, bitmap.getPixel(75, 2));
    }

    @Test
    public void switchButtonTogglesAndMovesThumb() {
        SwitchButton button = new SwitchButton(activity);
        final List<Boolean> changes = new ArrayList<>();
        button.setOnCheckedChangeListener((compoundButton, b) -> changes.add(b));
        Bitmap off = draw(button, 100, 60);
        button.performClick();
        Bitmap on = draw(button, 100, 60);
        assertEquals(Arrays.asList(true), changes);
        // Before the click the thumb is expected on the left, white at x 30, with the off track at
        // x 70; after the click they swap sides, and the on track shows at x 30.
        assertEquals(Color.WHITE, off.getPixel(30, 30));
        assertEquals(0xFFDDDDDD, off.getPixel(70, 30));
        assertEquals(Color.WHITE, on.getPixel(70, 30));
        assertEquals(0xFF4CD964, on.getPixel(30, 30));
    }

    @Test
    public void circleImageCutsCorners() {
        CircleImageView head = new CircleImageView(activity);
        head.setImageDrawable(new ColorDrawable(Color.RED));
        Bitmap bitmap = draw(head, 100, 100);
        // The centre and (50,2) lie inside the 50 px radius, at distances 0 and 48, while (3,3) is
        // about 66 px from (50,50), outside the circle, so it must be transparent.
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
        assertEquals(Color.RED, bitmap.getPixel(50, 2));
        assertTrue(Color.alpha(bitmap.getPixel(3, 3)) == 0);
    }
}
