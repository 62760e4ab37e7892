package com.base.core;

import android.content.Context;

// configuration values shipped with the app: the string resource named by the key
public final class ConfigValues {

    public static String get(String key, Context context) {
        return context.getString(context.getResources().getIdentifier(key, "string", context.getPackageName()));
    }
}
