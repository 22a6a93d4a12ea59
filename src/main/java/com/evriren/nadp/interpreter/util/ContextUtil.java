/*
 * Holds the keyword strings of the interpreted language and helpers over a Context: reading the
 * tokens of a block up to END into one string, testing for BEGIN and END, and telling which
 * keywords need a closing END.
 */
package com.evriren.nadp.interpreter.util;

import com.evriren.nadp.interpreter.context.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 语法处理相关的工具类
 */
public class ContextUtil {
    public static final String BEGIN = "BEGIN";
    public static final String END = "END";
    public static final String IF = "IF";
    public static final String ELSEIF = "ELSEIF";
    public static final String CONST = "CONST";
    public static final String ELSE = "ELSE";
    public static final String RETURN = "RETURN";
    public static final String FOR = "FOR";
    public static final String PRINTLN = "PRINTLN";

    /**
     * 获取begin end之间的字符串。
     */
    public static String next(Context context) {
        // Joins the current token with every following token up to END or the end of input, with
        // no separators and END left out: a current IF followed by a, >, 1, END gives "IFa>1".
        String returnVal = context.getCurrentToken();
        returnVal += nextUntilEnd(context);
        return returnVal;
    }

    private static String nextUntilEnd(Context context) {
        String returnVal = "";
        for (; ; ) {
            context.next(true);
            if (context.getCurrentToken() == null || context.getCurrentToken().equals(END)) {
                break;
            } else {
                returnVal += context.getCurrentToken();
            }
        }
        return returnVal;
    }

    public static boolean isBeginCommand(Context context) {
        return context.equalsWithCommand(BEGIN);
    }

    public static boolean isBeginCommand(String token) {
        // A null token throws NullPointerException.
        return token.equals(BEGIN);
    }

    public static boolean isEndCommand(Context context) {
        return context.equalsWithCommand(END);
    }

    public static boolean isEndCommand(String token) {
        return token.equals(END);
    }

    private static Map<String, String> needEndWordMap = new HashMap<String, String>();

    static {
        // Only the keys matter, since isNeedEndWord ignores the stored values; ELSE, ELSEIF and
        // CONST are not listed.
        needEndWordMap.put(RETURN, "1");
        needEndWordMap.put(FOR, "1");
        needEndWordMap.put(IF, "1");
        needEndWordMap.put(PRINTLN, "1");
    }

    /**
     * 判定WORD后面需要有对应的END
     */
    public static boolean isNeedEndWord(String token) {
        return needEndWordMap.containsKey(token);
    }

}
