/*
 * Checks MyJzvdStd's rule for releasing the progress bar, using Engine as a player engine that
 * reports a fixed position and records seeks. With setCanKuaiJin(false), dropping the bar ahead of
 * the current position does no seek and puts the bar back at that position, while dropping it
 * behind seeks there. With setCanKuaiJin(true), a forward drop also seeks. The bar works in
 * percent of the duration: 20 of 100000 ms gives 20000, and 80 gives 80000.
 */
package com.lanvivio.education.ui.view;

import android.app.Activity;
import android.app.Application;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyJzvdStdTest {

    /**
     * A player engine at 40 s of a 100 s video that records the seek it is asked for.
     */
    public static class Engine extends JZMediaInterface {
        /**
         * -1 means no seek was requested; any seek overwrites it with the time in milliseconds.
         */
        long seek = -1;

        public Engine(Jzvd jzvd) {
            super(jzvd);
        }

        @Override public void seekTo(long time) { seek = time; }
        /**
         * 40000 of the 100000 ms duration is 40 %, where a refused drag leaves the bar.
         */
        @Override public long getCurrentPosition() { return 40000; }
        @Override public long getDuration() { return 100000; }
        @Override public void start() { }
        @Override public void prepare() { }
        @Override public void pause() { }
        @Override public boolean isPlaying() { return true; }
        @Override public void release() { }
        @Override public void setVolume(float l, float r) { }
        @Override public void setSpeed(float speed) { }
        @Override public void setSurface(Surface surface) { }
        @Override public void onSurfaceTextureAvailable(SurfaceTexture s, int w, int h) { }
        @Override public void onSurfaceTextureSizeChanged(SurfaceTexture s, int w, int h) { }
        @Override public boolean onSurfaceTextureDestroyed(SurfaceTexture s) { return false; }
        @Override public void onSurfaceTextureUpdated(SurfaceTexture s) { }
    }

    @Test
    public void lockedProgressBarSeeksBackOnly() {
        // A player on a running Activity, with a real progress bar to drag.
        MyJzvdStd player = new MyJzvdStd(Robolectric.buildActivity(Activity.class).setup().get());
        Engine engine = new Engine(player);
        // Set directly, so only this engine handles seeks and no real media is loaded.
        player.mediaInterface = engine;
        // Marks the video as playing before the bar is released.
        player.state = Jzvd.STATE_PLAYING;

        player.setCanKuaiJin(false);
        player.progressBar.setProgress(80);
        player.onStopTrackingTouch(player.progressBar);
        // 80 % is past the 40 % position, so no seek happens and the bar goes back to 40.
        assertEquals(-1, engine.seek);
        assertEquals(40, player.progressBar.getProgress());

        player.progressBar.setProgress(20);
        player.onStopTrackingTouch(player.progressBar);
        // 20 % is behind the position and is allowed: 20 × 100000 / 100 = 20000 ms.
        assertEquals(20000, engine.seek);

        player.setCanKuaiJin(true);
        player.progressBar.setProgress(80);
        player.onStopTrackingTouch(player.progressBar);
        assertEquals(80000, engine.seek);

        // Stops the progress and control-hiding timers, so none runs on after the test.
        player.cancelProgressTimer();
        player.cancelDismissControlViewTimer();
    }
}
