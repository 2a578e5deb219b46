package com.kk.dict.utils;

/**
 * 整型二元组
 */
public class IntPair
{
	public int x;
	public int y;

	/**
	 * 构造函数，对二元组的元素赋值
	 * @param x 对x元素赋值
	 * @param y 对y元素赋值
	 */
	public IntPair(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
