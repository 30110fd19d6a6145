/*
 * Writes a temporary file and names it as an external entity in an inline DTD. The XML is then
 * read through DocumentUtilities with a resolver that returns null for every entity. The root's
 * text must stay empty, showing that the file's content is not read in.
 */
package de.gallanix.lib.xml.dom4j;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/** A document read with an entity resolver doesn't pull in the files its external entities name. */
public class DocumentUtilitiesTest
{
  @Test
  public void externalEntityIsNotReadWithAResolverThatAllowsLookups() throws Exception
  {
    final File file = File.createTempFile("entity", ".txt");
    file.deleteOnExit();
    Files.write(file.toPath(), "local content".getBytes(StandardCharsets.UTF_8));
    final String xml = "<?xml version=\"1.0\"?><!DOCTYPE a [<!ENTITY e SYSTEM \"" + file.toURI() + "\">]><a>&e;</a>";

    // With plain SAX a null from the resolver means falling back to the system id, so the empty
    // text shows that the read itself stops the lookup.
    final String text = DocumentUtilities.read(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)),
        null, (publicId, systemId) -> null).getRootElement().getText();

    assertEquals("", text);
  }
}
