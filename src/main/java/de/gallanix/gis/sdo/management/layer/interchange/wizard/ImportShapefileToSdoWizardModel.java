/*
 * Holds the choices the import wizard collects as observable value models: target schema and
 * feature type, source shapefile layer, attribute mapping, primary key, error shapefile and
 * behavior flags. Pages and panels bind to these models directly, and each getter returns the same
 * instance on every call. One rule is wired in: changing the schema clears the feature type, so a
 * type picked under an earlier schema is not kept.
 */
package de.gallanix.gis.sdo.management.layer.interchange.wizard;

import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.management.layer.interchange.wizard.attributemapping.AttributeMappingModel;
import de.gallanix.gis.sdo.management.layer.interchange.wizard.behavior.IImportBehaviorConfigurationModel;
import de.gallanix.gis.shapefile.layer.IShapefileLayerDescription;

import gis.gistermserver.abstraction.FeatureType;
import gis.spatialadapter.adapters.oraspatial.OraSpatialFeatureSchema;

import net.gallanix.commons.core.io.FileModel;
import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;

public class ImportShapefileToSdoWizardModel implements IImportBehaviorConfigurationModel {

  private final ObjectModel<OraSpatialFeatureSchema> featureSchemaModel;
  private final ObjectModel<FeatureType> featureTypeModel;
  private final AttributeMappingModel attributeMappingModel;
  private final ObjectModel<IShapefileLayerDescription> shapefileLayerDescriptionModel;
  private final ObjectModel<ISdoAttributeDescription> primaryKeyAttributeDescriptionModel;
  private final FileModel errorShapeFileModel;
  private final BooleanModel includeKeyAttributesInMappingModel;
  private final BooleanModel errorExportEnabledModel;
  private final BooleanModel onlyValidateEnabledModel;
  private final BooleanModel importInErrorCaseEnabledModel;

  public ImportShapefileToSdoWizardModel() {
    featureSchemaModel = new ObjectModel();
    featureTypeModel = new ObjectModel();
    attributeMappingModel = new AttributeMappingModel();
    shapefileLayerDescriptionModel = new ObjectModel();
    primaryKeyAttributeDescriptionModel = new ObjectModel();
    includeKeyAttributesInMappingModel = new BooleanModel();
    errorShapeFileModel = new FileModel();
    // Defaults are only-validate off, error export on and import in error case off; the
    // key-attribute flag and the other models use their no-argument constructors.
    onlyValidateEnabledModel = new BooleanModel(false);
    errorExportEnabledModel = new BooleanModel(true);
    importInErrorCaseEnabledModel = new BooleanModel(false);

    // Any schema change, including to null, clears the feature type, so a page must set the type
    // after the schema, never before.
    getFeatureSchemaModel().addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        // Accepting a new FeatureSchema resets the featureType.
        getFeatureTypeModel().setValue(null);
      }
    });
  }

  /**
   * @return this model is mutable.
   */
  public ObjectModel<OraSpatialFeatureSchema> getFeatureSchemaModel() {
    return featureSchemaModel;
  }

  /**
   * @return this model is mutable.
   */
  public ObjectModel<FeatureType> getFeatureTypeModel() {
    return featureTypeModel;
  }

  /**
   * @return this model is mutable.
   */
  public ObjectModel<IShapefileLayerDescription> getShapefileLayerDescriptionModel() {
    return shapefileLayerDescriptionModel;
  }

  /**
   * @return this model is mutable.
   */
  public AttributeMappingModel getAttributeMappingModel() {
    return attributeMappingModel;
  }

  /**
   * Not reset when the schema or feature type changes; only the listener above clears anything.
   */
  public ObjectModel<ISdoAttributeDescription> getPrimaryKeyAttributeDescriptionModel() {
    return primaryKeyAttributeDescriptionModel;
  }

  @Override
  public FileModel getErrorShapeFileModel() {
    return errorShapeFileModel;
  }

  /**
   * The mapping panel reads this when it lists SDO attributes, and a change to it relists the
   * table rows.
   */
  public BooleanModel getIncludeKeyAttributesInMappingModel() {
    return includeKeyAttributesInMappingModel;
  }

  @Override
  public BooleanModel getErrorExportEnabledModel() {
    return errorExportEnabledModel;
  }

  @Override
  public BooleanModel getOnlyValidateEnabledModel() {
    return onlyValidateEnabledModel;
  }

  @Override
  public BooleanModel getImportInErrorCaseEnabledModel() {
    return importInErrorCaseEnabledModel;
  }
}
