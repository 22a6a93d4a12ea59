/*
 * Keeps a token queue for one text and a cursor over it, plus two per-thread maps shared by every
 * Context on the thread: named parameters and the program's argument map. The constructor
 * tokenizes through the overridable init; next and peek walk the queue, skipping single-space
 * tokens unless told not to, and getCurrentToken swaps a token for its parameter value. Because
 * parameters live in ThreadLocal slots, contexts built for IF or FOR bodies see values set by
 * CONST or a loop in the outer program.
 */
package com.evriren.nadp.interpreter.context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Stack;
import java.util.StringTokenizer;

/**
 * Title.上下文对象，被监听的分词对象<br>
 * Description.基础上下文对象，实现分词与参数化的基本功能<br>
 * 此类对象被用为父类，当执行解析内容时，根据内容创建子类的对象<br>
 */
public class Context {
    /** 上下文的分词存放变量 .*/
    protected final LinkedList<String> list = new LinkedList<String>();

    /** 当前的内容变量 .*/
    protected String currentToken;

    /** 空白字符串变量 .*/
    protected static final String BLANK = " ";

    /** 静态参数MAP，参数化的键值对 .*/
    protected static ThreadLocal<Map<String, String>> params = new ThreadLocal<Map<String, String>>();

    /**
     * NADP对象参数 .
     */
    protected static ThreadLocal<Map> args = new ThreadLocal<Map>();

    public Context(String text) {
        // The map is created once per thread and reused by every later Context until clearParam or
        // finalize removes it.
        if (params.get() == null) {
            params.set(new HashMap<String, String>());
        }
        // init runs inside the base constructor, so an override executes before the subclass's own
        // field initializers.
        init(text); // 对内容进行初始化，并且进行分词的处理。
    }

    /**
     * Description.初始化分词。
     * @param text
     */
    protected void init(String text) {
        // Spaces come back as separate " " tokens, one per space, which next skips and next(true)
        // returns.
        StringTokenizer stTokenizer = new StringTokenizer(text, BLANK, true);
        while (stTokenizer.hasMoreTokens()) {
            list.add(stTokenizer.nextToken());
        }
    }

    public String next() {
        while (BLANK.equals(_next()));
        return getCurrentToken();
    }

    public String next(boolean other) {
        if (other) {
            return _next();
        }
        return next();
    }

    private String _next() {
        if (list.size() > 0) {
            currentToken = list.removeFirst();
        } else {
            currentToken = null;
        }
        return getCurrentToken();
    }

    /**
     * Looks past blanks without consuming them: with queue " ", " ", "X" it returns "X", and the
     * stack and the saved currentToken put the queue and cursor back as they were.
     */
    public String peek() {
        if (BLANK.equals(_peek())) {
            Stack<String> stack = new Stack<String>();
            String _currentToken = currentToken;
            while (BLANK.equals(_peek())) {
                stack.push(_next());
            }
            String peekVal = _peek();
            while (!stack.isEmpty()) {
                list.addFirst(stack.pop());
            }
            currentToken = _currentToken;
            return peekVal;
        }
        return _peek();
    }

    public String peek(boolean other) {
        if (other) {
            return _peek();
        }
        return peek();
    }

    private String _peek() {
        if (list.size() > 0) {
            return list.getFirst();
        }
        return null;
    }

    public boolean equalsWithCommand(String command) {
        if ((command != null) && command.equals(currentToken)) {
            return true;
        }
        return false;
    }

    public String getCurrentToken() {
        // Substitution happens on every read, e.g. after CONST a=1 a current token "a" reads as
        // "1"; equalsWithCommand still compares the raw token.
        if (containsParam(currentToken)) {// 如果当前内容是定义的参数
            return get(currentToken);
        }
        return currentToken;
    }

    /**
     * put数据，表达式中定义的参数
     * put数据，和获取数据都是自成体系，数据隔离开来
     * Description.
     * @param key
     * @param value
     */
    @SuppressWarnings("unchecked")
    public void put(String key, String value) {
        // A null value takes the key's entry from the argument map, or the text "null" when
        // absent; this needs putArg to have run on this thread.
        if (value == null) {
            value = String.valueOf((args.get().get(key) == null) ? "null" : args.get().get(key));
        }
        params.get().put(key, value);
    }

    /**
     * Description.
     * @param obj
     */
    @SuppressWarnings("rawtypes")
    public void putArg(Map obj) {
        if (obj == null) {
            obj = new HashMap();
        }
        args.set(obj);
    }

    @SuppressWarnings("rawtypes")
    public Map getArg() {
        return args.get();
    }

    public String get(String key) {
        return params.get().get(key);
    }

    public void remove(String key) {
        params.get().remove(key);
    }

    public Iterator<Map.Entry<String, String>> iterator() {
        return params.get().entrySet().iterator();
    }

    public boolean containsParam(String key) {
        return params.get().containsKey(key);
    }

    protected void finalize() throws Throwable {
        params.remove();
        args.remove();
        System.out.println("参数被清除...");
        super.finalize();
    }

    /**
     * Description.清除参数空间
     */
    public void clearParam() {
        // Only the parameter map is dropped; the argument map stays until putArg replaces it.
        params.remove();
    }
}
