package mivevan;

/**
 * Arc tangent for BaseCanvas.angle1; CLDC 1.1's Math has no atan.
 */
public class math {

    static final double SQRT3 = Math.sqrt(3);

    /**
     * Result in radians. The argument is brought into 0..2-sqrt(3) with atan(-x) = -atan(x),
     * atan(x) = PI/2 - atan(1/x) and atan(x) = PI/6 + atan((x*sqrt(3)-1)/(x+sqrt(3))), where the
     * Taylor series converges fast.
     */
    public double atan(double x) {
        if (x < 0) {
            return -atan(-x);
        }
        if (x > 1) {
            return Math.PI / 2 - atan(1 / x);
        }
        // 2-sqrt(3) is about 0.268. For x in (0.268, 1] the shifted argument stays within [-0.268,
        // 0.268]; negative results go through the first branch.
        if (x > 2 - SQRT3) {
            return Math.PI / 6 + atan((x * SQRT3 - 1) / (x + SQRT3));
        }
        double x2 = x * x;
        double term = x;
        double sum = 0;
        // Ten terms, up to x^19/19; at x=0.268 the first dropped term is below 1e-13.
        for (int n = 1; n < 20; n += 2) {
            sum += term / n;
            term = -term * x2;
        }
        return sum;
    }
}
