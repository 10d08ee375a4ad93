/*
 * Checked exception that carries only a message string.
 */
package com.lanvivio.commlib.utils.struct;

public class FunctionException extends Exception {
    public FunctionException(String msg) {
        super(msg);
    }
}
