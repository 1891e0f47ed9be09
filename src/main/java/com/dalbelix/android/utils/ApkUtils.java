/*
 * Copies a bundled asset to a file and opens the system package installer on it.
 */
package com.dalbelix.android.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ApkUtils {

    /**
     * 把assets中的apk复制到dirPath，再交给系统安装
     */
    public static void installApk(String assetName, String dirPath, Context context) {
        File apk = new File(dirPath, assetName);
        // Both streams close before the installer is started, and an existing file of that name is
        // overwritten; on any copy failure nothing is launched.
        try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(apk)) {
            byte[] buffer = new byte[8192];
            for (int len; (len = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority must match a FileProvider declared as the package name plus .fileprovider,
        // or getUriForFile throws.
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk),
                "application/vnd.android.package-archive");
        // NEW_TASK allows starting from a non-activity context; the read grant lets the installer
        // open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
