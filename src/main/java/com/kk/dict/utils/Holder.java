/*
 * Mutable box that a callee fills to return an extra value.
 */
package com.kk.dict.utils;

public class Holder<T>
{
    public T value;
    
    public Holder(T value) {
        this.value = value;
    }
}
