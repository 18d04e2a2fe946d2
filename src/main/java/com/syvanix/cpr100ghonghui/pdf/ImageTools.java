/*
 * Turns views into bitmaps and stacks bitmaps into one image for the reports. viewToBitmap handles
 * views never shown, captureScreen handles a window already on screen, and mergeBitmap joins their
 * results top to bottom.
 */
package com.syvanix.cpr100ghonghui.pdf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.List;

/**
 * Bitmaps for the PDF reports.
 */
public class ImageTools {

    /**
     * Draws a view that was never attached: it is measured at the screen width (height as it
     * needs) and laid out first.
     */
    public static Bitmap viewToBitmap(View view) {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Without layout the view has no size and draws nothing; a measured width or height of
        // zero makes createBitmap throw.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Stacks the bitmaps top to bottom, left-aligned, as wide as the widest.
     */
    public static Bitmap mergeBitmap(List<Bitmap> bitmaps) {
        int width = 0;
        int height = 0;
        for (Bitmap bitmap : bitmaps) {
            width = Math.max(width, bitmap.getWidth());
            height += bitmap.getHeight();
        }
        // For bitmaps of 720x100 and 600x50 this makes 720x150: the second is drawn at top 100,
        // and the 120 pixels to its right stay transparent. An empty list gives 0x0, which
        // createBitmap rejects.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        int top = 0;
        for (Bitmap bitmap : bitmaps) {
            canvas.drawBitmap(bitmap, 0, top, null);
            top += bitmap.getHeight();
        }
        return result;
    }

    /**
     * The activity's window as it is drawn now (its decor view).
     */
    public static Bitmap captureScreen(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // Called before the window is laid out, the decor view is 0x0 and createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(),
                Bitmap.Config.ARGB_8888);
        decorView.draw(new Canvas(bitmap));
        return bitmap;
    }
}
