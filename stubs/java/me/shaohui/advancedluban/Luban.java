// Stand-in for AdvancedLuban (me.shaohui.advancedluban.Luban), an image compressor
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Scales an image to fit within the max width/height and writes it as a JPEG into the cache folder, synchronously. */
public class Luban {
    private final Context context;
    private final File file;
    private int gear, maxWidth, maxHeight;

    private Luban(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    public static Luban compress(Context context, File file) { return new Luban(context, file); }

    /** Kept for the caller's chain; the size bounds come from setMaxWidth / setMaxHeight (the custom gear the app uses). */
    public Luban putGear(int gear) { this.gear = gear; return this; }
    public Luban setMaxWidth(int px) { maxWidth = px; return this; }
    public Luban setMaxHeight(int px) { maxHeight = px; return this; }

    public void launch(OnCompressListener listener) {
        listener.onStart();
        File out;
        try {
            out = compress();
        } catch (Throwable e) {
            listener.onError(e);
            return;
        }
        listener.onSuccess(out);
    }

    private File compress() throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), o);
        if (o.outWidth <= 0 || o.outHeight <= 0) throw new IOException("not an image: " + file);
        int srcW = o.outWidth, srcH = o.outHeight;
        float scale = Math.min(1f, Math.min(maxWidth > 0 ? (float) maxWidth / srcW : 1f, maxHeight > 0 ? (float) maxHeight / srcH : 1f));
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (scale * o.inSampleSize * 2 <= 1f) o.inSampleSize *= 2; // decode no smaller than the target
        Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath(), o);
        if (bmp == null) throw new IOException("cannot decode " + file);
        int w = Math.max(1, Math.round(srcW * scale)), h = Math.max(1, Math.round(srcH * scale));
        if (bmp.getWidth() != w || bmp.getHeight() != h) bmp = Bitmap.createScaledBitmap(bmp, w, h, true);
        File out = new File(context.getCacheDir(), "luban_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 75, os)) throw new IOException("cannot write " + out);
        }
        return out;
    }
}
