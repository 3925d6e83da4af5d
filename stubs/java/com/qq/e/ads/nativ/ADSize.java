// Plain stand-in for the GDT (Tencent Guangdiantong) ad SDK, written from the library's calls; not the real SDK.
package com.qq.e.ads.nativ;

public class ADSize {

    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
