/*
 * Holds a web map layer's id, display name, bounding envelopes per spatial reference system and
 * supported systems, with an optional parent layer supplying inherited values. getSupportedSrses
 * merges the parent's systems (walking up the whole parent chain) with this layer's own.
 * getEnvelope and getMaxExtent look first in this layer's map and then ask the parent. A null
 * system is replaced by the fallback provider's system, which is a NullSrsProvider until
 * setFallbackSrsProvider is called.
 */
package de.gallanix.gis.webmapclient;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.core.srs.ISrsProvider;
import de.gallanix.gis.core.srs.NullSrsProvider;
import de.gallanix.gis.core.srs.Srs;

import gis.gisterm.gcore.WorldBox;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.Ensure;

public class BasicLayerProperties {

  private String id;
  private String printname;
  /**
   * At most one envelope per system, because addEnvelope rejects a second one; lookups depend on
   * Srs equality and hash codes.
   */
  private final Map<Srs, Envelope> envelopeBySds = new HashMap<Srs, Envelope>();
  /**
   * Null for a top-level layer, which is what the one-argument constructor creates.
   */
  private final BasicLayerProperties parent;
  private ISrsProvider fallbackSrsProvider = new NullSrsProvider();
  private Srs[] availableSrses = new Srs[0];

  public BasicLayerProperties(String id) {
    this(id, null);
  }

  public BasicLayerProperties(String id, BasicLayerProperties parent) {
    Ensure.ensureArgumentNotNull(id);
    this.id = id;
    this.parent = parent;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    Ensure.ensureArgumentNotNull(id);
    this.id = id;
  }

  /**
   * Falls back to the id, which is never null because the constructor and setId reject null.
   */
  public String getPrintname() {
    if (printname == null) {
      return id;
    }
    return printname;
  }

  public void setPrintname(String name) {
    printname = name;
  }

  /**
   * The envelope itself is not checked, so a null envelope can be stored and still blocks a later
   * add for that system.
   */
  public final void addEnvelope(Srs srs, Envelope envelope) {
    String message = "Envelope must only be defined once for srs " + srs; //$NON-NLS-1$
    Ensure.ensureArgumentFalse(message, envelopeBySds.containsKey(srs));
    envelopeBySds.put(srs, envelope);
  }

  /**
   * Returns null when neither this layer nor any ancestor has an envelope for the system.
   */
  public WorldBox getMaxExtent(Srs srs) {
    Envelope envelope = getEnvelope(srs);
    if (envelope == null) {
      return null;
    }
    return new WorldBox(envelope);
  }

  public boolean isSupportedSrs(Srs srs) {
    return ArrayUtilities.contains(getSupportedSrses(), srs);
  }

  /**
   * The LinkedHashSet keeps the parent's systems first and drops duplicates: parent [A, B] and own
   * [B, C] give [A, B, C]. The result is rebuilt on every call.
   */
  public Srs[] getSupportedSrses() {
    Set<Srs> supportedSrs = new LinkedHashSet<Srs>();
    if (parent != null) {
      supportedSrs.addAll(Arrays.asList(parent.getSupportedSrses()));
    }
    supportedSrs.addAll(Arrays.asList(availableSrses));
    return supportedSrs.toArray(new Srs[supportedSrs.size()]);
  }

  public void setFallbackSrsProvider(ISrsProvider srsProvider) {
    Ensure.ensureArgumentNotNull(srsProvider);
    fallbackSrsProvider = srsProvider;
  }

  /**
   * A null system is resolved with this layer's fallback provider before the parent is asked, so
   * the parent's own fallback is never used here.
   */
  public final Envelope getEnvelope(Srs srs) {
    if (srs == null) {
      srs = getFallbackSrs();
    }

    Envelope envelope = envelopeBySds.get(srs);
    // this is strange code but it supports the idea where parent layers define bbox,
    // that is omitted by its children.
    if (envelope == null && parent != null) {
      return parent.getEnvelope(srs);
    }
    return envelope;
  }

  public Srs getFallbackSrs() {
    return fallbackSrsProvider.getSrs();
  }

  /**
   * The array reference is stored as given, and each element must be non-null.
   */
  public void setSupportedSrs(Srs[] availableSrses) {
    Ensure.ensureArgumentNotNull(availableSrses);
    Ensure.ensureArgumentArrayContentsNotNull(availableSrses);
    this.availableSrses = availableSrses;
  }

}
