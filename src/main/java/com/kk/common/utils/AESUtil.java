/*
 * Holds one 128-bit AES key and encrypts or decrypts byte buffers with it in AES/ECB/PKCS5Padding
 * mode. The no-argument constructor generates a fresh random key, while the byte-array constructor
 * adopts key bytes supplied by the caller. Either way the raw bytes stay in mPublicKey and are
 * wrapped as mAesKey, which encrypt and decrypt share. Each call builds its own Cipher, so no
 * cipher state carries over between calls.
 */
package com.kk.common.utils;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    /**
     * Bit length passed to KeyGenerator.init, so the encoded key is 16 bytes.
     */
    private static final int KEYSIZE = 128;

    private static final String ALGORITHM = "SHA1PRNG";

    private static final String ENCRYPT_MODE = "AES/ECB/PKCS5Padding";

    private static final String KEY_ALGORITHM = "AES";

    private byte[] mPublicKey;

    public byte[] getPublicKey() {
        return mPublicKey;
    }

    private SecretKey mAesKey;

    private byte[] generateAesKey() {
        KeyGenerator kg = null;

        try {
            kg = KeyGenerator.getInstance("AES");
        } catch (NoSuchAlgorithmException e) {
            StackTraceElement traceElement = ((new Throwable()).getStackTrace())[0];
            traceElement.getFileName();
            int linenumber = traceElement.getLineNumber();
            String strmessage = e.toString();
        }

        kg.init(KEYSIZE);
        SecretKey sk = kg.generateKey();

        // The encoded key is the byte form that SecretKeySpec rewraps in the constructor.
        return sk.getEncoded();
    }

    // Derives a key from a SHA1PRNG generator seeded with the given bytes.
    private byte[] generateAesKey(byte[] seed) {
        SecureRandom sr = null;
        KeyGenerator kg = null;
        try {
            kg = KeyGenerator.getInstance("AES");
            sr = SecureRandom.getInstance(ALGORITHM);
            sr.setSeed(seed);
        } catch (NoSuchAlgorithmException e) {
            StackTraceElement traceElement = ((new Throwable()).getStackTrace())[0];
            traceElement.getFileName();
            int linenumber = traceElement.getLineNumber();
            String strmessage = e.toString();
        }

        // Passing sr makes the generator draw its key material from the seeded SHA1PRNG instance.
        kg.init(KEYSIZE, sr);
        SecretKey sk = kg.generateKey();
        return sk.getEncoded();
    }


    public AESUtil() {
        mPublicKey = generateAesKey();
        mAesKey = new SecretKeySpec(mPublicKey, "AES");
    }


    /**
     * Key length must be one AES accepts (16, 24 or 32 bytes), otherwise Cipher.init throws in
     * encrypt or decrypt.
     */
    public AESUtil(byte[] key) {
        mPublicKey = key;
        mAesKey = new SecretKeySpec(mPublicKey, KEY_ALGORITHM);
    }


    public byte[] decrypt(byte databuf[], int datalen) throws Exception {
        Cipher dcipher = Cipher.getInstance(ENCRYPT_MODE);
        dcipher.init(Cipher.DECRYPT_MODE, mAesKey);
        // Only the first datalen bytes are read; a length that isn't a multiple of 16, or bad
        // padding, makes doFinal throw.
        byte cleardata[] = dcipher.doFinal(databuf, 0, datalen);
        return cleardata;
    }


    public byte[] encrypt(byte databuf[], int datalen) throws Exception {
        Cipher ecipher = Cipher.getInstance(ENCRYPT_MODE);
        ecipher.init(Cipher.ENCRYPT_MODE, mAesKey);
        // Output is always padded to whole 16-byte blocks, e.g. datalen 20 gives 32 bytes and
        // datalen 16 also gives 32.
        byte encipheredData[] = ecipher.doFinal(databuf, 0, datalen);
        return encipheredData;
    }
}
