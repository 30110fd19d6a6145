package de.gallanix.lib.xml.dom4j;

import org.dom4j.Document;

import de.gallanix.lib.io.DisyIOException;

/**
 * Reads and writes XML documents by name (a file, a repository entry ...).
 */
public interface IDocumentPersister
{
  Document read(String name) throws DisyIOException;

  void write(String name, Document document) throws DisyIOException;
}
