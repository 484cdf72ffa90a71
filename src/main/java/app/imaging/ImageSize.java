package app.imaging;

/**
 * A straightforward representation of a (image) size. Useful for all kinds of operations that require image dimensions,
 * such as scaling and cropping
 *
 */
public class ImageSize implements Comparable<ImageSize> {
    public final int width, height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int compareTo(ImageSize o) {
        // Orders by pixel count only, so 2x8 and 4x4 compare as 0 while equals() is false; sorted
        // sets or maps keyed by this treat them as duplicates.
        int pixels = height * width;
        int otherPixels = o.height * o.width;
        if (otherPixels < pixels) {
            return 1;
        } else if (otherPixels > pixels) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ImageSize imageSize = (ImageSize) obj;

        return width == imageSize.width && height == imageSize.height;
    }

    @Override
    public int hashCode() {
        // Consistent with equals(): both use width and height in order, so a size and its
        // transpose usually hash differently.
        int result = width;
        result = 31 * result + height;
        return result;
    }

    public ImageSize transpose() {
        return new ImageSize(height, width);
    }

    public ImageSize scaleToFit(ImageSize outer) {
        int sw = this.width, sh = this.height; // self
        int ow = outer.width, oh = outer.height;

        // Cross-multiplied aspect test avoids floating point: true when this is relatively taller
        // than outer, so width is matched and height scales down. E.g. 100x200 into 50x50 gives
        // 50x100. Large sizes can overflow int.
        if (sw * oh <= ow * sh) {
            // Integer division truncates; a zero width or height here throws ArithmeticException.
            return new ImageSize(ow, sh * ow / sw);
        } else {
            return new ImageSize(sw * oh / sh, oh);
        }
    }

    public ImageSize scaleToFill(ImageSize outer) {
        int sw = this.width, sh = this.height; // self
        int ow = outer.width, oh = outer.height;

        // Inverse of scaleToFit: matches the dimension that keeps the result inside outer, the
        // size ScaleToFitStrategy takes. E.g. 100x200 into 50x50 gives 25x50.
        if (sw * oh >= ow * sh) {
            return new ImageSize(ow, sh * ow / sw);
        } else {
            return new ImageSize(sw * oh / sh, oh);
        }
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
