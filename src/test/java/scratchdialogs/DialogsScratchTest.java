package scratchdialogs;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.syvanix.cpr100ghonghui.R;
import com.syvanix.cpr100ghonghui.dialog.*;
import com.syvanix.cpr100ghonghui.pdf.ImageTools;
import com.syvanix.cpr100ghonghui.pdf.PDFManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = shadows.ShadowPdfDocument.class)
public class DialogsScratchTest {
    @Test
    public void pdf() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        PDFManager m = PDFManager.getInstance();
        String dir = m.getFilePath(ctx);
        assertTrue(dir.startsWith("/storage/emulated/0"));
        m.createPDFDocument("Proj", "Proj_User_x1.pdf", b, ctx);
        assertTrue(m.getFileList().contains("Proj_User_x1.pdf"));
        Files.copy(new File(dir, "Proj_User_x1.pdf").toPath(), new File("/tmp/dialogs-scratch.pdf").toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        m.deletePDFByFileName("Proj_User_x1.pdf");
        assertFalse(m.getFileList().contains("Proj_User_x1.pdf"));
    }

    static Bitmap draw(android.view.View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(b));
        return b;
    }

    static void save(Bitmap b, String path) throws Exception {
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(path)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }

    @Test
    public void dialogs() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] hit = new boolean[1];
        ResetDialog d = new ResetDialog(a);
        d.setClickListenerInterface(() -> hit[0] = true);
        d.show();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        save(ImageTools.captureScreen(a), "/tmp/dlg-activity.png");
        android.view.View dv = d.getWindow().getDecorView();
        save(draw(dv), "/tmp/dlg-reset.png");
        assertTrue(((TextView) d.findViewById(R.id.dialog_confirm_message)).getText().length() > 0);
        d.findViewById(R.id.dialog_confirm_btn).performClick();
        assertTrue(hit[0]);
        assertFalse(d.isShowing());
        BondConfirmDialog c = new BondConfirmDialog(a);
        c.setClickListenerInterface(() -> hit[0] = false);
        c.show();
        c.findViewById(R.id.dialog_cancel_btn).performClick();
        assertTrue(hit[0]);
        assertFalse(c.isShowing());
        new MutiExitConfirmDialog(a).show();
        new MutiStartConfirmDialog(a).show();
        new StudentBondConfirmDialog(a).show();
        RankDialog r = new RankDialog(a);
        r.show();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(); save(draw(r.getWindow().getDecorView()), "/tmp/dlg-rank.png");
        assertTrue(r.isShowing());
        HumanRankDialog h = new HumanRankDialog(a);
        h.show();
        h.findViewById(R.id.dialog_rank_close_btn).performClick();
        assertFalse(h.isShowing());
        Bitmap s = ImageTools.captureScreen(a);
        Bitmap v = ImageTools.viewToBitmap(new TextView(a));
        Bitmap mm = ImageTools.mergeBitmap(Arrays.asList(s, v));
        assertEquals(s.getHeight() + v.getHeight(), mm.getHeight());
        System.out.println("SCRATCH " + s.getWidth() + "x" + s.getHeight() + " " + v.getWidth() + "x" + v.getHeight());
    }
}
