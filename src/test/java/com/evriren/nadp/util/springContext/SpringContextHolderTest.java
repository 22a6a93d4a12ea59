/*
 * Registers SpringContextHolder as a bean of a GenericApplicationContext, then checks that its
 * static getBean returns the instance the context holds and that getContext is null after the
 * context closes.
 */
package com.evriren.nadp.util.springContext;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;

import org.junit.Test;
import org.springframework.context.support.GenericApplicationContext;

public class SpringContextHolderTest {

    @Test
    public void looksUpBeansWhileContextIsOpen() {
        GenericApplicationContext context = new GenericApplicationContext();
        context.registerBean(SpringContextHolder.class);
        context.registerBean("names", ArrayList.class);
        context.refresh();
        Object names = SpringContextHolder.getBean(ArrayList.class, "names");
        assertSame(context.getBean("names"), names);
        context.close();
        assertNull(SpringContextHolder.getContext());
    }
}
