package com.kk.dict.utils;

import com.kk.common.utils.CRC32Util;

/**
 * The CRC32 of a file, checked against the value shipped beside a copied database.
 */
public class FileChecksum {

    public static long calculate(String path) {
        return CRC32Util.getChecksum(path);
    }
}
