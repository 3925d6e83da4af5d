package com.bridelix.ddsdk.util;

import android.graphics.drawable.Animatable;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ImageUtil {
    // 网络图片加载监听
    public interface ImageLoaderListener {
        void onLoadSuccess();

        void onLoadFailed();
    }

    // 加载网络图片
    public static void load(SimpleDraweeView imageView, String url, ImageLoaderListener listener) {
        // Fit-center scaling is set on the view's hierarchy before the controller is attached, so
        // the image fits the view and keeps its aspect ratio.
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        // Progressive rendering shows partial scans as they arrive and animated images start
        // playing at once; the listener may be null.
        DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setProgressiveRenderingEnabled(true).build()).setAutoPlayAnimations(true).setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String s, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                // A final set without image info is reported as a failure.
                if (imageInfo == null) {
                    if (null != listener) listener.onLoadFailed();
                    return;
                }
                if (null != listener) listener.onLoadSuccess();
            }

            @Override
            public void onIntermediateImageSet(String s, @Nullable ImageInfo imageInfo) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                if (null != listener) listener.onLoadFailed();
            }
        }).build();
        imageView.setController(controller);
    }

    // 加载 Mipmap 资源
    public static void loadMipmap(SimpleDraweeView imageView, int mipmapId) {
        imageView.setImageURI("res://mipmap/" + mipmapId);
    }

    // 加载 Drawable 资源
    public static void loadDrawable(SimpleDraweeView imageView, int drawableId) {
        imageView.setImageURI("res://drawable/" + drawableId);
    }
}
