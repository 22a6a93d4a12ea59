/*
 * Dispatches one statement: the current token, a single Context parameter type and the context go
 * to ExpressionContext.createExpression, and interpret hands off to whatever it returns.
 */
package com.evriren.nadp.interpreter.express;

import com.evriren.nadp.interpreter.context.Context;
import com.evriren.nadp.interpreter.expressContext.ExpressionContext;

/**
 * Title.命令行解析类<br>
 * Description.当前token作为命令关键字去执行相应的内容<br>
 */
public class CommandExpression implements IExpressions {
    /** 当前命令上下文对象 .*/
    private Context context;

    /** 创建一个命令表达式对象，来处理这一行的表达式内容 .*/
    private IExpressions expressions;

    public CommandExpression(Context context) {
        this.context = context;
        parse(this.context); // 创建新的表达式处理对象
    }

    /* (non-Javadoc)
    * <p>Title.解析<p>
    * <p>Description.根据命令行解析返回的表达式来调用相应的表达式解释类<p>
    * @see com.evriren.nadp.interpreter.express.IExpressions#interpret()
    */
    @Override
    public Object interpret() {
        return expressions.interpret();
    }

    @Override
    public void parse(Context context) {

        // ListExpression.parse keeps creating these until the current token is END, so the created
        // expression must move the context past its statement; parse ignores its argument and uses
        // the stored context.
        expressions = ExpressionContext.createExpression(
            this.context.getCurrentToken(), new Class[] { Context.class }, this.context);
    }
}
