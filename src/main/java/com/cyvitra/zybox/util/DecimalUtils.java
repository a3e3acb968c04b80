package com.cyvitra.zybox.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 十进制数工具类
 * <p/>
 * 该类用于大小数的加减乘除运算
 */
public class DecimalUtils {

  /**
   * 加
   *
   * @param big1
   * @param big2
   * @return big1 + big2
   */
  public static BigDecimal add(BigDecimal big1, BigDecimal big2) {
    if (big1 == null) {
      return big2;
    }
    if (big2 == null) {
      return big1;
    }
    return big1.add(big2);
  }

  /**
   * 求和
   *
   * @param approver01
   * @param approver02
   * @param approver03
   * @param approver04
   * @return approver01 + approver02 + approver03 + approver04
   */
  public static BigDecimal add(BigDecimal approver01, BigDecimal approver02, BigDecimal approver03, BigDecimal approver04) {
    return add(add(approver01, approver02), add(approver03, approver04));
  }

  /**
   * 累计
   *
   * @param big1 若big1为空，则返回big2
   * @param big2
   * @return big2 + big1
   */
  public static BigDecimal accumulate(BigDecimal big1, BigDecimal big2) {
    if (big1 == null) {
      return big2;
    }

    if (big2 == null) {
      big2 = new BigDecimal("0");
    }

    return big2.add(big1);
  }

  /**
   * 减
   *
   * @param big1
   * @param big2
   * @return big1 - big2
   */
  public static BigDecimal subtract(BigDecimal big1, BigDecimal big2) {
    if (big1 == null || big2 == null) {
      return null;
    }
    return big1.subtract(big2);
  }

  /**
   * 乘
   *
   * @param big1
   * @param big2
   * @return big1 * big2
   */
  public static BigDecimal multiply(BigDecimal big1, BigDecimal big2) {
    if (big1 == null || big2 == null) {
      return null;
    }
    return big1.multiply(big2);
  }

  /**
   * 除
   *
   * @param big1
   * @param big2
   * @return big1 / big2
   */
  public static BigDecimal divide(BigDecimal big1, BigDecimal big2) {
    if (big1 == null || big2 == null) {
      return null;
    }
    if (big2.compareTo(BigDecimal.ZERO) == 0) {
      return null;
    }

    return stripTrailingZeros(big1.divide(big2, 20, BigDecimal.ROUND_HALF_UP));
  }

  /**
   * 转成普通字符串，不带科学计数法表示
   *
   * @param big
   * @return 普通字符串
   */
  public static String toPlainString(BigDecimal big) {
    if (big == null) {
      return null;
    }
    return big.toPlainString();
  }

  /**
   * 设置小数位数
   *
   * @param big
   * @param scale
   * @return
   */
  public static BigDecimal scale(BigDecimal big, int scale) {
    if (big == null) {
      return null;
    }
    return big.setScale(scale, RoundingMode.HALF_UP);
  }


  /**
   * Integer 转 BigDecimal
   *
   * @param val
   * @return
   */
  public static BigDecimal toBigDecimal(Integer val) {
    if (val == null) {
      return null;
    }
    return new BigDecimal(val.toString());
  }

  /**
   * Long 转 BigDecimal
   *
   * @param val
   * @return
   */
  public static BigDecimal toBigDecimal(Long val) {
    if (val == null) {
      return null;
    }
    return new BigDecimal(val.toString());
  }

  /**
   * Double 转 BigDecimal
   *
   * @param val
   * @return
   */
  public static BigDecimal toBigDecimal(Double val) {
    if (val == null) {
      return null;
    }
    return new BigDecimal(val.toString());
  }

  /**
   * Float 转 BigDecimal
   *
   * @param val
   * @return
   */
  public static BigDecimal toBigDecimal(Float val) {
    if (val == null) {
      return null;
    }
    return new BigDecimal(val.toString());
  }

  /**
   * String 转 BigDecimal
   *
   * @param val
   * @return
   */
  public static BigDecimal toBigDecimal(String val) {
    if (val == null || val.isEmpty()) {
      return null;
    }
    return new BigDecimal(val);
  }

  /**
   * 将Object转成BigDecimal
   *
   * @param val
   * @return
   */
  public static BigDecimal toBigDecimal(Object val) {
    if (val == null) {
      return null;
    }
    try {
      return toBigDecimal(val.toString());
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * 乘以倍数
   *
   * @param big
   * @param multiple 倍数
   * @return big x multiple
   */
  public static BigDecimal multiple(BigDecimal big, Integer multiple) {
    if (big == null || multiple == null) {
      return null;
    }
    return multiply(big, toBigDecimal(multiple));
  }

  /**
   * 去掉小数部分末尾的0
   *
   * @param big
   * @return
   */
  public static BigDecimal stripTrailingZeros(BigDecimal big) {
    if (big == null) {
      return null;
    }
    return big.stripTrailingZeros();
  }
}
