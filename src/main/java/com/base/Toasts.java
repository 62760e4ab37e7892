/*
 * Shows a message as a short Android toast on the given context.
 */
package com.base;

import android.content.Context;
import android.widget.Toast;

public final class Toasts {

    public static void show(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
