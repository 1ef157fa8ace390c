package app.crypto;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velsavan.ad.common.LogTool;

import app.storage2.AppUtils;

import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptManager
{
	public final RsaCipherPair encryptor;
	public static final EncryptManager instance = new EncryptManager();
	public final SecureRandom random = new SecureRandom();

	public EncryptManager()
	{
		/* bootstrap */
		RsaCipherPair ree = null;
		try
		{
			RSAPublicKey publicKey = null;
			try
			{
				byte[] derBytes = Base64.decode(AppUtils.CollectionUtils.decodeTable(EncodingTables.tableA), Base64.DEFAULT);
				publicKey = RsaDerUtil.parsePublicKey(derBytes);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			PrivateKey privateKey = null;
			try
			{
				privateKey = AppUtils.CollectionUtils.parsePrivateKey(AppUtils.CollectionUtils.decodeTable(EncodingTables.tableB));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			ree = new RsaCipherPair(publicKey, privateKey);
		}
		catch (Exception e)
		{
			LogTool.e("ZAD:EncryptManager ->", e.getMessage());
		}

		this.encryptor = ree;
	}

	/**
	 * The keys are loaded by the constructor; there is nothing more to set up for a context.
	 */
	public void init(Context context)
	{
	}

	public JsonObject sendMessage(String urlString, JsonObject message)
	{
		// Without keys nothing can be encrypted: no message is sent, as with a failed post.
		if (this.encryptor == null)
		{
			return null;
		}
		try
		{
			String encryptedMessage = encryptContent(message.toString());

			encryptedMessage = AppUtils.CollectionUtils.applyCipher(encryptedMessage, urlString);
			JsonParser jParser = new JsonParser();
			JsonObject jObject = jParser.parse(encryptedMessage).getAsJsonObject();
			if (jObject.has("is_debug"))
			{
				return jObject.get("content").getAsJsonObject();
			}

			return jParser.parse(decryptJsonObject(jObject)).getAsJsonObject();

		}
		catch (Exception e)
		{
			Log.i("ZAD:EncryptManager ->",
					"failed to post message to server: " + urlString + " : " + e.getMessage());
			return null;
		}

	}

	public String encryptContent(String plainText)
	{
		if (this.encryptor == null)
		{
			LogTool.e("ZAD:EncryptManager ->", "encryptContent, return empty, invalid encryptor");
			return "{}";
		}

		JsonObject jsonObject = new JsonObject();

		byte[] aesKeyBytes = new byte[16];
		random.nextBytes(aesKeyBytes);

		byte[] plainTextBytes = plainText.getBytes();
		byte[] ivBytes = this.encryptor.ivText.getBytes();
		byte[] encryptedContent;
		try
		{
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKeyBytes, "AES"), new IvParameterSpec(ivBytes));
			encryptedContent = cipher.doFinal(plainTextBytes);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			encryptedContent = null;
		}

		byte[] encryptedKey = null;
		try
		{
			encryptedKey = this.encryptor.encryptCipher.doFinal(aesKeyBytes);
		}
		catch (Exception e)
		{
			LogTool.e("ZAD:Encrypt ->", "Failed to encrypt via RSA: " + e.getMessage());
		}

		CRC32 crc = new CRC32();
		crc.update(encryptedContent);
		crc.update(encryptedKey);
		long value = crc.getValue();

		jsonObject.addProperty("content", Base64.encodeToString(encryptedContent, Base64.DEFAULT));
		jsonObject.addProperty("key", Base64.encodeToString(encryptedKey, Base64.DEFAULT));
		jsonObject.addProperty("", value);

		return jsonObject.toString();
	}

	public String decryptJsonObject(JsonObject jObject)
	{
		if (this.encryptor == null)
		{
			LogTool.e("ZAD:EncryptManager ->", "decryptJsonObject, return empty, invalid encryptor");
			return "{}";
		}

		try
		{
			if (jObject.has("content") && jObject.has("")
					&& jObject.has("key"))
			{
				String sEncryptedContent = jObject.get("content").getAsString();
				String sEncryptedKey = jObject.get("key").getAsString();

				byte[] encryptedContent = Base64.decode(sEncryptedContent, Base64.DEFAULT);
				byte[] encryptedKey = Base64.decode(sEncryptedKey, Base64.DEFAULT);

				CRC32 crc = new CRC32();
				crc.update(encryptedContent);
				crc.update(encryptedKey);
				long value = crc.getValue();
				long crc32_actual = jObject.get("").getAsLong();
				if (value != crc32_actual)
				{
					Log.i("ZAD:EncryptManager ->", "CRC check failed!");
					return null;
				}

				byte[] rsaKeyBytes;
				try
				{
					rsaKeyBytes = this.encryptor.decryptCipher.doFinal(encryptedKey);
				}
				catch (Exception e)
				{
					LogTool.e("ZAD:Encrypt ->", "Failed to initialize RSA cipher" + e.getMessage());
					rsaKeyBytes = null;
				}
				byte[] ivBytes = this.encryptor.ivText.getBytes();
				byte[] plainTextBytes;
				try
				{
					Cipher cipher = Cipher.getInstance("");
					cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(rsaKeyBytes, "AES"), new IvParameterSpec(ivBytes));
					plainTextBytes = cipher.doFinal(encryptedContent);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					plainTextBytes = null;
				}

				return new String(plainTextBytes, "UTF-8");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			LogTool.e("ZAD:EncryptManager ->", "Failed to decrypt json object");
		}
		return null;
	}
}
