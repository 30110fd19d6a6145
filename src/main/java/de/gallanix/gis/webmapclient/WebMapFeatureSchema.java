package de.gallanix.gis.webmapclient;

import de.gallanix.gis.gisterm.file.extension.IGisFileTypeProvider;

import gis.gistermserver.abstraction.FeatureSchema;
import gis.gistermserver.abstraction.FeatureSchemaType;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.FeatureTypeId;

/**
 * Turns a server's layer tree into feature types: leaves and non-abstract groups become
 * WebMapFeatureTypes, abstract groups become plain abstract types.
 */
public class WebMapFeatureSchema extends FeatureSchema {

  public WebMapFeatureSchema(IWebMapServerDescription serverDescription, String featureTypeTypeName) {
    super(serverDescription.getServerPrintname());
    buildFeatureSchema(this, serverDescription, featureTypeTypeName);
  }

  @Override
  public FeatureSchemaType getType() {
    return FeatureSchemaType.WEB_MAP_ADAPTER;
  }

  /**
   * Only top-level layers are added to the schema directly; nested layers are reached as subtypes.
   */
  private void buildFeatureSchema(
      WebMapFeatureSchema featureSchema,
      IWebMapServerDescription serverDesription,
      String featureTypeTypeName) {
    for (int layerIndex = 0; layerIndex < serverDesription.getLayerCount(); layerIndex++) {
      ILayerDescription layer = serverDesription.getLayerDescription(layerIndex);
      FeatureType fType = buildFeatureType(featureSchema, serverDesription, layer, featureTypeTypeName);
      this.addFeatureType(fType);
    }
  }

  /**
   * Recurses depth first; each child is linked both ways, as a subtype of its group and with the
   * group as its supertype.
   */
  private static FeatureType buildFeatureType(
      WebMapFeatureSchema featureSchema,
      IWebMapServerDescription serverDescription,
      ILayerDescription layerDescription,
      String featureTypeTypeName) {
    if (layerDescription.getLayerCount() == 0) {
      //this is a leaf, create a feature type representing a map layer
      return createWebMapFeatureType(featureSchema, serverDescription, layerDescription, featureTypeTypeName);
    }

    //create a type representing this group of layers. If this group is abstract this feature type
    //is itself abstract, otherwise it is a feature type for this group of layers
    FeatureType featureType = createInnerFeatureType(featureSchema, serverDescription, layerDescription, featureTypeTypeName);

    //recursivly go through the tree an compose the feature model
    for (int index = 0; index < layerDescription.getLayerCount(); index++) {
      ILayerDescription oneSubLayer = layerDescription.getLayer(index);
      FeatureType newType = buildFeatureType(featureSchema, serverDescription, oneSubLayer, featureTypeTypeName);
      featureType.addSubType(newType);
      newType.addSuperType(featureType);
    }
    return featureType;
  }

  /**
   * A non-abstract group still gets a layer creation strategy, so it can be added to a map like a
   * leaf.
   */
  private static FeatureType createInnerFeatureType(
      WebMapFeatureSchema featureSchema,
      IWebMapServerDescription serverDescription,
      ILayerDescription layerDescription,
      String featureTypeTypeName) {
    if (layerDescription.isAbstract()) {
      // this type does not represent a real layer, so it cannot be added to a map.
      return createAbstractFeatureType(featureSchema, layerDescription);
    }
    // this type represents a map layer, so it can be added to a map.
    return createWebMapFeatureType(featureSchema, serverDescription, layerDescription, featureTypeTypeName);
  }

  /**
   * The type is named by the layer id, or by the print name when the id is null.
   */
  private static FeatureType createAbstractFeatureType(WebMapFeatureSchema featureSchema, ILayerDescription layerDescription) {
    FeatureType featureType = new FeatureType(featureSchema,
        FeatureTypeId.createNewId(),
        getLayerName(layerDescription),
        layerDescription.getPrintname(),
        true);
    featureType.setDisplayName(layerDescription.getPrintname());
    return featureType;
  }

  /**
   * The abstract flag is passed through from the description, so a leaf marked abstract yields an
   * abstract WebMapFeatureType.
   */
  private static FeatureType createWebMapFeatureType(
      WebMapFeatureSchema featureSchema,
      IWebMapServerDescription serverDescription,
      ILayerDescription layerDescription,
      String featureTypeTypeName) {
    ILayerCreationStrategy strategy = serverDescription.createLayerCreationStrategy(layerDescription);
    return new WebMapFeatureType(featureSchema, strategy, layerDescription.isAbstract(), strategy.getThemeType(), featureTypeTypeName);
  }

  private static String getLayerName(ILayerDescription layerDescription) {
    String name = layerDescription.getId();
    if (name != null) {
      return name;
    }
    return layerDescription.getPrintname();
  }

  @Override
  public IGisFileTypeProvider getGisFileTypeProvider() {
    return null;
  }
}
