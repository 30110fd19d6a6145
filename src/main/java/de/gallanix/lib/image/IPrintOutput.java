package de.gallanix.lib.image;

import java.awt.Dimension;
import java.io.IOException;

import de.gallanix.lib.io.DisyIOException;

/**
 * A graphics output that is written to a stream once drawn; its size follows from a size at
 * screen resolution and its own resolution.
 */
public interface IPrintOutput extends IGraphicsOutput
{
  /** Sets the size of what is printed, at screen resolution. */
  void setScreenSize(Dimension screenSize);

  ImageResolution getResolution();

  /** Makes the background transparent where the format allows it. */
  void makeTransparent();

  /** Writes what was drawn to the stream of this output. */
  void writeGraphicsToOutputStream() throws DisyIOException, IOException;
}
