package com.evriren.nadp.interpreter.express;

import com.evriren.nadp.interpreter.context.Context;

/**
 * Title.表达式接口，所有表达式必须要继承此类<br>
 * Description.<br>
 */
public interface IExpressions {
    /**
     * Description.解析表达式，将表达式解析为文本<br>
     * @param context 当前上下文
     */
    public void parse(Context context);

    /**
     * Description.解析当前表达式<br>
     * @return
     */
    public Object interpret();
}
