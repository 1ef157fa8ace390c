/*
 * Checks the shape of encryptPayload's output for a short JSON string: Base64 content and key
 * fields, and a crc equal to the CRC32 of the decoded content bytes followed by the decoded key
 * bytes.
 */
package app.crypto2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.util.Base64;

import java.util.zip.CRC32;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayloadEncryptorTest {

    @Test
    public void encryptPayloadGivesContentKeyAndTheirCrc() throws Exception {
        JSONObject out = new PayloadEncryptor().encryptPayload("{\"ev\":1}");

        assertNotNull(out);
        byte[] content = Base64.decode(out.getString("content"), Base64.DEFAULT);
        byte[] key = Base64.decode(out.getString("key"), Base64.DEFAULT);
        // One AES block for a short payload; the RSA-wrapped key is as long as the modulus.
        assertEquals(16, content.length);
        // Only a multiple of 64 bytes is required, so wrapped keys of 128 or 256 bytes, from 1024-
        // or 2048-bit moduli, both pass.
        assertEquals(0, key.length % 64);
        // The CRC covers content first and then key; feeding them the other way round gives a
        // different value.
        CRC32 crc = new CRC32();
        crc.update(content);
        crc.update(key);
        assertEquals(crc.getValue(), out.getLong("crc"));
    }
}
