/*
 * Holds the chosen file path, or null, and notifies the listeners of the inherited model only when
 * a different path is set.
 */
package de.gallanix.cadenza.core.file;

import net.gallanix.commons.core.model.AbstractChangeableModel;

/**
 * A changeable file path with print name; null while none is chosen.
 */
public class PrintNamedFilePathModel extends AbstractChangeableModel
{
  private IPrintNamedFilePath filePath;

  public PrintNamedFilePathModel()
  {
    this(null);
  }

  public PrintNamedFilePathModel(final IPrintNamedFilePath filePath)
  {
    this.filePath = filePath;
  }

  public IPrintNamedFilePath getFilePath()
  {
    return filePath;
  }

  public void setFilePath(final IPrintNamedFilePath filePath)
  {
    // Null after null, or a path equal to the current one, counts as no change and fires no event;
    // for example, setting the same PrintNamedFilePath twice fires only once.
    if (filePath == null ? this.filePath == null : filePath.equals(this.filePath))
    {
      return;
    }
    this.filePath = filePath;
    fireChangeEvent();
  }
}
