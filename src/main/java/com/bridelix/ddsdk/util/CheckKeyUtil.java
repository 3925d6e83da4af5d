/*
 * Returns the lowercase hex MD5 digest of a string, 32 characters long, or the empty string if MD5
 * is unavailable.
 */
package com.bridelix.ddsdk.util;

import java.security.MessageDigest;

public class CheckKeyUtil {
    // 生成 key
    public static String getCheckKey(String value) {
        MessageDigest md;
        try {
            //获得MD5对象
            md = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            return "";
        }
        //将每个字符截断为一个字节
        char[] charArray = value.toCharArray();
        byte[] byteArray = new byte[charArray.length];
        for (int i = 0; i < charArray.length; i++) {
            // Only the low 8 bits of each char are kept, so ASCII text hashes as its usual bytes.
            byteArray[i] = (byte) charArray[i];
        }
        //进行哈希计算并返回结果
        byte[] md5Bytes = md.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            // Masking turns the signed byte into 0 to 255; for example 10 becomes "0a" after
            // padding.
            int val = md5Bytes[i] & 0xff;
            if (val < 16) {
                // 小于 16 时补 0，保证每个字节占两位十六进制
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }
}
