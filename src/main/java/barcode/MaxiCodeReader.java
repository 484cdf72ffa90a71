/*
 * Reads a MaxiCode symbol from an image that holds nothing but the unrotated symbol. decode
 * refuses any call without the PURE_BARCODE hint. It samples the binarized image onto a 30 by 33
 * module grid in extractPureBits, passes that grid and the hints to the library Decoder, and wraps
 * the decoded text, raw bytes and error-correction level in a Result.
 */
package barcode;

import com.google.zxing.maxicode.decoder.Decoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.util.Map;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

public final class MaxiCodeReader implements Reader {
    private static final ResultPoint[] NO_POINTS = new ResultPoint[0];
    private final Decoder decoder;

    public MaxiCodeReader() {
        this.decoder = new Decoder();
    }

    // Samples the 30x33 module grid; odd rows are shifted by half a module.
    private static BitMatrix extractPureBits(BitMatrix bitMatrix) throws NotFoundException {
        // The rectangle is left, top, width and height of all set pixels; null means the image has
        // none, which is reported as not found.
        int[] enclosingRectangle = bitMatrix.getEnclosingRectangle();
        if (enclosingRectangle == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        int left = enclosingRectangle[0];
        int top = enclosingRectangle[1];
        int width = enclosingRectangle[2];
        int height = enclosingRectangle[3];
        BitMatrix bits = new BitMatrix(30, 33);
        for (int y = 0; y < 33; y++) {
            // Integer arithmetic picks the centre of each module row. With a rectangle 330 pixels
            // tall, row 0 samples (0 + 165) / 33 = 5 pixels below top, and row 1 samples (330 +
            // 165) / 33 = 15.
            int sourceY = (((y * height) + (height / 2)) / 33) + top;
            for (int x = 0; x < 30; x++) {
                // Columns are centred the same way, plus half a column on odd rows. With width
                // 300, x = 0 samples pixel 5 from left on even rows and (0 + 150 + 150) / 30 = 10
                // on odd rows.
                if (bitMatrix.get(((((x * width) + (width / 2)) + (((y & 1) * width) / 2)) / 30) + left, sourceY)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }

    @Override
    public Result decode(BinaryBitmap binaryBitmap) throws NotFoundException, ChecksumException, FormatException {
        return decode(binaryBitmap, (Map<DecodeHintType, ?>) null);
    }

    @Override
    public Result decode(BinaryBitmap binaryBitmap, Map<DecodeHintType, ?> map) throws NotFoundException, ChecksumException, FormatException {
        // Only the presence of the key is checked, not its value. The one-argument decode passes
        // null, so it always ends here.
        if (map == null || !map.containsKey(DecodeHintType.PURE_BARCODE)) {
            throw NotFoundException.getNotFoundInstance();
        }
        BitMatrix bits = extractPureBits(binaryBitmap.getBlackMatrix());
        // The Decoder may throw ChecksumException or FormatException, and these propagate to the
        // caller unchanged.
        DecoderResult decoderResult = this.decoder.decode(bits, map);
        // NO_POINTS is empty because the symbol is located by its bounding box rather than by
        // points; the one shared array serves every result.
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), NO_POINTS, BarcodeFormat.MAXICODE);
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            // The error-correction level is added only when the decoder reported one.
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    @Override
    public void reset() {
    }
}
