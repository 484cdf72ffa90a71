package app.imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.RawImageData;

import java.io.ByteArrayOutputStream;

public class YuvFrame {
    private RawImageData data;

    private int rotation;

    private Rect cropRect;
    private int scale = 1;
    private boolean mirrored;

    private int format;

    public YuvFrame(byte[] data, int width, int height, int format, int rotation) {
        this.data = new RawImageData(data, width, height);
        this.rotation = rotation;
        this.format = format;

        // The check runs after RawImageData is built, so that constructor sees the data before the
        // size is validated.
        if (width * height > data.length) {
            throw new IllegalArgumentException("Image data does not match the resolution. " + width + "x" + height +
                    " > " + data.length);
        }
    }

    public PlanarYUVLuminanceSource toZxingSource() {
        // Rotation is applied before cropping, so cropRect is in rotated coordinates, matching the
        // setCropRect contract.
        RawImageData rotated = data.rotateCameraPreview(rotation);
        RawImageData cropped = rotated.cropAndScale(cropRect, scale);

        return new PlanarYUVLuminanceSource(cropped.getData(), cropped.getWidth(), cropped.getHeight(),
                0, 0, cropped.getWidth(), cropped.getHeight(), false);
    }

    public Bitmap decodeBitmap(Rect rect, int sampleSize) {
        if (rect == null) {
            // A null rect means the whole unrotated frame.
            rect = new Rect(0, 0, data.getWidth(), data.getHeight());
        } else if (isRotated()) {
            // Callers give rect in rotated coordinates; for a quarter turn the axes are swapped to
            // address the unrotated YUV buffer.
            rect = new Rect(rect.top, rect.left, rect.bottom, rect.right);
        }

        // YUV -to JPEG-> JPEG -to Bitmap-> Bitmap -rotate-> Bitmap
        YuvImage yuvImage = new YuvImage(data.getData(), this.format, data.getWidth(), data.getHeight(), null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 90 of 100; JPEG is only a route to a Bitmap, since BitmapFactory cannot decode
        // raw YUV.
        yuvImage.compressToJpeg(rect, 90, baos);

        byte[] bitmapImage = baos.toByteArray();

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding subsamples by this factor, so the returned bitmap is smaller than rect by about
        // sampleSize on each side.
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapImage, 0, bitmapImage.length, options);

        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // Rotation happens last, on the decoded bitmap, so output matches the rotated
            // orientation the caller used for rect.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        }

        return bitmap;
    }

    /**
     * Checks whether the image is rotated by a quarter turn.
     *
     * @return true if the image is rotated by 90 or 270 degree
     */
    public boolean isRotated() {
        return !(rotation % 180 == 0);
    }

    /**
     * Tell the frame to use the crop Rect when generating the LuminanceSource
     *
     * @param cropRect A crop Rect within the rotated image
     */
    public void setCropRect(Rect cropRect) {
        this.cropRect = cropRect;
    }

    /**
     * Tell the frame to mirror itself on the x axis
     *
     * @param mirrored True to set mirrored
     */
    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    // Maps a point of the cropped, scaled source back to frame coordinates
    public ResultPoint mapPoint(ResultPoint point) {
        // Undoes the crop scale and offset; requires setCropRect to have been called with a
        // non-null Rect, otherwise this throws.
        float cx = point.getX() * scale + cropRect.left;
        float cy = point.getY() * scale + cropRect.top;

        if (mirrored) {
            // Mirroring is applied after the crop offset, against the unrotated frame width.
            cx = data.getWidth() - cx;
        }

        return new ResultPoint(cx, cy);
    }
}
