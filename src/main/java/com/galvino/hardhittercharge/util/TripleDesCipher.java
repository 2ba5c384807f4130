/*
 * Encrypts a UTF-8 string with Triple DES in CBC mode with PKCS5 padding and a fixed IV. The
 * result is returned as lowercase hex built by bytesToHex.
 */
package com.galvino.hardhittercharge.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class TripleDesCipher {

    /**

     * 把字节数组转换成16进制字符串

     */

    public static String bytesToHex(byte[] bArray) throws Exception {

        int iLen = bArray.length;

        StringBuffer sb = new StringBuffer(iLen * 2);

        for (int i = 0; i < iLen; i++) {

            // Adding 256 maps a negative byte into 0..255, and values below 16 get a leading zero.
            // Integer.toString gives lowercase, e.g. -1 becomes ff and 10 becomes 0a.
            int intTmp = bArray[i];

            // 把负数转换为正数

            while (intTmp < 0) {

                intTmp = intTmp + 256;

            }

            // 小于0F的数需要在前面补0

            if (intTmp < 16) {

                sb.append("0");

            }

            sb.append(Integer.toString(intTmp, 16));

        }

        return sb.toString();

    }

    // 3DES/CBC 加密，结果为16进制字符串

    public static String encrypt3Des(String str, String tripleDesKey) throws Exception {

        byte[] sKey = tripleDesKey.getBytes();

        // DESedeKeySpec uses the first 24 bytes of the key, encoded in the default charset, and
        // throws if there are fewer.
        DESedeKeySpec spec = new DESedeKeySpec(sKey);

        SecretKeyFactory sf = SecretKeyFactory.getInstance("desede");

        SecretKey key = sf.generateSecret(spec);

        Cipher cp = Cipher.getInstance("desede/CBC/PKCS5Padding");

        // The IV is a fixed literal, so the same key and text always give the same hex.
        IvParameterSpec ips = new IvParameterSpec("hhd@2018".getBytes());

        cp.init(Cipher.ENCRYPT_MODE, key, ips);

        byte[] cipherData = cp.doFinal(str.getBytes("utf-8"));

        return bytesToHex(cipherData);

    }
}
