/*
 * Holds what the capabilities document says about one feature type before its schema is read: a
 * required id, the namespace and title, the SRS list and one envelope per SRS.
 */
package de.gallanix.gis.services.wfs.capabilities;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.core.srs.Srs;

import java.util.LinkedHashMap;
import java.util.Map;

import net.gallanix.commons.core.util.Ensure;

import org.dom4j.Namespace;

public class WfsRawFeatureType {
  /**
   * Keeps insertion order; adding a second envelope for an SRS already present replaces the first.
   */
  private final Map<Srs, Envelope> envelopeBySrs = new LinkedHashMap<Srs, Envelope>();
  private final String id;
  private final String printName;
  private final Namespace namespace;
  /**
   * Starts empty, so getAvailableSrses returns an empty array when no SRS was set.
   */
  private Srs[] availableSrses = new Srs[0];

  public WfsRawFeatureType(final String id, final Namespace namespace, final String printName) {
    Ensure.ensureArgumentNotNull(id);
    this.id = id;
    this.namespace = namespace;
    this.printName = printName;
  }

  public Namespace getNamespace() {
    return namespace;
  }

  public String getId() {
    return id;
  }

  public String getPrintName() {
    return printName;
  }

  public void setAvailableSrses(final Srs[] availableSrses) {
    this.availableSrses = availableSrses;
  }

  public void addBoundingBox(final Srs srs, final Envelope envelope) {
    envelopeBySrs.put(srs, envelope);
  }

  public Srs[] getAvailableSrses() {
    return availableSrses;
  }

  public Map<Srs, Envelope> getEnvelopeBySrs() {
    return envelopeBySrs;
  }

}
