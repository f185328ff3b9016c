/*
 * Divides through BigDecimal.valueOf, so 1 / 3 with scale 2 gives 0.33; a v2 of zero throws
 * ArithmeticException.
 */
package mall.zgtc.com.smp.utils;

import java.math.BigDecimal;

/**
 * double 除法，结果保留 scale 位小数（四舍五入）。
 */
public class DoubleUtil {

    public static double div(double v1, double v2, int scale) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
