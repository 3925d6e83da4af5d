// Stand-in for QSVideoPlayer (org.song.videoplayer), an outside library that no registry serves.
// Written from the library's callers: what QSVideoView reports.
package org.song.videoplayer;

public interface PlayListener {
    /** 5：播放结束 */
    void onStatus(int status);

    /** 全屏等模式变化；这个替身没有模式，从不调用 */
    void onMode(int mode);

    /** 17：第一帧就绪；16：播放出错 */
    void onEvent(int event, Integer... objs);
}
