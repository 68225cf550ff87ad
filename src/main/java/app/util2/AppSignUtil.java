/*
 * Reads the app's own signing signatures through PackageManager and derives a parsed X.509
 * certificate or hex digest strings from them. getSignInfo computes one digest per signature and
 * caches the list by algorithm name; the three string getters format only the first entry.
 * getCertificate keeps its parsed result in the static field. Every failure is logged and turned
 * into null or an empty string, never rethrown.
 */
package app.util2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class AppSignUtil {
  public static X509Certificate certificate;
  /**
   * Digest lists keyed by algorithm name; only getSignInfo writes to it in this class.
   */
  public static final HashMap cache = new HashMap();

  public static X509Certificate getCertificate(Context context) {
    // A failed parse leaves the field null, so the next call tries again.
    X509Certificate certificate0 = certificate;
    if (certificate0 != null) {
      return certificate0;
    }

    try {
      Signature[] signatures = getSignatures(context, context.getPackageName());
      if (signatures != null) {
        // Only the first signer is parsed; an empty array throws here and ends in the catch,
        // returning null.
        Signature signature = signatures[0];
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        try (ByteArrayInputStream inputStream = new ByteArrayInputStream(signature.toByteArray())) {
          certificate = (X509Certificate) certificateFactory.generateCertificate(inputStream);
        }
      }
    } catch (Exception e) {
      Log.e("AppSignUtil", "getCertificate failed: " + e);
    }
    return certificate;
  }

  public static byte[] getDigest(Signature signature, String algorithm) {
    byte[] signatureBytes = signature.toByteArray();
    try {
      MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
      // An unknown algorithm name makes getInstance throw, which reaches the catch and returns
      // null.
      if (messageDigest != null) {
        return messageDigest.digest(signatureBytes);
      }
    } catch (Exception e) {
      Log.e("AppSignUtil", "getDigestSignatureBytes failed: " + e);
    }
    return null;
  }

  public static String getMd5(Context context) {
    try {
      ArrayList signInfo = getSignInfo(context, "MD5");
      if (signInfo == null || signInfo.size() == 0) {
        return "";
      }
      byte[] key = (byte[]) signInfo.get(0);
      StringBuilder hexString = new StringBuilder();
      for (byte value : key) {
        // OR-ing 0x100 forces three hex digits so chars 1 to 3 are always two: byte 0x0A gives
        // "10a" then "0a", and byte -1 masks to 0xFF, gives "1ff" then "ff".
        String toHexString = Integer.toHexString((value & 0xFF) | 0x100);
        hexString.append(toHexString, 1, 3);
      }
      return hexString.toString();
    } catch (Exception e) {
      Log.e("AppSignUtil", "getMD5 failed: " + e);
      return "";
    }
  }

  public static String getSha1(Context context) {
    try {
      ArrayList signInfo = getSignInfo(context, "SHA1");
      if (signInfo == null || signInfo.size() == 0) {
        return "";
      }
      byte[] key = (byte[]) signInfo.get(0);
      StringBuilder hexString = new StringBuilder();
      for (byte value : key) {
        // Same padding trick, uppercased and colon-joined, so bytes 0x0A and 0xFF build "0A:FF:".
        String upperCase = Integer.toHexString((value & 0xFF) | 0x100).substring(1, 3).toUpperCase();
        hexString.append(upperCase);
        hexString.append(":");
      }
      // Cuts the trailing colon; a null digest entry fails in the loop instead and returns "".
      return hexString.substring(0, hexString.length() - 1);
    } catch (Exception e) {
      Log.e("AppSignUtil", "getSha1 failed: " + e);
      return "";
    }
  }

  public static String getSha256(Context context) {
    try {
      ArrayList signInfo = getSignInfo(context, "SHA256");
      if (signInfo == null || signInfo.size() == 0) {
        return "";
      }
      byte[] key = (byte[]) signInfo.get(0);
      StringBuilder hexString = new StringBuilder();
      for (byte value : key) {
        // Formatted exactly as in getSha1: uppercase byte pairs separated by colons.
        String upperCase = Integer.toHexString((value & 0xFF) | 0x100).substring(1, 3).toUpperCase();
        hexString.append(upperCase);
        hexString.append(":");
      }
      return hexString.substring(0, hexString.length() - 1);
    } catch (Exception e) {
      Log.e("AppSignUtil", "getSha256 failed: " + e);
      return "";
    }
  }

  public static ArrayList getSignInfo(Context context, String algorithm) {
    if (context == null) {
      return null;
    }
    String packageName = context.getPackageName();
    if (packageName == null) {
      return null;
    }
    // A hit skips PackageManager entirely; whatever list was stored first, even empty, is returned
    // from then on.
    if (cache.get(algorithm) != null) {
      return (ArrayList) cache.get(algorithm);
    }
    ArrayList signList = new ArrayList();
    try {
      Signature[] signatures = getSignatures(context, packageName);
      // A null signatures array makes this loop throw; the catch logs it and an empty list is
      // still cached below.
      for (Signature signature : signatures) {
        byte[] digest = null;
        // Names other than MD5, SHA1 and SHA256 leave digest null, so the list holds one null per
        // signature.
        if ("MD5".equals(algorithm)) {
          digest = getDigest(signature, "MD5");
        } else if ("SHA1".equals(algorithm)) {
          digest = getDigest(signature, "SHA1");
        } else if ("SHA256".equals(algorithm)) {
          digest = getDigest(signature, "SHA256");
        }
        signList.add(digest);
      }
    } catch (Exception e) {
      Log.e("AppSignUtil", "getSignInfo failed: " + e);
    }
    cache.put(algorithm, signList);
    return signList;
  }

  public static Signature[] getSignatures(Context context, String packageName) {
    try {
      // GET_SIGNATURES is what fills packageInfo.signatures; an unknown package or any other
      // exception is logged and yields null.
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
      return packageInfo.signatures;
    } catch (Exception e) {
      Log.e("AppSignUtil", "getSignatures failed: " + e);
      return null;
    }
  }
}
