/*
 * Stand-in for the maker's logging library (com.evriren.logging), which no registry serves:
 * only the members NADP calls, handing on to java.util.logging.
 */
package com.evriren.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Log {
    private final Logger logger;

    Log(String name) {
        this.logger = Logger.getLogger(name);
    }

    public void debug(String message) {
        logger.fine(message);
    }

    public void error(String message, Throwable t) {
        logger.log(Level.SEVERE, message, t);
    }
}
