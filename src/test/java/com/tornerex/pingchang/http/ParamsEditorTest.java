/*
 * Checks ParamsEditor's signing against an HMAC-SHA256 computed here: the token is the hex digest,
 * under the secret, of the values joined in key order, and an empty secret leaves the map with no
 * token.
 */
package com.tornerex.pingchang.http;

import static org.junit.Assert.assertEquals;


import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParamsEditorTest {

    private static String hmac(String key, String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes("utf-8"), "HmacSHA256"));
        StringBuilder sb = new StringBuilder();
        // Each byte becomes two lowercase hex digits, so the SHA-256 MAC yields 64 characters.
        for (byte b : mac.doFinal(text.getBytes("utf-8"))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    @Test
    public void signsValuesSortedByKey() throws Exception {
        Map<String, Object> m = new ParamsEditor().put("userId", "42").put("page", 3).put("content", "你好")
                .getEncryptedParams("secret");
        // Sorted by key the order is content, page, userId, so the signed text is 你好 followed by 3
        // and then 42. The plain params stay in the map beside token.
        assertEquals(hmac("secret", "你好342"), m.get("token"));
        assertEquals("42", m.get("userId"));
    }

    @Test
    public void noSecretLeavesParamsUnsigned() {
        Map<String, Object> m = new ParamsEditor().put("a", "1").getEncryptedParams("");
        assertEquals(1, m.size());
    }
}
