/*
 * Splits a condition using &&, ||, ! and parentheses into logic symbols and whole comparison
 * pieces, rejoining fragments the tokenizer cut apart, for SortListExpression to evaluate; blank
 * pieces are dropped.
 */
package com.evriren.nadp.interpreter.context;

import com.evriren.nadp.interpreter.util.PatternHelper;

import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;

/**
 * Title.多逻辑混合运算状态下创建的上下文对象<br>
 * Description.<br>
 */
public class CompareListContext extends Context {
    public CompareListContext(String text) {
        super(text);
    }

    protected void init(String text) {
        // Turning && and || into single characters lets one StringTokenizer split on them, e.g.
        // "a>1&&b<2" becomes a>1, &, b<2.
        text = text.replaceAll("&&", "&").replaceAll("\\|\\|", "\\|");// 将比较符号换成
        // 单词符号，便于易用分词器进行分词处理
        String op = "()&|!";
        StringTokenizer stTokenizer = new StringTokenizer(text, op, true);
        while (stTokenizer.hasMoreElements()) {
            String st = stTokenizer.nextToken().trim(); // 去除多于的空格
            String _st = "";
            if (StringUtils.isBlank(st)) {
                continue; // 如果为空白不记录
            } else if (st.equals("(") || st.equals(")") || st.equals("&")
                       || st.equals("|") || st.equals("!")) {// 如果是逻辑符号，不做处理
                _st = st;
            } else if ((st.indexOf("<") > 0) || (st.indexOf("=") > 0)
                       || (st.indexOf(">") > 0)) {// 是否是比较符号。防止负数的情况出现
                if (PatternHelper.hasMathOper(st)) {// 是否是含有其它运算符的表达式
                    // After a logic symbol, or at the start, the sign belongs to a negative number.
                    String last = list.isEmpty() ? "(" : list.getLast();
                    if (last.equals("&") || last.equals("|") || last.equals("(") || last.equals("!")) {
                        _st = st;
                    } else {
                        // Otherwise the piece continues an operand already in the list, e.g.
                        // "(1+2)" followed by "*3>a" becomes "(1+2)*3>a" when hasMathOper accepts
                        // it.
                        _st = list.removeLast() + st;
                    }
                } else {
                    _st = st;
                }
            } else {
                // 如果运算逻辑中包含负数，此时的list中的数为负数的一部分,与之后相连即可
                _st = list.removeLast() + st;
                if (stTokenizer.hasMoreTokens()) {
                    String backToken = stTokenizer.nextToken().trim();
                    _st = _st + backToken;
                }
            }
            list.add(_st);
        }
    }
}
