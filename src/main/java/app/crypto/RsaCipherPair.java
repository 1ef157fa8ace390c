package app.crypto;

import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.Cipher;

public class RsaCipherPair
{
	public final PublicKey publicKey;
	public final PrivateKey privateKey;
	public final Cipher encryptCipher;
	public final Cipher decryptCipher;
	public final String ivText = "GoogleAESEncrypt";

	public RsaCipherPair(PublicKey _publicKey, PrivateKey _privateKey)
	{
		this.publicKey = _publicKey;
		this.privateKey = _privateKey;
		try
		{
			/* Create the ciphers */
			this.encryptCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			this.encryptCipher.init(Cipher.ENCRYPT_MODE, this.publicKey);
			this.decryptCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			this.decryptCipher.init(Cipher.DECRYPT_MODE, this.privateKey);
		}
		catch (Exception e)
		{
			throw new RuntimeException("Failed to initialize rsa ciphers", e);
		}

	}
}
