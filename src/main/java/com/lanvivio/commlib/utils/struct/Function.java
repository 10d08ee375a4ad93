/*
 * Base for named function objects; holds a public, mutable name.
 */
package com.lanvivio.commlib.utils.struct;

public abstract class Function {
    /*
    方法名称
     */
    public String functionName;

    public Function(String functionName) {
        this.functionName = functionName;
    }
}
