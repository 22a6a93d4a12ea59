/*
 * Compares two operands numerically when both look like numbers or arithmetic, evaluating each
 * side with MathExpression over a MathContext, and otherwise falls back to the text comparison of
 * CompareExpression.
 */
package com.evriren.nadp.interpreter.express;

import com.evriren.nadp.interpreter.context.Context;
import com.evriren.nadp.interpreter.context.MathContext;
import com.evriren.nadp.interpreter.util.PatternHelper;

/**
 * Title.数学逻辑比较处理表达式，可以添加对应的比较处理<br>
 * Description.<br>
 */
public class MathCompareExpression extends CompareExpression {
    /**
     * Constructor.
     * 构造方法返回实例化类
     * 
     * @param context 父级对象读取的上下文内容
     */
    public MathCompareExpression(Context context) {
        super(context);
    }

    @Override
    protected Object _interpret(String leftTask, char opt, String rightTask) {
        if (this.checkIsMathExpress(leftTask, rightTask)) {
        	IExpressions leftExpression = new MathExpression(new MathContext(leftTask));
        	IExpressions rightExpression = new MathExpression(new MathContext(rightTask));
            // The results are BigDecimal, so compareTo ignores scale: "2.0" and "2" are equal, and
            // "10" is above "9".
            return this.compare(leftExpression.interpret(), rightExpression.interpret(), opt);
        } else {
            return this.compare(leftTask.trim(), rightTask.trim(), opt);
        }
    }

    /**
     * Description.验证是否是要处理的数学逻辑表达式.
     * @param left
     * @param right
     * @return 
     */
    private boolean checkIsMathExpress(Object left, Object right) {
        if ((left == null) || (right == null)) {
            throw new NullPointerException("比较内容不可以为空!");
        }
        // A side PatternHelper treats as a string forces the text comparison even when the other
        // side is numeric.
        if (!PatternHelper.isStr(left) && !PatternHelper.isStr(right)) {
            if ((PatternHelper.isMathExpression(left) || PatternHelper.isNumber(left))
                && (PatternHelper.isMathExpression(right) || PatternHelper.isNumber(right))) { return true; }
        }
        return false;
    }

}
