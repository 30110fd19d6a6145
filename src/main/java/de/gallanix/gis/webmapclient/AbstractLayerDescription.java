/*
 * Base for a node in a tree of web map layer descriptions. Each node holds its child descriptions
 * and its basic layer properties. Several getters fall back to the parent when the node has no
 * value of its own: the bounding box per SRS, the queryable flag and the scale range hint. The
 * constructor registers an SRS provider built on this node as the properties' fallback.
 */
package de.gallanix.gis.webmapclient;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.map.scale.IScaleRange;
import de.gallanix.gis.gisterm.map.scale.ScaleRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public abstract class AbstractLayerDescription implements ILayerDescription {

  private final List<ILayerDescription> layers = new ArrayList<ILayerDescription>();
  /**
   * Null means "inherit": isQueryable then asks the parent, and a root without its own value
   * counts as not queryable.
   */
  private Boolean queryable;
  private final ILayerDescription parent;
  private final BasicLayerProperties basicLayerProperties;
  /**
   * While this hint reports itself unrestricted, getScaleRangeHint returns the parent's hint
   * instead.
   */
  private IScaleRange scaleRangeHint = new ScaleRange();

  public AbstractLayerDescription(ILayerDescription parent, BasicLayerProperties basicLayerProperties) {
    Ensure.ensureNotNull(basicLayerProperties);
    // The properties then fall back to an SRS provider built on this description.
    basicLayerProperties.setFallbackSrsProvider(new LayerSrsProvider(this));
    this.parent = parent;
    this.basicLayerProperties = basicLayerProperties;
  }

  public ILayerDescription getParent() {
    return parent;
  }
  
  public void addLayer(ILayerDescription layer) {
    layers.add(layer);
  }
  
  /**
   * Walks up the tree until a node has an envelope for the SRS. For example, a child without one
   * returns its parent's envelope, and a root without one returns null.
   */
  @Override
  public final Envelope getBoundingBox(Srs srs) {
    final Envelope boundingBox = basicLayerProperties.getEnvelope(srs);
    if (boundingBox == null && parent != null) {
      return parent.getBoundingBox(srs);
    }
    return boundingBox;
  }

  @Override
  public List<ILayerDescription> getLayers() {
    return layers;
  }

  @Override
  public ILayerDescription getLayer(int index) {
    return layers.get(index);
  }

  @Override
  public String getId() {
    return basicLayerProperties.getId();
  }

  @Override
  public String getPrintname() {
    return basicLayerProperties.getPrintname();
  }

  /**
   * Example: a child whose flag is null, under a parent set to true, is queryable; an explicit
   * false on the child overrides the parent.
   */
  @Override
  public final boolean isQueryable() {
    if (queryable != null) {
      return queryable;
    }
    if (parent == null) {
      return false;
    }
    return parent.isQueryable();
  }

  public final void addBoundingBox(Srs srs, Envelope boundingBox) {
    basicLayerProperties.addEnvelope(srs, boundingBox);
  }

  public final void setQueryable(Boolean queryable) {
    this.queryable = queryable;
  }

  public final void setPrintname(String title) {
    this.basicLayerProperties.setPrintname(title);
  }

  @Override
  public String toString() {
    return "WmsLayer: " + getId() + "," + getPrintname() + "Queryable: " + queryable;
  }

  @Override
  public int getLayerCount() {
    return layers.size();
  }

  /**
   * Searches only the direct children, in insertion order; children with a null id are skipped and
   * the first match wins. A missing id throws an IllegalArgumentException instead of returning
   * null.
   */
  public ILayerDescription getLayerDescription(String layerId) {
    for (final Iterator<ILayerDescription> iterator = layers.iterator(); iterator.hasNext();) {
      final ILayerDescription nextDescription = iterator.next();
      final String nextId = nextDescription.getId();
      if (nextId != null && nextId.equals(layerId)) {
        return nextDescription;
      }
    }
    throw new IllegalArgumentException("No layer with id '" + layerId + "' found.");
  }

  public void setScaleRangeHint(IScaleRange scaleRangeHint) {
    Ensure.ensureArgumentNotNull(scaleRangeHint);
    this.scaleRangeHint = scaleRangeHint;
  }

  /**
   * Only an unrestricted own hint is delegated to the parent; a restricted own hint always wins.
   */
  @Override
  public IScaleRange getScaleRangeHint() {
    if (scaleRangeHint.isUnrestricted()) {
      if (parent != null) {
        return parent.getScaleRangeHint();
      }
    }
    return scaleRangeHint;
  }

  public void setAvailableSrses(Srs[] availableSrses) {
    basicLayerProperties.setSupportedSrs(availableSrses);
  }

  @Override
  public Srs[] getAvailableSrses() {
    return basicLayerProperties.getSupportedSrses();
  }

  protected BasicLayerProperties getLayerProperties() {
    return basicLayerProperties;
  }
}
