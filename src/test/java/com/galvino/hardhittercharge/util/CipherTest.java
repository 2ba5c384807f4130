/*
 * Checks the app's two string ciphers. The first test round-trips a mixed Chinese and Latin
 * password through DesCipher with GBK and the UserSession key, and requires upper-case hex that
 * differs from the input. The second encrypts with TripleDesCipher and decrypts with plain JDK
 * calls, which fixes its format: DESede in CBC mode with PKCS5 padding, the key's bytes, a fixed
 * IV and hex output.
 */
package com.galvino.hardhittercharge.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class CipherTest {

    @Test
    public void storedCredentialsRoundTripWithTheSessionKey() throws Exception {
        Charset gbk = Charset.forName("GBK");
        String hex = DesCipher.encryptToHex("密码Pass123", gbk, UserSession.getCipherKey());
        assertNotEquals("密码Pass123", hex);
        assertEquals(hex.toUpperCase(), hex);
        assertEquals("密码Pass123", DesCipher.decryptHex(hex, gbk, UserSession.getCipherKey()));
    }

    @Test
    public void autoLoginCodeDecryptsBackToPhoneAndTime() throws Exception {
        String key = "REPLACE_WITH_24_CHAR_KEY";
        String code = TripleDesCipher.encrypt3Des("138000000001700000000000", key);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                SecretKeyFactory.getInstance("desede").generateSecret(new DESedeKeySpec(key.getBytes())),
                new IvParameterSpec("hhd@2018".getBytes()));
        // Two hex digits make one byte. The 24-byte input pads to 32 bytes, so code has 64
        // characters and data has 32 bytes.
        byte[] data = new byte[code.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(code.substring(2 * i, 2 * i + 2), 16);
        }
        assertEquals("138000000001700000000000", new String(cipher.doFinal(data), "utf-8"));
    }
}
