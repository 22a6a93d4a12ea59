/*
 * Tokenizes arithmetic for MathExpression: whitespace is removed, a minus at the start or after
 * "(" becomes subtraction from 0, and the text is split into numbers, operators and parentheses.
 */
package com.evriren.nadp.interpreter.context;

import java.util.StringTokenizer;

/**
 * Title.数学计算上下文对象，包含数学逻辑处理计算<br>
 * 创建的表达式只做数学逻辑，四则运算的处理<br>
 * Description.<br>
 */
public class MathContext extends Context {
    public MathContext(String text) {
        super(text);
    }

    @Override
    protected void init(String text) {
        text = initExpress(text); // 去除表达式中的空格
        String op = "+-*/^%()";
        StringTokenizer stTokenizer = new StringTokenizer(text, op, true);
        while (stTokenizer.hasMoreTokens()) {
            list.add(stTokenizer.nextToken().trim());
        }
    }

    /**
     * Description.去除表达式中的空格.
     * @param text
     * @return 
     */
    private String initExpress(String text) {
        String reStr = null;
        reStr = text.replaceAll("\\s", "");// 去除空格
        if (reStr.startsWith("-")) {
            reStr = "0" + reStr; // 处理负数
        }
        // E.g. "-3*(-2)" becomes "0-3*(0-2)", so every minus has a left operand.
        reStr = reStr.replaceAll("\\(\\-", "(0-"); // 处理"(-"任意负数的处理方案
        return reStr;
    }
}
