/*
 * Base for views that draw on their own thread: when the surface is created, a thread repeatedly
 * locks the holder's canvas into the shared canvas field, calls the subclass's drawBasic and then
 * drawView, and posts the frame, pacing passes by reDrawTime milliseconds. surfaceChanged copies
 * the surface size into width and height. surfaceDestroyed stops and joins the thread before the
 * surface is released. Subclasses supply their paints through initPaint and do the actual drawing
 * in drawBasic and drawView.
 */
package com.syvanix.cpr100ghonghui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public abstract class BaseSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    protected Context context;

    protected SurfaceHolder mHolder;
    protected Canvas canvas;
    protected int frameCount;
    private Paint mPaint;

    protected int width, height;  // View 宽 高
    /**
     * The surface callbacks write this on the UI thread and the draw loop reads it on its own
     * thread; volatile makes the cleared value visible to the loop.
     */
    private volatile boolean isDrawing;
    private Thread drawThread;
    private int reDrawTime = 100;


    public BaseSurfaceView(Context context) {
        this(context, null);
    }

    public BaseSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // initPaint is abstract and runs here inside the superclass constructor, so when it is
        // called a subclass's own field initializers and constructor body have not run yet.
        initView();
        initPaint();
    }

    private void initView() {
        mHolder = getHolder();
        mHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        isDrawing = true;
        drawThread = new Thread(this);
        drawThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The draw thread is started in surfaceCreated, so a first drawing pass can run while
        // width and height are still 0.
        this.width = width;
        this.height = height;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes run() leave its loop after the current pass, which is waited for
        // before the surface goes.
        isDrawing = false;
        try {
            drawThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        holder.getSurface().release();
    }

    /**
     *  Override run() 在里面drawBasic() and drawView()
     **/
    @Override
    public void run() {
        long start = System.currentTimeMillis();
        long end;
        frameCount = 0;
        while (isDrawing) {
            draw();
            end = System.currentTimeMillis();
            if (end - start < reDrawTime) {
                try {
                    // Sleeps for the rest of reDrawTime, measured from start; with the default 100
                    // and 30 ms elapsed, it sleeps 70.
                    Thread.sleep(reDrawTime - end + start);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void draw() {
        try {
            // lockCanvas can return null when no surface is available, and the null check in
            // finally then skips posting. Exceptions from drawBasic or drawView are caught and
            // printed, so the loop keeps running.
            canvas = mHolder.lockCanvas();

            drawBasic();
            drawView();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null) {
                try {
                    mHolder.unlockCanvasAndPost(canvas);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     *  子类实现的画笔方法
     **/
    protected abstract void initPaint();

    protected abstract void clear();

    protected abstract void drawBasic();

    protected abstract void drawView();

    protected abstract void drawBackground();

    public void setPaint(Paint paint) {
        this.mPaint = paint;
    }

    protected void setReDrawTime(int time) {
        this.reDrawTime = time;
    }
}
