/*
 * Runs a loop written FOR name FROM n TO m body, closed by a word ContextUtil.isEndCommand
 * accepts. parse records the loop name, the bounds and the body tokens; interpret sets the name as
 * a parameter for each value from n to m inclusive, rebuilds the body into a fresh Context and
 * ListExpression each time, and stops on the first non-null result.
 */
package com.evriren.nadp.interpreter.express;

import com.evriren.nadp.interpreter.context.Context;
import com.evriren.nadp.interpreter.util.ContextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Title.FOR循环解释表达式<br>
 * Description.<br>
 */
public class ForExpression implements IExpressions {
    private Context context;

    private List<String> listExpressions = new ArrayList<String>();

    /** 表达式创建的对象，来处理表达式组 .*/
    private IExpressions expressions;

    private String variable;

    private int start_index;

    private int end_index;

    public ForExpression(Context context) {
        this.context = context;
        this.parse(this.context);
    }

    /*(非 Javadoc) 
    * <p>Title.解析当前表达式<p> 
    * <p>Description.<p> 
    * @return 
    * @see com.evriren.nadp.interpreter.express.IExpressions#interpret() 
    */
    @Override
    public Object interpret() {
        if (context.containsParam(variable)) {
            // The message is non-null, so the enclosing ListExpression stops and returns it as the
            // result.
            return "参数" + variable + "已经被定义! FOR 循环无法执行!";
        }
        String text = this.createContextText();
        // E.g. FROM 1 TO 3 runs with the name set to "1", "2" and "3"; a start above the end runs
        // the body zero times.
        for (int i = start_index; i <= end_index; i++) {
            context.put(variable, String.valueOf(i));
            // Parsing consumes a Context's tokens, so each pass needs a new one built from the
            // saved text.
            expressions = createTmpExpression(text);
            Object obj = expressions.interpret();
            if (obj != null) {
                return obj;
            }
        }
        // Only a loop that finishes without a result reaches this removal.
        context.remove(variable);
        return null;
    }

    private String createContextText() {
        String text = "";
        for (String st : listExpressions) {
            // Each token gets a leading space, e.g. PRINTLN, i, END gives " PRINTLN i END".
            text += (" " + st);
        }
        return text;
    }

    private IExpressions createTmpExpression(String text) {
        Context c = new Context(text);
        // next loads the first real token; without it the current token is null and ListExpression
        // reports a missing END.
        c.next(); // 跳过第一个空格
        IExpressions tmp = new ListExpression();
        tmp.parse(c);
        return tmp;
    }

    /*(非 Javadoc) 
     * <p>Title.初始化iffor循环的起止变量，以及一些其它逻辑的处理<p> 
     * <p>Description.<p> 
     * @param context 
     * @see com.evriren.nadp.interpreter.express.IExpressions#parse(com.evriren.nadp.interpreter.context.Context) 
     */
    @Override
    public void parse(Context context) {
        context.next(); // 跳过FOR标记
        String nextStr = null;
        // Each nested block that needs an end word is pushed, so its end word, and a nested FOR's
        // FROM and TO, are not taken as this FOR's own.
        Stack<String> stack = new Stack<String>(); // 堆栈对象，控制在IF中创建的第二个ENDIF的问题

        while (true) {
            if (stack.isEmpty() && this.context.equalsWithCommand("FROM")) {
                // next substitutes parameters, so a bound may be a name set by CONST; a non-number
                // prints an error and returns early from parse.
                nextStr = this.context.next();
                try {
                    this.start_index = Integer.parseInt(nextStr);
                } catch (NumberFormatException nfe) {
                    System.out.println("Error: After 'FROM' Expression Exsit Error! Please Check The Format Of Expression is Correct!");
                    return;
                }
            } else if (stack.isEmpty() && this.context.equalsWithCommand("TO")) {
                nextStr = this.context.next();
                try {
                    this.end_index = Integer.parseInt(nextStr);
                } catch (NumberFormatException nfe) {
                    System.out.println("Error: After 'TO' Expression Exsit Error! Please Check The Format Of Expression is Correct!");
                    return;
                }
            } else {
                if (this.variable == null) {
                    variable = this.context.getCurrentToken();
                } else {
                    // The closing end word is added before it is checked, so the rebuilt body ends
                    // with it, as ListExpression needs; these tokens are already
                    // parameter-substituted.
                    listExpressions.add(context.getCurrentToken());
                    if (ContextUtil.isNeedEndWord(context.getCurrentToken())) {
                        stack.push(context.getCurrentToken());
                    } else if (ContextUtil.isEndCommand(context)) {
                        if (stack.isEmpty()) {
                            context.next();// 跳过当前的ENDFOR标记
                            return;
                        } else {
                            stack.pop();
                        }
                    }
                }
            }
            context.next();
        }
    }
}
