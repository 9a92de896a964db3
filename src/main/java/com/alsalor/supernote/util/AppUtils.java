/*
 * Static helpers that keep no state of their own. The keyboard and toast calls work through a
 * Context. The bitmap helpers move pictures between file paths, views and the shared Pictures
 * folder. The media-store query gives picture paths that a caller can feed to loadBitmap.
 */
package com.alsalor.supernote.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppUtils {

    public static void hideKeyboard(Activity activity) {
        // With nothing focused, there is no window token and nothing is done.
        View view = activity.getCurrentFocus();
        if (view != null) {
            hideKeyboard(activity, view);
        }
    }

    public static void hideKeyboard(Context context, Dialog dialog) {
        // A null dialog, or one with nothing focused, is skipped.
        if (dialog != null && dialog.getCurrentFocus() != null) {
            hideKeyboard(context, dialog.getCurrentFocus());
        }
    }

    private static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The focused view's token names the window whose soft keyboard is hidden.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static String formatDate(long millis, String pattern) {
        // A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe.
        // It uses the device's default locale and time zone, and an invalid pattern throws
        // IllegalArgumentException.
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /**
     * Decodes the picture at the path; IOException when it can't be read.
     */
    public static Bitmap loadBitmap(Context context, String path) throws IOException {
        // decodeFile returns null instead of throwing when the file is missing or can't be
        // decoded, so the null is turned into the declared IOException.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("Can not read picture " + path);
        }
        return bitmap;
    }

    /**
     * Draws the view, as laid out now, into a bitmap of its size.
     */
    public static Bitmap captureView(View view) {
        // A view not yet laid out has width or height 0, and createBitmap throws on 0. Each side
        // is therefore at least 1, giving a blank 1x1 bitmap in that case.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the bitmap as a PNG into the shared Pictures folder and returns the file.
     */
    public static File saveBitmapToFile(Bitmap bitmap, String fileName) {
        // The directory may not exist yet; mkdirs returns false when it already does, which is
        // harmless here.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // FileOutputStream truncates a file that already exists, so an existing name is
        // overwritten.
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * The paths of the device's pictures, newest first, as the media store lists them.
     */
    public static List<String> getImagePaths(Context context) {
        List<String> paths = new ArrayList<>();
        // Only the DATA column is requested, so getString(0) reads the path. A null cursor gives
        // an empty list.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        return paths;
    }
}
