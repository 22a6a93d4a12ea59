/*
 * Evaluates one comparison read from a CompareContext token stream: interpret takes the left
 * operand, the operator characters and the right operand, getOpt folds a two-character operator
 * into one code, and _interpret, which subclasses override, compares through Comparable. parse
 * only stores the context, so tokens are consumed when interpret runs, not at construction.
 */
package com.evriren.nadp.interpreter.express;

import com.evriren.nadp.interpreter.context.Context;

/**
 * Title.逻辑比较操作的表达式<br>
 * Description.<br>
 */
public class CompareExpression implements IExpressions {
    /** 小于（大于等于）符号 .*/
    private static final char lt = '<';

    /** 大于（小于等于）符号 .*/
    private static final char gt = '>';

    /** 等于符号 .*/
    private static final char eq = '=';

    /** 小于等于 .*/
    private static final int lteq = 01;

    /** 大于等于 .*/
    private static final int gteq = 02;

    /** 当前执行上下文 .*/
    private Context context;

    public CompareExpression(Context context) {
        this.context = context;
        parse(this.context);
    }

    /* (non-Javadoc)
    * <p>Title.解析<p>
    * <p>Description.比较左边项目与右边项目的关系结果<p>
    * @see com.evriren.nadp.interpreter.express.IExpressions#interpret()
    */
    @Override
    public Object interpret() {
        String leftTask = context.next();
        String opt1 = context.next();
        String tmp = context.next(); // 假设操作符后是一个运算符号时，才往后推一位
        // With four tokens, as in a, >, =, 1, the fourth is the right operand; with three, as in
        // a, >, 1, this call returns null and tmp is the right operand.
        String rightTask = (context.next() == null) ? tmp : context.getCurrentToken();// 假设操作符后是一个运算符号时，才往后推一位

        // At least three tokens are needed, since getOpt reads the first character of tmp.
        char opt = getOpt(opt1, tmp);
        return _interpret(leftTask, opt, rightTask);
    }

    /**
     * Description.钩子方法，子类的实现覆盖这里<br>
     * 此为统一任务的处理入口<br>
     * @param leftTask
     * @param opt
     * @param rightTask
     * @return 
     */
    protected Object _interpret(String leftTask, char opt, String rightTask) {
        return compare(leftTask, rightTask, opt);
    }

    /**
     * <p>Title.创建对象，上下文对象<p>
     * <p>Description.根据上下文，创建当前的操作运行对象<p>
     * @see com.evriren.nadp.interpreter.express.IExpressions#parse(Context)
     */
    @Override
    public void parse(Context context) {
        this.context = context;
    }

    /**
     * Description.比较出结果<br>
     * @param left
     * @param right
     * @param opt
     * @return 
     */
    @SuppressWarnings("rawtypes")
    protected boolean compare(Object left, Object right, char opt) {
        if ((left instanceof Comparable) && (right instanceof Comparable)) {
            // In this base class both operands are strings, so ordering is by text: "10" against
            // "9" is negative and "<" is true.
            return _compare(((Comparable) left).compareTo((Comparable) right), opt);
        } else {
            throw new IllegalArgumentException("入参没有实现Comparable接口，不可进行比较!");
        }
    }

    /**
     * Description.加工返回比较结果.
     * @param result
     * @param opt
     * @return 
     */
    protected boolean _compare(int result, char opt) {
        // left < right,result < 0
        // right < left,result > 0
        // left = right,result = 0
        switch (opt) {
            case lt:
                if (result < 0) { return true; }
                return false;
            case gt:
                if (result > 0) { return true; }
                return false;
            case eq:
                if (result == 0) { return true; }
                return false;
            // lteq and gteq are the control codes 1 and 2, which cannot clash with '<', '>' or
            // '='.
            case lteq:
                if (result <= 0) { return true; }
                return false;
            case gteq:
                if (result >= 0) { return true; }
                return false;
            default:
                // Any other operator code, such as '!', gives false.
                return false;
        }
    }

    /**
     * Description.初始化比较符号的含义，转变大于小于。大于等于等为常量符号<br>
     * @param opt1
     * @param opt2
     * @return 
     */
    private char getOpt(String opt1, String opt2) {
        // A following "=" turns "<" into lteq, ">" into gteq and anything else into eq; otherwise
        // opt1's first character is the operator, and opt2 is then the right operand itself.
        if (opt2.charAt(0) == '=') {
            switch (opt1.charAt(0)) {
                case lt:
                    return lteq;
                case gt:
                    return gteq;
                default:
                    return eq;
            }
        } else {
            return opt1.charAt(0);
        }
    }
}
