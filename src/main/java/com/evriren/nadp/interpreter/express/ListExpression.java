/*
 * Holds the statements of one block: parse builds one CommandExpression per statement until the
 * END token and steps past it, and interpret runs them in order, returning the first non-null
 * result, which is how RETURN values and FOR messages propagate.
 */
package com.evriren.nadp.interpreter.express;

import com.evriren.nadp.interpreter.context.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Title.表达式组执行对象<br>
 * Description.此解释表达式对象，代表一组表达式需要执行的对象<br>
 */
public class ListExpression implements IExpressions {

    private Context context;

    /** 表达式集合，用来执行内容串 .*/
    private List<IExpressions> list = new ArrayList<IExpressions>();

    /* (non-Javadoc)
    * <p>Title.解释执行返回<p>
    * <p>Description.系统执行表达式，表达式有可能是判断逻辑或者程序块等，返回主要根据不同的表达式而定<p>
    * @see com.evriren.nadp.interpreter.express.IExpressions#interpret()
    */
    @Override
    public Object interpret() {
        Object obj = null;
        for (Iterator<IExpressions> iterator = list.iterator(); iterator.hasNext();) {
            IExpressions expression = iterator.next();
            obj = expression.interpret();
            if (obj != null) {
                // Remaining statements are skipped once one yields a value.
                return obj;
            }
        }
        return null;
    }

    /* (non-Javadoc)
    * <p>Title.表达式解析生成<p>
    * <p>Description.初始化此表达的表达式集合，去执行相对应的逻辑或者操作<p>
    * @see com.evriren.nadp.interpreter.express.IExpressions#parse(com.evriren.nadp.interpreter.context.Context)
    */
    @Override
    public void parse(Context context) {
        this.context = context;
        while (true) {
            // Callers must have loaded the first token with next; running out of tokens prints an
            // error and returns without skipping anything, keeping the statements parsed so far.
            if (this.context.getCurrentToken() == null) {
                System.out.println("Error: The Expression Missing 'END'!");
                return;
            } else if (this.context.getCurrentToken().equals("END")) {
                break;
            }
            IExpressions expressions = new CommandExpression(this.context);
            list.add(expressions);
        }
        this.context.next(); // 跳过END标记
    }
}
