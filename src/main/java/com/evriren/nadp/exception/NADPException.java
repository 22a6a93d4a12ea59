/*
 * Checked exception for the interpreter, built either without a detail message or with one passed
 * on to Exception.
 */
package com.evriren.nadp.exception;

/**
 * Title.创建执行期异常时抛出<br>
 * Description.<br>
 */
public class NADPException extends Exception {
    private static final long serialVersionUID = 5201016096538400470L;

    public NADPException() {
        super();
    }

    public NADPException(String message) {
        super(message);
    }

}
