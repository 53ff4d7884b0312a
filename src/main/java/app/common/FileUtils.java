package app.common;

import java.io.File;

/** File size helper for picked files. */
public class FileUtils {
    /** Size of the file at path in the unit 1 = B, 2 = KB, 3 = MB, 4 = GB; 0 for a missing file or null path. */
    public static double getFileSize(String path, int unit) {
        if (path == null) return 0;
        File file = new File(path);
        if (!file.isFile()) return 0;
        double size = file.length();
        for (int i = 1; i < unit; i++) size /= 1024;
        return size;
    }
}
