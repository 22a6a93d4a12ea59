/*
 * Produces the program's result from the text after RETURN, always as a non-null String, so the
 * enclosing ListExpression stops there. interpret takes the first PatternHelper test that matches:
 * a quoted string loses its first and last characters, a number is returned as written, a logic or
 * comparison expression becomes "true" or "false", and arithmetic is evaluated by MathExpression.
 */
package com.evriren.nadp.interpreter.express;

import com.evriren.nadp.interpreter.context.CompareListContext;
import com.evriren.nadp.interpreter.context.Context;
import com.evriren.nadp.interpreter.context.MathContext;
import com.evriren.nadp.interpreter.util.ContextUtil;
import com.evriren.nadp.interpreter.util.PatternHelper;

/**
 * Title.返回NADP执行结果值<br>
 * Description.<br>
 */
public class ReturnExpression implements IExpressions {
	/** 返回值. */
	String returnVal = "";
	
	private Context context;
    /**
     * Constructor.
     * 构造方法
     * 
     * @param context 父级对象读取的上下文内容
     */
    public ReturnExpression(Context context) {
        super();
        this.context = context;
        this.parse(this.context);
    }

    /* (非 Javadoc) 
    * <p>Title.解析结果<p> 
    * <p>Description.结果返回，采用四则算法处理<p> 
    * @return 
    * @see com.evriren.nadp.interpreter.express.IExpressions#interpret() 
    */
    @Override
    public Object interpret() {
    	// The order of these tests decides the reading; e.g. text that passes isNumber is returned
    	// before the arithmetic check is reached.
    	if (PatternHelper.isStr(returnVal)) {
    			return returnVal.substring(1, returnVal.length()-1);
    	}
    	if (PatternHelper.isNumber(returnVal)) {
			return returnVal;
		}
        if (PatternHelper.isLogicExpression(returnVal)) {
        	IExpressions expression = new SortListExpression(new CompareListContext(returnVal));
        	return ((Boolean)expression.interpret()) ? "true" : "false";
		}
    	if (PatternHelper.isCompareExpression(returnVal)) {
        	IExpressions expression = new SortListExpression(new CompareListContext(returnVal));
        	return ((Boolean)expression.interpret()) ? "true" : "false";
		}
    	if (PatternHelper.isMathExpression(returnVal)) {
    		IExpressions expression = new MathExpression(new MathContext(returnVal));
    		// E.g. "1+2" gives "3".
    		return expression.interpret().toString();
		}
        // Text matching no test is returned unchanged.
        return returnVal;
    } 

    /* (非 Javadoc) 
    * <p>Title.解析表达式<p>
    * <p>Description.初始化参数<p>
    * @param context 
    * @see com.evriren.nadp.interpreter.express.IExpressions#parse(com.evriren.nadp.interpreter.context.Context) 
    */
    @Override
    public void parse(Context context) {
    	context.next(); // 跳过RETURN标记
    	returnVal = ContextUtil.next(context).trim();
    }

}
