/*
 * Encrypts a string with a fresh random AES key in CBC mode, then encrypts that key with an RSA
 * public key. It returns both as Base64 text, plus a CRC32 checksum, in a JSON object. The IV text
 * and the public key both come from integer tables decoded by decodeString. A failure in the RSA
 * step or while building the JSON is caught and yields null.
 */
package app.crypto2;

import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.RSAPublicKeySpec;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import app.util.text.format.LogMessageBuilder;

public class PayloadEncryptor {
    public JSONObject encryptPayload(String payload) {
        try {
            // generate random aes key
            SecureRandom secrand = new SecureRandom();
            // 128 / 8 gives a 16-byte key, i.e. AES-128.
            final byte[] aesKey = new byte[128 / Byte.SIZE];
            secrand.nextBytes(aesKey);

            // aes encrypt payload
            String ivbase64 = decodeString(KeyTables.aesIvData);
            IvParameterSpec ivspec = null;
            byte[] aesBytes = null;
            try {
                // For AES/CBC the IV must be exactly 16 bytes, so the decoded text must be 16
                // UTF-8 bytes or init throws.
                ivspec = new IvParameterSpec(ivbase64.getBytes("UTF-8"));
                SecretKeySpec skeySpec = new SecretKeySpec(aesKey, "AES");
                Cipher c = Cipher.getInstance("AES/CBC/PKCS5PADDING");
                c.init(Cipher.ENCRYPT_MODE, skeySpec, ivspec);
                // getBytes() without an argument uses the platform default charset.
                aesBytes = c.doFinal(payload.getBytes());
            } catch (final Exception e) {
                e.printStackTrace();
            }
            final String aesBase64 = Base64.encodeToString(aesBytes, Base64.DEFAULT);

            // rsa encrypt the aes key
            byte[] cipherKey;
            try {
                final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.ENCRYPT_MODE, loadPublicKey());
                // The RSA ciphertext of the 16-byte key is as long as the key's modulus.
                cipherKey = cipher.doFinal(aesKey);
            } catch (final Exception e) {
                // The outer catch turns this unchecked exception into a null return.
                throw new RuntimeException("Failed to rsaEncrypt.", e);
            }
            final String cipherKeyBase64 = Base64.encodeToString(cipherKey, Base64.DEFAULT);

            // build result
            JSONObject jsonPayload = new JSONObject();
            jsonPayload.put("key", cipherKeyBase64);
            jsonPayload.put("content", aesBase64);

            // compute crc
            CRC32 crc = new CRC32();
            // The checksum covers the raw ciphertext and then the encrypted key, not their Base64
            // text, so a checker must feed them in the same order.
            crc.update(aesBytes);
            crc.update(cipherKey);
            // getValue() is a long in the range 0 to 2^32 - 1.
            jsonPayload.put("crc", crc.getValue());

            return jsonPayload;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Decodes a zero-terminated table: each entry is xored with a key derived from the previous raw entry,
    // and its bytes are appended low byte first.
    public static String decodeString(int[] table) {
        String result = "";
        // The first entry only seeds the key and is never output. The loop stops at the first zero
        // entry, so the table needs a zero after index 0 or indexing runs past its end.
        for (int i=0, prev=table[i], current=table[++i]; current!=0; prev=current, current=table[++i]) {
            // |sin(prev)| is at most 1, so the key lies between 0 and 100000; for example, prev =
            // 0 gives key 0.
            int keyOffset = (int) Math.abs(Math.sin(prev) * 100_000);
            int value = current ^ keyOffset;

            // For example, a value of 0x4241 appends 'A' and then 'B'. A value that is zero or
            // negative after the xor appends nothing.
            while (value > 0) {
                final char c = (char)(value & 0xff);
                final StringBuilder sb = LogMessageBuilder.newBuilderWith(result);
                sb.append(c);
                result = sb.toString();
                value /= 256;
            }
        }
        return result;
    }

    public PublicKey loadPublicKey() throws IOException {
        String encodedPublicKey = decodeString(KeyTables.publicKeyData);
        final byte[] encryptionPublicKeyText = Base64.decode(encodedPublicKey, Base64.DEFAULT);
        final ByteArrayInputStream bis = new ByteArrayInputStream(encryptionPublicKeyText);
        // The decoded bytes must be a Java serialization stream holding two BigInteger objects:
        // the modulus first, then the exponent.
        final ObjectInputStream ois = new ObjectInputStream(new BufferedInputStream(bis));
        try {
            final BigInteger modulus = (BigInteger)ois.readObject();
            final BigInteger exponent = (BigInteger)ois.readObject();
            final RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(modulus, exponent);
            return KeyFactory.getInstance("RSA").generatePublic(rsaPublicKeySpec);
        } catch (final Exception e) {
            throw new RuntimeException("Spurious serialization error", e);
        } finally  {
            // Closing the object stream also closes the buffered and byte-array streams beneath
            // it.
            ois.close();
        }
    }
}
