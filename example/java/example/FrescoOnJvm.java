package example;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host part, not the library's: on a JVM Fresco's default native memory needs an Android .so and
 * its decoder relies on inBitmap, which Robolectric's bitmaps ignore. This shadow of Fresco's
 * config hands it Java heap memory and a plain BitmapFactory decoder; the library's own
 * Fresco.initialize call stays as it is.
 */
@Implements(value = ImagePipelineConfig.class, isInAndroidSdk = false)
public class FrescoOnJvm {

    /**
     * Heap-backed buffers, so Fresco's pooled memory needs no native library when running on the
     * JVM.
     */
    @Implementation
    public int getMemoryChunkType() {
        return MemoryChunkType.BUFFER_MEMORY;
    }

    @Implementation
    public ImageDecoder getImageDecoder() {
        // Decodes each image whole with BitmapFactory. A stream it cannot decode gives null
        // instead of an image. The bitmap is released through SimpleBitmapReleaser with rotation
        // 0.
        return (encodedImage, length, qualityInfo, options) -> {
            Bitmap bitmap = BitmapFactory.decodeStream(encodedImage.getInputStream());
            return null == bitmap ? null : new CloseableStaticBitmap(bitmap, SimpleBitmapReleaser.getInstance(), qualityInfo, 0);
        };
    }
}
