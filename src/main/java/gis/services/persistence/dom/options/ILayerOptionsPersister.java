/*
 * Reads one option element into an adaption strategy, tells whether a layer has that option, and
 * writes it out.
 */
package gis.services.persistence.dom.options;

import de.gallanix.lib.io.XmlParseException;

import gis.gisterm.gcore.GenericLayer;

import org.dom4j.Element;

public interface ILayerOptionsPersister {

  public ILayerAdaptionStrategy handle(Element root) throws XmlParseException;

  public boolean appliesTo(GenericLayer layer);

  public void save(Element parent, GenericLayer layer);

}
