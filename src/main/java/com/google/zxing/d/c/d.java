package com.google.zxing.d.c;

/**
 * Static utility class used to compute score penalty for a specified QR Code Mask
 */
final class d {

    /**
     * Score penalty of a QR code matrix from runs of same-coloured modules in its rows and columns
     */
    static int a(b matrix) {
        // Rows and columns are scored separately and summed.
        return b(matrix, true) + b(matrix, false);
    }

    /**
     * Adds 40 points for every 1 0 1 1 1 0 1 pattern in a row or column of the matrix
     * that is preceded or followed by four white modules (modules outside the matrix count as white).
     *
     * @return score penalty sum of the found patterns
     */
    static int c(b matrix) {

        byte[][] bits = matrix.c();
        int width = matrix.e();
        int height = matrix.d();

        // Counts matches; each is worth 40, so three matches score 120.
        int penalty = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {

                byte[] array = bits[y];

                // Pattern within a row
                if (x + 6 < width &&
                        array[x] == 1 && array[x + 1] == 0 && array[x + 2] == 1 && array[x + 3] == 1 && array[x + 4] == 1 && array[x + 5] == 0 && array[x + 6] == 1 &&
                        (d(array, x - 4, x) || d(array, x + 7, x + 11))) {
                    penalty++;
                }

                // Pattern within a column
                if (y + 6 < height &&
                        bits[y][x] == 1 && bits[y + 1][x] == 0 && bits[y + 2][x] == 1 && bits[y + 3][x] == 1 && bits[y + 4][x] == 1 && bits[y + 5][x] == 0 && bits[y + 6][x] == 1 &&
                        (e(bits, x, y - 4, y) || e(bits, x, y + 7, y + 11))) {
                    penalty++;
                }
            }
        }

        return penalty * 40;
    }

    /**
     * True when no module in [from, to) is 1. The range is clipped to the row, so a range wholly
     * outside it is empty and counts as white.
     */
    private static boolean d(byte[] bits, int from, int to) {

        from = Math.max(from, 0);
        to = Math.min(to, bits.length);
        for (int i = from; i < to; i++) {
            if (bits[i] == 1)
                return false;
        }
        return true;
    }

    /**
     * Column version: the range is clipped to the number of rows.
     */
    private static boolean e(byte[][] bits, int columnNumber, int from, int to) {

        from = Math.max(from, 0);
        to = Math.min(to, bits.length);
        for (int i = from; i < to; i++) {
            if (bits[i][columnNumber] == 1)
                return false;
        }
        return true;
    }

    /**
     * Adds 3 + (N - 5) points for every group of N >= 5 consecutive modules of the same value
     * in a row / column of the matrix.
     * <p>
     * If horizontal == true then check every row of QR code
     * If horizontal == false then check every column of QR code
     */
    private static int b(b matrix, boolean horizontal) {

        int iLimit = horizontal ? matrix.d() : matrix.e();
        int jLimit = horizontal ? matrix.e() : matrix.d();

        byte[][] bits = matrix.c();

        int score = 0;
        for (int i = 0; i < iLimit; i++) {

            // Starting at -1 makes the first module, if 0 or 1, open a new group.
            byte prevBit = -1;
            int groupLength = 0;
            for (int j = 0; j < jLimit; j++) {

                byte currentBit = horizontal ? bits[i][j] : bits[j][i];

                if (currentBit == prevBit) {
                    groupLength++;
                } else {

                    // A run is scored when it ends: a run of 7 adds 3 + 2 = 5.
                    if (groupLength >= 5) {
                        score += 3 + (groupLength - 5);
                    }

                    groupLength = 1;
                    prevBit = currentBit;
                }
            }
            // Scores a run that reaches the end of the line, which the loop never closes.
            if (groupLength >= 5) {
                score += 3 + (groupLength - 5);
            }
        }
        return score;
    }

}
