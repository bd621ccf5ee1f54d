// Stands in for BigImageViewPager's tool.file.FileUtil: making room for a file and copying one.
package library.tool.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtil {
    private FileUtil() {
    }

    /** Deletes any file at path and creates its folder; true when the path is free to write. */
    public static boolean createFileByDeleteOldFile(String path) {
        File file = new File(path);
        if (file.exists() && !file.delete()) return false;
        File dir = file.getParentFile();
        return dir == null || dir.isDirectory() || dir.mkdirs();
    }

    /** Copies src to dir/name, creating dir; false when it fails. */
    public static boolean copyFile(File src, String dir, String name) {
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) return false;
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(new File(folder, name))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
