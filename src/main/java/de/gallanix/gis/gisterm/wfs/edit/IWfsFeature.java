/*
 * Common view of a feature sent to a WFS transaction: a geometry plus named attribute values.
 */
package de.gallanix.gis.gisterm.wfs.edit;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.lib.attribute.IAtomicAttributeDescription;

public interface IWfsFeature {

  public Geometry getGeometry();

  public IAtomicAttributeDescription[] getAttributes();

  public Object getAttributeValue(String attributeName);
}
