/*
 * Round-trips data through DecryptUtil. Encrypted dictionary text decodes back through BlobUtils.
 * The Base64 envelope from AppUtils.encryptRequest decrypts to JSON that carries the url, the
 * method and the params.
 */
package com.kk.common.utils;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.BlobUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Encrypted dictionary text and the encrypted gateway envelope decode with the app's own key. */
@RunWith(RobolectricTestRunner.class)
public class DecryptUtilTest {

    @Test
    public void encryptedBlobsDecodeWholeBlocksBackToText() throws Exception {
        byte[] blob = DecryptUtil.encrypt("注解：说文解字".getBytes("UTF-8"));
        // The encrypted length is a whole number of CRYPT_BLOCK_SIZE blocks, so the full length
        // can be passed to the decoder.
        assertEquals(0, blob.length % DecryptUtil.CRYPT_BLOCK_SIZE);
        assertEquals("注解：说文解字", BlobUtils.decodeToString(blob, blob.length));
    }

    @Test
    public void gatewayEnvelopeCarriesUrlMethodAndParams() throws Exception {
        String data = AppUtils.encryptRequest("https://api.dictservice.example/oauth/auth.do", "POST",
                Collections.singletonMap("phone", "13800000000"));
        // The envelope is Base64 without line breaks (NO_WRAP); decoding it gives the raw
        // encrypted bytes, which are decrypted over their full length.
        byte[] raw = Base64.decode(data, Base64.NO_WRAP);
        JSONObject envelope = new JSONObject(DecryptUtil.decrypt(raw, raw.length));
        assertEquals("https://api.dictservice.example/oauth/auth.do", envelope.getString("url"));
        assertEquals("POST", envelope.getString("method"));
        // params comes back as a nested JSON object keyed by the map's keys.
        assertEquals("13800000000", envelope.getJSONObject("params").getString("phone"));
    }
}
