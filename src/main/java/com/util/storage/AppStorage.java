/*
 * Reads, writes and deletes UTF-8 text files by name in the app's private files folder; every
 * method resolves the name through getFile, so names are relative to that folder.
 */
package com.util.storage;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

// files in the app's private files folder
public final class AppStorage {

    public static File getFile(String name, Context context) {
        return new File(context.getFilesDir(), name);
    }

    public static String readString(String name, Context context) throws IOException {
        File file = getFile(name, context);
        // A missing file gives null rather than an exception, so callers must tell null apart from
        // an empty string.
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
    }

    public static void writeString(String value, String name, Context context) throws IOException {
        // FileOutputStream truncates an existing file, so a write replaces the whole content; the
        // finally closes the stream even when the write fails.
        FileOutputStream out = new FileOutputStream(getFile(name, context));
        try {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
    }

    public static boolean delete(String name, Context context) {
        // Returns false when the file was absent or could not be removed.
        return getFile(name, context).delete();
    }
}
