package net.gallanix.commons.core.util;

import java.io.File;

/** File name helpers. */
public final class FileUtilities
{
  private FileUtilities()
  {
  }

  /** Returns the extension of the file name without dot, or an empty string if there is none. */
  public static String getExtension(File file)
  {
    return net.gallanix.commons.core.io.FileUtilities.getExtension(file);
  }
}
