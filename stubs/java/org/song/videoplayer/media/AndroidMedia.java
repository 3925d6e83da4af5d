// Stand-in for QSVideoPlayer (org.song.videoplayer), an outside library that no registry serves.
// Written from the library's callers: names the decoder that QSVideoView uses, android.media.MediaPlayer.
package org.song.videoplayer.media;

public class AndroidMedia {
}
