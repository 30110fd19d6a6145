/*
 * Names the XML attributes for iso-grid settings: the class amount, the interpolation radius, the
 * standard heuristic flag and the aggregation type.
 */
package gis.services.persistence.layer.xml.save;

public interface IIsoGridXmlConstants {

  public static final String ATTRIB_CLASS_AMOUNT = "classAmount";

  public static final String ATTRIB_INTERPOLATION_RADIUS = "interpolationRadius";

  public static final String ATTRIB_USE_STANDARD_HEURISTIC = "useStandardHeuristic";

  public static final String ATTRIB_AGGREGATION_TYPE = "aggregationType";

}
