package de.gallanix.cadenza.pro.fileopen;

import de.gallanix.lib.io.DisyIOException;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

/**
 * Opens files with the program the desktop associates with them.
 */
public class BrowserFileOpenStrategy implements IFileOpenStrategy
{
  @Override
  public void openFile(File file) throws DisyIOException
  {
    if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
    {
      throw new DisyIOException("Opening files is not supported on this desktop: " + file); //$NON-NLS-1$
    }
    try
    {
      Desktop.getDesktop().open(file);
    }
    catch (IOException e)
    {
      throw new DisyIOException("Cannot open " + file, e); //$NON-NLS-1$
    }
  }
}
