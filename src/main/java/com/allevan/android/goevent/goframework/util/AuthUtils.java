package com.allevan.android.goevent.goframework.util;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AuthUtils {

    /**
     * The Authorization header the ordering backend checks: "HMAC app:time:signature", where the
     * signature is the hex HMAC-SHA256 of "app:time" (package name, Unix seconds) under the key.
     * Null without a key.
     */
    public static String authorizationHeader(Context context, String hmacKey) {
        if (hmacKey == null || hmacKey.isEmpty()) {
            return null;
        }
        String message = context.getPackageName() + ":" + System.currentTimeMillis() / 1000;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(hmacKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder signature = new StringBuilder();
            for (byte b : mac.doFinal(message.getBytes(StandardCharsets.UTF_8))) {
                signature.append(String.format("%02x", b));
            }
            return "HMAC " + message + ":" + signature;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
