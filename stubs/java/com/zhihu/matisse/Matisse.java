// Stand-in for Matisse (com.zhihu.matisse.Matisse), an image picker
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Opens the system image chooser for a result and reads the picked paths back. */
public final class Matisse {
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    private final Activity activity;

    private Matisse(Activity activity) { this.activity = activity; }

    public static Matisse from(Activity activity) { return new Matisse(activity); }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The EXTRA_RESULT_SELECTION_PATH list, else the path of the result's data Uri, else empty. */
    public static List<String> obtainPathResult(Intent data) {
        if (data == null) return Collections.emptyList();
        ArrayList<String> paths = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        if (paths != null) return paths;
        Uri uri = data.getData();
        return uri != null && uri.getPath() != null ? Collections.singletonList(uri.getPath()) : Collections.<String>emptyList();
    }
}
