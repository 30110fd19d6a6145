/*
 * Identifies a PostGIS feature by the values of its identifier attributes. The constructor
 * collects each attribute's value, in list order, into an array that backs the proxy id handed to
 * the map layer. Equality, hash and text form work on the attribute list itself rather than on
 * that array.
 */
package de.gallanix.gis.postgis.io;

import de.gallanix.gis.gisterm.map.layer.feature.id.FeatureProxyId;
import de.gallanix.gis.postgis.attribute.IPostGisAttribute;

import java.util.List;

import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.CollectionUtilities;
import net.gallanix.commons.core.util.ITransformer;
import net.gallanix.gis.feature.IFeatureId;
import net.gallanix.gis.map.layer.feature.id.IFeatureProxyId;

public class PostGisFeatureId implements IFeatureId {

  private final IFeatureProxyId proxyId;

  private final List<IPostGisAttribute> identifierAttributes;

  public PostGisFeatureId(List<IPostGisAttribute> identifierAttributes) {
    this.identifierAttributes = identifierAttributes;
    // The values are read once here, so the proxy id keeps the value references the attributes
    // held at construction.
    Object[] ids = ArrayUtilities.transform(identifierAttributes
        .toArray(new IPostGisAttribute[identifierAttributes.size()]), Object.class,
        new ITransformer<IPostGisAttribute, Object>() {
          @Override
          public Object transform(IPostGisAttribute input) {
            return input.getValue();
          }
        });
    this.proxyId = new FeatureProxyId(ids);
  }

  @Override
  public IFeatureProxyId getFeatureProxyId() {
    return proxyId;
  }

  @Override
  public boolean equals(Object object) {
    if (object instanceof PostGisFeatureId) {
      PostGisFeatureId other = (PostGisFeatureId) object;
      return CollectionUtilities.equals(identifierAttributes, other.identifierAttributes);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Derived from the text form, so ids whose values print alike hash alike; for example values 7
    // and "a" hash as the string "[7, a]".
    return this.toString().hashCode();
  }

  @Override
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append("["); //$NON-NLS-1$
    for (IPostGisAttribute attribute : identifierAttributes) {
      if (buffer.length() > 1) {
        buffer.append(", "); //$NON-NLS-1$
      }
      buffer.append(attribute.getValue());
    }
    buffer.append("]"); //$NON-NLS-1$

    return buffer.toString();
  }
}
