/*
 * Supplies the serializer and the loader used to persist one special kind of layer.
 */
package de.gallanix.gis.gisterm.persistence;

import gis.services.persistence.dom.special.ISpecialLayerLoader;
import gis.services.persistence.layer.xml.save.ILayerSpecialSerializer;

public interface ISpecialLayerPersistenceHandler {

  public ILayerSpecialSerializer createSpecialSerializer();

  public ISpecialLayerLoader createSpecialLoader();
}
