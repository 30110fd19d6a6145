package net.gallanix.commons.core.io;

import java.io.File;

import net.gallanix.commons.core.model.ObjectModel;

/** Holds a file, null if none is chosen. */
public class FileModel extends ObjectModel<File>
{
  public FileModel()
  {
    super();
  }

  public FileModel(File file)
  {
    super(file);
  }
}
