// Stand-in for the DynamicToast library (com.pranavpandey.android:dynamic-toasts, not served by any registry).
package com.pranavpandey.android.dynamic.toasts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class DynamicToast {

    /** Short toast showing text in a box styled by the applied Config. */
    public static Toast make(Context context, CharSequence text) {
        Config config = Config.getInstance();
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);

        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(config.tintColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSize);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        if (config.toastBackground != null) {
            view.setBackground(config.toastBackground);
        } else {
            GradientDrawable background = new GradientDrawable();
            background.setColor(config.backgroundColor);
            background.setCornerRadius(padding);
            view.setBackground(background);
        }
        toast.setView(view);
        return toast;
    }

    /** Default look of the toasts. Setters are collected and take effect on apply(). */
    public static class Config {

        private static Config sInstance;

        int backgroundColor = Color.DKGRAY;
        int tintColor = Color.WHITE;
        int textSize = 14;
        Drawable toastBackground;

        private int pendingBackgroundColor = backgroundColor;
        private int pendingTintColor = tintColor;
        private int pendingTextSize = textSize;
        private Drawable pendingToastBackground;

        public static Config getInstance() {
            if (sInstance == null) {
                sInstance = new Config();
            }
            return sInstance;
        }

        public Config setDefaultBackgroundColor(int color) {
            pendingBackgroundColor = color;
            return this;
        }

        public Config setDefaultTintColor(int color) {
            pendingTintColor = color;
            return this;
        }

        /** Text size in sp. */
        public Config setTextSize(int size) {
            pendingTextSize = size;
            return this;
        }

        /** A drawable used behind the text; null draws a rounded box in the background color. */
        public Config setToastBackground(Drawable background) {
            pendingToastBackground = background;
            return this;
        }

        public void apply() {
            backgroundColor = pendingBackgroundColor;
            tintColor = pendingTintColor;
            textSize = pendingTextSize;
            toastBackground = pendingToastBackground;
        }
    }
}
