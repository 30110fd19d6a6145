/*
 * Opens files with the program associated with them on the desktop and opens URLs in the browser,
 * both through java.awt.Desktop. openFile reports failures as DisyIOException. The two open
 * methods of IOpenStrategy report failures as IOException, and the file variant goes through
 * openFile.
 */
package de.gallanix.cadenza.pro.fileopen;

import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.IOpenStrategy;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Opens files with the program the desktop associates with them, and URLs in the browser.
 */
public class BrowserFileOpenStrategy implements IFileOpenStrategy, IOpenStrategy
{
  @Override
  public void openFile(File file) throws DisyIOException
  {
    // Fails before trying when the desktop cannot open files at all.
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
      // The IOException from Desktop, for example for a missing file or no associated program, is
      // wrapped and keeps its cause.
      throw new DisyIOException("Cannot open " + file, e); //$NON-NLS-1$
    }
  }

  @Override
  public void open(File file) throws IOException
  {
    try
    {
      // Reuses openFile and turns its DisyIOException back into an IOException with the same
      // message and the original as cause.
      openFile(file);
    }
    catch (DisyIOException e)
    {
      throw new IOException(e.getMessage(), e);
    }
  }

  @Override
  public void open(URL url) throws IOException
  {
    if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
    {
      throw new IOException("Opening URLs is not supported on this desktop: " + url); //$NON-NLS-1$
    }
    try
    {
      // toURI fails for URLs that are not valid URIs, and that failure is reported as an
      // IOException with the cause kept.
      Desktop.getDesktop().browse(url.toURI());
    }
    catch (URISyntaxException e)
    {
      throw new IOException("Cannot open " + url, e); //$NON-NLS-1$
    }
  }
}
