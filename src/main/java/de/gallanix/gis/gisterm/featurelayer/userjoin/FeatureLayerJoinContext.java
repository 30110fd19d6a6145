/*
 * Bundles a feature layer with the Cadenza model and data source category needed to join extra
 * data to it. Callers use it to read the layer's current features, column attributes and
 * transformable object types. createTransformedResult sends the layer, model and category into the
 * shared result factory. getJoinAttributeNames maps an object type's key attributes to their
 * source column names through the layer's object type data source. All three collaborators are
 * checked for null once in the constructor and never change afterwards, so every method can use
 * them without further checks.
 */
package de.gallanix.gis.gisterm.featurelayer.userjoin;

import de.gallanix.cadenza.core.businessobject.ICadenzaObjectTableAttribute;
import de.gallanix.cadenza.core.businessobject.ICadenzaObjectType;
import de.gallanix.cadenza.core.businessobject.IGenericCadenzaObjectType;
import de.gallanix.cadenza.core.businessobject.mapping.IAttributeMapping;
import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.gis.gisterm.map.layer.feature.FeatureLayerResultFactory;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxySet;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeConfiguration;
import de.gallanix.lib.attribute.ITableAttributeDescription;
import de.gallanix.lib.sqlgenerator.attribute.SimpleResultAttributeMappingSource;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ITransformer;

public class FeatureLayerJoinContext {

  private final IFeatureLayer featureLayer;
  private final ICadenzaModel cadenzaModel;
  private final DataSourceCategory category;

  public FeatureLayerJoinContext(
      ICadenzaModel cadenzaModel,
      DataSourceCategory category,
      IFeatureLayer featureLayer) {
    // Null checks run before any field is assigned, so a failed check never leaves a half-built
    // context.
    Ensure.ensureArgumentNotNull(cadenzaModel);
    Ensure.ensureArgumentNotNull(category);
    Ensure.ensureArgumentNotNull(featureLayer);
    this.cadenzaModel = cadenzaModel;
    this.category = category;
    this.featureLayer = featureLayer;
  }

  public IFeatureProxySet getCurrentFeatures() {
    return featureLayer.getFeatureProxySet();
  }

  /**
   * Reads the attributes from the layer's attribute configuration on each call, so the result
   * follows whatever data the layer has loaded by then.
   */
  public ITableAttributeDescription[] getAllColumnAttributes() throws MessageException {
    IFeatureAttributeConfiguration attributeConfiguration = featureLayer.getAttributeConfiguration();
    IColumnAttribute[] attributes = attributeConfiguration.getAllColumnAttributes();
    // An empty attribute array is reported to the user as an informational message, not a
    // programming error: with no columns there is nothing to join on. This can happen before any
    // data is loaded or for layers unsuited to added data sources.
    if (attributes.length == 0) {
      String messageText = "Das Thema besitzt keine Attribute, die zum Anmelden von Datenquellen erforderlich sind. Entweder wurden noch keine Daten geladen, oder das Thema eignet sich nicht zum Hinzufügen von Datenquellen.";
      throw new MessageException(new Message("Meldung", "Das Thema besitzt keine Attribute, die zum Anmelden von Datenquellen erforderlich sind. Entweder wurden noch keine Daten geladen, oder das Thema eignet sich nicht zum Hinzufügen von Datenquellen.", MessageType.INFORMATION));
    }
    return attributes;
  }

  public IGenericCadenzaObjectType[] getObjectTypes() {
    return featureLayer.getCadenzaObjectTypesForTransformation();
  }

  public ICadenzaModel getCadenzaModel() {
    return cadenzaModel;
  }

  /**
   * Only the feature proxies, geo attributes and object type vary per call. The layer, model and
   * category always come from this context.
   */
  public ITableResult createTransformedResult(
      IFeatureProxySet featureProxies,
      IColumnAttribute[] geoAttributes,
      ICadenzaObjectType objectType) throws ExecutionFailedException {
    return FeatureLayerResultFactory.createTransformedResult(
        featureProxies,
        geoAttributes,
        featureLayer,
        cadenzaModel,
        category,
        objectType);
  }

  /**
   * Keeps only the key attributes of the object type, in their table order, and returns one source
   * column name for each. For example, key attributes A and C among A, B and C give two names. The
   * array is empty if the type has no key attributes.
   */
  public String[] getJoinAttributeNames(final ICadenzaObjectType objectType) {
    ICadenzaObjectTableAttribute[] keyAttributes = ArrayUtilities.filter(
        objectType.getAttributeList().getTableAttributes(),
        getKeyAttributePredicate());
    return ArrayUtilities.transform(keyAttributes, String.class,
        new ITransformer<ICadenzaObjectTableAttribute, String>() {
          @Override
          public String transform(ICadenzaObjectTableAttribute input) {
            return getSourceAttributeName(objectType, input);
          }
        });
  }

  /**
   * Accepts exactly the attributes that report themselves as key attributes.
   */
  private IPredicate<ICadenzaObjectTableAttribute> getKeyAttributePredicate() {
    return new IPredicate<ICadenzaObjectTableAttribute>() {
      @Override
      public boolean evaluate(ICadenzaObjectTableAttribute value) {
        return value.isKeyAttribute();
      }
    };
  }

  /**
   * Looks up the mapping for the attribute's logical name under the layer's object type data
   * source name, so the same attribute can resolve to different source columns for different
   * layers.
   */
  private String getSourceAttributeName(
      final ICadenzaObjectType objectType,
      ICadenzaObjectTableAttribute attribute) {

    final IAttributeMapping attributeMapping =
        objectType
            .getAttributeList()
            .getDataSourceMappingMap()
            .getAttributeMapping(featureLayer.getObjectTypeDataSourceName(),
                attribute.getLogicalName());
    // The cast requires a simple result mapping source. Any other kind of mapping source makes
    // this throw ClassCastException.
    SimpleResultAttributeMappingSource source =
        (SimpleResultAttributeMappingSource) attributeMapping.getMappingSource();
    return source.getSourceAttributeName();
  }

  public IFeatureAttributeConfiguration getFeatureAttributeConfiguration() {
    return featureLayer.getAttributeConfiguration();
  }
}
