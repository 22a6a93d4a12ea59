/*
 * Runs IF cond THEN ... ELSEIF cond THEN ... ELSE ... END. parse walks the keywords in checkMap
 * and, for each, _initStr gathers the text up to the next keyword at the same level into an
 * IfThenVO; interpret tests the conditions in order through SortListExpression on a
 * CompareListContext and runs the first matching THEN text, or the ELSE text, as a fresh statement
 * list, returning its result.
 */
package com.evriren.nadp.interpreter.express;

import com.evriren.nadp.interpreter.context.CompareListContext;
import com.evriren.nadp.interpreter.context.Context;
import com.evriren.nadp.interpreter.util.ContextUtil;
import com.evriren.nadp.interpreter.vo.IfThenVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Title.IF判断表达式对象<br>
 * Description.包含IF表达式判断和THEN实时处理表达式的解释执行<br>
 */
public class IfExpression implements IExpressions {
    private final Context context;

    private final List<IfThenVO> list = new ArrayList<IfThenVO>();

    /**
     * Keyword codes used by initIfThen: 1 IF, 2 ELSEIF, 3 THEN, 4 ELSE.
     */
    private static final Map<String, Integer> checkMap = new HashMap<String, Integer>();
    
    static {
        checkMap.put("IF", 1);
        checkMap.put("ELSEIF", 2);
        checkMap.put("THEN", 3);
        checkMap.put("ELSE", 4);
    }

    public IfExpression(Context context) {
        this.context = context;
        this.parse(this.context);
    }

    /* (non-Javadoc)
    * <p>Title.表达式解析<p>
    * <p>Description.<p>
    * @see com.evriren.nadp.interpreter.express.IExpressions#interpret()
    */
    @Override
    public Object interpret() {
        for (Iterator<IfThenVO> iterator = this.list.iterator(); iterator.hasNext();) {
            IfThenVO vo = iterator.next();
            // An entry with no condition comes from ELSE and runs whenever it is reached.
            if ((vo.getIfStr() == null) || vo.getIfStr().equals("")) {
                // " END" gives the nested ListExpression its stop token.
                return this.doThen(vo.getThenStr() + " END");
            }
            IExpressions expression = new SortListExpression(new CompareListContext(
                vo.getIfStr()));
            // The cast needs SortListExpression to return a Boolean for a condition.
            if ((Boolean) expression.interpret()) {
                return this.doThen(vo.getThenStr() + " END");
            }
        }
        return null;
    }

    /**
     * Description.IF 逻辑判断成功时，执行对应的THEN逻辑<br>
     * @param then
     * @return 
     */
    private Object doThen(String then) {
        Context context = new Context(then);
        context.next(); // 跳过第一个空格
        IExpressions expression = new ListExpression();
        expression.parse(context);
        return expression.interpret();
    }

    @Override
    public void parse(Context context) {
        while (true) {
            if (checkMap.containsKey(this.context.getCurrentToken()) && !ContextUtil.isEndCommand(context)) {
                this.initIfThen(checkMap.get(this.context.getCurrentToken()));
            } else if (ContextUtil.isEndCommand(this.context)) {
                this.context.next(); // 跳过IF的END标记，使之后的语句继续执行
                return;
            }
            // _initStr stops before the next keyword, so this step moves onto it.
            this.context.next();
        }
    }

    /**
     * Description.创建IFTHEN组<br>
     * @param command 当前上下文的内容
     */
    private void initIfThen(int command) {
        IfThenVO vo = null;
        switch (command) {
            case 1:
            case 2:
                vo = new IfThenVO();
                vo.setIfStr(this._initStr());
                this.list.add(vo);
                break;
            case 3:
                if (vo == null) {
                    // vo is always null here, so THEN fills the entry created by the IF or ELSEIF
                    // before it.
                    vo = this.list.get(this.list.size() - 1);
                }
                vo.setThenStr(this._initStr());
                break;
            case 4:
                vo = new IfThenVO();
                this.list.add(vo);
                vo.setThenStr(this._initStr());
                break;
        }
    }

    /**
     * Description.从当前上下文中截取字符串，去除mark标记一下的内容<br>
     * @return 
     */
    private String _initStr() {
        // Each consumed token is appended after a space: for IF a>1 THEN PRINTLN x END, the IF
        // part yields " a>1" and the THEN part " PRINTLN x".
        String str = "";
        // 对IF命令里面的表达式进行初始化时，若是存在子命令，此堆栈会生成
        Stack<String> stack = new Stack<String>(); 
        // peek is used so that the next keyword is left for the loop in parse; a nested IF and its
        // keywords, up to its END, stay in this section.
        while (!stack.isEmpty() || ContextUtil.isNeedEndWord(this.context.peek())
               || !checkMap.containsKey(this.context.peek())) {
            if (ContextUtil.isNeedEndWord(this.context.peek())) {
                stack.push(this.context.next());
            } else if (ContextUtil.isEndCommand(this.context.peek())) {
                // An end word outside any nested block belongs to this IF, so it is left for
                // parse.
                if (stack.isEmpty()) {
                    break;
                }
                // A nested end word is consumed and kept in the text, so the nested block stays
                // whole.
                stack.pop();
                this.context.next();// 跳过当前的ENDTAG标志
            } else {
                this.context.next();
            }
            str = str + " " + this.context.getCurrentToken();
        }
        return str;
    }

}
