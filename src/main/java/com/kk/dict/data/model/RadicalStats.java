/*
 * Plain holder for a radical's id and its three counts.
 */
package com.kk.dict.data.model;

public class RadicalStats {
	public int id;
	public int count;
	public int commonCount;
	public int fcCount;
}
