/*
 * Deletes a folder tree depth first: each directory's children are deleted before the directory
 * itself, and a plain file or missing path just goes to delete.
 */
package common;

import java.io.File;

/**
 * Deletes a folder with everything under it.
 */
public final class FileCleaner {

    private FileCleaner() {
    }

    public static void deleteDirectory(String path) {
        deleteRecursively(new File(path));
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
