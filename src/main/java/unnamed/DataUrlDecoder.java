/*
 * Turns a base64 image data URL into an in-memory byte stream, logging and returning null when the
 * prefix, comma or base64 marker is missing; fromFeatures rejects feature arrays of more than 31
 * entries.
 */
package unnamed;

import android.util.Base64;

import java.io.ByteArrayInputStream;

public final class DataUrlDecoder
{
  public static ByteArrayInputStream imageStreamFromDataUrl(final String url)
  {
    if(!url.startsWith("data:image"))
    {
      AppLog.log("Not a valid image data URL.");
      return null;
    }

    // 44 is the comma character; only the first comma splits the header from the payload.
    final int firstCommaIdx=url.indexOf(44);
    if(firstCommaIdx == -1)
    {
      AppLog.log("Missing comma in data URL.");
      return null;
    }

    // Example: "data:image/png;base64,QUJD" has header "data:image/png;base64" and payload "QUJD".
    final boolean isBase64=url.substring(0,firstCommaIdx).endsWith(";base64");
    if(!isBase64)
    {
      AppLog.log("Not a base64 image data URL.");
      return null;
    }

    final String imageAsBase64=url.substring(firstCommaIdx+1);
    // Flag 0 is the default base64 mode; a malformed payload makes Base64.decode throw
    // IllegalArgumentException rather than return null.
    final byte[] decoded=Base64.decode(imageAsBase64,0);

    return new ByteArrayInputStream(decoded);
  }

  public static DataUrlDecoder fromFeatures(final MaskedFeature[] featureSet)
  {
    // An empty array passes this check and yields an instance; featureSet[0] is read only when
    // there are more than 31 entries.
    if(featureSet.length>31)
    {
      ErrorReporter.report("Can not use type `%s` with JacksonFeatureSet: too many entries (%d > 31)",new Object[]{featureSet[0].getClass().getName(),featureSet.length});
      return null;
    }

    final MaskedFeature[] arr=featureSet;
    for(final MaskedFeature feature : arr)
    {
      if(feature.isEnabled())
        feature.getMask();
    }
    return new DataUrlDecoder();
  }
}
