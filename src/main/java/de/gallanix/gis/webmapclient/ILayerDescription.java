/*
 * Describes one layer of a web map service as a node in a tree, with its id, print name, bounding
 * box per system, scale hint, child layers, abstract and queryable flags.
 */
package de.gallanix.gis.webmapclient;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.map.scale.IScaleRange;

import java.util.List;

public interface ILayerDescription {

  public String getId();

  public String getPrintname();

  public Envelope getBoundingBox(Srs srs);

  public IScaleRange getScaleRangeHint();

  /**
   * The feature schema builder treats a count of zero as a leaf layer.
   */
  public int getLayerCount();

  public List<ILayerDescription> getLayers();

  public ILayerDescription getLayer(int index);

  public boolean isAbstract();

  public Srs[] getAvailableSrses();

  public boolean isQueryable();

}
