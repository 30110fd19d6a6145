/*
 * Builds the filtered attribute lists and the starting attribute mapping for the shapefile-to-SDO
 * import wizard. Both sides are turned into arrays and filtered by predicates. The geometry
 * attribute is always dropped, and on the SDO side identifier attributes are dropped too unless
 * keys are requested. initializeMapping pairs each remaining non-key SDO attribute with the first
 * same-named shapefile attribute, ignoring case, that the matching predicate accepts, and then
 * maps geometry to geometry. The SDO layer description is looked up from the feature type on each
 * call and is not cached.
 */
package de.gallanix.gis.sdo.management.layer.interchange;

import de.gallanix.gis.core.layer.IAttributeDescription;
import de.gallanix.gis.core.layer.ILayerDescription;
import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.layer.ISdoLayerDescription;
import de.gallanix.gis.sdo.management.layer.interchange.wizard.IImportShapefileToSdoWizardContext;
import de.gallanix.gis.sdo.management.layer.interchange.wizard.ImportShapefileToSdoWizardModel;
import de.gallanix.gis.sdo.management.layer.interchange.wizard.attributemapping.AttributeMappingModel;
import de.gallanix.gis.sdo.management.layer.interchange.wizard.attributemapping.ShapefileAttributeForSdoAttributePredicate;
import de.gallanix.gis.shapefile.layer.IShapefileAttributeDescription;
import de.gallanix.gis.shapefile.layer.IShapefileLayerDescription;

import gis.gistermserver.abstraction.FeatureType;

import net.gallanix.commons.core.predicate.AggregatedPredicate;
import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.gis.gisterm.sdo.utilities.SdoCadenzaLayerUtilities;

public class DefaultImportSdoFromShapeWizardContext implements IImportShapefileToSdoWizardContext {

  /**
   * The SDO layer description is passed directly, so these calls resolve to the
   * ISdoLayerDescription overloads of getGeometryAttributeFilter and getAttributes, which read the
   * attribute array as it is.
   */
  @Override
  public ISdoAttributeDescription[] getSdoAttributeDescriptionsWithoutGeometryAttributes(FeatureType featureType, boolean includeKeyAttributes) {
    final ISdoLayerDescription sdoLayerDescription = getSdoLayerDescription(featureType);

    //Key attribute shall be part of the selected attributes
    if (includeKeyAttributes) {
      return getAttributes(sdoLayerDescription, ISdoAttributeDescription.class, getGeometryAttributeFilter(sdoLayerDescription));
    }

    // SDO Key attribute shall not be part of the selected attributes either
    final ISdoAttributeDescription[] identifierAttributeDescriptions = sdoLayerDescription.getIdentifierAttributeDescriptions();
    IPredicate<ISdoAttributeDescription> identifierAttributeFilter = new IPredicate<ISdoAttributeDescription>() {
      @Override
      public boolean evaluate(ISdoAttributeDescription value) {
        return !ArrayUtilities.containsValue(identifierAttributeDescriptions, value);
      }
    };

    // The predicate array is raw because Java does not allow creating an array of the
    // parameterized type IPredicate<ISdoAttributeDescription>.
    final IPredicate<ISdoAttributeDescription> filter = new AggregatedPredicate<ISdoAttributeDescription>(new IPredicate[] {
        getGeometryAttributeFilter(sdoLayerDescription), identifierAttributeFilter });

    return getAttributes(sdoLayerDescription, ISdoAttributeDescription.class, filter);
  }

  @Override
  public IShapefileAttributeDescription[] getRelevantShapefileAttributeDescriptions(IShapefileLayerDescription shapefileLayerDescription) {
    return getAttributes(shapefileLayerDescription, IShapefileAttributeDescription.class, getGeometryAttributeFilter(shapefileLayerDescription));
  }

  /**
   * Used for the shapefile side: it captures the layer's geometry attribute once and keeps only
   * the values that are not equal to it.
   */
  private <T extends IAttributeDescription<?>> IPredicate<T> getGeometryAttributeFilter(final ILayerDescription<T, ?> layerDescription) {
    final T geometryAttributeDescription = layerDescription.getGeometryAttributeDescription();
    IPredicate<T> geometryAttributeFilter = new IPredicate<T>() {
      @Override
      public boolean evaluate(T value) {
        return !geometryAttributeDescription.equals(value);
      }
    };
    return geometryAttributeFilter;
  }

