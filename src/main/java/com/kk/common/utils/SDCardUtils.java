/*
 * Reports partition sizes in bytes for external storage, the data partition or any given path, and
 * says whether external storage is mounted. Each size method builds a StatFs for its path, reads
 * the block size and a block count (available or total), and returns their product. The 64-bit
 * getters are tried first; if the platform lacks them, the older int getters are used instead. A
 * path StatFs can't open gives 0, which callers can't tell apart from a full partition.
 */
package com.kk.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class SDCardUtils {

	/**
	 * 获取sd卡的可用大小，单位byte
	 * 
	 * @return
	 */
	@SuppressLint("NewApi")
	public static long getExternalPartitionAvailableSize() {
		File path = Environment.getExternalStorageDirectory();
		StatFs stat = null;
		try {
			// StatFs throws when the path doesn't exist or can't be read; the method then reports
			// 0 bytes instead of failing.
			stat = new StatFs(path.getPath());
		} catch (Exception e) {
			StackTraceElement[] stackTrace = new Throwable().getStackTrace();
			stackTrace[0].getFileName();
			stackTrace[0].getLineNumber();
			e.toString();
			return 0;
		}
		long blockSize = 0;
		long blockCount = 0;
		try {
			// The long getters exist only from API 18; on older systems calling them raises
			// NoSuchMethodError. That is an Error, not an Exception, so it needs its own catch,
			// and @SuppressLint("NewApi") silences the lint warning on these calls.
			blockSize = stat.getBlockSizeLong();
			blockCount = stat.getAvailableBlocksLong();
		} catch (NoSuchMethodError e) {
			blockSize = stat.getBlockSize();
			blockCount = stat.getAvailableBlocks();
		}
		// Both factors are long, so the product doesn't overflow: 4096-byte blocks times 1,500,000
		// free blocks gives 6,144,000,000 bytes, which is past the int range.
		return blockCount * blockSize;
	}

	/**
	 * 获取sd卡的总大小，单位byte
	 * 
	 * @return
	 */
	@SuppressLint("NewApi")
	public static long getExternalPartitionTotalSize() {
		File path = Environment.getExternalStorageDirectory();
		StatFs stat = null;
		try {
			stat = new StatFs(path.getPath());
		} catch (Exception e) {
			StackTraceElement[] stackTrace = new Throwable().getStackTrace();
			stackTrace[0].getFileName();
			stackTrace[0].getLineNumber();
			e.toString();
			return 0;
		}
		long blockSize = 0;
		long blockCount = 0;
		try {
			blockSize = stat.getBlockSizeLong();
			// The total counts every block on the filesystem, including blocks in use, so it is
			// not a measure of free space.
			blockCount = stat.getBlockCountLong();
		} catch (NoSuchMethodError e) {
			blockSize = stat.getBlockSize();
			blockCount = stat.getBlockCount();
		}
		return blockCount * blockSize;
	}

	/**
	 * 获取内置分区的可用大小，单位byte
	 * 
	 * @return
	 */
	@SuppressLint("NewApi")
	public static long getInnerPartitionAvailableSize() {
		File path = Environment.getDataDirectory();
		StatFs stat = null;
		try {
			stat = new StatFs(path.getPath());
		} catch (Exception e) {
			StackTraceElement[] stackTrace = new Throwable().getStackTrace();
			stackTrace[0].getFileName();
			stackTrace[0].getLineNumber();
			e.toString();
			return 0;
		}

		long blockSize = 0;
		long blockCount = 0;
		try {
			blockSize = stat.getBlockSizeLong();
			blockCount = stat.getAvailableBlocksLong();
		} catch (NoSuchMethodError e) {
			blockSize = stat.getBlockSize();
			blockCount = stat.getAvailableBlocks();
		}
		return blockCount * blockSize;
	}

	/**
	 * 获取内置分区的总大小，单位byte
	 * 
	 * @return
	 */
	@SuppressLint("NewApi")
	public static long getInnerPartitionTotalSize() {
		File path = Environment.getDataDirectory();
		StatFs stat = null;
		try {
			stat = new StatFs(path.getPath());
		} catch (Exception e) {
			StackTraceElement[] stackTrace = new Throwable().getStackTrace();
			stackTrace[0].getFileName();
			stackTrace[0].getLineNumber();
			e.toString();
			return 0;
		}

		long blockSize = 0;
		long blockCount = 0;
		try {
			blockSize = stat.getBlockSizeLong();
			blockCount = stat.getBlockCountLong();
		} catch (NoSuchMethodError e) {
			blockSize = stat.getBlockSize();
			blockCount = stat.getBlockCount();
		}
		return blockCount * blockSize;
	}

	/**
	 *  查询指定磁盘的可用磁盘空间
	 * @param dir 指定的磁盘目录
	 * @return
	 */
	@SuppressLint("NewApi")
	public static long getPartitionAvailableSize(String dir) {
		StatFs stat = null;
		try {
			// dir goes straight to StatFs, so it must name an existing path; any directory on a
			// partition gives the same figures as that partition's mount point.
			stat = new StatFs(dir);
		} catch (Exception e) {
			StackTraceElement[] stackTrace = new Throwable().getStackTrace();
			stackTrace[0].getFileName();
			stackTrace[0].getLineNumber();
			e.toString();
			return 0;
		}

		long blockSize = 0;
		long blockCount = 0;
		try {
			blockSize = stat.getBlockSizeLong();
			blockCount = stat.getAvailableBlocksLong();
		} catch (NoSuchMethodError e) {
			blockSize = stat.getBlockSize();
			blockCount = stat.getAvailableBlocks();
		}
		return blockCount * blockSize;
	}

	/**
	 *  查询指定磁盘的总磁盘空间
	 * @param dir 指定的磁盘目录
	 * @return
	 */
	@SuppressLint("NewApi")
	public static long getPartitionTotalSize(String dir) {
		StatFs stat = null;
		try {
			stat = new StatFs(dir);
		} catch (Exception e) {
			StackTraceElement[] stackTrace = new Throwable().getStackTrace();
			stackTrace[0].getFileName();
			stackTrace[0].getLineNumber();
			e.toString();
			return 0;
		}

		long blockSize = 0;
		long blockCount = 0;
		try {
			blockSize = stat.getBlockSizeLong();
			blockCount = stat.getBlockCountLong();
		} catch (NoSuchMethodError e) {
			blockSize = stat.getBlockSize();
			blockCount = stat.getBlockCount();
		}
		return blockCount * blockSize;
	}

	/**
	 * 获取用户自定义目录分区的可用大小，单位byte
	 * 
	 * @return
	 */
	@SuppressLint("NewApi")
	public static long getUserPartitionAvailableSize(Context context, String dir) {
		StatFs stat = null;
		try {
			// A null dir makes the File constructor throw; the catch below turns that into 0
			// bytes.
			File path = new File(dir);
			stat = new StatFs(path.getPath());
		} catch (Exception e) {
			StackTraceElement[] stackTrace = new Throwable().getStackTrace();
			stackTrace[0].getFileName();
			stackTrace[0].getLineNumber();
			e.toString();
			return 0;
		}

		long blockSize = 0;
		long blockCount = 0;
		try {
			blockSize = stat.getBlockSizeLong();
			blockCount = stat.getAvailableBlocksLong();
		} catch (NoSuchMethodError e) {
			blockSize = stat.getBlockSize();
			blockCount = stat.getAvailableBlocks();
		}
		return blockCount * blockSize;
	}

	/**
	 * 判断sd卡是否被挂载
	 * 
	 * @return
	 */
	public static boolean isSdcardMounted() {
		// Only the writable MEDIA_MOUNTED state counts; read-only, removed or shared storage gives
		// false.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

}
