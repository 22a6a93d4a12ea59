/*
 * Splits a comparison into trimmed operands and the single characters <, > and =, so "a >= 1"
 * yields a, >, =, 1 for CompareExpression to read in that order.
 */
package com.evriren.nadp.interpreter.context;

import java.util.StringTokenizer;

/**
 * Title.比较类处理上下文对象，包含基础数据的比较处理<br>
 * 创建的表达式只做比较类的处理<br>
 * Description.<br>
 */
public class CompareContext extends Context {
    public CompareContext(String text) {
        super(text);
    }

    protected void init(String text) {
        String op = "<>=";
        StringTokenizer stTokenizer = new StringTokenizer(text, op, true);
        while (stTokenizer.hasMoreTokens()) {
            list.add(stTokenizer.nextToken().trim());
        }
    }
}
