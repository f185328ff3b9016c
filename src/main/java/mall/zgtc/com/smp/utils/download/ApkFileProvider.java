package mall.zgtc.com.smp.utils.download;

import android.support.v4.content.FileProvider;

/**
 * FileProvider of the downloaded APK ("<package>.fileprovider"). A class of its own, because
 * one provider class can't be declared twice and FileProvider serves one authority.
 */
public class ApkFileProvider extends FileProvider {
}
