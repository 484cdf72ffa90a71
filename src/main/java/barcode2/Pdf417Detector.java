package barcode2;

import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPoint;
import com.google.zxing.BinaryBitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.google.zxing.common.BitMatrix;

/**
 * Locates PDF417 start and stop patterns in a bit image.
 */
public final class Pdf417Detector {

  /**
   * Bar and space widths in modules, starting with a bar. The runs add up to 17 modules.
   */
  private static final int[] startPattern = new int[] {8, 1, 1, 1, 1, 1, 1, 3};
  /**
   * Nine runs, starting with a bar, adding up to 18 modules.
   */
  private static final int[] stopPattern = new int[] {7, 1, 1, 3, 1, 1, 1, 2, 1};

  /**
   * Slots for the start pattern's corners: top-left goes to 0, top-right to 4, bottom-left to 1
   * and bottom-right to 5.
   */
  private static final int[] leftRowOrder   = new int[] {0, 4, 1, 5};
  /**
   * Slots for the stop pattern's corners: top-left goes to 6, top-right to 2, bottom-left to 7 and
   * bottom-right to 3.
   */
  private static final int[] rightRowOrder  = new int[] {6, 2, 7, 3};

  private static void copyPoints(ResultPoint[] dest, ResultPoint[] src, int[] destIndex) {
    for (int srcIndex = 0; srcIndex < destIndex.length; srcIndex++) {
      dest[destIndex[srcIndex]] = src[srcIndex];
    }
  }

  /**
   * Returns one 8-point array per barcode found. It stops after the first when multi is false, and
   * the list is empty when the first scan finds nothing.
   */
  private static List<ResultPoint[]> collectRows(boolean multi, BitMatrix image) {
    List<ResultPoint[]> rows = new ArrayList<>();
    boolean found = false;
    int x = 0;
    int y = 0;
    while (y < image.getHeight()) {
      ResultPoint[] row = detectRow(image, y, x);
      // Slot 0 comes from the start pattern and slot 3 from the stop pattern, so both null means
      // neither was found.
      if ((row[0] == null) && (row[3] == null)) {
        if (!found) {
          // nothing found on this row and no barcode above it
          break;
        }
        // we only get here if we found at least one row and then
        // quit finding more. (we found the bottom of the barcode)
        found = false;
        x = 0;
        // Resume below the lowest bottom edge (slots 1 and 3) of any row found so far.
        for (ResultPoint[] points : rows) {
          if (points[1] != null) {
            y = (int) Math.max(y, points[1].getY());
          }
          if (points[3] != null) {
            y = Math.max(y, (int) points[3].getY());
          }
        }
        y += 5; // give a little more room before moving on
        continue;
      }
      found = true;
      rows.add(row);
      if (!multi) {
        break;
      }
      float rowY;
      // Slot 2 is set whenever the stop pattern was found, and slot 4 whenever the start pattern
      // was. The next search starts from that top-right corner.
      if (row[2] != null) {
        x = (int) row[2].getX();
        rowY = row[2].getY();
      } else {
        x = (int) row[4].getX();
        rowY = row[4].getY();
      }
      y = (int) rowY;
    }

    return rows;
  }
  /**
   * The 180-degree rotation is tried only when the upright scan finds nothing. The points refer to
   * the image stored in the result.
   */
  public static DetectorResult detect(BinaryBitmap bitmap, Map<DecodeHintType, ?> hints, boolean multi) throws com.google.zxing.NotFoundException {
    BitMatrix image = bitmap.getBlackMatrix();
    List<ResultPoint[]> rows = collectRows(multi, image);
    if (rows.isEmpty()) {
      // nothing found: try again on the rotated image
      image = image.clone();
      image.rotate180();
      rows = collectRows(multi, image);
    }
    return new DetectorResult(image, rows);
  }






  /**
   * Returns the start x and end x of runs on row y that match pattern, or null. The first run has
   * the colour given by toWhite, where false means set pixels. counters needs pattern.length
   * entries and is overwritten.
   */
  private static int[] findPattern(BitMatrix image, int x, int y, int maxX, boolean toWhite, int[] pattern, int[] counters) {
    Arrays.fill(counters, 0, counters.length, 0);
    // At most 3 steps back, so a start x inside a bar still counts that whole bar.
    for (int safety = 0; x > 0 && image.get(x, y) && safety < 3; x -= 1, safety++) {
      // back up x until we DON'T hit a black pixel
    }
    int patternStart = x;
    int patternLength = pattern.length;
    int counterPosition = 0;
    for ( ; x < maxX; x++) {
      // vary colors until we get a match
      if (image.get(x, y) != toWhite) {
        counters[counterPosition]++;
      } else {
        if (counterPosition == patternLength - 1) {
          if (patternVariance(counters, pattern, 0.80f) < 0.42f) {
            return new int[] {patternStart, x};
          }
          // pop 2 off the front
          patternStart += counters[0] + counters[1];
          System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
          counters[counterPosition - 1] = 0;
          counters[counterPosition] = 0;
          counterPosition--;
        } else {
          counterPosition++;
        }
        counters[counterPosition] = 1;
        toWhite = !toWhite;
      }
    }

    // If we get this far, then we didn't find a match to the pattern.
    // Is it because we found exactly the correct number of counters?
    if ((counterPosition == patternLength - 1) && (patternVariance(counters, pattern, 0.80f) < 0.42f)) {
      return new int[] {patternStart, x - 1};
    }

    return null;
  }

