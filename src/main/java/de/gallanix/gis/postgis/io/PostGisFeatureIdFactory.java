/*
 * Builds a feature id from the attributes read for one row, keeping those whose description
 * appears among the layer's identifier descriptions.
 */
package de.gallanix.gis.postgis.io;

import de.gallanix.gis.postgis.attribute.IPostGisAttribute;
import de.gallanix.gis.postgis.attribute.IPostGisAttributeDescription;

import java.util.List;

import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.CollectionUtilities;
import net.gallanix.gis.feature.IFeatureId;

public class PostGisFeatureIdFactory {

  public IFeatureId createFeatureId(
      final IPostGisAttributeDescription[] identifierAttributeDescriptions,
      List<IPostGisAttribute> attributes) {

    IPredicate<IPostGisAttribute> predicate = new IPredicate<IPostGisAttribute>() {
      @Override
      public boolean evaluate(IPostGisAttribute value) {
        return ArrayUtilities.containsValue(identifierAttributeDescriptions, value
            .getAttributeDescription());
      }
    };
    // Only attributes already read from the row can become id parts; if none match, the id holds
    // no values and prints as [].
    List<IPostGisAttribute> identifierAttributes = CollectionUtilities.filter(
        attributes,
        predicate);
    return new PostGisFeatureId(identifierAttributes);
  }
}
