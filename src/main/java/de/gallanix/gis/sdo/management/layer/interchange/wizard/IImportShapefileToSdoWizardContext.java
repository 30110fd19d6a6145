/*
 * Callbacks the attribute mapping step uses to get the SDO target columns without geometry
 * attributes and the shapefile source columns, and to fill in the starting mapping.
 */
package de.gallanix.gis.sdo.management.layer.interchange.wizard;

import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.shapefile.layer.IShapefileAttributeDescription;
import de.gallanix.gis.shapefile.layer.IShapefileLayerDescription;

import gis.gistermserver.abstraction.FeatureType;

public interface IImportShapefileToSdoWizardContext {

  public ISdoAttributeDescription[] getSdoAttributeDescriptionsWithoutGeometryAttributes(
      FeatureType featureType,
      boolean includeKeyAttributes);

  public IShapefileAttributeDescription[] getRelevantShapefileAttributeDescriptions(IShapefileLayerDescription layerDescription);

  /**
   * The mapping panel calls this right after clearing the mapping, so it starts from an empty map.
   */
  public void initializeMapping(ImportShapefileToSdoWizardModel wizardModel);

}
