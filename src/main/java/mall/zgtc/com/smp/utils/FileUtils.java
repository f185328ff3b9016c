/*
 * Names and writes compressed pictures for upload under a fixed folder on external storage.
 * getFileNameForSystemTime builds a name from the clock, and saveBitmap writes a bitmap as PNG
 * under SDPATH after creating the folder.
 */
package mall.zgtc.com.smp.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 压缩后待上传图片的保存目录与文件名。
 */
public class FileUtils {

    /**
     * 保存目录，以 "/" 结尾。
     */
    public static String SDPATH = Environment.getExternalStorageDirectory() + "/peaceofmind/";

    /**
     * 以当前毫秒数命名，如 ".png" → "1560821400000.png"。
     */
    public static String getFileNameForSystemTime(String suffix) {
        // Two calls within the same millisecond give the same name.
        return System.currentTimeMillis() + suffix;
    }

    /**
     * 保存为 SDPATH + picName + ".PNG"。
     */
    public static void saveBitmap(Bitmap bm, String picName) throws IOException {
        File dir = new File(SDPATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(new File(SDPATH, picName + ".PNG"));
        try {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
    }
}
