/*
 * Evaluates arithmetic as BigDecimal: SortListExpression fills returnList from the MathContext
 * tokens, and interpret walks it with an operand stack, pushing numbers and applying each operator
 * to the top two values. precedence ranks * and / above + and -, and every result is rounded to 10
 * significant digits, half up.
 */
package com.evriren.nadp.interpreter.express;

import com.evriren.nadp.interpreter.context.Context;
import com.evriren.nadp.interpreter.util.PatternHelper;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Title.数学运算符号运算处理类<br>
 * Description.<br>
 */
public class MathExpression extends SortListExpression {
    /** 加号显示 .*/
    private static final char ADD = '+';

    /** 减号显示 .*/
    private static final char SUB = '-';

    /** 乘号显示 .*/
    private static final char MUL = '*';

    /** 除号显示 .*/
    private static final char DIV = '/';

    /**
     * This is java.math.MathContext, not the tokenizer class of the same name; e.g. 2/3 gives
     * 0.6666666667.
     */
    private MathContext mc = new MathContext(10, RoundingMode.HALF_UP);

    public MathExpression(Context context) {
        super(context);
    }

    @Override
    public Object interpret() {
        Stack<BigDecimal> stack = new Stack<BigDecimal>();
        for (int i = 0; i < returnList.size(); i++) {
            // isAtomicTask decides operand versus operator, so any token PatternHelper.isNumber
            // rejects is treated as an operator.
            if (isAtomicTask(returnList.get(i))) {
                stack.push(new BigDecimal(returnList.get(i)));
            } else {
                // The right operand is popped first, matching calculate's parameter order, so "8 2
                // /" gives 8/2 = 4.
                stack.push(this.calculate(stack.pop(), stack.pop(), returnList.get(i)));
            }
        }
        // The single value left on the stack is the result.
        return stack.pop();
    }

    @Override
    protected boolean isAtomicTask(String str) {
        return PatternHelper.isNumber(str);
    }

    /* (non-Javadoc)
    * <p>Title.类别运行级别<p>
    * <p>Description.<p>
    * @param str
    * @see com.evriren.nadp.interpreter.express.SortListExpression#precedence(java.lang.String)
    */
    @Override
    protected int precedence(String str) {
        char sign = str.charAt(0);
        switch (sign) {
            case MUL:
            case DIV:
                return 2;
            case ADD:
            case SUB:
                return 1;
            default:
                // Any other token, including "(", ranks 0.
                return 0;
        }
    }

    /**
     * Description.运算结果.
     * @param rightOperand
     * @param leftOperand
     * @param opt
     * @return 
     */
    private BigDecimal calculate(BigDecimal rightOperand, BigDecimal leftOperand, String opt) {
        switch (opt.charAt(0)) {
            case ADD:
                return leftOperand.add(rightOperand, mc);
            case SUB:
                return leftOperand.subtract(rightOperand, mc);
            case MUL:
                return leftOperand.multiply(rightOperand, mc);
            case DIV:
                // Division by zero throws ArithmeticException; a non-terminating quotient such as
                // 1/3 is rounded to 0.3333333333 instead of throwing.
                return leftOperand.divide(rightOperand, mc);
            default:
                return new BigDecimal("0");
        }
    }

}
