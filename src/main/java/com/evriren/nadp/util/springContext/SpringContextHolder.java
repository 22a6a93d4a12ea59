/*
 * Keeps the Spring application context in a static field once the container injects it, so code
 * outside the container can look up beans; destroy clears it.
 */
package com.evriren.nadp.util.springContext;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class SpringContextHolder implements ApplicationContextAware,
		DisposableBean {

	private static ApplicationContext context = null;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext)
			throws BeansException {
		context = applicationContext;
	}

	@Override
	public void destroy() throws Exception {
		context = null;
	}

	public static ApplicationContext getContext() {
		return context;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <T> T getBean(Class clazz,String bean) {
		// Looks up by name only; clazz plays no part, and the unchecked cast fails at the caller's
		// assignment.
		return (T) context.getBean(bean);
	}
}
