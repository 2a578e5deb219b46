/*
 * Computes a file's CRC-32 by reading it through a CheckedInputStream, which updates the checksum
 * with every byte read.
 */
package com.kk.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.Checksum;

public class CRC32Util {
	public static long getChecksum(String filePath) {
		// Stays 0 if anything throws, so a result of 0 cannot be told apart from a file whose CRC
		// is really 0.
		long value = 0L;
		FileInputStream fileinputstream = null;
		CheckedInputStream checkedinputstream = null;
		try {
			File file = new File(filePath);
			CRC32 crc32 = new CRC32();
			fileinputstream = new FileInputStream(file);
			checkedinputstream = new CheckedInputStream(fileinputstream, crc32);
			byte[] buffer = new byte[32768];
			// Reads only to feed the checksum, discards the buffer contents, and stops at end of
			// file.
			while (checkedinputstream.read(buffer) != -1) {
				continue;
			}
			Checksum checksum = checkedinputstream.getChecksum();
			value = checksum.getValue();
			// The streams are closed here and again in finally, and closing an already-closed
			// stream has no effect.
			checkedinputstream.close();
			fileinputstream.close();
		} catch (Exception e) {
			e.printStackTrace();
			StackTraceElement currentStack = new Throwable().getStackTrace()[0];
			String currentClassName = currentStack.getFileName();
			int currentLineNumber = currentStack.getLineNumber();
			String errorMessage = e.toString();
		} finally {
			try {
				if (checkedinputstream != null) {
					checkedinputstream.close();
				}
				if (fileinputstream != null) {
					fileinputstream.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return value;
	}
}
