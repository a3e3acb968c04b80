/*
 * Converts between dp and px using the display density, and formats a byte count as text in b, kb,
 * mb, gb or tb.
 */
package com.cyvitra.zybox.util;

import android.content.Context;

import java.math.BigDecimal;

/**
 * 大小获取的工具类
 */
public class SizeUtil {
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px (像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. At density
        // 2.75, 10dp gives 28 rather than 27.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px (像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 格式化单位和规格大小
     */
    public static String formatFileSize(double size) {
        double kiloByte = size / 1024;
        // Negative sizes print as 0kb. Sizes below 1024 are printed unrounded as a double, so 512
        // gives 512.0b.
        if(size < 0) {
            return "0kb";
        }
        if(kiloByte < 1) {
            return size + "b";
        }

        double megaByte = kiloByte / 1024;
        if(megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            // Each larger unit is chosen once the value reaches 1024 of the smaller one, and the
            // value is rounded half-up to two decimals. For example, 1536 bytes gives 1.50kb, and
            // anything from 1024 gb up is shown in tb.
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "kb";
        }

        double gigaByte = megaByte / 1024;
        if(gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "mb";
        }

        double teraBytes = gigaByte / 1024;
        if(teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "gb";
        }
        BigDecimal result4 = new BigDecimal(Double.toString(teraBytes));
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "tb";
    }
}
