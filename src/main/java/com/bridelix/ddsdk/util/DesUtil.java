/*
 * Encrypts a string with DES and returns it as Base64 without line breaks, or an empty string on
 * any error.
 */
package com.bridelix.ddsdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加密 (DES/ECB/PKCS5Padding，密钥取 key 的前 8 个字节)，结果为 Base64
 */
public class DesUtil {

    // 加密，失败返回 ""
    public static String encrypt(String plain, String key) {
        try {
            // A key shorter than 8 UTF-8 bytes, or a null plain or key, throws; the catch then
            // logs it and returns an empty string.
            SecretKey secretKey = SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8)));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] bytes = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.log("DES 加密失败: " + e);
            return "";
        }
    }
}
