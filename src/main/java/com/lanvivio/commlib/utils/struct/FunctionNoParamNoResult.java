/*
 * Named function object whose subclasses implement a protected, argument-less void body.
 */
package com.lanvivio.commlib.utils.struct;

/**
 * 无参数无返回结果的函数
 */
public abstract class FunctionNoParamNoResult extends Function {
    public FunctionNoParamNoResult(String functionName) {
        super(functionName);
    }

    protected abstract void function();
}
