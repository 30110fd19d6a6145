package de.gallanix.cadenza.report.rendering.temporary;

import java.io.File;
import java.io.IOException;

/**
 * Creates the intermediate files of a report run.
 */
public interface IFileBuilder
{
  /** @return a new, empty file with the extension (without dot) */
  File createFile(String extension) throws IOException;
}
