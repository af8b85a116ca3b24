/*
 * Static helpers kept apart from any screen: a digits-only input filter, checks on network, GPS
 * and runtime permissions, rounded drawables built from a colour string, and a photo decoder that
 * shrinks a picture and turns it upright. No method keeps state. The two constants set the corner
 * radius shared by both drawables and the longest side a decoded image may keep.
 */
package com.drarovel.all_in_one.multiService.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputFilter;

import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

public class AppUtils {

    /**
     * The same radius, in pixels, for the filled and the outlined forms, so they match.
     */
    private static final float CORNER_RADIUS = 20f;
    private static final int MAX_IMAGE_SIDE = 1024;

    /**
     * Keeps only the digits of what is typed or pasted into a phone number field.
     */
    public static final InputFilter filter = (source, start, end, dest, dstart, dend) -> {
        StringBuilder digits = new StringBuilder();
        for (int i = start; i < end; i++) {
            if (Character.isDigit(source.charAt(i))) {
                digits.append(source.charAt(i));
            }
        }
        // Pasting "12-34" keeps two of five characters, so "1234" replaces the pasted text; typing
        // "5" keeps all of it, and null leaves the input as typed.
        return digits.length() == end - start ? null : digits.toString();
    };

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager, or no active network, counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean checkGPSisOnOrNot(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts; network-based location being on does not make this true.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                // Stops at the first permission not granted; an empty list passes.
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A rounded background filled with the given colour ("#RRGGBB").
     */
    public static Drawable getRoundCornerBackground(String colour) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(CORNER_RADIUS);
        // Color.parseColor throws IllegalArgumentException on a string it cannot read.
        drawable.setColor(Color.parseColor(colour));
        return drawable;
    }

    /**
     * A rounded, unfilled background outlined in the given colour ("#RRGGBB").
     */
    public static Drawable getRoundCornerOutline(String colour) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(CORNER_RADIUS);
        drawable.setColor(Color.TRANSPARENT);
        // A 3-pixel stroke; the transparent fill lets whatever lies behind show inside the
        // outline.
        drawable.setStroke(3, Color.parseColor(colour));
        return drawable;
    }

    /**
     * Decodes the image at the path scaled down to at most 1024 pixels a side, turned upright as its EXIF
     * orientation says.
     */
    public static Bitmap handleSamplingAndRotationBitmap(Context context, String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only reads the size into outWidth and outHeight, without decoding any
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles until both sides fit: 4000x3000 needs 1 to 2 (2000x1500, still too wide) to 4
        // (1000x750), so the sample is 4.
        while (options.outWidth / sample > MAX_IMAGE_SIDE || options.outHeight / sample > MAX_IMAGE_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // The second pass decodes with that sample, so memory is spent only on the reduced image.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Not an image: " + path);
        }
        int degrees;
        // Only the three rotation values turn the image; normal, missing, mirrored or transposed
        // orientations return the bitmap as decoded.
        switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            default:
                return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Rotating by 90 or 270 swaps width and height, so 1000x750 becomes 750x1000; true asks
        // for a filtered result.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
