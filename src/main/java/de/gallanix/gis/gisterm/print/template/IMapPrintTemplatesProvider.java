/*
 * Declares a registry of map print templates that can be filled one at a time or in bulk from XML
 * text or a reader, looked up by key, listed, and watched through change listeners.
 */
package de.gallanix.gis.gisterm.print.template;

import de.gallanix.lib.io.XmlParseException;

import java.io.IOException;
import java.io.Reader;
import java.util.List;

import net.gallanix.commons.core.model.listener.IChangeListener;

public interface IMapPrintTemplatesProvider {

  public void addChangeListener(IChangeListener listener);

  public MapPrintTemplate getTemplate(String key);

  public List<MapPrintTemplate> getTemplates();

  public String addTemplate(MapPrintTemplate template);

  public void addTemplatesFromXml(String xml) throws IOException, XmlParseException;

  public void addTemplatesFromXml(Reader xml) throws IOException, XmlParseException;
}
