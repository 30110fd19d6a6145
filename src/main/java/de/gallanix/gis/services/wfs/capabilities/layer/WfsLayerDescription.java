/*
 * Mutable description of a WFS feature type that capabilities parsing fills through the setters
 * and addAttribute, then hands out as an IWfsLayerDescription. The id given to the constructor
 * goes to the base properties, and the namespace is combined with getId() to form the feature type
 * id. The geometry attribute name chosen here decides both what getGeometryAttributeName reports
 * and which attribute getAttributes leaves out.
 */
package de.gallanix.gis.services.wfs.capabilities.layer;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.webmapclient.AbstractLayerDescription;
import de.gallanix.gis.webmapclient.BasicLayerProperties;
import de.gallanix.lib.attribute.IAtomicAttributeDescription;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.StringUtilities;

import org.dom4j.Namespace;

public class WfsLayerDescription extends AbstractLayerDescription implements IWfsLayerDescription {

  private final List<IAtomicAttributeDescription> attributes = new ArrayList<IAtomicAttributeDescription>();
  private final Namespace namespace;
  private String geometricAttributeName;
  /**
   * Stays NONE until setThemeType is called, so a layer whose geometry was never described reports
   * NONE.
   */
  private GeometryType themeType = GeometryType.NONE;

  public WfsLayerDescription(String featureTypeId, Namespace namespace) {
    super(null, new BasicLayerProperties(featureTypeId));
    this.namespace = namespace;
  }

  @Override
  public boolean isAbstract() {
    // A description counts as abstract only when it has child layers; a leaf feature type with
    // zero children is concrete.
    return getLayerCount() > 0;
  }

  @Override
  public String getGeometryAttributeName() {
    // With no explicit name set, the first added attribute is used instead: with attributes [geom,
    // name] and no name set this returns "geom", and with no attributes it returns null.
    if (StringUtilities.isNullOrEmpty(geometricAttributeName)) {
      if (attributes.size() == 0) {
        return null;
      }
      return attributes.get(0).getName();
    }
    return geometricAttributeName;
  }

  public void setGeometricAttributeName(String attributeName) {
    this.geometricAttributeName = attributeName;
  }

  @Override
  public GeometryType getThemeType() {
    return themeType;
  }

  public void setThemeType(GeometryType themeType) {
    this.themeType = themeType;
  }

  public void addAttribute(IAtomicAttributeDescription attribute) {
    Ensure.ensureArgumentNotNull(attribute);
    attributes.add(attribute);
  }

  @Override
  public IAtomicAttributeDescription[] getAttributes() {
    IAtomicAttributeDescription[] allAttributes = attributes
        .toArray(new IAtomicAttributeDescription[attributes.size()]);
    // The predicate compares against the field itself, not the fallback above, so with no name set
    // it compares with null and every attribute is kept.
    IAtomicAttributeDescription[] attributesWithoutGeometryAttribute = ArrayUtilities
        .filter(allAttributes, new IPredicate<IAtomicAttributeDescription>() {

          @Override
          public boolean evaluate(IAtomicAttributeDescription value) {
            return !value.getName().equals(geometricAttributeName);
          }
        });
    return attributesWithoutGeometryAttribute;
  }

  @Override
  public WfsFeatureTypeId getFeatureTypeId() {
    // Builds a new id on each call from the namespace fixed at construction and the current
    // getId().
    return new WfsFeatureTypeId(namespace, getId());
  }
}
