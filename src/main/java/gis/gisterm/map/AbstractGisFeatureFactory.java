/*
 * Wraps feature proxy creation so that a runtime failure is rethrown with the feature's attributes
 * in its message. Subclasses supply createGisFeatureProxy. Because newGISFeatureProxy is final,
 * every call goes through this wrapping.
 */
package gis.gisterm.map;

import gis.gistermserver.abstraction.Attribute;
import gis.gistermserver.abstraction.IFeature;

import java.util.List;

import net.gallanix.commons.core.string.StringConcatenationBuilder;

public abstract class AbstractGisFeatureFactory implements GISFeatureFactory {

  @Override
  @SuppressWarnings("ThrowableResultOfMethodCallIgnored")
  public final GISFeatureProxy newGISFeatureProxy(IFeature feature) {
    try {
      return createGisFeatureProxy(feature);
    }
    catch (RuntimeException e) {
      // Each attribute is appended as name=value to a builder given ";". The original exception
      // stays attached as the cause of the new one.
      StringConcatenationBuilder builder = new StringConcatenationBuilder(";");
      List<Attribute> attributes = feature.getAttributes();
      for (Attribute attribute : attributes) {
        builder.append(attribute.getName() + '=' + attribute.getValue());
      }
      String detailsText = builder.getString();
      throw new RuntimeException("Error creating feature proxy for feature: " + detailsText, e);
    }
  }

  protected abstract GISFeatureProxy createGisFeatureProxy(IFeature feature);


}
