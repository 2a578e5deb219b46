package com.kk.dict.data;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Installs the dictionaries shipped in the assets (NAME.db) into the database folder when they
 * are not there yet; installed files, shipped or downloaded, are left alone.
 */
public class LocalDataInitializer {
	private static final String[] SHIPPED = { "zidian_full.db", "material.db", "cizu.db" };

	public static void init(Context context) {
		DataInitializer.init(context);
		for (String name : SHIPPED) {
			installIfMissing(context, name);
		}
	}

	static boolean installIfMissing(Context context, String name) {
		File dest = context.getDatabasePath(name);
		if (dest.isFile()) {
			return true;
		}
		File parent = dest.getParentFile();
		if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
			return false;
		}
		// Written beside the target and renamed, so a broken copy never passes as installed.
		File tmp = new File(dest.getPath() + ".tmp");
		try {
			InputStream in = context.getAssets().open(name);
			OutputStream out;
			try {
				out = new FileOutputStream(tmp);
			} catch (IOException e) {
				in.close();
				throw e;
			}
			try {
				byte[] buffer = new byte[0x10000];
				int count;
				while ((count = in.read(buffer)) > 0) {
					out.write(buffer, 0, count);
				}
			} finally {
				in.close();
				out.close();
			}
			return tmp.renameTo(dest);
		} catch (IOException e) {
			Log.w("LocalDataInitializer", name + ": " + e);
			tmp.delete();
			return false;
		}
	}
}
