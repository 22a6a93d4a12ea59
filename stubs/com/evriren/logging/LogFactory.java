/*
 * Stand-in for the maker's logging library (com.evriren.logging), which no registry serves:
 * only the members NADP calls, handing on to java.util.logging.
 */
package com.evriren.logging;

public class LogFactory {
    public static Log getLog(Class<?> clazz) {
        return new Log(clazz.getName());
    }
}
