package com.syrofen.megosegment.megohelper.userFAQ;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.lang.reflect.Array;

/**
 * Holds a square kernel plus Factor and Offset. Each output channel is sum(kernel * pixel) /
 * Factor + Offset, clamped to 0..255.
 */
public class ConvolutionMatrixHelper {
    public static final int SIZE = 3;
    public double[][] Matrix;
    public double Factor = 1;
    public double Offset = 1;

    /**
     * <p>the constructor of the ConvolutionMatrixHelper
     * @param size the size fo the convolution matrix
     */
    public ConvolutionMatrixHelper(int size) {
        Matrix = new double[size][size];
    }

    /**
     * <p>set up all the data of the matrix to a certain value
     * @param v the value to set up
     */
    public void setAll(double v) {
        // Fills the SIZE x SIZE block, so the matrix needs at least that size.
        for (int i = 0; i < SIZE; ++i) {
            for (int j = 0; j < SIZE; ++j) {
                Matrix[i][j] = v;
            }
        }
    }

    /**
     * <p>copy the given configuration into the convolution matrix
     *
     * @param m the input configuration matrix
     */
    public void applyConfig(double[][] m) {
        // m must be at least SIZE x SIZE. Only that block is copied.
        for (int i = 0; i < SIZE; ++i) {
            for (int j = 0; j < SIZE; ++j) {
                Matrix[i][j] = m[i][j];
            }
        }
    }

    /**
     * <p>apply the 3x3 convolution matrix to the source bitmap, which is recycled afterwards
     *
     * @param src the input source bitmap
     * @param mat the input convolution matrix
     * @return the result of the convolution
     */
    public static Bitmap computeConvolution3x3(Bitmap src, ConvolutionMatrixHelper mat) {
        // get width and height
        int width = src.getWidth();
        int height = src.getHeight();
        // create the new bitmap
        Bitmap result = Bitmap.createBitmap(width, height, src.getConfig());
        // color information
        int A, R, G, B;
        // create the 3x3 array pixels with it initial size
        int[][] pixels = new int[SIZE][SIZE];

        // Only interior pixels are written. The one-pixel border of result keeps createBitmap's
        // transparent fill. Images under 3 pixels wide or high come back fully transparent.
        for (int y = 0; y < height - 2; y++) {
            for (int x = 0; x < width - 2; x++) {
                // get pixel matrix (3x3)
                for (int i = 0; i < SIZE; i++) {
                    for (int j = 0; j < SIZE; j++) {
                        // The first index is the x offset, so Matrix[i][j] weights column x+i, row
                        // y+j.
                        pixels[i][j] = src.getPixel(x + i, y + j);
                    }
                }
                // get new pixel color
                A = Color.alpha(pixels[1][1]);
                R = G = B = 0;
                // convolution
                for (int i = 0; i < SIZE; i++) {
                    for (int j = 0; j < SIZE; j++) {
                        // Compound assignment to an int truncates each weighted sum back to int,
                        // term by term.
                        R += Color.red(pixels[i][j]) * mat.Matrix[i][j];
                        G += Color.green(pixels[i][j]) * mat.Matrix[i][j];
                        B += Color.blue(pixels[i][j]) * mat.Matrix[i][j];
                    }
                }

                // With Factor 1 and Offset 1, a sum of 300 gives 301, which is clamped to 255.
                // Alpha is copied from the centre pixel.
                R = (int) (R / mat.Factor + mat.Offset);
                if (R < 0) {
                    R = 0;
                } else if (R > 255) {
                    R = 255;
                }

                G = (int) (G / mat.Factor + mat.Offset);
                if (G < 0) {
                    G = 0;
                } else if (G > 255) {
                    G = 255;
                }

                B = (int) (B / mat.Factor + mat.Offset);
                if (B < 0) {
                    B = 0;
                } else if (B > 255) {
                    B = 255;
                }

                result.setPixel(x + 1, y + 1, Color.argb(A, R, G, B));
            }
        }
        // return final image
        src.recycle();
        return result;
    }
}
