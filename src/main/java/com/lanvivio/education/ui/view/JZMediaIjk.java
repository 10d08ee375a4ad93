/*
 * Plays a JZVD player's video through ijkplayer. prepare creates a fresh player on a dedicated
 * handler thread. start, pause, seekTo and setVolume are posted to that thread, so they queue
 * behind the player's creation. Player events arrive through the listener methods and are posted
 * to a handler made on the thread that called prepare, which forwards them to jzvd. Preparation
 * begins when the texture view first offers a surface: onSurfaceTextureAvailable saves that
 * surface and calls prepare. release hands the player and its thread to a final task on that
 * thread and clears the saved surface.
 */
package com.lanvivio.education.ui.view;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import java.io.IOException;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 播放内核：JZVD 的播放接口交给 ijkplayer。播放器在自己的线程里调用，回调转回主线程交给 jzvd。
 */
public class JZMediaIjk extends JZMediaInterface implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnVideoSizeChangedListener {
    private IjkMediaPlayer ijkMediaPlayer;

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // Frees any earlier player and thread first, so each prepare starts with a new thread and
        // a new player.
        release();
        mMediaHandlerThread = new HandlerThread("JZVD");
        mMediaHandlerThread.start();
        mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
        // Created on the calling thread's looper. When prepare is reached from
        // onSurfaceTextureAvailable this is the UI thread, so the jzvd callbacks below run there.
        handler = new Handler();
        mMediaHandler.post(new Runnable() {
            @Override
            public void run() {
                // Built on the media thread; ijkMediaPlayer stays null until this task has run.
                ijkMediaPlayer = new IjkMediaPlayer();
                ijkMediaPlayer.setOnPreparedListener(JZMediaIjk.this);
                ijkMediaPlayer.setOnCompletionListener(JZMediaIjk.this);
                ijkMediaPlayer.setOnBufferingUpdateListener(JZMediaIjk.this);
                ijkMediaPlayer.setOnSeekCompleteListener(JZMediaIjk.this);
                ijkMediaPlayer.setOnErrorListener(JZMediaIjk.this);
                ijkMediaPlayer.setOnInfoListener(JZMediaIjk.this);
                ijkMediaPlayer.setOnVideoSizeChangedListener(JZMediaIjk.this);
                try {
                    // The source is jzvd's current URL. An IOException is only printed, and the
                    // player is left unprepared.
                    ijkMediaPlayer.setDataSource(jzvd.jzDataSource.getCurrentUrl().toString());
                    ijkMediaPlayer.prepareAsync();
                    // The saved texture is wrapped in a new Surface so that decoded frames draw
                    // into the texture view.
                    ijkMediaPlayer.setSurface(new Surface(SAVED_SURFACE));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void start() {
        // Posted rather than called directly, so it runs on the same thread after the creation
        // task that prepare queued.
        mMediaHandler.post(new Runnable() {
            @Override
            public void run() {
                ijkMediaPlayer.start();
            }
        });
    }

    @Override
    public void pause() {
        mMediaHandler.post(new Runnable() {
            @Override
            public void run() {
                ijkMediaPlayer.pause();
            }
        });
    }

    @Override
    public boolean isPlaying() {
        // Read on the caller's thread; returns false while no player exists.
        return ijkMediaPlayer != null && ijkMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(final long time) {
        mMediaHandler.post(new Runnable() {
            @Override
            public void run() {
                ijkMediaPlayer.seekTo(time);
            }
        });
    }

    @Override
    public void release() {
        // Does nothing until a player has been created.
        if (mMediaHandler != null && mMediaHandlerThread != null && ijkMediaPlayer != null) {
            // Copied to locals because the fields are cleared, or replaced by a following prepare,
            // before the posted task runs.
            final HandlerThread handlerThread = mMediaHandlerThread;
            final IjkMediaPlayer mediaPlayer = ijkMediaPlayer;
            // Cleared so that the next available surface texture triggers a fresh prepare instead
            // of being reattached.
            SAVED_SURFACE = null;
            mMediaHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The surface is detached before the player is released, and quitting the
                    // thread's looper is the task's last step.
                    mediaPlayer.setSurface(null);
                    mediaPlayer.release();
                    handlerThread.quit();
                }
            });
            ijkMediaPlayer = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 while there is no player; the same holds for getDuration.
        return ijkMediaPlayer == null ? 0 : ijkMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return ijkMediaPlayer == null ? 0 : ijkMediaPlayer.getDuration();
    }

    @Override
    public void setVolume(final float leftVolume, final float rightVolume) {
        mMediaHandler.post(new Runnable() {
            @Override
            public void run() {
                ijkMediaPlayer.setVolume(leftVolume, rightVolume);
            }
        });
    }

    @Override
    public void setSpeed(float speed) {
        ijkMediaPlayer.setSpeed(speed);
    }

    @Override
    public void setSurface(Surface surface) {
        ijkMediaPlayer.setSurface(surface);
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // Events go through handler, so jzvd is only touched on the thread that ran prepare; the
        // listener methods below do the same.
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.onPrepared();
            }
        });
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.onAutoCompletion();
            }
        });
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, final int percent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.setBufferProgress(percent);
            }
        });
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.onSeekComplete();
            }
        });
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, final int what, final int extra) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.onError(what, extra);
            }
        });
        // Returning true tells the player the error is handled here.
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, final int what, final int extra) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.onInfo(what, extra);
            }
        });
        return false;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, final int width, final int height, int sarNum, int sarDen) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.onVideoSizeChanged(width, height);
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // On the first surface, it keeps the surface and starts preparing. Later calls, when the
        // texture view is created again, reattach the saved texture so playback continues in the
        // new view without preparing again.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false keeps the SurfaceTexture alive after the view lets go of it, so
        // onSurfaceTextureAvailable can reattach it.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
