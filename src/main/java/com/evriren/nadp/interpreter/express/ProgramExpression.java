/*
 * Entry point for one program text: the constructor tokenizes it, installs the given map as this
 * thread's argument map and loads the first token; interpret requires BEGIN, parses the statements
 * up to END and runs them, returning the first non-null result.
 */
package com.evriren.nadp.interpreter.express;

import com.evriren.nadp.interpreter.context.Context;
import com.evriren.nadp.interpreter.util.ContextUtil;

import java.util.Map;

/**
 * Title.BEGIN-END表达式对象<br>
 * Description.代表一个程序块的执行对象，执行后只查看内容，返回执行结果<br>
 * 表达式中代所有的CMD的部分<br>
 */
public class ProgramExpression implements IExpressions {
    private final Context context;
    
    private IExpressions expressions;

    public ProgramExpression(String text, Map params) {
        this.context = new Context(text);
        this.context.putArg(params);
        this.parse(this.context);
    }

    /* (non-Javadoc)
    * <p>Title.表达式解析执行<p>
    * <p>Description.<p>
    * @see com.evriren.nadp.interpreter.express.IExpressions#interpret()
    */
    @Override
    public Object interpret() {
        Object obj = null;
        if (!ContextUtil.isBeginCommand(context)) {
            System.out.println("The 'BEGIN' is Excepted For Start!");
        } else {
            context.next(); // 跳过BEGIN的内容
            expressions = new ListExpression();// 创建表达式集合对象，多个表达式
            expressions.parse(context);
            obj = expressions.interpret();
        }
        // Runs on both paths, so CONST and FOR values do not carry into the next program on this
        // thread; the tokens are consumed by now, so interpret works once.
        context.clearParam();// 清除此次上下文所对应的参数
        return obj;
    }

    @Override
    public void parse(Context context) {
        this.context.next(); // 指针移到第一个标记
    }
}
