package com.kk.dict.server;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stand-in for the app's servers: the "aes-all" body encoding that Interceptors.DecryptInterceptor
 * and HttpRequestUtil undo (AES through the app's own DecryptUtil, then Base64). When the app's
 * DecryptUtil is not in the build, bodies go out plain (the client then reads them as they are).
 */
final class Crypto {

    private Crypto() {
    }

    private static Method method(String name, Class<?>... types) {
        try {
            return Class.forName("com.kk.common.utils.DecryptUtil").getMethod(name, types);
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }

    /** Base64 of the AES-encrypted text, or null when DecryptUtil is not there. */
    static byte[] encrypt(String text) {
        Method encryptMethod = method("encrypt", byte[].class);
        try {
            byte[] out = encryptMethod == null ? null : (byte[]) encryptMethod.invoke(null, (Object) text.getBytes(StandardCharsets.UTF_8));
            return out == null ? null : Base64.getEncoder().encode(out);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The text of a Base64 AES body, or null when it is not one. */
    static String decrypt(String base64) {
        Method decryptMethod = method("decryptForArray", byte[].class, int.class);
        try {
            byte[] raw = Base64.getMimeDecoder().decode(base64);
            int len = raw.length / 16 * 16;
            byte[] out = decryptMethod == null || len < 16 ? null : (byte[]) decryptMethod.invoke(null, raw, len);
            return out == null ? null : new String(out, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | ReflectiveOperationException e) {
            return null;
        }
    }

    /** The reply as an "aes-all" body when it can be encrypted, else as plain JSON. */
    static Reply.Raw seal(Object reply) {
        Reply.Raw plain = reply instanceof Reply.Raw ? (Reply.Raw) reply : DictServer.json(reply);
        byte[] sealed = plain.code == 200 ? encrypt(new String(plain.body, StandardCharsets.UTF_8)) : null;
        if (sealed == null) {
            return plain;
        }
        Reply.Raw raw = new Reply.Raw(200, sealed);
        raw.headers.putAll(plain.headers);
        raw.headers.put("kkencrypt", "aes-all");
        return raw;
    }
}
