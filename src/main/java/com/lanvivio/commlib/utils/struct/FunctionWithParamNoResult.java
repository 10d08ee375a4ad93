/*
 * Named function object whose subclasses implement a protected void body taking one Param value.
 */
package com.lanvivio.commlib.utils.struct;

/**
 * 有参数无返回结果的函数
 */
public abstract class FunctionWithParamNoResult<Param> extends Function {
    public FunctionWithParamNoResult(String functionName) {
        super(functionName);
    }

    protected abstract void function(Param param);
}