  /**
   * The Class argument gives the element type, so a typed T[] can be built from the Iterable
   * despite erasure; the filter is then applied to that array.
   */
  private <T extends IAttributeDescription<?>> T[] getAttributes(ILayerDescription<T, ?> layerDescription, Class<T> attributeDescriptionClass,
      IPredicate<T> filter) {
    Iterable<T> attributeDescriptionIterable = layerDescription.getAttributeDescriptions();
    T[] attributeDescriptions = ArrayUtilities.toArray(attributeDescriptionIterable, attributeDescriptionClass);
    return ArrayUtilities.filter(attributeDescriptions, filter);
  }

  // SDO layer descriptions are database layer descriptions (attributes as an array), not ILayerDescription.
  private IPredicate<ISdoAttributeDescription> getGeometryAttributeFilter(final ISdoLayerDescription layerDescription) {
    // Does the same equality test as the generic filter, but for SDO descriptions, written as a
    // lambda.
    final ISdoAttributeDescription geometryAttributeDescription = layerDescription.getGeometryAttributeDescription();
    return value -> !geometryAttributeDescription.equals(value);
  }

  private ISdoAttributeDescription[] getAttributes(ISdoLayerDescription layerDescription,
      Class<ISdoAttributeDescription> attributeDescriptionClass, IPredicate<ISdoAttributeDescription> filter) {
    return ArrayUtilities.filter(layerDescription.getAttributeDescriptions(), filter);
  }

  private ISdoLayerDescription getSdoLayerDescription(FeatureType featureType) {
    return SdoCadenzaLayerUtilities.getSdoLayerDescription(featureType);
  }

  @Override
  public void initializeMapping(ImportShapefileToSdoWizardModel wizardModel) {
    final AttributeMappingModel attributeMappingModel = wizardModel.getAttributeMappingModel();
    // Passing false removes identifiers as well as geometry, so neither is a candidate for name
    // matching.
    final ISdoAttributeDescription[] relevantSdoAttributeDescriptions = getSdoAttributeDescriptionsWithoutGeometryAttributes(
        wizardModel.getFeatureTypeModel().getValue(), false);
    final IShapefileAttributeDescription[] relevantShapefileAttributeDescriptions = getRelevantShapefileAttributeDescriptions(wizardModel
        .getShapefileLayerDescriptionModel().getValue());

    for (ISdoAttributeDescription sdoAttributeDescription : relevantSdoAttributeDescriptions) {
      // Primary keys are skipped in addition to the identifier filter, so no key column gets a
      // shapefile mapping in this loop.
      if (sdoAttributeDescription.isPrimaryKey()) {
        continue;
      }
      final IShapefileAttributeDescription mappingValue = getMappingShapefileAttributeDescription(relevantShapefileAttributeDescriptions,
          sdoAttributeDescription);
      // An SDO attribute with no acceptable shapefile column stays unmapped instead of being
      // mapped to null.
      if (mappingValue != null) {
        attributeMappingModel.addMapping(sdoAttributeDescription, mappingValue);
      }
    }

    // Both geometry attributes were filtered out above, so their pair is added here, after the
    // loop and whatever its results.
    final FeatureType featureType = wizardModel.getFeatureTypeModel().getValue();
    final ISdoLayerDescription sdoLayerDescription = getSdoLayerDescription(featureType);

    final IShapefileLayerDescription shapefileLayerDescription = wizardModel.getShapefileLayerDescriptionModel()
        .getValue();
    attributeMappingModel.addMapping(sdoLayerDescription.getGeometryAttributeDescription(), shapefileLayerDescription
        .getGeometryAttributeDescription());
  }

  /**
   * Returns the first candidate whose column name equals the SDO column name ignoring case and
   * which the predicate accepts, otherwise null. For example, SDO ROAD_ID against shapefile
   * columns road_id and Road_Id tries road_id first and moves on to Road_Id only if the predicate
   * rejects road_id.
   */
  private IShapefileAttributeDescription getMappingShapefileAttributeDescription(
      IShapefileAttributeDescription[] shapefileAttributeDescriptions, ISdoAttributeDescription sdoAttributeDescription) {
    final ShapefileAttributeForSdoAttributePredicate predicate = new ShapefileAttributeForSdoAttributePredicate(sdoAttributeDescription);
    for (IShapefileAttributeDescription shapefileAttributeDescription : shapefileAttributeDescriptions) {
      // The cheap name test runs first, so the predicate is only evaluated for same-named columns.
      if (!shapefileAttributeDescription.getColumnName().equalsIgnoreCase(sdoAttributeDescription.getColumnName())) {
        continue;
      }
      if (predicate.evaluate(shapefileAttributeDescription)) {
        return shapefileAttributeDescription;
      }
    }
    return null;
  }

}
