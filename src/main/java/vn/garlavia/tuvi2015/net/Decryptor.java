/*
 * Decrypts a text into a UTF-8 string using PBEWithMD5AndDES. decrypt derives the key from the
 * passphrase with the salt and iterationCount fields, and decodes the text to bytes with
 * Codec.Decoder. It then runs the cipher in decrypt mode and throws any crypto or decoding error
 * to the caller.
 */
package vn.garlavia.tuvi2015.net;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class Decryptor {
    Cipher cipher;
    byte[] salt = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 };
    int iterationCount = 19;

    public String decrypt(String passPhrase, String encryptedText) throws IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        PBEKeySpec keySpec = new PBEKeySpec(passPhrase.toCharArray(), salt, iterationCount);
        SecretKey key = SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(keySpec);
        PBEParameterSpec paramSpec = new PBEParameterSpec(salt, iterationCount);

        // key.getAlgorithm() names the same PBE scheme, and the cipher must get the same salt and
        // count as the key spec. The cipher field is replaced on every call, so one instance
        // should not be shared across threads.
        cipher = Cipher.getInstance(key.getAlgorithm());
        cipher.init(Cipher.DECRYPT_MODE, key, paramSpec);

        byte[] bytes = new Codec.Decoder().decode(encryptedText);
        byte[] decrypt = cipher.doFinal(bytes);
        return new String(decrypt, "UTF-8");
    }
}
