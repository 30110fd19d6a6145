/*
 * String keys for the registry that maps type names to feature type handlers.
 */
package de.gallanix.gis.gisterm.map.featuretype;

public interface IFeatureTypeTypeNames {

  public static final String DEFAULT = "default";

  public static final String ARC_IMS = "ArcIms";

  public static final String WFS = "Wfs";

  public static final String WMS = "Wms";

}
