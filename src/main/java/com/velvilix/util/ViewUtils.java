/*
 * Small view helpers: two click setters that both install a ScrollClickListener, a keyboard hider,
 * and addAutoScroll, which registers a ScrollOnLayoutListener so the parent scrolls the field into
 * view on layout passes.
 */
package com.velvilix.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ViewUtils {
    public static void setScrollOnClick(final Activity activity, final View view, final int parentResId, final int resid) {
        view.setOnClickListener(new ScrollClickListener(activity, parentResId, resid));
    }

    public static void hideKeyboard(final View view, final Context context) {
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard for whichever window holds view; flags 0 hides it however it was
        // shown.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void addAutoScroll(final View parent, final View edittext) {
        // Each call adds one more listener, which then runs on every later layout pass of the
        // parent's tree.
        parent.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollOnLayoutListener(parent, edittext));
    }

    public static void setDeferredScrollOnClick(final Activity activity, final View view, final int parentResId, final int resid) {
        view.setOnClickListener(new ScrollClickListener(activity, parentResId, resid));
    }
}
