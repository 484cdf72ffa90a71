/*
 * Pairs a bit matrix with a list of point arrays found in it; the constructor stores both
 * references and the getters return them unchanged.
 */
package barcode2;

import com.google.zxing.ResultPoint;

import java.util.List;

import com.google.zxing.common.BitMatrix;

public final class DetectorResult {
  private final BitMatrix bitMatrix;
  private final List<ResultPoint[]> points;

  public DetectorResult(BitMatrix bitMatrix, List<ResultPoint[]> points) {
    this.bitMatrix = bitMatrix;
    this.points = points;
  }

  public BitMatrix getBitMatrix() {
    return bitMatrix;
  }


  public List<ResultPoint[]> getPoints() {
    return points;
  }
}
