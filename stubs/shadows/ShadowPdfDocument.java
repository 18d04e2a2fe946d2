// Stand-in for the part of the host Robolectric lacks: Robolectric has no working
// android.graphics.pdf.PdfDocument (its native half is missing, so startPage throws). This shadow
// draws each page into a Bitmap and writeTo writes a small real PDF with one image per page.
package shadows;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;

import dalvik.system.CloseGuard;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.DeflaterOutputStream;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    @RealObject
    private PdfDocument realDocument;

    private final List<Bitmap> pages = new ArrayList<>();
    private Bitmap currentPage;

    /** A white page of the page's size in points, one pixel per point. */
    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) {
        // The real startPage throws IllegalStateException while a page is open or after close;
        // this stub checks neither and replaces any unfinished page, keeping a raster at one pixel
        // per point instead of vector content.
        currentPage = Bitmap.createBitmap(pageInfo.getPageWidth(), pageInfo.getPageHeight(),
                Bitmap.Config.ARGB_8888);
        currentPage.eraseColor(Color.WHITE);
        // Page's constructor is private: the page hands out this canvas through getCanvas().
        try {
            Constructor<PdfDocument.Page> constructor = PdfDocument.Page.class
                    .getDeclaredConstructor(Canvas.class, PdfDocument.PageInfo.class);
            constructor.setAccessible(true);
            return constructor.newInstance(new Canvas(currentPage), pageInfo);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        // The page argument is ignored, whereas the real method rejects a page that is not the
        // current one.
        pages.add(currentPage);
        currentPage = null;
    }

    /** PDF 1.4: catalog, page tree, then per page a page, its content stream and its image. */
    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        // Unlike the real writeTo, this never checks that the document is open and its last page
        // finished, and each page becomes one image, so text is not kept as text.
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        int objects = 2 + 3 * pages.size();
        ascii(pdf, "%PDF-1.4\n");

        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) kids.append(3 + 3 * i).append(" 0 R ");
        offsets.add(pdf.size());
        ascii(pdf, "1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
        offsets.add(pdf.size());
        ascii(pdf, "2 0 obj\n<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size()
                + " >>\nendobj\n");

        for (int i = 0; i < pages.size(); i++) {
            Bitmap bitmap = pages.get(i);
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int pageObj = 3 + 3 * i;
            offsets.add(pdf.size());
            ascii(pdf, pageObj + " 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h
                    + "] /Resources << /XObject << /Im0 " + (pageObj + 2) + " 0 R >> >> /Contents "
                    + (pageObj + 1) + " 0 R >>\nendobj\n");

            byte[] content = ("q " + w + " 0 0 " + h + " 0 0 cm /Im0 Do Q\n")
                    .getBytes(StandardCharsets.US_ASCII);
            offsets.add(pdf.size());
            ascii(pdf, (pageObj + 1) + " 0 obj\n<< /Length " + content.length + " >>\nstream\n");
            pdf.write(content);
            ascii(pdf, "\nendstream\nendobj\n");

            byte[] image = rgbFlate(bitmap);
            offsets.add(pdf.size());
            ascii(pdf, (pageObj + 2) + " 0 obj\n<< /Type /XObject /Subtype /Image /Width " + w
                    + " /Height " + h + " /ColorSpace /DeviceRGB /BitsPerComponent 8"
                    + " /Filter /FlateDecode /Length " + image.length + " >>\nstream\n");
            pdf.write(image);
            ascii(pdf, "\nendstream\nendobj\n");
        }

        int xref = pdf.size();
        ascii(pdf, "xref\n0 " + (objects + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) ascii(pdf, String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        ascii(pdf, "trailer\n<< /Size " + (objects + 1) + " /Root 1 0 R >>\nstartxref\n" + xref
                + "\n%%EOF\n");
        pdf.writeTo(out);
    }

    @Implementation
    protected void close() {
        pages.clear();
        currentPage = null;
        // Closes the guard the real constructor opened, as the real close() does.
        try {
            Field closeGuard = PdfDocument.class.getDeclaredField("mCloseGuard");
            closeGuard.setAccessible(true);
            ((CloseGuard) closeGuard.get(realDocument)).close();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Rows top to bottom, 8-bit RGB, deflated; alpha is dropped (pages start white). */
    private static byte[] rgbFlate(Bitmap bitmap) throws IOException {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] row = new int[w];
        byte[] rgb = new byte[w * 3];
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(bytes)) {
            for (int y = 0; y < h; y++) {
                bitmap.getPixels(row, 0, w, 0, y, w, 1);
                for (int x = 0; x < w; x++) {
                    rgb[3 * x] = (byte) (row[x] >> 16);
                    rgb[3 * x + 1] = (byte) (row[x] >> 8);
                    rgb[3 * x + 2] = (byte) row[x];
                }
                deflater.write(rgb);
            }
        }
        return bytes.toByteArray();
    }

    private static void ascii(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.US_ASCII));
    }
}
