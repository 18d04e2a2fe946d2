/*
 * Manages the report folder through one shared instance: getFilePath makes sure the folder exists,
 * getFileList lists its PDFs, createPDFDocument writes a new one and deletePDFByFileName removes
 * one. A report is a single page built from a title view, a header view and the caller's bitmap,
 * all laid out at the bitmap's width.
 */
package com.syvanix.cpr100ghonghui.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.util.Log;
import android.view.View;

import com.syvanix.cpr100ghonghui.view.pdf.PDFHeader;
import com.syvanix.cpr100ghonghui.view.pdf.PDFTitleView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Saved reports: one folder on shared storage holding one PDF per saved session, named by the
 * caller (project_user_day+number.pdf). LoginActivity cuts the /storage/emulated/0 prefix off the
 * folder path, so the path is kept in that form.
 */
public class PDFManager {
    private static final String TAG = "PDFManager";
    private static final String FILE_PATH = "/storage/emulated/0/CPRReport";

    private static PDFManager instance;

    private PDFManager() {
    }

    /**
     * Created lazily; synchronized so two threads can't each build one.
     */
    public static synchronized PDFManager getInstance() {
        if (instance == null) {
            instance = new PDFManager();
        }
        return instance;
    }

    /**
     * The folder of the saved reports; it is created if missing.
     */
    public String getFilePath(Context context) {
        File dir = new File(FILE_PATH);
        // Failure is only logged and the path is still returned, so a later write into it fails
        // with FileNotFoundException.
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "can't create " + FILE_PATH);
        }
        return FILE_PATH;
    }

    /**
     * Names (not paths) of the PDF files in the folder, read anew on each call.
     */
    public ArrayList<String> getFileList() {
        ArrayList<String> list = new ArrayList<>();
        // list returns null when the folder is missing or unreadable, which gives an empty result.
        String[] names = new File(FILE_PATH).list();
        if (names != null) {
            for (String name : names) {
                if (name.endsWith(".pdf")) list.add(name);
            }
        }
        // Plain String order, so in otherwise equal names a suffix 10 sorts before 2.
        Collections.sort(list);
        return list;
    }

    /**
     * Writes one page: the project name as title, the creation time, then the bitmap at its own
     * size (one bitmap pixel per PDF point). A file that can't be written throws to the caller.
     */
    public void createPDFDocument(String project, String fileName, Bitmap bitmap, Context context) throws IOException {
        String dir = getFilePath(context);
        int width = bitmap.getWidth();
        View title = new PDFTitleView(context, project);
        View header = new PDFHeader(context);
        int titleHeight = measure(title, width);
        int headerHeight = measure(header, width);

        PdfDocument document = new PdfDocument();
        // Page size is in PDF points. For a 720x1000 bitmap, a title 80 high and a header 120
        // high, the page is 720x1200, with the header drawn from y 80 and the bitmap from y 200.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(width,
                titleHeight + headerHeight + bitmap.getHeight(), 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();
        title.draw(canvas);
        canvas.translate(0, titleHeight);
        header.draw(canvas);
        canvas.translate(0, headerHeight);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // The page must be finished before writeTo; an existing file of the same name is
        // overwritten.
        document.finishPage(page);

        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            document.writeTo(out);
        } finally {
            // Closing in finally frees the document even when opening or writing the file throws.
            document.close();
        }
    }

    public void deletePDFByFileName(String fileName) {
        File file = new File(FILE_PATH, fileName);
        // A missing file is a no-op; a failed delete is only logged.
        if (file.exists() && !file.delete()) {
            Log.e(TAG, "can't delete " + fileName);
        }
    }

    /**
     * Lays out a never-attached view at the given width; returns its height.
     */
    private int measure(View view, int width) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, view.getMeasuredHeight());
        return view.getMeasuredHeight();
    }
}
