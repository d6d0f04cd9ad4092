package com.dallevio.mainmenu.utilities;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Ciphers the markers the app stores (uid, purchase and reward markers) with AES into Base64 text.
 */
public class CipherAES {

    public static String cipher(String text) throws Exception {
        // The key is the first 16 bytes of the SHA-256 of this class's full name. Renaming or
        // moving the class changes the key, and markers stored before the change no longer match.
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(CipherAES.class.getName().getBytes("UTF-8")), 16);
        // ECB takes no IV, so the same text always ciphers to the same Base64 string.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        // NO_WRAP keeps line breaks out of the stored text.
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    /**
     * The store's public key that the billing helper verifies purchases with. The project ships
     * no key, so this is empty and the helper refuses every purchase.
     */
    public static String getBaseKey() {
        return "";
    }
}
