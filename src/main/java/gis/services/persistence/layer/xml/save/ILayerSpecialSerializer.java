/*
 * isApplicable tells whether a serializer handles a given layer, and saveSpecialLayer writes that
 * layer below the given element using the save context.
 */
package gis.services.persistence.layer.xml.save;

import gis.gisterm.gcore.GenericLayer;

import org.dom4j.Element;

public interface ILayerSpecialSerializer {
  public void saveSpecialLayer(Element rootElement, GenericLayer layer, IMapSaveContext saveContext);

  public boolean isApplicable(GenericLayer layer);
}
