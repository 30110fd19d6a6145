/*
 * Read-only description of one WFS feature type: its ids, geometry kind, attributes, geometry
 * attribute name, bounding box per reference system and the reference systems it offers.
 */
package de.gallanix.gis.services.wfs.capabilities.layer;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.srs.Srs;
import de.gallanix.lib.attribute.IAtomicAttributeDescription;

public interface IWfsLayerDescription {

  public String getId();

  public WfsFeatureTypeId getFeatureTypeId();

  GeometryType getThemeType();

  IAtomicAttributeDescription[] getAttributes();

  String getGeometryAttributeName();

  public Envelope getBoundingBox(Srs sourceSrs);

  public Srs[] getAvailableSrses();
}
