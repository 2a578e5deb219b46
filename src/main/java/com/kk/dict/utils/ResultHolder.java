package com.kk.dict.utils;

import com.kk.common.utils.ReferenceType;

/**
 * The app's mutable result holder under the name these callers use: a callee hands its result
 * back through the value field.
 */
public class ResultHolder<T> extends ReferenceType<T> {
    public ResultHolder(T value) {
        super(value);
    }
}
