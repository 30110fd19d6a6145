package de.gallanix.gis.services.wfs.capabilities.layer;

import net.gallanix.commons.core.util.Ensure;

import org.dom4j.Namespace;

/**
 * Identifies a feature type of a WFS: its (possibly prefixed) type name and the XML namespace the
 * prefix stands for.
 */
public final class WfsFeatureTypeId {

  private final Namespace namespace;
  private final String id;

  public WfsFeatureTypeId(Namespace namespace, String id) {
    Ensure.ensureArgumentNotNull(namespace);
    Ensure.ensureArgumentNotNull(id);
    this.namespace = namespace;
    this.id = id;
  }

  public Namespace getNamespace() {
    return namespace;
  }

  /**
   * The type name as the server lists it, e.g. "app:roads".
   */
  public String getId() {
    return id;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof WfsFeatureTypeId)) {
      return false;
    }
    WfsFeatureTypeId other = (WfsFeatureTypeId) obj;
    return id.equals(other.id) && namespace.getURI().equals(other.namespace.getURI());
  }

  @Override
  public int hashCode() {
    return id.hashCode() * 31 + namespace.getURI().hashCode();
  }

  @Override
  public String toString() {
    return "{" + namespace.getURI() + "}" + id; //$NON-NLS-1$ //$NON-NLS-2$
  }
}
