/*
 * Converts one kind of feature id to and from a dom4j element; load reads the given element
 * itself, while addFeatureIdToElement appends a new child to the parent.
 */
package gis.gisterm.moduleobject.persistence.savequery;

import de.gallanix.lib.io.XmlParseException;

import net.gallanix.gis.feature.IFeatureId;

import org.dom4j.Element;

public interface IFeatureIdSerializer<T extends IFeatureId> {

  public IFeatureId load(Element featureIdElement) throws XmlParseException;

  public void addFeatureIdToElement(T featureId, Element parentElement);
}
