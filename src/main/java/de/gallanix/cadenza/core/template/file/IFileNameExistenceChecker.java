package de.gallanix.cadenza.core.template.file;

/**
 * Tells whether a file of a name exists already.
 */
public interface IFileNameExistenceChecker
{
  boolean exists(String directory, String fileName);
}
