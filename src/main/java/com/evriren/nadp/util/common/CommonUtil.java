/*
 * Date conversions through SimpleDateFormat, and reflective method calls. invoke with a method
 * name looks up a public method by name and argument types at run time and calls it, throwing
 * NADPException when none fits.
 */
package com.evriren.nadp.util.common;

import com.evriren.nadp.exception.NADPException;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.ClassUtils;
import org.apache.commons.lang.StringUtils;

/**
 * ***************************************************************************
 * 工程：<b>NADP</b>
 * 包：<b>com.evriren.nadp.util.common</b>
 * ***************************************************************************
 */
public class CommonUtil {
    public static Date StringToDate(String source, String format)
            throws ParseException {
        // A blank format (null, empty or whitespace) falls back to yyyy-MM-dd HH:mm:ss; a new
        // formatter is built on each call.
        SimpleDateFormat sdf = new SimpleDateFormat(
                StringUtils.isBlank(format) ? "yyyy-MM-dd HH:mm:ss" : format);
        return sdf.parse(source);
    }

    public static String DateToString(Date date, String format)
            throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(
                StringUtils.isBlank(format) ? "yyyy-MM-dd HH:mm:ss" : format);
        return sdf.format(date);
    }

    /**
     * 执行一个Method对象
     *
     * @param object
     *            执行方法的主体(对象)
     * @param method
     *            执行方法的Method类型
     * @param argus
     *            传递给执行的方法的参数
     */
    public static Object invoke(Object object, Method method, Object... argus)
            throws Exception {
        // Exceptions thrown by the target method arrive wrapped in InvocationTargetException.
        return method.invoke(object, argus);
    }

    /**
     * 执行一个Method对象
     *
     * @param object
     *            执行方法的主体(对象)
     * @param methodName
     *            执行方法的名称
     * @param argus
     *            传递给执行的方法的参数
     */
    public static Object invoke(Object object, String methodName,
                                Object... argus) throws Exception {
        return _invoke(object, methodName, argus);
    }

    private static Object _invoke(Object object, String methodName,
                                  Object... argus) throws Exception {
        // 查询是否存在对应的方法
        Method methodSel = null;
        // getMethods covers public methods, inherited ones included, in no fixed order, so when
        // several overloads fit the arguments, the first one met is called.
        Method[] methods = object.getClass().getMethods();
        for (Method method : methods) {
            if (method.getName().equals(methodName)) {
                Class<?>[] mTypes = method.getParameterTypes();
                if (mTypes.length != argus.length) {
                    continue;
                }
                boolean sign = true;
                for (int i = 0; i < mTypes.length; i++) {
                    // A null argument matches any parameter type. A primitive parameter is
                    // compared as its wrapper class, so a boxed argument matches it.
                    if (argus[i] != null
                            && !ClassUtils.primitiveToWrapper(mTypes[i]).isAssignableFrom(argus[i].getClass())) {
                        sign = false;
                        break;
                    }
                }
                // The first method whose every parameter accepts its argument is taken; for
                // example, an Integer argument 5 matches foo(int) because int is compared as
                // Integer.
                if (sign) {
                    methodSel = method;
                    break;
                }
            }
        }
        if (methodSel != null) {
            return methodSel.invoke(object, argus);
        } else {
            // Also thrown when methods of that name exist but none has a matching parameter count
            // and types.
            throw new NADPException(new StringBuilder("没有找到方法[")
                    .append(methodName).append("]").toString());
        }
    }
}
