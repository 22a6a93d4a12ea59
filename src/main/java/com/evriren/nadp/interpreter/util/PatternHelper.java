/*
 * Classifies an expression's text with regular expressions, each applied with Pattern.matches to
 * the whole trimmed string; a null source throws NullPointerException.
 */
package com.evriren.nadp.interpreter.util;

import java.util.regex.Pattern;

/**
 * <p>
 * ClassName:PatternHelper.java<br>
 * </p>
 */
public class PatternHelper {

    // 是否是逻辑表达式.指含有逻辑表达式的比较
    public static boolean isLogicExpression(Object source) {
        // Needs at least one non-comma character, then '|', '&' or '!', then anything: "a&b"
        // matches, "&b" does not.
        return Pattern.matches("([^,]+)[\\||\\&|\\!].*", checkIsNull(source));
    }

    // 是否是数字比较的表达式
    public static boolean isCompareExpression(Object source) {
        return Pattern.matches("([^,]+)[\\<|\\>|\\=].*", checkIsNull(source));
    }

    // 是否是数字数学表达式
    public static boolean isMathExpression(Object source) {
        return Pattern.matches("([^,]+)[\\+|\\-|\\*|\\/].*", checkIsNull(source));
    }

    // 是否以数学运算符开头
    public static boolean hasMathOper(Object source) {
        return Pattern.matches("^[\\+|\\-|\\*|\\/|\\%|\\^].*", checkIsNull(source));
    }

    public static boolean isNumber(Object source) {
        // Accepts an optional minus sign and digits with an optional fraction: "-12.5" matches,
        // ".5" and "1." do not.
        return Pattern.matches("^(-?\\d+)(\\.\\d+)?$", checkIsNull(source));
    }

    // 是否以'或者"引用的字符串
    public static boolean isStr(Object source) {
        String value = checkIsNull(source);
        // The whole value must start and end with the same kind of quote, with at least one
        // character between, so '' fails.
        boolean isSingleCharStr = Pattern.matches("'.+?'", value);
        boolean isDoubleCharStr = Pattern.matches("\".+?\"", value);
        return isSingleCharStr || isDoubleCharStr;
    }

    private static String checkIsNull(Object source) {
        if (source == null)
            throw new NullPointerException("待比较的字符串不可以为空!");
        return source.toString().trim();
    }
}