  /**
   * Returns the top-left, top-right, bottom-left and bottom-right corners. It returns four nulls
   * when the pattern is not found or spans fewer than 10 rows.
   */
  private static ResultPoint[] detectRowPoints(
      BitMatrix image,
      int height,
      int width,
      int startingY,
      int startingX,
      int[] pattern) {
    ResultPoint[] points = new ResultPoint[4];
    int[] counters = new int[pattern.length];
    int[] p1;

    // scan down looking for the start of the pattern
    boolean patternFound = false;
    while (startingY < height) {
      p1 = findPattern(image, startingX, startingY, width, false, pattern, counters);
      if (p1 != null) {
        // shift up 1 row at a time until the pattern is not found
        while (startingY > 0) {
          startingY--;
          int[] previous = findPattern(image, startingX, startingY, width, false, pattern, counters);
          if (previous == null) {
            // the pattern wasn't found on this row, so go back to the last row where it was found
            startingY++;
            break;
          }
          p1 = previous;
        }
        points[0] = new ResultPoint(p1[0], startingY);
        points[1] = new ResultPoint(p1[1], startingY);
        patternFound = true;
        break;
      }
      startingY += 5;
    }
    int stopY = startingY + 1;

    // found the start pattern. now shift down looking for the end
    if (patternFound) {
      // get starting x positions
      int[] startPointAsArray = new int[] {(int) points[0].getX(), (int) points[1].getX()};
      int tries = 0;
      for (; stopY < height; stopY++) {
        p1 = findPattern(image, startPointAsArray[0], stopY, width, false, pattern, counters);
        // Both ends must stay within 4 pixels of the last accepted row, so the ends can follow a
        // slanted pattern.
        if (p1 != null && Math.abs(startPointAsArray[0] - p1[0]) < 5 && Math.abs(startPointAsArray[1] - p1[1]) < 5) {
          startPointAsArray = p1;
          tries = 0;
        } else {
          if (tries > 25) break;
          tries++;
        }
      }
      // now back up to the last row where the pattern was found
      stopY -= (tries + 1);
      points[2] = new ResultPoint(startPointAsArray[0], stopY);
      points[3] = new ResultPoint(startPointAsArray[1], stopY);
    }

    // if fewer than 10 rows were detected, the points are discarded
    if (stopY - startingY < 10) {
      Arrays.fill(points, null);
    }

    return points;
  }

  private static ResultPoint[] detectRow(BitMatrix image, int startingY, int startingX) {
    int height = image.getHeight();
    int width = image.getWidth();
    ResultPoint[] points = new ResultPoint[8];
    ResultPoint[] p1;

    // scan for the start pattern
    p1 = detectRowPoints(image, height, width, startingY, startingX, startPattern);
    copyPoints(points, p1, leftRowOrder);

    // scan for the stop pattern. use detected start pattern
    // points to find starting x position.
    if (points[4] != null) {
      startingX = (int) points[4].getX();
      startingY = (int) points[4].getY();
    }

    p1 = detectRowPoints(image, height, width, startingY, startingX, stopPattern);
    copyPoints(points, p1, rightRowOrder);

    return points;
  }

  /**
   * Returns the mean per-pixel difference from the target scaled to the same width. It returns
   * infinity when there are fewer pixels than modules, or when any run is off by more than
   * maxVariance modules. For example, runs {17,2,2,2,2,2,2,5} give a unit of 2.0 and 2/34 ≈ 0.06.
   */
  private static float patternVariance(int[] pattern, int[] targetPattern, float maxVariance) {
    // Compare two patterns of the same 'shape', returning a variance
    // indicating how closely one pattern matches another.
    int patternLength = pattern.length;
    int token = 0;
    int patternTotal = 0;
    int patternCounter = 0;

    // Move along the pattern, totalling the number of pixels of
    // content, and the total number of target pixels.
    for (; token < patternLength; token++) {
      patternTotal += pattern[token];
      patternCounter += targetPattern[token];
    }

    // If we have less content than the target pattern needs,
    // return with no match.
    if (patternTotal < patternCounter) {
      return Float.POSITIVE_INFINITY;
    }

    float unitBarWidth = (float) patternTotal / patternCounter;
    float totalPatternVariance = 0.0f;
    float pixelVariance;
    maxVariance *= unitBarWidth;
    token = 0;
    // Walk both patterns adding up the differences in content
    // size for the patterns.
    while (token < patternLength) {
      float counter = pattern[token];
      float scaledPattern = targetPattern[token] * unitBarWidth;
      pixelVariance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
      if (pixelVariance > maxVariance) {
        return Float.POSITIVE_INFINITY;
      }
      totalPatternVariance += pixelVariance;
      token++;
    }
    return totalPatternVariance / patternTotal;
  }
}
