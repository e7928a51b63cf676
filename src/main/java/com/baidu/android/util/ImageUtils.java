/*
 * Decodes images from byte arrays and files into bitmaps scaled toward a target size, optionally
 * cropped toward a tall target shape and turned by the file's EXIF orientation, and converts YUV
 * camera frames into ARGB pixels. Each decoder makes two passes with one BitmapFactory.Options: a
 * bounds-only pass to learn the source size, then a real decode with a sample size derived from
 * it. The file decoders then build a Matrix from the orientation tag and pass it to
 * Bitmap.createBitmap, which applies it to the chosen region.
 */
package com.baidu.android.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

/**
 * Image utils
 */
public class ImageUtils {

    private final static String TAG = ImageUtils.class.getSimpleName();

    public static Bitmap getImageThumbnail(ContentResolver cr,
                                           long origId,
                                           int kind,
                                           BitmapFactory.Options options) {
        return MediaStore.Images.Thumbnails.getThumbnail(cr, origId, kind, options);
    }

    public static Bitmap getVideoThumbnail(ContentResolver cr,
                                           long origId,
                                           int kind,
                                           BitmapFactory.Options options) {
        return MediaStore.Video.Thumbnails.getThumbnail(cr, origId, kind, options);
    }

    /**
     * Takes the smaller of the two whole-number ratios so neither side falls below its requested
     * size, with 1 as the floor. For a 4000x3000 source and a 1000x1000 request the ratios are 4
     * and 3, giving 3; a source smaller than the request yields 0, which becomes 1. Both requested
     * sizes must be non-zero or the integer division throws.
     */
    public static int calculateInSampleSize(int inWidth, int inHeight, int reqWidth, int reqHeight) {
        int inSampleSize = inWidth / reqWidth;
        int tempSampleSize = inHeight / reqHeight;
        if (inSampleSize >= tempSampleSize) {
            inSampleSize = tempSampleSize;
        }

        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }
        return inSampleSize;
    }

    /**
     * Subsamples only when the source exceeds the target on both axes, using the larger rounded-up
     * ratio so the decoded bitmap fits the target on both sides; otherwise the full-size decode is
     * copied unchanged.
     */
    public static Bitmap decodeCroppedBytes(Context context, byte[] ba, int width, int height) {
        Bitmap bmp = null;
        BitmapFactory.Options op = new BitmapFactory.Options();
        // This pass only fills outWidth and outHeight; no pixels are allocated.
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(ba, 0, ba.length, op);
        int scaleWidth = (int) Math.ceil((float) op.outWidth / (float) width);
        int scaleHeight = (int) Math.ceil((float) op.outHeight / (float) height);
        boolean needCrop = false;
        if (scaleWidth > 1 && scaleHeight > 1) {
            needCrop = true;
            if (scaleWidth > scaleHeight) {
                op.inSampleSize = scaleWidth;
            } else {
                op.inSampleSize = scaleHeight;
            }
        }
        op.inJustDecodeBounds = false;

        Bitmap temp = BitmapFactory.decodeByteArray(ba, 0, ba.length, op);
        if (temp != null) {
            if (needCrop) {
                // Crops only when the source is proportionally taller than the target and the
                // target is itself taller than wide. The offset is half the ratio excess times the
                // decoded height, and that many rows are cut from the top: ratios 3 and 2 with a
                // decoded height of 400 give an offset of 200, keeping the bottom 200 rows.
                float fTargetRatio = (float) height / (float) width;
                float fRatio = (float) op.outHeight / (float) op.outWidth;
                if (fRatio > fTargetRatio && fTargetRatio > 1) {
                    int offset = (int) ((fRatio - fTargetRatio) * (float) temp.getHeight() / (float) 2);
                    bmp = Bitmap.createBitmap(temp, 0, offset, temp.getWidth(), temp.getHeight() - offset, null, true);
                }
            } else {
                bmp = Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(), null, true);
            }
        }

        return bmp;
    }

    /**
     * Same scaling and crop as decodeCroppedBytes, read from a file and turned by its EXIF
     * orientation; a blank path or failed decode gives null.
     */
    public static Bitmap decodeRotatedFile(Context context,
                                           String pathName,
                                           int width,
                                           int height,
                                           String referrer) {
        if (pathName == null || pathName.trim().length() < 1) {
            return null;
        }

        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, op);
        int scaleWidth = (int) Math.ceil((float) op.outWidth / (float) width);
        int scaleHeight = (int) Math.ceil((float) op.outHeight / (float) height);
        boolean needCrop = false;
        if (scaleWidth > 1 && scaleHeight > 1) {
            needCrop = true;
            if (scaleWidth > scaleHeight) {
                op.inSampleSize = scaleWidth;
            } else {
                op.inSampleSize = scaleHeight;
            }
        }
        op.inJustDecodeBounds = false;

        Bitmap temp = null;
        temp = BitmapFactory.decodeFile(pathName, op);
        // Set only for quarter turns, which swap width and height; a half turn keeps the shape, so
        // 180 leaves it false.
        boolean needRotate = false;
        Matrix matrix = new Matrix();

        try {
            ExifInterface eif = new ExifInterface(pathName);
            // getAttribute returns null when the tag is absent, and Integer.valueOf then throws
            // the NumberFormatException caught below.
            int tag = Integer.valueOf(eif.getAttribute(ExifInterface.TAG_ORIENTATION));

            if (ExifInterface.ORIENTATION_ROTATE_90 == tag) {
                needRotate = true;
                matrix.setRotate(90);
            } else if (ExifInterface.ORIENTATION_ROTATE_180 == tag) {
                matrix.setRotate(180);
            } else if (ExifInterface.ORIENTATION_ROTATE_270 == tag) {
                needRotate = true;
                matrix.setRotate(270);
            } else {
                matrix.setRotate(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            // No orientation tag: keep the image unrotated
        }

        if (temp != null) {
            if (needCrop) {
                float fTargetRatio = (float) height / (float) width;
                float fRatio = 0;
                // After a quarter turn the source width becomes the displayed height, so the ratio
                // is inverted to compare the shape as it will appear.
                if (needRotate) {
                    fRatio = (float) op.outWidth / (float) op.outHeight;
                } else {
                    fRatio = (float) op.outHeight / (float) op.outWidth;
                }
                if (fRatio > fTargetRatio && fTargetRatio > 1) {
                    // The offset counts rows, or columns when rotated, of the decoded, unrotated
                    // bitmap; createBitmap crops first and applies the matrix afterwards.
                    int offset = (int) ((fRatio - fTargetRatio) *
                            (float) (needRotate ? temp.getWidth() : temp.getHeight()) / (float) 2);
                    if (needRotate) {
                        return Bitmap.createBitmap(temp, offset, 0, temp.getWidth() - offset, temp.getHeight(),
                                matrix, true);
                    }
                    return Bitmap.createBitmap(temp, 0, offset, temp.getWidth(), temp.getHeight() - offset,
                            matrix, true);
                }
            } else {
                // With no crop the whole decoded bitmap still goes through the matrix, so
                // orientation is corrected.
                return Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(), matrix,
                        true);
            }
        }

        return null;
    }

    /**
     * Uses the display's pixel size as the target, so the file is subsampled only when it exceeds
     * the screen on both axes.
     */
    public static Bitmap decodeScreenSizedFile(Context context, String pathName) {
        return decodeScaledRotatedFile(
                context,
                pathName,
                context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels,
                new String());
    }

    /**
     * Same scaling and EXIF handling as decodeRotatedFile with no crop: the whole decoded bitmap
     * is returned through the rotation matrix, or null for a blank path or failed decode.
     */
    private static Bitmap decodeScaledRotatedFile(Context context,
                                                  String pathName,
                                                  int width,
                                                  int height,
                                                  String referrer) {
        if (pathName == null || pathName.trim().length() < 1) {
            return null;
        }

        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, op);
        int scaleWidth = (int) Math.ceil((float) op.outWidth / (float) width);
        int scaleHeight = (int) Math.ceil((float) op.outHeight / (float) height);
        if (scaleWidth > 1 && scaleHeight > 1) {
            if (scaleWidth > scaleHeight) {
                op.inSampleSize = scaleWidth;
            } else {
                op.inSampleSize = scaleHeight;
            }
        }
        op.inJustDecodeBounds = false;

        Bitmap temp = null;
        temp = BitmapFactory.decodeFile(pathName, op);

        Matrix matrix = new Matrix();

        try {
            ExifInterface eif = new ExifInterface(pathName);
            int tag = Integer.valueOf(eif.getAttribute(ExifInterface.TAG_ORIENTATION));

            if (ExifInterface.ORIENTATION_ROTATE_90 == tag) {
                matrix.setRotate(90);
            } else if (ExifInterface.ORIENTATION_ROTATE_180 == tag) {
                matrix.setRotate(180);
            } else if (ExifInterface.ORIENTATION_ROTATE_270 == tag) {
                matrix.setRotate(270);
            } else {
                matrix.setRotate(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            // No orientation tag: keep the image unrotated
        }

        if (temp != null) {
            return Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(), matrix,
                    true);
        }

        return null;
    }

    /**
     * Asks the media scanner to index the file; a null path sends nothing.
     */
    public static void scanMediaFile(Context context, String pathName) {
        if (pathName != null) {
            File file = new File(pathName);
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(Uri.fromFile(file));
            context.sendBroadcast(scanIntent);
        }
    }

    /**
     * Expects width*height luma bytes followed by interleaved V,U pairs, one pair per 2x2 pixel
     * block, so the array needs at least width*height*3/2 bytes; floating-point coefficients turn
     * each pixel into RGB.
     */
    public static Bitmap yuvToBitmap(byte[] yuv, int width, int height) {
        final int frameSize = width * height;

        int[] rgb = new int[frameSize];
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                // (j >> 1) picks the chroma row shared by two image rows and (i & ~1) the even
                // column of the pair: for i=5, j=3, V sits at frameSize + width + 4 and U right
                // after it.
                int y1 = yuv[i + j * width] & 0xff;
                int v = yuv[((j >> 1) * width) + frameSize + (i & ~1) + 0] & 0xff; // vu
                int u = yuv[((j >> 1) * width) + frameSize + (i & ~1) + 1] & 0xff; // vu
                // Clamp luma to its lower bound
                if (y1 < 16) {
                    y1 = 16;
                }

                int r = Math.round(1.164f * (y1 - 16) + 1.596f * (v - 128));
                int g = Math.round(1.164f * (y1 - 16) - 0.813f * (v - 128) - 0.391f * (u - 128));
                int b = Math.round(1.164f * (y1 - 16) + 2.018f * (u - 128));

                // Clamp channels to 0..255
                if (r < 0) {
                    r = 0;
                } else if (r > 255) {
                    r = 255;
                }
                if (g < 0) {
                    g = 0;
                } else if (g > 255) {
                    g = 255;
                }
                if (b < 0) {
                    b = 0;
                } else if (b > 255) {
                    b = 255;
                }

                // The value held in r lands in bits 16-23, g in bits 8-15 and b in bits 0-7 of the
                // ARGB int, with alpha forced opaque.
                rgb[i + j * width] = 0xff000000 + (r << 16) + (g << 8) + b;
            }
        }

        // ARGB_8888 matches the packed ints built above, and setPixels takes width as the row
        // stride.
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmp.setPixels(rgb, 0, width, 0, 0, width, height);
        return bmp;
    }

    /**
     * Fills a caller-supplied array of at least width*height entries using integer math;
     * coefficients are scaled by 1024 (1.164 becomes 1192, 1.596 becomes 1634), so each channel is
     * an 18-bit value clamped to 0..262143.
     */
    public void convertYuvToArgb(
            int[] colors,
            byte[] buffer,
            int width,
            int height) {
        // Y plane first, followed by interleaved chroma pairs at half vertical resolution.
        final int frameSize = width * height;
        int y, u = 0, v = 0;
        for (int j = 0, yp = 0; j < height; j++) {
            int uvp = frameSize + (j >> 1) * width;
            for (int i = 0; i < width; i++, yp++) {
                y = (0xff & buffer[yp]) - 16;
                if (y < 0) {
                    y = 0;
                }
                // Chroma is read on even columns and reused for the following odd column, so uvp
                // advances two bytes per pixel pair.
                if ((i & 1) == 0) {
                    v = (0xff & buffer[uvp++]) - 128;
                    u = (0xff & buffer[uvp++]) - 128;
                }
                int y1192 = 1192 * y;
                int r = (y1192 + 1634 * v);
                int g = (y1192 - 833 * v - 400 * u);
                int b = (y1192 + 2066 * u);
                if (r < 0) {
                    r = 0;
                } else if (r > 262143) {
                    r = 262143;
                }
                if (g < 0) {
                    g = 0;
                } else if (g > 262143) {
                    g = 262143;
                }
                if (b < 0) {
                    b = 0;
                } else if (b > 262143) {
                    b = 262143;
                }

                // Moves bits 10-17 of each 18-bit channel into its byte: r<<6 to bits 16-23, g>>2
                // to 8-15, b>>10 to 0-7. Luma 235 with neutral chroma gives y 219, every channel
                // 261048, and 261048>>10 puts 254 in each byte.
                colors[yp] = ((r << 6) & 0xff0000) |
                        ((g >> 2) & 0xff00) |
                        ((b >> 10) & 0xff) | 0xff000000;
            }
        }
    }
}
