// Plain stand-in for the GDT (Tencent Guangdiantong) ad SDK, written from the library's calls; not the real SDK.
package com.qq.e.ads.cfg;

// 视频不被模拟，各项设置仅接收
public class VideoOption {

    private VideoOption() {
    }

    public static class Builder {
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
