/*
 * Mutable holder that lets a method hand a value back through its argument.
 */
package com.kk.common.utils;

/**
 * 应用引用传递方式
 * 
 * @param <T>
 */
public class ReferenceType<T> {
	public T value;
	public ReferenceType(T value) {
		this.value = value;
	}
}
