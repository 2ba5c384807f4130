/*
 * Converts between strings and hex-encoded DES ciphertext. Encryption turns text into bytes with
 * the given charset, encryptBytes applies DES in CBC mode with PKCS5 padding, and bytesToHexUpper
 * renders the result. Decryption reverses this through hexToBytes, decryptBytes and the charset.
 * Both directions derive the key and the IV from the same key string's bytes, so encryptToHex and
 * decryptHex round-trip only with an identical key.
 */
package com.galvino.hardhittercharge.util;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesCipher {
    //16进制密文解密为字符串
    public static String decryptHex(String str, Charset charset, String desCipherKey) throws Exception {
        byte[] buf = hexToBytes(str);
        byte[] bt = decryptBytes(buf, desCipherKey);
        String result = new String(bt, charset);
        return result;
    }

    public static byte[] decryptBytes(byte[] bytes, String desCipherKey) throws Exception {
        // The key string is encoded with the platform default charset, and the same bytes serve as
        // both the DES key and the CBC IV. DESKeySpec reads the first 8 bytes, and a DES IV must
        // be exactly 8 bytes, so the key must encode to exactly 8 bytes or setup throws.
        byte[] buf = desCipherKey.getBytes();
        IvParameterSpec zeroIv = new IvParameterSpec(buf);
        DESKeySpec desKeySpec = new DESKeySpec(buf);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");//创建一个密匙工厂，然后用它把DESKeySpec转换成密钥
        SecretKey key = keyFactory.generateSecret(desKeySpec);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, zeroIv);
        // doFinal strips the PKCS5 padding and throws when the key differs or the data is not a
        // whole number of 8-byte blocks.
        byte[] decryptedData = cipher.doFinal(bytes);
        return decryptedData;
    }

    //字符串加密为大写16进制密文
    public static String encryptToHex(String str, Charset charset, String desCipherKey) {
        byte[] bt = encryptBytes(str.getBytes(charset), desCipherKey);
        return bytesToHexUpper(bt);
    }

    public static byte[] encryptBytes(byte[] bytes, String desCipherKey) {
        // Any failure, including a key of the wrong length, is caught and printed, and the method
        // returns null instead of throwing.
        try {
            byte[] bt = desCipherKey.getBytes();
            IvParameterSpec zeroIv = new IvParameterSpec(bt);
            DESKeySpec desKeySpec = new DESKeySpec(bt);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");//创建一个密匙工厂，然后用它把DESKeySpec转换成密钥
            SecretKey key = keyFactory.generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
            byte[] encryptedData = cipher.doFinal(bytes);
            return encryptedData;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String bytesToHexUpper(byte[] b) {
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xff turns a negative byte into 0..255 before formatting, and padding
            // single digits keeps two characters per byte, e.g. -1 becomes FF and 10 becomes 0A.
            String plainText = Integer.toHexString(0xff & b[i]);
            if (plainText.length() == 1) plainText = "0" + plainText;
            hexString.append(plainText.toUpperCase());
        }
        return hexString.toString();
    }

    public static byte[] hexToBytes(String str) {
        // An empty string yields null rather than an empty array.
        if (str.length() < 1)
            return null;
        // Each pair of characters becomes one byte, high digit times 16 plus low digit, e.g.
        // "0aFF" gives {10, -1}. An odd trailing character is dropped, and a non-hex character
        // throws NumberFormatException.
        byte[] byteArray = new byte[str.length() / 2];
        for (int i = 0; i < str.length() / 2; i++) {
            int st = i * 2;
            byteArray[i] = (byte) (Integer.parseInt(str.substring(st, st + 1), 16) * 16 + Integer.parseInt(
                    str.substring(st + 1, st + 2), 16));
        }
        return byteArray;
    }
}
