/*
 * Creates expression instances by id from a class table that an ExpressionLoader fills once, when
 * this class is initialised, with no extra XML files.
 */
package com.evriren.nadp.interpreter.expressContext;

import com.evriren.logging.Log;
import com.evriren.logging.LogFactory;
import com.evriren.nadp.interpreter.express.IExpressions;

import java.lang.reflect.Constructor;

/**
 * <p>
 * 语法处理上下文
 * </p>
 *
 */
public class ExpressionContext {
	private static Log logger = LogFactory.getLog(ExpressionContext.class);
	private static final ExpressionLoader loader = new ExpressionLoader();
	static {
		loader.loadAll(null);
	}
	// 根据id创建对应的表达式实例,出错时返回null
	public static IExpressions createExpression(String id,
			Class[] argumentsClass, Object... argumentsObject) {
		try {
			if (argumentsClass == null || argumentsClass.length == 0) {
				return (IExpressions) loader.get(id).newInstance();
			}
			// getConstructor needs the exact declared parameter types; any failure, including an
			// unknown id for which get returns null, is logged and yields null.
			Constructor cons = loader.get(id).getConstructor(argumentsClass);
			return (IExpressions) cons.newInstance(argumentsObject);
		} catch (Exception e) {
			logger.error("获取expression:" + id + "出错!", e);
		}
		return null;
	}
}
