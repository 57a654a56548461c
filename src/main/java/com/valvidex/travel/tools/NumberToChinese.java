package com.valvidex.travel.tools;

public class NumberToChinese {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * 1 → 一, 10 → 十, 11 → 十一, 21 → 二十一; from 100 on the digits are kept.
     */
    public static String toChineseNumber(int number) {
        if (number < 10) {
            return DIGITS[number];
        }
        if (number >= 100) {
            return String.valueOf(number);
        }
        return (number < 20 ? "" : DIGITS[number / 10]) + "十" + (number % 10 == 0 ? "" : DIGITS[number % 10]);
    }
}
