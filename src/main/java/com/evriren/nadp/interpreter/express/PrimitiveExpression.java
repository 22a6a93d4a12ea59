/*
 * Handles a simple command word: parse records the word and steps past it, and for PRINTLN also
 * takes the following text through ContextUtil.next and steps once more; interpret prints that
 * text. Any other word consumes one token and does nothing. interpret always returns null, so the
 * enclosing block carries on.
 */
package com.evriren.nadp.interpreter.express;

import com.evriren.nadp.interpreter.context.Context;
import com.evriren.nadp.interpreter.util.ContextUtil;

/**
 * Title.原子级别表达式解释，对TOKEN当前内容的解释解析<br>
 * Description.根据当前token直接执行相应的逻辑操作<br>
 * 例如PRINTLN，逻辑是直接打印后面的内容<br>
 */
public class PrimitiveExpression implements IExpressions {
    private Context context;

    /** 当前的token内容 .*/
    private String tokenName;

    /** 文本内容 .*/
    private String text;

    public PrimitiveExpression(Context context) {
        this.parse(context);
    }

    /* (non-Javadoc)
    * <p>Title.解析执行<p>
    * <p>Description.解析执行方法，此方法有内容分析出来的结果，解析执行相应的命令级别的逻辑<p>
    * @see com.evriren.nadp.interpreter.express.IExpressions#interpret()
    */
    @Override
    public Object interpret() {
        if ("PRINTLN".equals(tokenName)) {
            System.out.println(text);
        }
        return null;
    }

    @Override
    public void parse(Context context) {
        this.context = context;
        tokenName = this.context.getCurrentToken();
        context.next(); // 后跳一位，表达式解析指针后移
        if ("PRINTLN".equals(tokenName)) {
            text = ContextUtil.next(context);
            this.context.next(); // 再跳一位，上下文指针后移动
        }
    }

}
