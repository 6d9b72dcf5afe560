package com.ixtevo.android.utilities;

import android.net.Uri;
import android.util.Base64;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.RSAKey;

import app.util.CommonHelper;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.spongycastle.asn1.ASN1InputStream;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;

/**
* Class to encapsulate Cryptographic Utility methods
*/
public class CryptoUtil
{
	/** Declare a 16 fixed size byte[] for the ivSpec */
	public static byte[] ivBytes = new byte[16];

	/** Fill all the 16 cells of the ivBytes byte[] with value 1 */
	static
	{
		Arrays.fill(ivBytes, (byte)1);
	}

	/** Fixed IV used by all AES operations */
	public static IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);

	/**
	* Encrypt a String with AES and return the result encoded in Base64: base64(AES(data))
	* @param passPhraseBase64 String AES 16-Byte Key Encoded in Base64 String Format
	* @param s String Data in String to be encrypted. Still in normal format.
	* @return String Data(s) after being encrypted via AES 16-Byte key, encoded in Base64
	* @see encryptAesBytes(String, byte[])
	* @see decryptAes(String, String)
	* @throws javax.crypto.IllegalBlockSizeException
	* @throws java.security.InvalidKeyException
	* @throws javax.crypto.BadPaddingException
	* @throws java.security.NoSuchAlgorithmException
	* @throws javax.crypto.NoSuchPaddingException
	* @throws java.security.InvalidAlgorithmParameterException
	*/
	public static String encryptAes(String passPhraseBase64, String s)
			throws IllegalBlockSizeException, InvalidKeyException, BadPaddingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException {
		String retval = s;

		if (!UtilCommon.isNullOrBlank(retval)) {
			// get the AES key
			byte[] desKey = Base64.decode(passPhraseBase64, Base64.NO_WRAP);       // decode the base64 string
			SecretKeySpec key = new SecretKeySpec(desKey, "AES");      // create the AES key

			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");   // create instance of cipher
			cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);             // initialize cipher by setting encrypt mode and key

			byte[] utf8 = s.getBytes(Charset.forName("UTF-8"));                         // convert to UTF8
			byte[] enc = cipher.doFinal(utf8);                                          // encrypt the bytes

			retval = Base64.encodeToString(enc, Base64.NO_WRAP);                         // return a Base64 string
		}

		return retval;
	}

	/**
	* Decode a Base64 String and decrypt it with AES: AES(base64(data))
	* @param passPhraseBase64 String AES 16-Byte Key Encoded in Base64 String Format
	* @param dataInBase64String String Data in Base64 Encoded String to be Decrypted using the AES 16-Byte Key.
	* @return String Data(s) after being decrypted via AES 16-Byte key
	* @see encryptAes(String, String)
	* @see decryptAesToBase64(String, String)
	* @throws javax.crypto.IllegalBlockSizeException
	* @throws java.security.InvalidKeyException
	* @throws javax.crypto.BadPaddingException
	* @throws java.security.NoSuchAlgorithmException
	* @throws javax.crypto.NoSuchPaddingException
	* @throws java.security.InvalidAlgorithmParameterException
	*/
	public static String decryptAes(String passPhraseBase64, String dataInBase64String) throws

			IllegalBlockSizeException, InvalidKeyException, BadPaddingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException
	{
		String retval = dataInBase64String;

		if (!UtilCommon.isNullOrBlank(retval))
		{
			if (!UtilCommon.isNullOrBlank(passPhraseBase64)) {

				try {

					// get the AES key
					byte[] desKey = Base64.decode(passPhraseBase64, Base64.NO_WRAP);       // decode the base64 string
					SecretKeySpec key = new SecretKeySpec(desKey, "AES");      // create the AES key

					Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");   // create instance of cipher
					cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);             // initialize cipher by setting decrypt mode and key

					byte[] dec = cipher.doFinal(Base64.decode(retval, Base64.NO_WRAP));        // decrypt the bytes

					if (dec != null) {
						retval = new String(dec);
					}
				}
				catch (IllegalArgumentException ex)
				{
					BaseFragmentDagger_MembersInjector.logDebug("CryptoUtil", CommonHelper.startBuilderWithString("==>Illegal Argument Exception. Due to: ").append(ex.getMessage()).toString());
				}
			}
		}

		return retval;
	}

	/**
	* Decrypt String Data via AES 16-Byte Key and then encode the result in Base64
	* @param passPhraseBase64 String AES 16-byte Key Encoded in Base64 String Format
	* @param dataInBase64String String Data Encrypted with AES 16-Byte Key, encoded in Base64
	* @return String Data(s) after being AES decrypted and then Base64 encoded.
	* @see encryptAesBytes(String, byte[])
	* @see decryptAes(String, String)
	* @throws javax.crypto.IllegalBlockSizeException
	* @throws java.security.InvalidKeyException
	* @throws javax.crypto.BadPaddingException
	* @throws java.security.NoSuchAlgorithmException
	* @throws javax.crypto.NoSuchPaddingException
	* @throws java.security.InvalidAlgorithmParameterException
	*/
	public static String decryptAesToBase64(String passPhraseBase64, String dataInBase64String) throws
		IllegalBlockSizeException, InvalidKeyException, BadPaddingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException
	{
		String retval = dataInBase64String;

		if (!UtilCommon.isNullOrBlank(retval))
		{
			if (!UtilCommon.isNullOrBlank(passPhraseBase64)) {

				try {
					// get the AES key
					byte[] desKey = Base64.decode(passPhraseBase64, Base64.NO_WRAP);       // decode the base64 string
					SecretKeySpec key = new SecretKeySpec(desKey, "AES");      // create the AES key

					// create instance of cipher
					Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

					// initialize cipher by setting decrypt mode and key
					cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);

					// decrypt the bytes
					byte[] dec = cipher.doFinal(Base64.decode(retval, Base64.NO_WRAP));

					// return a Base64 string
					retval = Base64.encodeToString(dec, Base64.NO_WRAP);
				}
				catch(IllegalArgumentException ex)
				{
					BaseFragmentDagger_MembersInjector.logDebug("CryptoUtil", CommonHelper.startBuilderWithString("==>Illegal Argument Exception. Due to: ").append(ex.getMessage()).toString());
				}
			}
		}

		return retval;
	}

	/**
	 * Create an AES 16-Byte Key usually to be used with Data Decryption and Encryption.
	 * @return byte[]   Data of encoded bits as an AES 16-Byte Key.
	 * @throws java.security.NoSuchAlgorithmException   if AES is not available.
	 */
    public static byte[] generateAesKey() throws NoSuchAlgorithmException
	{
		byte[] result = null;
		KeyGenerator kgen = KeyGenerator.getInstance("AES");           // get Key Generator
		kgen.init(128); // 128-bit key
		SecretKey key = kgen.generateKey();                                // get the key
		result = key.getEncoded();                                         // get bytes

		return result;
	}

	/**
	* Parse Public and Private Keys from String Format in Base64 to RSA Keys
	* @param publicBase64 String Public Key in X509 encoded String Format in base64
	* @param privateBase64 String Optional Private Key in String Format in base64
	* @return ArrayList : A Pair of consisting RSAKeys rolled in a list, Public and Maybe Private RSAKeys
	* @see encryptRsa(RSAKey, byte[])
	* @see decryptRsa(RSAKey, String)
	* @throws java.security.spec.InvalidKeySpecException
	* @throws java.security.NoSuchAlgorithmException
	* @throws java.io.IOException
	*/
	public static ArrayList<RSAKey> parseKeys(String publicBase64, String privateBase64) throws InvalidKeySpecException, NoSuchAlgorithmException, IOException {

		RSAKey publicKey = null;

		if (!UtilCommon.isNullOrBlank(publicBase64)) {

			// X509 Public Key Decode the X509 encoded key
			byte[] publicKeyBytes = Base64.decode(publicBase64, Base64.NO_WRAP);
			X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyBytes);
			KeyFactory keyFactoryPub = KeyFactory.getInstance("RSA");

			// Now we can extract our public elements
			PublicKey pub = keyFactoryPub.generatePublic(x509KeySpec);
			RSAPublicKeySpec priv = keyFactoryPub.getKeySpec(pub, RSAPublicKeySpec.class);

			publicKey = new RSAKey(1);
			publicKey.modulus = priv.getModulus();
			publicKey.exponent = priv.getPublicExponent();
		}

		ArrayList<RSAKey> result = new ArrayList<>();

		if (publicKey != null) {
			result.add(publicKey);
		}

		RSAKey privKey = parseRsaPrivateKey(privateBase64);

		if (privKey != null) {
			result.add(privKey);
		}

		return result;
	}

	/**
	* Parse a Base64 encoded PKCS#1 RSA private key (version, modulus, public exponent, private exponent).
	* @param privateKeyBase64 String Private Key in base64, may be empty
	* @return RSAKey the private key, or null if no key was given
	*/
	public static RSAKey parseRsaPrivateKey(String privateKeyBase64) throws IOException, IllegalArgumentException
	{
		RSAKey retVal = null;

		if (!UtilCommon.isNullOrBlank(privateKeyBase64)) {
			// Private Key Decode the PKCS#1 encoded key
			byte[] privateKeyBytes = Base64.decode(privateKeyBase64, Base64.NO_WRAP);
			final ASN1InputStream input = new ASN1InputStream(privateKeyBytes);             // get sequences
			ASN1Primitive asn1Primitive = null;
			try
			{
				asn1Primitive = input.readObject();
				if (input.available() != 0)
				{
					throw new IOException("Extra data detected in stream");
				}
			}
			catch (final ClassCastException e)
			{
				throw new IOException("cannot recognise object in stream");
			}
			final ASN1Sequence seq = (ASN1Sequence)asn1Primitive;
			final Enumeration<?> e = seq.getObjects();                               // get enumeration

			final int version = ((ASN1Integer)e.nextElement()).getValue().intValue();    // check version
			if (version != 0 && version != 1)
			{
				throw new IllegalArgumentException("wrong version for RSA private key");
			}

			final BigInteger modulus = ((ASN1Integer)e.nextElement()).getValue();      // extract modulus
			final BigInteger publicExponent = ((ASN1Integer)e.nextElement()).getValue();     // and public exponent
			final BigInteger privateExponent = ((ASN1Integer)e.nextElement()).getValue();// and private exponent

			// Now we can extract our private elements
			RSAPrivateKeySpec rsaPrivateSpec = new RSAPrivateKeySpec(modulus, privateExponent);

			retVal = new RSAKey(0);
			retVal.modulus = rsaPrivateSpec.getModulus();
			retVal.exponent = rsaPrivateSpec.getPrivateExponent();
			retVal.publicExponent = publicExponent;
		}

		return retVal;

	}

	/**
	* HMAC Sha256 Calculation based on Message and Key
	* @param secret String Key to HMAC Calculation
	* @param message String Message that we need HMAC Value from
	* @return String Value of the HMAC Calculation in Base64 String Format
	* @throws java.security.InvalidKeyException
	* @throws java.security.NoSuchAlgorithmException
	*/
	public static String hmacSha256(String secret, String message) throws InvalidKeyException, NoSuchAlgorithmException {
		String hash = "";
		try {
			Mac shaMac = Mac.getInstance("HmacSHA256");
			SecretKeySpec secretKey = new SecretKeySpec(secret.getBytes(), "HmacSHA256");
			shaMac.init(secretKey);
			byte[] hashBytes = shaMac.doFinal(message.getBytes());
			hash = Base64.encodeToString(hashBytes, Base64.NO_WRAP);
		} catch (NoSuchAlgorithmException e) {
			throw e;
		} catch (InvalidKeyException e) {
			throw e;
		}

		return hash;
	}

	/**
	* RSA Encryption Method on specified Byte data
	* @param pub RSAKey RSA Key to be used with RSA Encryption of data
	* @param s byte[] Data to be RSA Encrypted in byte[]
	* @return String Encrypted data, Base64 encoded, or an empty String if key or data is missing.
	* @see encryptAesBytes(String, byte[])
	* @see generateAesKey()
	* @see parseKeys(String, String)
	* @see decryptRsa(RSAKey, String)
	* @throws java.security.NoSuchAlgorithmException
	* @throws java.security.spec.InvalidKeySpecException
	* @throws javax.crypto.NoSuchPaddingException
	* @throws java.security.InvalidKeyException
	* @throws javax.crypto.IllegalBlockSizeException
	* @throws javax.crypto.BadPaddingException
	*/
	public static String encryptRsa(RSAKey pub, byte[] s) throws
		NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException
	{
		String strResult = "";

		if (pub != null && s != null) {
			// Build the public key spec from modulus and exponent
			RSAPublicKeySpec x509KeySpec = new RSAPublicKeySpec(pub.modulus, pub.exponent);
			KeyFactory keyFactoryPub = KeyFactory.getInstance("RSA");

			// Re-assemble the public key
			PublicKey publicKey = keyFactoryPub.generatePublic(x509KeySpec);

			// Enforce the padding
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);

			byte[] bytes = cipher.doFinal(s);
			strResult = Base64.encodeToString(bytes, Base64.NO_WRAP);
		}

		return strResult;
	}

	/**
	* RSA Decryption Method on specified String Data
	* @param privateKey RSAKey RSA Key to be used with RSA Decryption of data
	* @param inData String Data to be RSA Decrypted in Base64
	* @return String RSA Decrypted data, Base64 encoded.
	* @see encryptAesBytes(String, byte[])
	* @see generateAesKey()
	* @see parseKeys(String, String)
	* @see encryptRsa(RSAKey, byte[])
	* @throws java.security.NoSuchAlgorithmException
	* @throws java.security.spec.InvalidKeySpecException
	* @throws javax.crypto.NoSuchPaddingException
	* @throws java.security.InvalidKeyException
	* @throws javax.crypto.IllegalBlockSizeException
	* @throws javax.crypto.BadPaddingException
	*/
	public static String decryptRsa(RSAKey privateKey, String inData) throws
			NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException
	{
		String strResult = inData;

		if (privateKey != null && !UtilCommon.isNullOrBlank(strResult)) {
			// get the RSA private key
			RSAPrivateKeySpec rsaPrivateSpec = new RSAPrivateKeySpec(privateKey.modulus, privateKey.exponent);
			KeyFactory keyFactoryPriv = KeyFactory.getInstance("RSA");
			PrivateKey priv = keyFactoryPriv.generatePrivate(rsaPrivateSpec);

			//create cipher object and initialize it to decrypt.
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, priv);
			byte[] stringBytes = Base64.decode(strResult, Base64.NO_WRAP);
			stringBytes = cipher.doFinal(stringBytes);
			strResult = Base64.encodeToString(stringBytes, Base64.NO_WRAP);
		}

		return strResult;
	}

	/**
	* Encrypt Byte Data using AES 16-Byte Key and return data in Base64
	* @param aesKeyBase64 String AES 16-byte Key in Base64 format to be used with AES Encryption of data
	* @param s byte[] Byte[] Data to be Encrypted by the AES 16-Byte Key
	* @return String Data returned as Base64 encoded result after being AES encrypted; only Base64 encoded if no key is given.
	* @see encryptAes(String, String)
	* @see encryptRsa(RSAKey, byte[])
	* @see generateAesKey()
	* @see parseKeys(String, String)
	* @see decryptRsa(RSAKey, String)
	* @see decryptAes(String, String)
	* @throws javax.crypto.IllegalBlockSizeException
	* @throws java.security.InvalidKeyException
	* @throws javax.crypto.BadPaddingException
	* @throws java.security.NoSuchAlgorithmException
	* @throws javax.crypto.NoSuchPaddingException
	* @throws java.security.InvalidAlgorithmParameterException
	*/
	public static String encryptAesBytes(String aesKeyBase64, byte[] s) throws
		IllegalBlockSizeException, InvalidKeyException, BadPaddingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException
	{
		String strResult = "";

		if (s != null && s.length >= 1) { //non-empty data only
			if (!UtilCommon.isNullOrBlank(aesKeyBase64)) {

				byte[] desKey = Base64.decode(aesKeyBase64, Base64.NO_WRAP);       // decode the base64 string
				SecretKeySpec key = new SecretKeySpec(desKey, "AES");      // create the AES key
				Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");   // create instance of cipher
				cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);             // initialize cipher by setting encrypt mode and key

				byte[] enc = cipher.doFinal(s);                                    // encrypt the bytes
				strResult = Base64.encodeToString(enc, Base64.NO_WRAP);                   // return a Base64 string
			}
			else
			{
				// no key: return the unencrypted data as Base64
				strResult = Base64.encodeToString(s, Base64.NO_WRAP);
			}
		}

		return strResult;
	}

	/**
	 * Create a 'Signed' Timestamp Query Parameter: the current timestamp in Base64, followed by a period and its HMAC signature.
	 * @param secret The HMAC secret key used to sign the timestamp.
	 * @return URL-encoded signed timestamp, or only the URL-encoded Base64 timestamp if signing fails.
	 */
	public static String createSignedTimestamp(String secret)
	{
		String timestamp = DateUtils.formatLocalized(DateUtils.getNowUtc(), "yyyy-MM-dd'T'HH:mm:ss");
		String retVal;

		try
		{
			String hmacVal = CryptoUtil.hmacSha256(secret, timestamp);
			String timestampBase64 = Base64.encodeToString(timestamp.getBytes(), Base64.NO_WRAP);
			String timestampQueryParameter = timestampBase64 + "." + hmacVal;

			retVal = Uri.encode(timestampQueryParameter);
		}
		catch (InvalidKeyException | NoSuchAlgorithmException e)
		{

			BaseFragmentDagger_MembersInjector.logDebugException("CryptoUtil", e);
			retVal = Uri.encode(Base64.encodeToString(timestamp.getBytes(), Base64.NO_WRAP));
		}

		return retVal;
	}

	// Other names callers use for the helpers above.

	public static byte[] generateKey() throws NoSuchAlgorithmException
	{
		return generateAesKey();
	}

	public static String encryptWithPublicKey(RSAKey pub, byte[] data) throws java.security.GeneralSecurityException
	{
		return encryptRsa(pub, data);
	}

	public static String decryptWithPrivateKey(RSAKey privateKey, String inData) throws java.security.GeneralSecurityException
	{
		return decryptRsa(privateKey, inData);
	}

	/** Unwraps an RSA-encrypted AES key; the result is the key in Base64. */
	public static String decryptAesKey(RSAKey privateKey, String encKey) throws java.security.GeneralSecurityException
	{
		return decryptRsa(privateKey, encKey);
	}

	public static String decryptText(String aesKeyBase64, String dataInBase64String) throws java.security.GeneralSecurityException
	{
		return decryptAes(aesKeyBase64, dataInBase64String);
	}
}
