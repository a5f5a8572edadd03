/*
 * Puts File creation, existence checks and length lookups behind instance methods.
 */
package cn.lannenia.wlweather.mediafile;

import java.io.File;

class FileHelper {
    FileHelper() {
    }

    /**
     * File.length gives 0 for a missing file.
     */
    public long getLength(File file) {
        return file.length();
    }

    public File get(String path) {
        return new File(path);
    }

    public boolean exists(File file) {
        return file.exists();
    }
}
