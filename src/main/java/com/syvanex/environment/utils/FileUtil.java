/*
 * Gives a fixed "course" folder path inside the app's internal files directory, computed once when
 * the class loads.
 */
package com.syvanex.environment.utils;

import com.syvanex.environment.App;

public class FileUtil {

    public static final String FILE_PARENT_PATH = App.get().getApplicationContext().getFilesDir() + "/course/";

    /**
     * 获取文件夹路径
     *
     * @return 文件夹路径
     */
    public static String createFileFolder() {
        // Only returns the path string; nothing here creates the directory.
        return FILE_PARENT_PATH;
    }
}
