/*
 * Carries the outcome of one face check: whether a face was found, whether sunglasses were
 * flagged, and a float feature array. Equality and hashing compare the array by content, so two
 * results with equal flags and equal feature values count as equal.
 */
package app.vision;

import java.io.Serializable;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ImageFeatures implements Serializable {

    public final boolean hasFace;
    public final boolean hasSunglasses;

    /**
     * The array passed to the constructor is stored as is, so later changes to it show through
     * this object.
     */
    public final float[] faceFeatures;

    public ImageFeatures(boolean hasFace, boolean hasSunglasses, float[] faceFeatures) {
        this.hasFace = hasFace;
        this.hasSunglasses = hasSunglasses;
        this.faceFeatures = faceFeatures;
    }

    @Override
    public String toString() {
        return "ImageFeaturesData(hasFace=" + hasFace + ", hasSunglasses=" + hasSunglasses + ", faceFeatures=" + Arrays.toString(faceFeatures) + ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageFeatures)) {
            return false;
        }
        ImageFeatures that = (ImageFeatures) o;
        if (hasFace != that.hasFace) {
            return false;
        }
        if (hasSunglasses != that.hasSunglasses) {
            return false;
        }
        // The arrays are compared through Arrays.equals, matching hashCode, which hashes their
        // contents.
        if (!Arrays.equals(faceFeatures, that.faceFeatures)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For hasFace true and hasSunglasses false, result is 31, then (31 + 0) * 31 = 961, and
        // the array's content hash is added to that.
        int result = (hasFace ? 1 : 0) * 31;
        result = (result + (hasSunglasses ? 1 : 0)) * 31;
        return Arrays.hashCode(faceFeatures) + result;
    }
}
