/*
 * Shared DTD names and identifiers for the XML formats. System IDs are the common web base
 * followed by the DTD file name. Public IDs exist only for MML, LML and SVG. The writer and the
 * entity resolver implement this interface to use the constants unqualified.
 */
package gis.services.persistence;

public interface IDtdDefinition {

  public static final String WEB_BASE = "http://www.gis-vendor.example/development/xml/";

  public static final String DML_DTD = "DML.dtd";
  public static final String LML_DTD = "LML.dtd";
  public static final String MML_DTD = "MML.dtd";
  public static final String SVG_DTD = "SVG.dtd";
  public static final String TABLE_DTD = "table.dtd";
  public static final String MAP_CLIENT_DTD = "MapClient.dtd";

  public static final String DML_SYSTEM_ID = WEB_BASE + DML_DTD;
  public static final String LML_SYSTEM_ID = WEB_BASE + LML_DTD;
  public static final String MML_SYSTEM_ID = WEB_BASE + MML_DTD;
  public static final String TABLE_SYSTEM_ID = WEB_BASE + TABLE_DTD;
  public static final String SVG_SYSTEM_ID = WEB_BASE + SVG_DTD;

  /**
   * Matched exactly by the resolver and written into map documents by DocumentWriter.
   */
  public static final String MML_PUBLIC_ID = "-//disy Information Systems//MapMarkupLanguage//EN";
  public static final String LML_PUBLIC_ID = "-//disy Information Systems//LegendMarkupLanguage//EN";
  public static final String SVG_PUBLIC_ID = "-//disy Information Systems//StandardVectorGraphics//EN";
}
