/*
 * Returns the text after the last slash; a path without one is returned whole.
 */
package com.lanvivio.education.utils;

public class FileTool {

    /**
     * 路径最后一段，如 /upload/doc/a.pdf 得 a.pdf
     */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
