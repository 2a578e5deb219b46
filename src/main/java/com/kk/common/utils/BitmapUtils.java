/*
 * Static helpers that decode, resample, transform, encode and save Android bitmaps, holding no
 * state between calls. The file-loading paths first decode only the image header to learn its
 * size. They then pick a sample factor from pixel, memory or box limits and decode a second time
 * with that factor. loadBitmapFromFile chains these steps: getBitmapScaleFromFile picks the
 * factor, the decode is turned by its EXIF orientation through rotate and transform, and
 * resizeBitmap fits or crops the result to the box, recycling the intermediate bitmap it replaced.
 * The drawing helpers paint the source through a Matrix, a shader or rectangles onto a newly
 * allocated bitmap, so the source bitmap is left as it was.
 */
package com.kk.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
    /**
     * bitmap转字节数组
     *
     * @param bm
     * @return
     */
    public static byte[] bitampToByteArray(Bitmap bm) {
        if (bm == null) {
            return null;
        }
        byte[] data = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality of 100 does not change the bytes, and the result is
            // the full PNG encoding.
            bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
            data = baos.toByteArray();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * bitmap的旋转
     *
     * @param bitmapOrg
     * @param paint
     * @param def
     * @return
     */
    public static Bitmap bitmapRotate(Bitmap bitmapOrg, Paint paint, float def) {
        // The output keeps the source size and config, so any part rotated outside the frame is
        // cut off. The centre uses integer division, so a 101x50 source turns about (50,25).
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg.getWidth(),
                bitmapOrg.getHeight(), bitmapOrg.getConfig());
        Canvas canvas = new Canvas(resizedBitmap);
        Matrix matrix = new Matrix();
        matrix.setRotate(def, bitmapOrg.getWidth() / 2,
                bitmapOrg.getHeight() / 2);
        canvas.drawBitmap(bitmapOrg, matrix, paint);
        return resizedBitmap;
    }

    /**
     * bitmap的缩放
     *
     * @param bitmapOrg
     * @param paint
     * @param width
     * @param height
     * @return
     */
    public static Bitmap bitmapScale(Bitmap bitmapOrg, Paint paint, float width, float height) {
        // Width and height are scale factors, not pixel sizes, and each product is truncated to
        // int. A 200x100 source with 0.5 and 2 gives a 100x200 bitmap.
        Bitmap resizedBitmap = Bitmap.createBitmap(
                (int) (bitmapOrg.getWidth() * width),
                (int) (bitmapOrg.getHeight() * height), bitmapOrg.getConfig());
        Canvas canvas = new Canvas(resizedBitmap);
        Matrix matrix = new Matrix();
        matrix.setScale(width, height);
        canvas.drawBitmap(bitmapOrg, matrix, paint);
        return resizedBitmap;
    }

    /**
     * bitmap倾斜
     *
     * @param bitmapOrg
     * @param paint
     * @param kx
     * @param ky
     * @return
     */
    public static Bitmap bitmapSkew(Bitmap bitmapOrg, Paint paint, float kx, float ky) {
        // The canvas grows by each skew factor times the source size. A 100x100 source with kx 0.5
        // and ky 0 becomes 150x100, since x is shifted by up to 0.5 times y, which is 50; with
        // non-negative factors the sheared image stays inside.
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg.getWidth()
                + (int) (bitmapOrg.getWidth() * kx), bitmapOrg.getHeight()
                + (int) (bitmapOrg.getHeight() * ky), bitmapOrg.getConfig());
        Canvas canvas = new Canvas(resizedBitmap);
        Matrix matrix = new Matrix();
        matrix.setSkew(kx, ky);
        canvas.drawBitmap(bitmapOrg, matrix, paint);
        return resizedBitmap;
    }

    /**
     * bitmap的移动
     *
     * @param bitmapOrg
     * @param paint
     * @param left
     * @param top
     * @return
     */
    public static Bitmap bitmapTranslate(Bitmap bitmapOrg, Paint paint, float left, float top) {
        // The output grows by the offset on the right and bottom. A 100x80 source moved by 10 and
        // 20 is drawn at (10,20) in a 110x100 bitmap, and the top and left strips stay blank.
        Bitmap resizedBitmap = Bitmap.createBitmap((int) (bitmapOrg.getWidth() + left),
                (int) (bitmapOrg.getHeight() + top), bitmapOrg.getConfig());
        Canvas canvas = new Canvas(resizedBitmap);
        Matrix matrix = new Matrix();
        matrix.setTranslate(left, top);
        canvas.drawBitmap(bitmapOrg, matrix, paint);
        return resizedBitmap;
    }

    /**
     * bitamp转换成JPEG字节数组,并逐步降低质量直到不超过maxSize（KB）
     *
     * @param bmp
     * @param maxSize
     * @param isFixedLength
     * @return
     */
    public static byte[] bmpToByteArray(Bitmap bmp, float maxSize, boolean isFixedLength) {
        // Returns null both for a null bitmap and when the PNG encoding's byte count is at most
        // maxSize, so bytes come back only when the JPEG loop below runs.
        if (bmp == null || getBitmapSize(bmp) <= maxSize) {
            return null;
        }
        byte[] result = null;
        int scale = 100;
        int height = bmp.getHeight();
        int width = bmp.getWidth();
        // Images whose longer side is 800 px or more start at JPEG quality 50 instead of 100.
        int zipLength = height > width ? height : width;
        if (zipLength >= 800) {
            scale = 50;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, scale, baos);
        // Each pass lowers quality by 20 and encodes again until the size in KB fits. Starting
        // from 100 it tries 100, 80, 60, 40 and 20; starting from 50 it tries 50, 30 and 10. Once
        // the next step would reach 0 or below, the last encoding is returned even if it is still
        // above maxSize.
        while (baos.toByteArray().length / 1024.0f > maxSize) {
            scale -= 20;
            if (scale > 0) {
                baos.reset();
                bmp.compress(Bitmap.CompressFormat.JPEG, scale, baos);
            } else {
                result = baos.toByteArray();
                break;
            }
        }
        result = baos.toByteArray();
        return result;
    }

    /**
     * A null array gives null, and bytes that decodeByteArray cannot decode also give null.
     */
    public static Bitmap byteArrayToBitmap(byte[] data) {
        Bitmap bm = null;
        if (data == null) {
            return null;
        }
        bm = BitmapFactory.decodeByteArray(data, 0, data.length);
        return bm;
    }

    /**
     * Reads outWidth and outHeight, which a header-only decode must already have filled in.
     * Example: 4000x3000 requested as 800x600 gives ratios 5 and 5, so the minimum is 5, which the
     * buckets below turn into 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value,this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            // inSampleSize is an int, so these buckets send 3 to 6 to 4 and send 7 to 8. Values of
            // 0, 1, 2, and 8 or more pass through unchanged.
            if (inSampleSize >= 3 && inSampleSize < 6.5) {
                inSampleSize = 4;
            } else if (inSampleSize >= 6.5 && inSampleSize < 8) {
                inSampleSize = 8;
            }
        }
        return inSampleSize;
    }

    /**
     * 按内存上限解码图片，图片所需内存超过maxBytes（字节）时按2的幂次采样
     *
     * @param internalPictureFilePath
     * @param maxBytes
     * @return
     */
    public static Bitmap compressLocalBitmap(String internalPictureFilePath, int maxBytes, Bitmap.Config config) {
        // This header-only decode fills outWidth and outHeight without allocating pixels. config
        // must not be null, because switching on a null enum throws NullPointerException.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(internalPictureFilePath, options);
        int pixData = options.outWidth * options.outHeight * getPreferredConfigPixelBytes(config);
        // The image is decoded at full size when its estimate fits in maxBytes. Otherwise sampling
        // starts at factor 2, since at least one halving is needed.
        if (maxBytes < pixData) {
            // Each doubling of the sample factor quarters the pixel count, so temp follows the
            // estimate. With maxBytes = 8,000,000 the 48,000,000 example becomes 12,000,000 at factor
            // 2 and 3,000,000 at factor 4. It then decodes with factor 4, about 1000x750.
            int inSampleSize = 2;
            int temp = pixData / 4;
            while (maxBytes < temp) {
                inSampleSize *= 2;
                temp /= 4;
            }
            final BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inSampleSize = inSampleSize;
            options1.inJustDecodeBounds = false;
            options1.inPreferredConfig = config;
            // The two branches differ only in inSampleSize. The else branch leaves it at its
            // default, which decodes at full resolution.
            return BitmapFactory.decodeFile(internalPictureFilePath, options1);
        } else {
            final BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inJustDecodeBounds = false;
            options1.inPreferredConfig = config;
            return BitmapFactory.decodeFile(internalPictureFilePath, options1);
        }
    }

    /**
     * Copies into a mutable ARGB_8888 bitmap so callers can draw on it. resId must name a decodable
     * image, because decodeResource returns null otherwise and the copy call then throws.
     */
    public static Bitmap decodeFromResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId).copy(
                Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Makes two passes with the same options object. The first reads only the bounds; then the
     * factor is set and inJustDecodeBounds is cleared so the second call returns pixels.
     */
    public static Bitmap decodeSampledBitmap(String path,
                                             int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }


    /**
     * 将图片绘制到指定宽高的新图中
     *
     * @param bitmap
     * @param width  目标宽度
     * @param height 目标高度
     * @return
     */
    public static Bitmap duplicateBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap bmpRectFirst = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        if (bmpRectFirst != null) {
            Canvas canvasFirst = new Canvas(bmpRectFirst);
            Rect dstRect = new Rect();
            // The source rect is always the whole image, so a side that is larger than the target
            // is squeezed, not cropped. A 200x100 image into 100x100 is drawn at half width into a
            // 100x100 rect. Smaller images are drawn 1:1 at the top-left, and the rest of the
            // ARGB_8888 canvas stays transparent.
            Rect srcRect = new Rect(0, 0, w, h);
            if (w <= width && h <= height) {// 原图宽度高度都不超过目标宽高
                dstRect.set(srcRect);
            } else if (h > height && w <= width) {// 原图高度大于目标高度，宽度小于等于目标宽度
                dstRect.set(0, 0, w, height);

            } else if (h <= height && w > width) {// 原图高度小于等于目标高度，宽度大于目标宽度
                dstRect.set(0, 0, width, h);
            } else if (h > height && w > width) {// 原图宽高都大于目标宽高
                dstRect.set(0, 0, width, height);

            }
            canvasFirst.drawBitmap(bitmap, srcRect, dstRect, null);
        }

        return bmpRectFirst;
    }


    /**
     * Returns the larger of the rounded height and width ratios. For 4000x3000 with a 1000x1000
     * limit, round(3.0)=3 and round(4.0)=4, so the result is 4. Images under half the limit on
     * both sides round to 0, which the decoder treats like 1.
     */
    public static int getBitmapScaleFromFile(File file, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        int scaleX = (int) Math.round((double) outHeight / (double) maxHeight);
        int scaleY = (int) Math.round((double) outWidth / (double) maxWidth);
        return Math.max(scaleX, scaleY);
    }

    /**
     * Measures size as the byte length of a lossless PNG encoding. Each call encodes the whole
     * bitmap again, so it costs as much as a full compress.
     */
    private static int getBitmapSize(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        return bytes.length;
    }

    /**
     * Copies the stream to its end in 1 KB reads and lets IOExceptions propagate. It does not
     * close inputStream, which the caller still has to close.
     */
    public static byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, len);
        }
        byteArrayOutputStream.close();
        return byteArrayOutputStream.toByteArray();
    }

    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The output is a square of the shorter side with a circle inscribed in it. The shader is
        // anchored at the source's top-left, so the circle shows the top-left r x r area rather
        // than the centre: a 300x200 image gives r of 200 and covers source columns 0 to 200.
        // Pixels outside the circle stay transparent.
        int r = Math.min(width, height);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap output = Bitmap.createBitmap(r, r, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Shader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        canvas.drawCircle(r / 2, r / 2, r / 2, paint);
        return output;
    }

    /**
     * Maps the EXIF orientation tag to the degrees that rotate() applies: 0, 90, 180 or 270. A
     * null, missing, empty or unreadable file gives 0. The mirrored orientations have no case
     * below, so they also give 0.
     */
    public static int getExifOrientation(File file) {
        if (file == null || !file.exists() || file.length() <= 0) {
            return 0;
        }
        int orientation = 0;
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());

            orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
        }
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
        }
        return 0;
    }

    /**
     * Gives the bytes per pixel for the four listed configs. Any other config calls
     * DebugUtil.assertFalse() and, if that returns, is counted as 4 bytes.
     */
    private static int getPreferredConfigPixelBytes(Bitmap.Config config) {
        switch (config) {
            case ALPHA_8:
                return 1;
            case ARGB_4444:
                return 2;
            case ARGB_8888:
                return 4;
            case RGB_565:
                return 2;
            default:
                DebugUtil.assertFalse();
        }
        return 4;
    }

    /**
     * 制作圆角图片
     *
     * @param bitmap
     * @param pixels 圆角半径
     * @return
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float pixels) {
        // The output is ARGB_8888 at the source's size. The rounded rectangle painted with the
        // bitmap shader covers the whole image, so only the corners outside the radius become
        // transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        Shader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);

        return output;
    }

    /**
     * A null, missing or empty file gives null. The decode uses the rounded factor from
     * getBitmapScaleFromFile plus EXIF rotation, and resizeBitmap then fits it to the box. The
     * sampled decode is recycled only when resizing made a new bitmap, since resizeBitmap returns
     * its input when it already fits.
     */
    public static Bitmap loadBitmapFromFile(File file, int maxWidth, int maxHeight, ResizeMode mode) {
        if (file == null || !file.exists() || file.length() <= 0) {
            return null;
        }
        int scale = getBitmapScaleFromFile(file, maxWidth, maxHeight);
        Bitmap bitmap = loadBitmapFromFile(file, scale);
        Bitmap result = resizeBitmap(bitmap, maxWidth, maxHeight, mode);
        if (bitmap != null && bitmap != result) {
            bitmap.recycle();
            bitmap = null;
        }
        return result;
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int maxWidth, int maxHeight, ResizeMode mode) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A bitmap already within maxWidth x maxHeight comes back as the same object in every
        // mode, so no mode enlarges an image. Callers compare identity before recycling.
        if (width <= maxWidth && height <= maxHeight) {
            return bitmap;
        }
        Bitmap result = null;
        // Fit, and CropVertical on landscape or square images, scale the image to fit inside the
        // box and keep its aspect. For 2000x1000 into 800x600, matching the height gives 1200
        // wide, which is too wide, so the width becomes 800 and the height 400.
        if (mode == ResizeMode.Fit || (mode == ResizeMode.CropVertical && width >= height)) {
            int targetWidth = (int) ((double) maxHeight / (double) height * width);
            int targetHeight = maxHeight;
            if (targetWidth > maxWidth) {
                targetHeight = (int) ((double) maxWidth / (double) width * height);
                targetWidth = maxWidth;
            }
            // Clamps each side to at least 1 px. A very extreme aspect ratio can truncate a side
            // to 0, which createScaledBitmap rejects.
            targetWidth = Math.max(targetWidth, 1);
            targetHeight = Math.max(targetHeight, 1);
            // On OutOfMemoryError it asks for a garbage collection and tries once more. A second
            // failure leaves result null.
            try {
                result = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                System.gc();
                try {
                    result = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
                } catch (OutOfMemoryError e2) {
                    e2.printStackTrace();
                }
            }
        } else {
            // Fill, and CropVertical on portrait images, scale the image to cover the box and crop
            // its centre. x and y hold the total overflow, made even so that x/2 and y/2 split it
            // equally between the two sides.
            int targetWidth, targetHeight;
            int x, y;
            // A source wider than the box, by aspect, matches the box height and crops its width.
            // For 2000x1000 into 800x600, 2 is greater than 1.33, so it scales to 1200x600, x is
            // 400 and the crop starts at (200,0).
            if ((((double) width) / ((double) height)) > (((double) maxWidth) / ((double) maxHeight))) {
                targetWidth = (int) Math.round((double) width * (double) maxHeight / (double) height);
                x = targetWidth - maxWidth;
                x = (x / 2) * 2;
                // An odd overflow, for example a width of 1201, first rounds x down to 400. It
                // then becomes 402 with a width of 1202, so 201 px are cut from each side.
                if (x < (targetWidth - maxWidth)) {
                    x += 2;
                    targetWidth += 1;
                }
                x = Math.max(x, 0);
                targetHeight = maxHeight;
                y = 0;
            } else {
                targetHeight = (int) Math.round((double) height * (double) maxWidth / (double) width);
                y = targetHeight - maxHeight;
                y = (y / 2) * 2;
                if (y < (targetHeight - maxHeight)) {
                    y += 2;
                    targetHeight += 1;
                }
                y = Math.max(y, 0);
                targetWidth = maxWidth;
                x = 0;
            }
            Bitmap temp = null;
            // If scaling succeeded before the error, temp is kept and only the crop is retried
            // after the collection. A second failure returns null.
            try {
                temp = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
                result = Bitmap.createBitmap(temp, x / 2, y / 2, maxWidth, maxHeight);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                System.gc();
                try {
                    if (temp == null) {
                        temp = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
                    }
                    result = Bitmap.createBitmap(temp, x / 2, y / 2, maxWidth, maxHeight);
                } catch (OutOfMemoryError e2) {
                    e2.printStackTrace();
                    return null;
                }
            }
            // createBitmap may return temp itself when the crop spans all of it, so temp is
            // recycled only when it is a different object from result.
            if (temp != null && temp != result) {
                temp.recycle();
                temp = null;
            }
        }
        return result;
    }

    /**
     * An angle of zero returns the input object unchanged. Any other angle goes through transform,
     * which sizes the output to the rotated bounds, so 90 or 270 swaps width and height.
     */
    public static Bitmap rotate(Bitmap bitmap, float angle) {
        if (bitmap == null) {
            return null;
        }
        if (angle == 0f) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return transform(bitmap, matrix);
    }

    public static Bitmap rotateBitmapByEXIF(File file, Bitmap bitmap) {
        int exifAngle = getExifOrientation(file);
        // The input is not recycled when a rotated copy is returned, so the caller still owns both
        // bitmaps.
        Bitmap rotatedBitmap = rotate(bitmap, exifAngle);
        return rotatedBitmap;
    }

    /**
     * bitmap保存到sd卡
     *
     * @param bitmap
     * @param fileName
     */
    public static void saveBitMapToSdcard(Bitmap bitmap, String fileName) {
        // A null bitmap or a null or empty path does nothing. Otherwise it writes a lossless PNG
        // to fileName, replacing any existing file. Errors are printed and swallowed, so the
        // caller gets no sign of failure.
        if (bitmap == null || null == fileName || fileName.equalsIgnoreCase("")) {
            return;
        }
        File file;
        try {
            file = new File(fileName);
            FileOutputStream os;
            os = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                os.flush();
            } finally {
                // Runs even when compress or flush throws, and a failing close is caught by the
                // outer handlers.
                os.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static Bitmap scaleBitMap(Bitmap bmpSrc, int maxLength) {
        if (bmpSrc == null) {
            return null;
        }
        Bitmap bitmap = bmpSrc;
        int zipLength = bitmap.getHeight() > bitmap.getWidth() ? bitmap.getHeight() : bitmap.getWidth();
        if (zipLength > maxLength) {
            // The divisor is the longer side divided by maxLength, truncated to int, so the result
            // can still exceed maxLength. For 2500x1000 with 1000, the divisor is 2 and the result
            // is 1250x500. Images whose longer side is at most maxLength return the input object.
            zipLength = (int) ((float) zipLength / (float) maxLength);
            bitmap = scaleImage(bitmap, bitmap.getWidth() / zipLength, bitmap.getHeight() / zipLength);
        }
        return bitmap;
    }

    /**
     * 缩放到指定宽高
     *
     * @param bitmap
     * @param newWidth  目标宽度
     * @param newHeight 目标高度
     * @return
     */
    private static Bitmap scaleImage(Bitmap bitmap, double newWidth, double newHeight) {
        float scaleWidth;
        float scaleHeight;
        Bitmap newbm;
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();

        // Builds one factor per axis from the target size and lets createBitmap apply them without
        // filtering. The final size comes from mapping the source bounds through the matrix.
        Matrix matrix = new Matrix();
        scaleWidth = ((float) newWidth / width);
        scaleHeight = ((float) newHeight / height);
        matrix.postScale(scaleWidth, scaleHeight);
        newbm = Bitmap.createBitmap(bitmap, 0, 0, (int) width,
                (int) height, matrix, false);
        return newbm;
    }

    public static Bitmap transform(Bitmap source, Matrix m) {
        if (source == null) {
            return null;
        }
        // Applies m to the whole source with filtering, and createBitmap sizes the result to the
        // transformed bounds. An OutOfMemoryError triggers one collection and retry, and a second
        // one returns null. The source is not recycled here.
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
        } catch (OutOfMemoryError e) {
            System.gc();
            try {
                bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
            } catch (OutOfMemoryError e2) {
                return null;
            }
        }
        return bitmap;
    }

    /**
     * 缩放图片
     *
     * @param bitmap
     * @param maxWidth
     * @param maxHeight
     * @return
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int maxWidth,
                                    int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Scales each axis on its own to reach maxWidth x maxHeight, so the aspect ratio is not
        // kept, and filtering is off.
        float scaleWidht = ((float) maxWidth / width);
        float scaleHeight = ((float) maxHeight / height);
        matrix.postScale(scaleWidht, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
    }

    /**
     * Fit keeps the whole image inside the box, and Fill covers the box and crops its centre.
     * CropVertical behaves as Fit when width >= height and as Fill for taller images.
     */
    public enum ResizeMode {
        Fit, Fill, CropVertical
    }

    public static Bitmap loadBitmapFromFile(File file, int scale) {
        // Passes a null config, so the decoder's default config applies.
        return loadBitmapFromFile(file, scale, null);
    }

    public static Bitmap loadBitmapFromFile(File file, int scale, Bitmap.Config config) {
        // A null or missing file gives null. Unlike the box-limited overload, this one does not
        // reject empty files.
        if (file == null || !file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A scale of 1 leaves inSampleSize at its default, which decodes at full size. A scale of
        // 0 or below is treated like 1 by the decoder.
        if (scale != 1) {
            options = new BitmapFactory.Options();
            options.inSampleSize = scale;
        }
        if (config != null) {
            options.inPreferredConfig = config;
        }
        Bitmap srcBitmap = null;
        // Retries once after a collection on OutOfMemoryError, and a second failure returns null.
        try {
            srcBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        } catch (OutOfMemoryError e) {
            System.gc();
            try {
                srcBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            } catch (OutOfMemoryError e2) {
                return null;
            }
        }
        // A null decode skips the EXIF step. Otherwise the result may be a rotated copy, and the
        // unrotated decode is not recycled.
        if (srcBitmap != null) {
            srcBitmap = rotateBitmapByEXIF(file, srcBitmap);
        }
        return srcBitmap;
    }

    public static Bitmap duplicateBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Draws the source 1:1 onto a new mutable ARGB_8888 bitmap of the same size, whatever the
        // source's config.
        Bitmap bmpRectFirst = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        if (bmpRectFirst != null) {
            Canvas canvasFirst = new Canvas(bmpRectFirst);
            Rect srcRect = new Rect(0, 0, w, h);
            canvasFirst.drawBitmap(bitmap, srcRect, srcRect, null);
        }
        return bmpRectFirst;
    }

    public static Bitmap compressLocalBitmap(String internalPictureFilePath, int maxWidth, int maxHeight, Bitmap.Config config) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(internalPictureFilePath, options);
        if (maxWidth < options.outWidth || maxHeight < options.outHeight) {
            int inSampleSize = 2;
            // Doubles the factor until the factor times each limit reaches that side of the image.
            // For 4000x3000 with 1000x1000, factor 2 leaves 2000 < 4000, while factor 4 gives 4000
            // for both sides, which is enough, so it decodes at about 1000x750.
            while (inSampleSize * maxWidth < options.outWidth || inSampleSize * maxHeight < options.outHeight) {
                inSampleSize *= 2;
            }
            final BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inSampleSize = inSampleSize;
            options1.inJustDecodeBounds = false;
            options1.inPreferredConfig = config;
            return BitmapFactory.decodeFile(internalPictureFilePath, options1);
        } else {
            final BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inJustDecodeBounds = false;
            options1.inPreferredConfig = config;
            return BitmapFactory.decodeFile(internalPictureFilePath, options1);
        }
    }

    public static Bitmap compressLocalBitmap(String internalPictureFilePath, int maxWidth, int maxHeight, int maxMem, Bitmap.Config config) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(internalPictureFilePath, options);
        // A memory budget smaller than a full maxWidth x maxHeight bitmap in config returns null
        // before any pixels are decoded.
        int maxRawMem = getPreferredConfigPixelBytes(config) * maxWidth * maxHeight;
        if (maxMem < maxRawMem) {
            return null;
        }
        int rawMen = getPreferredConfigPixelBytes(config) * options.outWidth * options.outHeight;
        if (maxWidth < options.outWidth || maxHeight < options.outHeight || maxMem < rawMen) {
            int inSampleSize = 2;
            // rawMen tracks the estimate at the current factor and is quartered each time the
            // factor doubles. For a 4000x3000 ARGB_8888 image with 1000x1000 and maxMem of
            // 4,000,000, the estimate starts at 48,000,000. Factor 2 gives 12,000,000 with the
            // width still too big, and factor 4 gives 3,000,000 with both sides within limits, so
            // factor 4 is used.
            rawMen /= 4;
            while (inSampleSize * maxWidth < options.outWidth
                    || inSampleSize * maxHeight < options.outHeight
                    || maxMem < rawMen) {
                inSampleSize *= 2;
                rawMen /= 4;
            }

            final BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inSampleSize = inSampleSize;
            options1.inJustDecodeBounds = false;
            options1.inPreferredConfig = config;
            return BitmapFactory.decodeFile(internalPictureFilePath, options1);
        } else {
            final BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inJustDecodeBounds = false;
            options1.inPreferredConfig = config;
            return BitmapFactory.decodeFile(internalPictureFilePath, options1);
        }
    }
}
