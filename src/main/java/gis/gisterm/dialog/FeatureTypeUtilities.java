/*
 * Decides whether a feature type counts as unsupported and reads identifying values from its
 * metadata. Without geometry metadata, the overall geometry type decides. With metadata, a file
 * type that resolves through the owner schema's provider takes precedence. Only when no file type
 * resolves does the metadata's geometry type decide.
 */
package gis.gisterm.dialog;

import de.gallanix.gis.gisterm.file.GisFileType;
import de.gallanix.gis.gisterm.navigator.GeometryTypeUtilities;

import gis.gistermserver.abstraction.FeatureType;
import gis.spatialadapter.adapters.jdbcrips.geometry.IGeometryAttributeMetaData;

import java.util.HashSet;
import java.util.Set;

public class FeatureTypeUtilities {

  /**
   * Shape files are the single unsupported file type. ThemeIconResources reads this set through
   * isUnsupportedFileType, so adding an entry here also changes icon choice.
   */
  private static final Set<GisFileType> UNSUPPORTED_FILE_TYPES = new HashSet<GisFileType>() {
    {
      add(GisFileType.SHAPE_FILE);
    }
  };

  public static boolean isUnsupportedFeatureType(FeatureType featureType) {
    IGeometryAttributeMetaData geometryAttributeMetaData = featureType.getGeometryAttributeMetaData();
    if (geometryAttributeMetaData == null) {
      return GeometryTypeUtilities.isUnsupportedGeometryType(featureType.getOverallGeometryType());
    }
    GisFileType fileType = geometryAttributeMetaData.getGisFileType(featureType.getOwnerSchema().getGisFileTypeProvider());
    if (fileType != null) {
      return isUnsupportedFileType(fileType);
    }
    return GeometryTypeUtilities.isUnsupportedGeometryType(geometryAttributeMetaData.getGeometryType());
  }

  public static boolean isUnsupportedFileType(GisFileType fileType) {
    return UNSUPPORTED_FILE_TYPES.contains(fileType);
  }

  /**
   * Uses the geometry attribute at index 0 and returns the object id attribute name from its
   * source metadata.
   */
  public static String getGidColumnName(FeatureType featureType) {
    IGeometryAttributeMetaData geometryAttributeMetaData = featureType.getGeometryAttributeMetaData((short) 0);
    return geometryAttributeMetaData.getSourceMetaData().getObjectIDAttribute();
  }

  /**
   * The layer description kept in the source metadata under "LAYER_DESCRIPTION"; fails when the
   * feature type has none.
   */
  public static Object getLayerDescription(FeatureType featureType) {
    return featureType.getSourceMetaData().getRequiredAppProperty("LAYER_DESCRIPTION");
  }
}
