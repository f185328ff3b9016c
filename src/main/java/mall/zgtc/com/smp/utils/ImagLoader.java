/*
 * Loads remote images into ImageViews with Glide. Each method chooses whether to crop and which
 * colour resource to show, both while loading and on error. loadRoundedImage decodes to a bitmap
 * and rounds it itself, and clearCache empties Glide's memory and disk caches.
 */
package mall.zgtc.com.smp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import mall.zgtc.com.smp.R;

/**
 * 图片加载（Glide）。加载中和失败时显示浅灰底色。
 */
public class ImagLoader {

    public static void loadImg(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(R.color.background)
                .error(R.color.background)
                .into(imageView);
    }

    /**
     * 商品图，居中裁剪填满。
     */
    public static void loadGoodsImg(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .centerCrop()
                .placeholder(R.color.background)
                .error(R.color.background)
                .into(imageView);
    }

    /**
     * 门店图，居中裁剪填满。
     */
    public static void loadStoreImg(Context context, String url, ImageView imageView) {
        // Uses the lineColor resource for loading and error instead of background.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .placeholder(R.color.lineColor)
                .error(R.color.lineColor)
                .into(imageView);
    }

    /**
     * 圆角图（4dp），居中裁剪。
     */
    public static void loadRoundedImage(final Context context, String url, ImageView imageView) {
        // Converts dp to pixels, so on a screen of density 3 the radius is 12 px.
        final float radius = 4 * context.getResources().getDisplayMetrics().density;
        Glide.with(context)
                .load(url)
                .asBitmap()
                .centerCrop()
                .placeholder(R.color.background)
                .error(R.color.background)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        drawable.setCornerRadius(radius);
                        // view is the ImageView held by BitmapImageViewTarget; setting the rounded
                        // drawable here replaces the plain bitmap the base class would otherwise
                        // set.
                        view.setImageDrawable(drawable);
                    }
                });
    }

    /**
     * 清除内存缓存（主线程），磁盘缓存在子线程清除。
     */
    public static void clearCache(final Context context) {
        Glide.get(context).clearMemory();
        // Glide requires clearMemory on the main thread and clearDiskCache off it, which is why
        // the work is split this way.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }
}
