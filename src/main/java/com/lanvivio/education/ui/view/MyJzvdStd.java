/*
 * Extends the JZVD standard player so a host can stop forward jumps. canKuaiJin governs dragging
 * the progress bar and canKuaiJinByEvent governs horizontal swipes on the video; both still allow
 * going back. An optional ChangeUi listener hears about fullscreen changes, and an optional
 * VideoOverInterface listener hears when playback reaches its end.
 */
package com.lanvivio.education.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.lanvivio.education.R;

import cn.jzvd.JzvdStd;

/**
 * 视频播放器：可禁止快进（拖进度条、手势滑动分开控制），全屏切换和播放结束时回调
 */
public class MyJzvdStd extends JzvdStd {
    /**
     * The inherited thumbImageView under a public name. It has no initializer, so a value set in
     * init while the superclass constructor runs is kept.
     */
    public ImageView posterImageView;
    private boolean canKuaiJin = true;
    private boolean canKuaiJinByEvent = true;
    private ChangeUi mChangeUi;
    private VideoOverInterface videoOverInterface;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        posterImageView = thumbImageView;
    }

    /**
     * false: dragging the progress bar past the playing position doesn't seek; going back does.
     */
    public void setCanKuaiJin(boolean canKuaiJin) {
        this.canKuaiJin = canKuaiJin;
    }

    /**
     * false: a swipe on the video past the playing position doesn't seek; going back does.
     */
    public void setCanKuaiJinByEvent(boolean canKuaiJinByEvent) {
        this.canKuaiJinByEvent = canKuaiJinByEvent;
    }

    public void setChangeUi(ChangeUi changeUi) {
        this.mChangeUi = changeUi;
    }

    public void setVideoOverInterface(VideoOverInterface videoOverInterface) {
        this.videoOverInterface = videoOverInterface;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long position = getCurrentPositionWhenPlaying();
        long duration = getDuration();
        // The bar works in percent. With duration 200000 and position 50000, a release at 60 gives
        // 60 * 200000 / 100 = 120000 > 50000. The seek is refused, and the bar returns to 50000 *
        // 100 / 200000 = 25.
        if (!canKuaiJin && seekBar.getProgress() * duration / 100 > position) {
            // 不跳转，进度条回到播放位置
            seekBar.setProgress(duration == 0 ? 0 : (int) (position * 100 / duration));
            // The parent's handling is skipped, so the progress updates and the controls' hide
            // timer are restarted here.
            startProgressTimer();
            startDismissControlViewTimer();
            return;
        }
        super.onStopTrackingTouch(seekBar);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the release of a horizontal seeking swipe over the video that would land past the
        // playing position is changed. It must run before super, which handles the release.
        if (!canKuaiJinByEvent && v.getId() == R.id.surface_container && event.getAction() == MotionEvent.ACTION_UP
                && mChangePosition && mSeekTimePosition > getCurrentPositionWhenPlaying()) {
            // 松手时跳到的位置改为当前播放位置
            mSeekTimePosition = getCurrentPositionWhenPlaying();
        }
        return super.onTouch(v, event);
    }

    @Override
    public void gotoScreenFullscreen() {
        super.gotoScreenFullscreen();
        // The listener is told after the parent has switched the screen.
        if (mChangeUi != null) {
            mChangeUi.onChangeUi(true);
        }
    }

    @Override
    public void gotoScreenNormal() {
        super.gotoScreenNormal();
        if (mChangeUi != null) {
            mChangeUi.onChangeUi(false);
        }
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (videoOverInterface != null) {
            videoOverInterface.videoOverListener();
        }
    }

    /**
     * true when the player goes fullscreen, false when it comes back.
     */
    public interface ChangeUi {
        void onChangeUi(boolean isChangeUi);
    }

    public interface VideoOverInterface {
        void videoOverListener();
    }
}
