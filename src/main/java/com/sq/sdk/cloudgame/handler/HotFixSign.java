/*
 * Supplies the fixed sign string that checkHotFixSign compares with the sign stored in FixInfo.
 */
package com.sq.sdk.cloudgame.handler;

public class HotFixSign {
    public static String getHotFixSign(){
        return "a161c6a2d0e4590218edfd53e47e6713-20250121160417";
    }
}
