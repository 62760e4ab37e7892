package com.base.core;

import android.app.Activity;

public final class ActivityHooks {

    public static void attach(Activity activity) {
        // nothing attached in this build
    }
}
