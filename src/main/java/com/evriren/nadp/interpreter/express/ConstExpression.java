/*
 * Reads the token after CONST as a comma list of name=value pairs and stores each in the thread's
 * parameter map at parse time, so later tokens equal to a name read as its value; interpret
 * returns null so the statement list carries on.
 */
package com.evriren.nadp.interpreter.express;

import com.evriren.nadp.interpreter.context.Context;

/**
 * Title.常量设置表达式对象<br>
 * Description.参数化配置<br>
 * 格式为：<br>
 *         <a=1>
 *         <b=2>
 *         <c=3>
 *         <d=4>
 *         CONST a=?,b=?,c=?,d=?
 * 通通过常量配置来对别名设置对等价值，执行块的内容中会根据别名来转换对等价值<br>
 */
public class ConstExpression implements IExpressions {
    private Context context;

    /**
     * Title.常量配置<br>
     * Description.格式为a=1,b=2,c=3...<br>
     */
    private String consts;

    public ConstExpression(Context context) {
        this.context = context;
        this.parse(this.context);
    }

    @Override
    public Object interpret() {
        return null;
    }

    /**
     * Description.将常量配置写入上下文参数<br>
     * @return 
     */
    private Object _interpret() {
        String currentToken = consts;
        String[] items = currentToken.split(",");
        if (items.length > 0) {
            for (String param : items) {
                if (param.indexOf("=") >= 0) {
                    // "a=1" puts a→"1", and "a=" puts a→"".
                    String[] pair = param.split("=", -1);
                    context.put(pair[0], pair[1]);
                } else {
                    // A bare name takes its value from the argument map, or "null" when the map
                    // lacks it.
                    context.put(param, null);
                }
            }
        }
        return null;
    }

    @Override
    public void parse(Context context) {
        // The list must be one blank-free token, because Context splits on spaces.
        consts = context.next();// 获取常量配置字符串
        context.next(); // 后移一位来跳过常量配置
        this._interpret();
    }

}
