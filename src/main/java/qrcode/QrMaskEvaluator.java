package qrcode;

import com.google.zxing.qrcode.encoder.ByteMatrix;

/**
 * Computes the mask penalty scores of a QR code matrix.
 */
final class QrMaskEvaluator {

    /**
     * Computes the penalty for runs of five or more same-colored modules,
     * adding the row and column penalties together.
     */
    static int computeRunPenalty(ByteMatrix matrix) {
        return computeRunPenaltyForAxis(matrix, true)
                + computeRunPenaltyForAxis(matrix, false);
    }

    /**
     * Computes the penalty score for consecutive
     * same-colored modules horizontally (rows) or vertically (columns).
     *
     * @param horizontal true to evaluate rows, false to evaluate columns
     * @return the penalty score for the specified axis
     */
    private static int computeRunPenaltyForAxis(ByteMatrix matrix, boolean horizontal) {
        // Rows and columns are walked through the same loops by swapping the roles of width and
        // height, so a column pass reads array[j][i].
        int numRows = horizontal ? matrix.getHeight() : matrix.getWidth();
        int numCols = horizontal ? matrix.getWidth() : matrix.getHeight();

        byte[][] array = matrix.getArray();
        int penalty = 0;
        for (int i = 0; i < numRows; i++) {
            int runLength = 0;
            // -1 never equals a module value of 0 or 1, so the first module of each line always
            // starts a new run of length 1.
            byte prevVal = -1;
            for (int j = 0; j < numCols; j++) {
                byte val = horizontal ? array[i][j] : array[j][i];
                if (val == prevVal) {
                    runLength++;
                } else {
                    // A run of five scores 3 and each extra module adds 1, so a run of 7 scores 3
                    // + 2 = 5.
                    if (runLength >= 5) {
                        penalty += 3 + (runLength - 5);
                    }
                    runLength = 1;
                    prevVal = val;
                }
            }
            // A run that reaches the end of the line never hits the else branch, so it has to be
            // scored here.
            if (runLength >= 5) {
                penalty += 3 + (runLength - 5);
            }
        }
        return penalty;
    }

    /**
     * Calculates the block penalty score, which measures how many
     * formed 2x2 blocks of the same color contribute to the total penalty.
     *
     * @return the total block penalty score
     */
    static int computeBlockPenalty(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int penalties = 0;
        // The loops stop one short of each edge so that x + 1 and y + 1 stay inside the array. A
        // 1x1 or empty matrix scores 0.
        for (int y = 0; y < height - 1; y++) {
            for (int x = 0; x < width - 1; x++) {
                byte value = array[y][x];
                if (value == array[y][x + 1]
                        && value == array[y + 1][x]
                        && value == array[y + 1][x + 1]) {
                    // Overlapping blocks each count. A 3x2 area of one color holds two 2x2 blocks
                    // and adds 6.
                    penalties++;
                }
            }
        }
        return penalties * 3;
    }

    /**
     * Analyzes the matrix horizontally and vertically to see if there are any
     * occurrence of the finder pattern (1:1:3:1:1) with four light modules before or after it.
     *
     * @return the finder pattern penalty score
     */
    static int computeFinderPenalty(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int penalties = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte[] rowArray = array[y];
                // Horizontal check
                if (x + 6 < width) {
                    if (rowArray[x] == 1 && rowArray[x + 1] == 0 && rowArray[x + 2] == 1
                            && rowArray[x + 3] == 1 && rowArray[x + 4] == 1
                            && rowArray[x + 5] == 0 && rowArray[x + 6] == 1
                            && (isRangeClear(rowArray, x - 4, x) || isRangeClear(rowArray, x + 7, x + 11))) {
                        penalties++;
                    }
                }
                // Vertical check
                if (y + 6 < height) {
                    if (array[y][x] == 1 && array[y + 1][x] == 0 && array[y + 2][x] == 1
                            && array[y + 3][x] == 1 && array[y + 4][x] == 1
                            && array[y + 5][x] == 0 && array[y + 6][x] == 1
                            && (isColumnRangeClear(array, x, y - 4, y) || isColumnRangeClear(array, x, y + 7, y + 11))) {
                        penalties++;
                    }
                }
            }
        }
        // Each pattern found, horizontal or vertical, adds 40.
        return penalties * 40;
    }

    /**
     * Checks the half-open range [fromIndex, toIndex) after clipping it to the row. A range that
     * lies fully outside the row counts as clear.
     */
    private static boolean isRangeClear(byte[] row, int fromIndex, int toIndex) {
        for (int i = Math.max(fromIndex, 0), limit = Math.min(toIndex, row.length); i < limit; i++) {
            if (row[i] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same as isRangeClear, but along column x. It clips against array.length, so it assumes the
     * array has exactly height rows.
     */
    private static boolean isColumnRangeClear(byte[][] array, int x, int fromIndex, int toIndex) {
        for (int i = Math.max(fromIndex, 0), limit = Math.min(toIndex, array.length); i < limit; i++) {
            if (array[i][x] == 1) {
                return false;
            }
        }
        return true;
    }

	/**
	 * Computes the balance penalty, which evaluates the proportion of modules colors in the matrix.
	 *
	 * @return the balance penalty score
	 */
	static int computeBalancePenalty(ByteMatrix matrix) {
		byte[][] array = matrix.getArray();
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int numDarkCells = 0;
		for (int y = 0 ; y < height ; y++) {
			byte[] arrayY = array[y];
			for (int x = 0 ; x < width ; x++) {
				if (arrayY[x] == 1) {
					numDarkCells += 1;
				}
			}
		}
		int numTotalCells = matrix.getHeight() * matrix.getWidth(); 
		// This is the number of whole 5% steps that the dark share is away from 50%. For 100 cells
		// with 60 dark: |120 - 100| * 10 / 100 = 2. An empty matrix divides by zero.
		int fivePercentVariances = Math.abs(numDarkCells * 2 - numTotalCells) * 10 / numTotalCells;
		// Each 5% step adds 10, so the example above scores 20.
		return fivePercentVariances * 10;  
	}

	/**
	 * Returns whether the given data mask pattern applies at the given coordinates.
	 *
	 * @param maskPattern the data mask used in the formation of the QR Code.
	 * @param x           the x coordinate from 0 to the width of the QR Code
	 * @param y           the y coordinate from 0 to the height of the QR Code
	 */
	static boolean isMaskCell(int maskPattern, int x, int y) {
		// Each case reduces the formula so that 0 means the module is masked. Patterns range from
		// 0 to 7, and any other value throws.
		int temp;
		switch (maskPattern) {
			case 0:
				temp = (y + x) & 1;
				break;
			case 1:
				temp = y & 1;
				break;
			case 2:
				temp = x % 3;
				break;
			case 3:
				temp = (y + x) % 3;
				break;
			case 4:
				temp = (y / 2 + (x / 3)) & 1;
				break;
			case 5:
				temp = y * x;
				temp = (temp & 1) + (temp % 3);
				break;
			case 6:
				temp = y * x;
				temp = ((temp & 1) + (temp % 3)) & 1;
				break;
			case 7:
				temp = (((y + x) & 1) + ((y * x) % 3)) & 1;
				break;
			default:
				throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
		}
		return temp == 0;
	}
}
