// Stand-in for QSVideoPlayer (org.song.videoplayer), an outside library that no registry serves.
// Written from the library's callers: a plain view that hands playback to android.media.MediaPlayer
// and reports to PlayListener onEvent(17) when playback starts, onStatus(5) at the end, onEvent(16) on an error.
package org.song.videoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import org.song.videoplayer.media.AndroidMedia;

public class QSVideoView extends FrameLayout {
    private static final int STATUS_COMPLETE = 5;
    private static final int EVENT_ERROR = 16;
    private static final int EVENT_FIRST_FRAME = 17;

    private MediaPlayer player;
    private SurfaceHolder surface;
    private PlayListener listener;
    private boolean prepared, wantPlay, started, mute;

    public QSVideoView(Context context) {
        this(context, null);
    }

    public QSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surface = holder;
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (player != null) {
                    player.setDisplay(null);
                }
                surface = null;
            }
        });
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 只有 MediaPlayer 一种解码 */
    public void setDecodeMedia(Class<? extends AndroidMedia> media) {
    }

    public void setPlayListener(PlayListener listener) {
        this.listener = listener;
    }

    /** 设置视频地址并开始异步准备 */
    public void setUp(String url) {
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (wantPlay) {
                play();
            }
        });
        player.setOnCompletionListener(mp -> {
            if (listener != null) {
                listener.onStatus(STATUS_COMPLETE);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            error(what, extra);
            return true;
        });
        try {
            player.setDataSource(url);
            if (surface != null) {
                player.setDisplay(surface);
            }
            setMute(mute);
            player.prepareAsync();
        } catch (Exception e) { // 地址为空或无法打开：像播放器一样稍后报告
            new Handler(Looper.getMainLooper()).post(() -> error(0, 0));
        }
    }

    public void play() {
        wantPlay = true;
        if (prepared && !player.isPlaying()) {
            player.start();
            // Sent once per setUp, right after start(), which comes earlier than MediaPlayer's
            // MEDIA_INFO_VIDEO_RENDERING_START signal for the first drawn frame.
            if (!started) {
                started = true;
                if (listener != null) {
                    listener.onEvent(EVENT_FIRST_FRAME);
                }
            }
        }
    }

    public void pause() {
        wantPlay = false;
        if (isPlaying()) {
            player.pause();
        }
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public void seekTo(int ms) {
        if (prepared) {
            player.seekTo(ms);
        }
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        if (player != null) {
            float volume = mute ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        wantPlay = false;
        started = false;
    }

    private void error(int what, int extra) {
        release();
        if (listener != null) {
            listener.onEvent(EVENT_ERROR, what, extra);
        }
    }
}
