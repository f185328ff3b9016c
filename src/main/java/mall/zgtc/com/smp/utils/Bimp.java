/*
 * Keeps the paths and bitmaps of chosen pictures in two static lists that every caller shares, and
 * reads a picture file at a reduced size. revitionImageSize opens the file twice: the first pass
 * reads only the bounds, and the second decodes with a power-of-two sample size.
 */
package mall.zgtc.com.smp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选中图片的路径与位图，以及上传前的缩小。
 */
public class Bimp {

    public static List<String> mDrr = new ArrayList<>();
    public static List<Bitmap> mBmps = new ArrayList<>();

    /**
     * 按 2 的幂缩小读取，直到宽高都不超过 1000 像素。文件不是图片时抛 IOException。
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = new BufferedInputStream(new FileInputStream(new File(path)));
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        int i = 0;
        // Example: a 3000x2000 picture ends with i = 2, because 3000 >> 1 is 1500 and 3000 >> 2 is
        // 750, so inSampleSize becomes 4.
        while ((options.outWidth >> i) > 1000 || (options.outHeight >> i) > 1000) {
            i++;
        }
        options.inSampleSize = 1 << i;
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        in = new BufferedInputStream(new FileInputStream(new File(path)));
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        // If the first pass can't read the bounds, both sizes are -1, the loop ends with i = 0,
        // and a null decode reaches this throw.
        if (bitmap == null) {
            throw new IOException("图片解析失败: " + path);
        }
        return bitmap;
    }
}
