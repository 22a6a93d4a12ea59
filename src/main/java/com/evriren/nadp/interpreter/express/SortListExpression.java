/*
 * Evaluates a boolean formula made of atomic comparison tokens joined by '&', '|', '!' and
 * parentheses. The constructor runs parse on the given context, and parse uses a shunting-yard
 * pass to put the tokens in postfix order in returnList. interpret then walks that list with a
 * Boolean stack, evaluating each atomic token through a MathCompareExpression and combining the
 * values with optResult. returnList is the state shared by the two steps, so parse must run before
 * interpret, and each further parse call appends to the same list.
 */
package com.evriren.nadp.interpreter.express;

import com.evriren.nadp.interpreter.context.CompareContext;
import com.evriren.nadp.interpreter.context.Context;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 根据对应的语义规则构建的文法规则类。
 * Alert: 此类的interpret()方法返回Boolean类型!
 */
public class SortListExpression implements IExpressions {
    /**
     * 用来存放排序后的后缀表达式。
     */
    protected List<String> returnList = new ArrayList<String>();
    /**
     * 左括号。可替换为其他字符,但需要保证不与逻辑运算符或者原子表达式重复。
     */
    protected static final String OPSTART = "(";
    /**
     * 右括号。可替换为其他字符,但需要保证不与逻辑运算符或者原子表达式重复。
     */
    protected static final String OPEND = ")";
    /**
     * 与操作
     */
    private static final char AND = '&';
    /**
     * 或操作
     */
    private static final char OR = '|';
    /**
     * 非操作
     */
    private static final char NON = '!';
    /**
     * 语义表达上下文
     */
    private Context context;

    /**
     * 构造函数。根据传入的上下文解析表达式。
     */
    public SortListExpression(Context context) {
        this.context = context;
        // Parsing happens only here, so the context's tokens are consumed at construction and
        // interpret reads nothing but returnList.
        parse(this.context);
    }
    /**
     * 根据传入上下文中的语义信息，构建文法分析树。
     */
    @Override
    public Object interpret() {
        //存放Boolean类型的结果。与returnList中存放的顺序保持一致。
        Stack<Boolean> stack = new Stack<Boolean>();
        // Example: the postfix list [a, b, c, |, &] pushes a, b and c; '|' pops c and b and pushes
        // b|c; '&' pops that and a, leaving a&(b|c) as the only value.
        for (int i = 0; i < returnList.size(); i++) {
            String task = returnList.get(i);
            if (isAtomicTask(task)) {
                IExpressions expression = new MathCompareExpression(new CompareContext(task));
                stack.push((Boolean) expression.interpret());
            } else {
                //task为逻辑运算符
                boolean b1 = stack.pop(); //这里必然存在数据，且该变量必须存在
                boolean b2 = false;
                // '!' is unary, so only one value is taken and b2 stays false; for '&' and '|', an
                // empty stack gives false as the second operand instead of throwing.
                if (task.charAt(0) != NON) {
                    b2 = stack.isEmpty() ? false : stack.pop();
                }
                //optResult根据运算符对布尔值进行运算。
                stack.push(optResult(b1, b2, task));
            }
        }
        // The last value left is the result; an empty returnList leaves the stack empty, and
        // removeLast then throws NoSuchElementException.
        return stack.pop();
    }
    /**
     * 对上下文中的token进行遍历，使用调度场算法，将其转化为后缀表达式。
     */
    @Override
    public void parse(Context context) {
        Stack<String> stack = new Stack<String>();
        while (context.next() != null) {
            //逐条读取待分析的表达式
            if (this.isAtomicTask(context.getCurrentToken())) {
                //如果是原子表达式则直接添加至returnList中。
                returnList.add(context.getCurrentToken());
                // A pending '!' binds to just this atom, so the tokens !, a, |, b give the postfix
                // a ! b |.
                if (!stack.isEmpty() && stack.top().charAt(0) == NON) {
                    returnList.add(stack.pop());
                }
            }
            //针对嵌套的功能, 这里引入逻辑运算符'非(!)'的操作(这里也可以根据情况而定，复写实现细节)
            // 操作规则为 '非'运算符，优先级高于'与'、'或'
            else if (context.getCurrentToken().equals(OPSTART) || context.getCurrentToken().charAt(0) == NON) {
                stack.push(context.getCurrentToken());
            } else if (context.getCurrentToken().equals(OPEND)) {
                String tmp;
                while (!stack.isEmpty()) {
                    tmp = stack.pop();
                    if (tmp.equals(OPSTART)) {
                        break;
                    } else {
                        returnList.add(tmp);
                    }
                }
                // Once a parenthesised group closes, a '!' that was waiting before its '(' is
                // emitted, so it negates the whole group.
                if (!stack.isEmpty() && stack.top().charAt(0) == NON) {
                    returnList.add(stack.pop());
                }
            } else {
                // Only '&' or '|' reach this branch, because isAtomicTask treats every other
                // string as an atom.
                if (stack.isEmpty()) {
                    stack.push(context.getCurrentToken());
                    continue;
                }
                // Operators of equal or higher precedence are emitted first, which makes '&' and
                // '|' left-associative and lets '&' bind tighter; '(' and '!' rank 0, so they stay
                // on the stack.
                if (precedence(stack.top()) >= this.precedence(context.getCurrentToken())) {
                    while (!stack.isEmpty() && precedence(stack.top()) >= this.precedence(context.getCurrentToken())) {
                        returnList.add(stack.pop());
                    }
                }
                stack.push(context.getCurrentToken());
            }
        }
        //如果stack中还有运算符则将其直接追加到returnList中。
        while (!stack.isEmpty()) {
            returnList.add(stack.pop());
        }
    }
    /**
     * 判断当前字符串是否属于原子表达式。
     * 根据当前字符串不同的表达式内容, 这里可以有不同的实现. 与后面的precedence匹配
     */
    protected boolean isAtomicTask(String str) {
        return !str.equals(OPSTART) && !str.equals(OPEND) && !str.equals(String.valueOf(AND))
                && !str.equals(String.valueOf(OR)) && !str.equals(String.valueOf(NON));
    }
    /**
     * 判断逻辑运算符优先级。
     * 数值越大表示优先级越高。
     * 根据不同的实现规则, 这里可以有不同的实现. 与上面的isAtomicTask匹配
     */
    protected int precedence(String str) {
        switch (str.charAt(0)) {
            case AND:
                return 2;
            case OR:
                return 1;
            default:
                return 0;
        }
    }
    /**
     * op1 is the value popped first, the right operand; '!' uses only op1, and any other operator
     * yields false.
     */
    private boolean optResult(boolean op1, boolean op2, String operate) {
        switch (operate.charAt(0)) {
            case AND:
                if (op1 && op2) {
                    return true;
                }
                return false;
            case OR:
                if (op1 || op2) {
                    return true;
                }
                return false;
            case NON:
                return !op1;
            default:
                return false;
        }
    }
    /**
     * LIFO stack backed by a LinkedList; pop and top on an empty stack throw
     * NoSuchElementException, so callers check isEmpty first.
     */
    protected class Stack<T> {
        LinkedList<T> stackList;
        public Stack() {
            stackList = new LinkedList<T>();
        }
        public void push(T expression) {
            stackList.addLast(expression);
        }
        public T pop() {
            return stackList.removeLast();
        }
        public T top() {
            return stackList.getLast();
        }
        public boolean isEmpty() {
            return stackList.isEmpty();
        }
    }
}
