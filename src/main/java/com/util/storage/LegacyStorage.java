package com.util.storage;

import android.content.Context;

import java.io.File;

// the app's external files folder, where an earlier version kept its files
public final class LegacyStorage {

    public static File getFile(String name, Context context) {
        return new File(context.getExternalFilesDir(null), name);
    }
}
