/*
 * Ties each supported map image type to the mime type string it is stored and requested by, and to
 * the ImageFileFormat used for the image itself. The two static lookups work in opposite
 * directions. getSupportedMimeTypeStrings lists the mime strings of the constants from values().
 * getByMimeTypeString turns a stored string back into a constant, which
 * GetMapOutputFormatPersister relies on when it reads layer options.
 */
package gis.services.persistence.layer.getmap;

import de.gallanix.lib.image.ImageFileFormat;

import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ITransformer;

public enum GetMapImageType {

  /**
   * The mime strings are the persisted key, so changing one makes files saved with the old value
   * fail to resolve on reading.
   */
  GIF("image/gif", ImageFileFormat.GIF),
  PNG("image/png", ImageFileFormat.PNG),
  JPG("image/jpeg", ImageFileFormat.JPG);

  private final String mimeTypeString;
  private final ImageFileFormat imageFileFormat;

  private GetMapImageType(String mimeTypeString, ImageFileFormat imageFileFormat) {
    Ensure.ensureArgumentNotNull(mimeTypeString);
    Ensure.ensureArgumentNotNull(imageFileFormat);
    this.mimeTypeString = mimeTypeString;
    this.imageFileFormat = imageFileFormat;
  }

  public static String[] getSupportedMimeTypeStrings() {
    return ArrayUtilities.transform(values(), String.class, new ITransformer<GetMapImageType, String>() {
      @Override
      public String transform(GetMapImageType input) {
        return input.mimeTypeString;
      }
    });
  }

  public static GetMapImageType getByMimeTypeString(final String mimeTypeString) {
    GetMapImageType mimeType = ArrayUtilities.getFirst(values(), new IPredicate<GetMapImageType>() {
      @Override
      public boolean evaluate(GetMapImageType value) {
        // String.equals is exact and case-sensitive, so "image/PNG" or a null argument matches no
        // constant.
        return value.mimeTypeString.equals(mimeTypeString);
      }
    });
    // A lookup that matched nothing reaches Ensure with the offending string in the message.
    Ensure.ensureArgumentNotNull("unknown mime type '" + mimeTypeString + "'", mimeType);
    return mimeType;
  }

  public String getMimeTypeString() {
    return mimeTypeString;
  }

  public ImageFileFormat getImageFileFormat() {
    return imageFileFormat;
  }
}
