/*
 * Rounds and calculates money values through BigDecimal.valueOf, which uses the double's shortest
 * decimal text, so 0.1 + 0.2 gives 0.3 here. Each method converts the result back to a double or
 * to plain text at the end.
 */
package mall.zgtc.com.smp.utils;

import java.math.BigDecimal;

/**
 * 金额计算与格式化，用 BigDecimal 避免 double 的精度误差（如 0.1 + 0.2）。
 */
public class NumberUtils {

    /**
     * 保留两位小数（四舍五入），如 3 → "3.00"。
     */
    public static String doubleTwoPointStr(double d) {
        // toPlainString avoids exponent notation: 2.345 becomes "2.35" and 1e7 becomes
        // "10000000.00".
        return BigDecimal.valueOf(d).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 保留一位小数（四舍五入），如 8 → "8.0"。
     */
    public static String doubleOnePointStr(double d) {
        return BigDecimal.valueOf(d).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static double doubleOnePoint(double d) {
        // The result is a double, so trailing zeros are lost: 8 gives 8.0 and 2.25 gives 2.3.
        return BigDecimal.valueOf(d).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 除法，保留 10 位小数（四舍五入）；v2 为 0 时抛 ArithmeticException。
     */
    public static double div(double v1, double v2) {
        return DoubleUtil.div(v1, v2, 10);
    }
}
