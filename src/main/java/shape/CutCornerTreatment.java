/*
 * Draws a straight cut across the corner, scaling the cut's length by the interpolation.
 */
package shape;

public final class CutCornerTreatment extends com.bumptech.glide.e_2 {
    @Override // com.bumptech.glide.e_2
    public final void N(float interpolation, float radius, EducationLevel educationLevel) {
        educationLevel.reset((float) (interpolation * radius), 180.0f, 90.0f);
        double sin = Math.sin(Math.toRadians(90.0f));
        double scale = interpolation;
        double distance = radius;
        // sin(90°) is 1 and sin(0°) is 0, so the line ends at (interpolation*radius, 0), e.g. 0.5
        // and 20 give (10, 0).
        educationLevel.lineTo((float) (sin * distance * scale), (float) (Math.sin(Math.toRadians(0.0f)) * distance * scale));
    }
}
