/*
 * File helpers: size conversions, recursive copy, delete and size of directories, creating files
 * and folders, copying from assets, zip extraction, stream copying and reading text. Most methods
 * report failure with a false or an empty result and print or drop the exception instead of
 * throwing. Streams they open are closed through closeQuietly in finally blocks, so an exception
 * partway through still releases them.
 */
package com.kk.common.utils;

import android.content.res.AssetManager;
import android.os.StatFs;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 文件类操作辅助类
 *
 */
public class FileUtils {


    /**
     * Rounds to the nearest megabyte: 1,572,864 bytes is 1.5 MB, and Math.round gives 2.
     */
    public static int byte2MB(long size) {
        double sd = size / (1024 * 1024.0);
        return (int) Math.round(sd);
    }

    public static double byte2GB(long size) {
        // Not rounded: 536,870,912 bytes gives 0.5.
        return size / (1024 * 1024 * 1024.0);
    }

    /**
     * 拷贝文件夹
     * @param from
     * @param to
     * @return
     */
    public static boolean copyDirectory(String from, String to) {
        // Creates the destination with any missing parents; an existing destination is reused and
        // files in it are overwritten.
        File t = new File(to);
        if (!t.exists()) {
            boolean success = t.mkdirs();
            if (!success) {
                return false;
            }
        }
        File f = new File(from);
        // listFiles returns null when from is not a directory or cannot be read, which fails the
        // copy; an empty source directory succeeds.
        File[] list = f.listFiles();
        if (list == null) {
            return false;
        }
        for (int i = 0; i < list.length; i++) {
            if (list[i].isFile()) {
                File temp_from = list[i];
                File temp_to = new File(to + "/" + list[i].getName());
                // Stops at the first failure and leaves whatever has been copied so far in place.
                if (!copyFile(temp_from, temp_to)){
                    return false;
                }
            } else if (list[i].isDirectory()) {
                // Recurses on path strings; entries that are neither a file nor a directory are
                // skipped.
                if (!copyDirectory(from+"/"+list[i].getName(), to+"/"+list[i].getName())){
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * 拷贝文件
     * @param source
     * @param dest
     * @return
     */
    public static boolean copyFile(File source, File dest) {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(source);
            BufferedInputStream bin = new BufferedInputStream(in);

            // Truncates an existing dest; the parent directory must already exist or this throws
            // and false is returned.
            out = new FileOutputStream(dest);
            BufferedOutputStream bout = new BufferedOutputStream(out);
            byte[] data = new byte[32 * 1024];
            int n;
            while ((n = bin.read(data)) != -1) {
                bout.write(data, 0, n);
            }

            // Buffered bytes are flushed before the streams close; the finally block closes the
            // file streams again, which has no effect once they are closed.
            bout.flush();

            bin.close();
            bout.close();
            out.close();
            in.close();

            return true;
        } catch (Exception e) {
            StackTraceElement traceElement = ((new Throwable()).getStackTrace())[0];
            traceElement.getFileName();
            traceElement.getLineNumber() ;

            e.toString();
        } finally {
            closeQuietly(out);
            closeQuietly(in);
        }

        return false;
    }


    /**
     * 获得路径的文件
     * @param filePath
     *            文件的路径
     * @return 路径为空白时返回null，否则返回路径为filePath的File对象
     */
    public static File getFileByPath(String filePath) {
        return StringUtils.isSpace(filePath) ? null : new File(filePath);
    }


    /**
     * 判断是否是目录，如果不存在，则判断是否创建成功
     *
     * @param file
     * @return 是否存在或创建成功
     */
    public static boolean createOrExistsDir(final File file) {
        // 如果存在，是目录则返回true，是文件则返回false，不存在则返回是否创建成功
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    /**
     * 判断文件是否存在，不存在则判断是否创建成功
     *
     * @param filePath
     *            文件路径
     * @return 是否存在或创建成功
     */
    public static boolean createOrExistsFile(final String filePath) {
        // A path that getFileByPath turns into null ends in false.
        File file = getFileByPath(filePath);
        return createOrExistsFile(file);
    }

    /**
     * 判断文件是否存在，不存在则判断是否创建成功
     *
     * @param file
     *            文件
     * @return 是否存在或创建成功
     */
    public static boolean createOrExistsFile(final File file) {
        if (file == null) {
            return false;
        }
        // 如果存在，是文件则返回true，是目录则返回false
        if (file.exists()) {
            // An existing directory at that path counts as failure.
            return file.isFile();
        }
        // A bare relative name such as "a.txt" has a null parent, and createOrExistsDir(null)
        // returns false, so no file is created.
        if (!createOrExistsDir(file.getParentFile())) {
            return false;
        }
        try {
            // Returns false when the file appeared between the exists check and this call.
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String getMimeType( String fileUrl)
            throws java.io.IOException
    {
        // Looks up only by the name's extension; for example "a.png" gives "image/png", and an
        // unknown extension gives null.
        return URLConnection.getFileNameMap().getContentTypeFor(fileUrl);
    }

    public static void copyFileFormAssets(AssetManager assets, String fileName, String destFileName) {
        InputStream fis = null;
        OutputStream fos = null;
        try {
            // fileName is relative to the assets root; any error is printed, and the destination
            // may be left partly written.
            fis = assets.open(fileName);
            fos = new FileOutputStream(destFileName);
            byte[] bytes = new byte[1024];
            int i;
            // read returns -1 at the end, which ends the loop; a zero-length read just loops
            // again.
            while ((i = fis.read(bytes, 0, 1024)) >= 0) {
                fos.write(bytes, 0, i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
            closeQuietly(fis);
        }
    }

    /**
     *
     * 获取目录文件大小
     *
     * @param dir
     *            目录
     * @return 文件夹大小
     */
    public static long getDirectorySize(final File dir) {
        // A missing path gives 0, and so does a plain file, because listFiles returns null for it.
        if (!dir.exists())
            return 0;
        long dirSize = 0;
        File[] files = dir.listFiles();
        if (files == null)
            return 0;
        for (File file : files) {
            if (file.isFile()) {
                dirSize += file.length();
            } else {
                // Subdirectories are summed recursively, so the total covers the whole tree.
                dirSize += getDirectorySize(file); // 递归调用继续统计
            }
        }
        return dirSize;
    }

    public static long getTotalMemorySize(File path) {
        StatFs fs = new StatFs(path.getPath());
        // The long cast comes before the multiply; 4096-byte blocks times 1,000,000 blocks is
        // 4,096,000,000, which would overflow an int.
        return (long) fs.getBlockSize() * fs.getBlockCount();
    }

    public static long getFreeMemorySize(File path) {
        StatFs fs = new StatFs(path.getPath());
        // Counts only the blocks that are available to the app, so it can be lower than the free
        // space.
        return (long) fs.getBlockSize() * fs.getAvailableBlocks();
    }

    /**
     * descDir is joined to entry names with no separator, so it must end with one: "out/" plus
     * "a.txt" gives "out/a.txt", while "out" gives "outa.txt", which the check below then rejects.
     */
    public static void unZip(String zipFileNmae, String descDir) {
        InputStream in = null;
        ZipInputStream zin = null;
        try {
            in = new FileInputStream(zipFileNmae);
            zin = new ZipInputStream(new BufferedInputStream(in));
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                FileOutputStream fos = null;
                try {
                    byte[] buffer = new byte[4096];
                    /** 获取fileString名称 */
                    String fileString = entry.getName();
                    /** 获取文件解压后存放位置 */
                    File file = new File(descDir + fileString);
                    // 跳过会解压到目标目录之外的条目
                    if (!file.getCanonicalPath().startsWith(new File(descDir).getCanonicalPath() + File.separator)) {
                        continue;
                    }
                    /** 判断文件目录是否存在 */
                    File parent = new File(file.getParent());
                    // Creates the intermediate folders for nested names such as "a/b/c.txt".
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }
                    // Errors are caught per entry, so the loop goes on to the next entry after a
                    // failure.
                    fos = new FileOutputStream(file);
                    BufferedOutputStream bos = new BufferedOutputStream(fos, 4096);
                    int length;
                    // zin.read returns -1 at the end of the current entry, not of the whole
                    // archive.
                    while ((length = zin.read(buffer, 0, 4096)) != -1) {
                        bos.write(buffer, 0, length);
                    }
                    bos.flush();
                    // Closing bos also closes fos; the finally block closes fos again harmlessly.
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    closeQuietly(fos);
                }
            }
            // Closing zin also closes in beneath it.
            zin.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(zin);
            closeQuietly(in);
        }

    }



    /**
     * Neither stream is closed here, so the caller owns both; false is returned for a null
     * argument or an exception, and by then part of the data may already be written.
     */
    public static boolean copyStream(InputStream in, OutputStream out) {
        if (in == null || out == null) {
            return false;
        }
        try {
            byte[] b = new byte[8192];
            int read = 0;
            while ((read = in.read(b, 0, 8192)) != -1) {
                out.write(b, 0, read);
            }
            return true;
        } catch (Exception e) {
            StackTraceElement traceElement = ((new Throwable()).getStackTrace())[0];
            traceElement.getFileName();
            traceElement.getLineNumber() ;

            e.toString();
        }
        return false;
    }

    /**
     * 读取文本文件
     *
     * */
    public static String readFile(String filePath){
        // Uses the platform default charset and adds '\n' after every line, the last one included,
        // so "a\r\nb" becomes "a\nb\n"; on error the text read so far is returned.
        StringBuilder text = new StringBuilder();
        InputStream instream = null;
        try {
            instream = new FileInputStream(filePath);

            InputStreamReader inputreader = new InputStreamReader(instream);
            BufferedReader buffreader = new BufferedReader(inputreader);
            String line;

            // read every line of the file into the line-variable, on line
            // at the time
            while ((line = buffreader.readLine()) != null) {
                text.append(line).append('\n');
            }
            instream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(instream);
        }
        return text.toString();
    }

	    /**
	     * 读取文本文件
	     *
	     * */
	    public static String readFile(File file){
	        // Same as the path version, but opens the given File.
	        StringBuilder text = new StringBuilder();
	        InputStream instream = null;
	        try {
	            instream = new FileInputStream(file);

	            InputStreamReader inputreader = new InputStreamReader(instream);
	            BufferedReader buffreader = new BufferedReader(inputreader);
	            String line;

	            // read every line of the file into the line-variable, on line
	            // at the time
	            while ((line = buffreader.readLine()) != null) {
	                text.append(line).append('\n');
	            }
	            instream.close();
	        } catch (Exception e) {
	            e.printStackTrace();
	        } finally {
	            closeQuietly(instream);
	        }
	        return text.toString();
	    }



    /**
     * Only IOException is caught and printed; a null argument does nothing.
     */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Deletes a file, or a directory with everything in it. */
    public static boolean deleteDirectory(File file) {
        // A null or missing file gives false.
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles returns null for a plain file, so a file goes straight to delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Child results are ignored; if any child is left, the directory's own delete
                // fails and false is returned.
                deleteDirectory(child);
            }
        }
        return file.delete();
    }
}
