package com.calmedor.weightrecord.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.fenvatia.library.util.NumberUtils;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public final class FileUtils {

    private FileUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Close the io stream.
     *
     * @param closeables closeables
     */
    public static void closeAll(final Closeable... closeables) {
        if (closeables == null) return;
        try {
            for (Closeable closeable : closeables) {
                if (closeable != null) {
                    closeable.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // *********************************************************************************************/
    // *******************************    Copy file 拷贝文件   *******************************
    // *********************************************************************************************/

    public interface OnReplaceListener {
        boolean onReplace();
    }

    /**
     * Copy a file. copyFileByPath 文件
     *
     * @param srcFilePath  The path of source file.
     * @param destFilePath The path of destination file.
     * @param listener     The replace listener.
     * @return {@code true}: success<br>{@code false}: fail
     */

    public static boolean copyFileByPath(final String srcFilePath,
                                         final String destFilePath,
                                         final OnReplaceListener listener) {
        return copyFile(getFileByPath(srcFilePath), getFileByPath(destFilePath), listener);
    }

    /**
     * Copy a file.
     *
     * @param srcFile  The source file.
     * @param destFile The destination file.
     * @param listener The replace listener.
     * @return {@code true}: success<br>{@code false}: fail
     */

    public static boolean copyFile(final File srcFile,
                                   final File destFile,
                                   final OnReplaceListener listener) {
        return copyFileInternal(srcFile, destFile, listener);
    }

    private static boolean copyFileInternal(final File srcFile,
                                            final File destFile,
                                            final OnReplaceListener listener) {
        if (srcFile == null || destFile == null) return false;
        // srcFile equals destFile then return false
        if (srcFile.equals(destFile)) return false;
        // srcFile doesn't exist or isn't a file then return false
        if (!srcFile.exists() || !srcFile.isFile()) return false;
        if (destFile.exists()) {
            if (listener.onReplace()) {// require delete the old file
                if (!destFile.delete()) {// unsuccessfully delete then return false
                    return false;
                }
            } else {
                return true;
            }
        }
        if (!createOrExistsDir(destFile.getParentFile())) return false;
        try {
            return writeFileFromStream(destFile, new FileInputStream(srcFile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 复制文本到粘贴板
     */
    public static void copyTextToClipboard(Context context, CharSequence content) {
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text",content);
        clipboard.setPrimaryClip(clip);

    }
    private static boolean isBlank(final String s) {
        if (s == null) return true;
        int len = s.length();
        for (int i = 0; i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Create a directory if it doesn't exist, otherwise do nothing.
     *
     * @param file The file.
     * @return {@code true}: exists or creates successfully<br>{@code false}: otherwise
     */
    public static boolean createOrExistsDir(final File file) {
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    /**
     * Create a file if it doesn't exist, otherwise do nothing.
     *
     * @param file The file.
     * @return {@code true}: exists or creates successfully<br>{@code false}: otherwise
     */
    public static boolean createOrExistsFile(final File file) {
        if (file == null) return false;
        if (file.exists()) return file.isFile();
        if (!createOrExistsDir(file.getParentFile())) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Write file from input stream.
     *
     * @param file        The file.
     * @param inputStream The input stream.
     * @return {@code true}: success<br>{@code false}: fail
     */

    public static boolean writeFileFromStream(final File file, final InputStream inputStream) {
        if (!createOrExistsFile(file) || inputStream == null) return false;
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file, false));
            byte data[] = new byte[8192];
            int len;
            while ((len = inputStream.read(data, 0, 8192)) != -1) {
                os.write(data, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeAll(inputStream, os);
        }
    }

    /**
     * Return the file by path.
     *
     * @param filePath The path of file.
     * @return the file
     */

    public static File getFileByPath(final String filePath) {
        return isBlank(filePath) ? null : new File(filePath);
    }


    /**
     * 删除从系统相机拍照后存到系统相册文件夹里的图片
     *
     * @param context
     * @param path
     */
    public static void deleteImageFromMediaStore(Context context, String path) {
        if (StringUtils.isNotNullOrEmpty(path)) {
            ContentResolver resolver = context.getContentResolver();
            String where = MediaStore.Images.Media.DATA + "=?";
            String[] selectionArgs = new String[]{path};
            resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, selectionArgs);
        }
    }

    public static String formatSizeMb(int imgSize) {
        return NumberUtils.roundFloat(imgSize / (1024f * 1024f), 1) + "M";
    }

    /**
     * 图库拍照----创建存储图片
     *
     * @return
     */
    public static File createNewImageFile() {
        //图库拍照,裁切图片存放目录
        File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "DCIM/fenvatia");
        if (!path.exists()) {
            path.mkdirs();
        }
        String imgname = System.currentTimeMillis() + ".jpg";
        return new File(path, imgname);
    }

    /**
     * 图片保存----创建或取得文件对应的Uri
     *
     * @param activity
     * @return
     */
    public static Uri getUriForFile(Activity activity, File f) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity,
                    activity.getApplicationContext().getPackageName() + ".fileprovider", f);
        } else {
            uri = Uri.parse("file://" + f.toString());
        }
        return uri;
    }

    /**
     * md5校验文件， 不影响检测结果
     *
     * @return
     */
    public static boolean checkMd5(File file,String md5) {
        if (!file.exists()) {
            return false;
        } else {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                byte[] buffer = new byte[1024];
                int length;
                try (FileInputStream fileInputStream = new FileInputStream(file)) {
                    while ((length = fileInputStream.read(buffer)) > 0) {
                        messageDigest.update(buffer, 0, length);
                    }
                }
                BigInteger bigInt = new BigInteger(1, messageDigest.digest());
                String calculatedDigest = String.format("%032x", bigInt);

                if (!md5.equals(calculatedDigest)) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        }
        return true;
    }

    /** Makes the parent folders of path when missing and returns path (a file to be written). */
    public static String createFilePath(String path) {
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return path;
    }

    /** The MIME type of the file by its extension, any type when unknown. */
    public static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null : android.webkit.MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(java.util.Locale.ROOT));
        return type != null ? type : "*/*";
    }
}
