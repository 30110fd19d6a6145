/*
 * Holds a required file path and a print name that falls back to the path when none is given, so
 * neither getter returns null.
 */
package de.gallanix.cadenza.core.file;

import net.gallanix.commons.core.util.Ensure;

/**
 * An immutable file path with print name.
 */
public class PrintNamedFilePath implements IPrintNamedFilePath
{
  private final String filePath;
  private final String printName;

  public PrintNamedFilePath(final String filePath, final String printName)
  {
    Ensure.ensureArgumentNotNull(filePath);
    this.filePath = filePath;
    this.printName = printName == null ? filePath : printName;
  }

  public String getFilePath()
  {
    return filePath;
  }

  public String getPrintName()
  {
    return printName;
  }

  @Override
  public boolean equals(final Object object)
  {
    // Both fields are compared, and neither is null because the constructor checks the path and
    // fills in the print name.
    return object instanceof PrintNamedFilePath
        && ((PrintNamedFilePath) object).filePath.equals(filePath)
        && ((PrintNamedFilePath) object).printName.equals(printName);
  }

  @Override
  public int hashCode()
  {
    // The hash uses the path alone, which stays consistent with equals because equal objects
    // always share their path.
    return filePath.hashCode();
  }

  @Override
  public String toString()
  {
    return printName;
  }
}
