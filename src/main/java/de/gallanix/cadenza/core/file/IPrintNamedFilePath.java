package de.gallanix.cadenza.core.file;

/**
 * A file path together with the name shown for it.
 */
public interface IPrintNamedFilePath
{
  String getFilePath();

  String getPrintName();
}
