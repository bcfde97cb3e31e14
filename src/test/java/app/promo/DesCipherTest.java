/*
 * Encrypts a line with the JDK's DES cipher under a text key and checks that DesCipher.decrypt
 * recovers it, so both must agree on key bytes, mode, padding and Base64 form.
 */
package app.promo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

@RunWith(RobolectricTestRunner.class)
public class DesCipherTest {

    @Test
    public void decryptsWhatDesEncrypted() throws Exception {
        String key = "k3y-for-test";
        // In the standard JDK provider, plain "DES" means DES/ECB/PKCS5Padding.
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.US_ASCII))));
        byte[] sealed = cipher.doFinal("a secret line".getBytes(StandardCharsets.UTF_8));

        assertEquals("a secret line",
                DesCipher.decrypt(Base64.getEncoder().withoutPadding().encodeToString(sealed), key));
    }
}
