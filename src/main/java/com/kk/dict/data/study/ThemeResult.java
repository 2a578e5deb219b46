/*
 * Holds each study theme as a plain record of public fields, without behavior.
 */
package com.kk.dict.data.study;

/**
 * The study themes.
 */
public class ThemeResult {
	public static class ThemeTopic {
		public int id;
		public String name;
		public String detail;
		public String content;
	}
}
