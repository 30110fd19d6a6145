package net.gallanix.commons.core.io;

import java.io.File;

/** Provides the directory where the user currently works with files. */
public interface IWorkingDirectoryProvider
{
  File getWorkingDirectory();
}
