package app.crypto;

/*
  Utility class, just holds the massaged encoded private and public keys.
 */
public class EncodingTables
{
	public static int[] tableA = {};
	public static int[] tableB = {};
}
