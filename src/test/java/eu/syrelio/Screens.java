/*
 * Helpers for UI tests. capture renders the activity's decor view into an ARGB bitmap and writes
 * it as a PNG under target/screenshots. onScreen and visibleTexts inspect the live view hierarchy.
 */
package eu.syrelio;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Screenshot and visible-text helpers for Robolectric (needs @GraphicsMode(NATIVE)). */
public final class Screens {
    private Screens() {}

    public static File capture(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws for a zero width or height, so the activity must already be
        // laid out.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screenshots/" + name + ".png");
        // Creates the screenshots folder if needed. The result is ignored, so a folder that
        // already exists is fine.
        out.getParentFile().mkdirs();
        // PNG is lossless, so the quality value of 100 has no effect. try-with-resources closes
        // the stream even if compress fails.
        try (FileOutputStream os = new FileOutputStream(out)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, os); }
        return out;
    }

    /** Whether a user sees the view: shown, and whole inside its window (not cut off by a sheet's or the screen's edge). */
    public static boolean onScreen(View v) {
        Rect seen = new Rect();
        // getGlobalVisibleRect returns false when the view is fully clipped. Comparing the visible
        // size with the view's own size also rejects views that are only partly cut off.
        return v.isShown() && v.getGlobalVisibleRect(seen) && seen.width() == v.getWidth() && seen.height() == v.getHeight();
    }

    /**
     * Texts come in depth-first order, with a parent's text before its children's.
     */
    public static List<String> visibleTexts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden view cuts off its whole subtree, children included.
        if (!v.isShown()) return;
        // TextViews with empty text are skipped, so the list holds only text a user could read.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
