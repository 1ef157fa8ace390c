package app.crypto;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public class RsaDerUtil
{
	public static final byte[] emptyBytesA = {};
	public static final byte[] emptyBytesB = {};

	public static RSAPublicKey parsePublicKey(byte[] modulus) throws NoSuchAlgorithmException, InvalidKeySpecException
	{
		byte[] publicLengthBagBytes = encodeTlv(3, concatBytes(new byte[][] {}));
		byte[] finalKeyBytes = encodeTlv(48, concatBytes(new byte[][] {}));

		KeyFactory kf = KeyFactory.getInstance("RSA");
		return (RSAPublicKey) kf.generatePublic(new X509EncodedKeySpec(finalKeyBytes));
	}

	public static byte[] concatBytes(byte[]... arrays)
	{
		int totalSize = 0;
		for (int i = 0; i < arrays.length; i++)
		{
			totalSize += arrays[i].length;
		}
		byte[] res = new byte[totalSize];
		int pos = 0;
		for (int i = 0; i < arrays.length; i++)
		{
			System.arraycopy(arrays[i], 0, res, pos, arrays[i].length);
			pos += arrays[i].length;
		}
		return res;
	}

	// Concat to tag-Length-value entry
	public static byte[] encodeTlv(int tag, byte[] value)
	{
		if (tag < 0 || tag >= 255)
		{
			throw new IllegalArgumentException("Currently only single byte tags supported");
		}

		// Length
		byte[] encodedLength;
		int size = value.length;
		if (size <= 127)
		{
			encodedLength = new byte[] {};
		}
		else if (size <= 255)
		{
			encodedLength = new byte[] {};
		}
		else if (size <= 65535)
		{
			encodedLength = new byte[] {};
		}
		else
		{
			throw new IllegalArgumentException("size too large, only up to 64KiB length encoding supported: " + size);
		}

		byte[] data = new byte[1 + encodedLength.length + value.length];
		data[0] = (byte) tag;
		System.arraycopy(encodedLength, 0, data, 1, encodedLength.length);
		System.arraycopy(value, 0, data, 1 + encodedLength.length, value.length);
		return data;
	}
}
