/*
 * Inflates layouts without a parent, and enables or disables a whole view tree.
 */
package com.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {

    public static View inflate(int layout, Context context) {
        // With a null root, the layout root's own layout params are dropped, so the caller must
        // supply params when adding the view.
        return LayoutInflater.from(context).inflate(layout, null);
    }

    // enables or disables a view and all its children
    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        // The recursion goes through nested groups, so every descendant gets the same state, not
        // only the direct children.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabled(group.getChildAt(i), enabled);
            }
        }
    }
}
