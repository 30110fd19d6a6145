/*
 * Collects string constants: the GEO schema name, the SDO_GEOMETRY format with the SHAPE column,
 * the Double format with the RECHTSWERT column, and the GEOMETRY_TYPE code. The interface declares
 * no methods.
 */
package gis.spatialadapter.adapters.jdbcrips;

public interface IRIPSConstants {
  /* default schema names */    
  public static final String RIPS_SCHEMA_NAME = "GEO";
  
  /** = "SDO_GEOMETRY"  **/
  public static final String RIPS_DEFAULT_VECTOR_GEOMETRY_FORMAT = "SDO_GEOMETRY";
  /** = "SHAPE"  **/
  public static final String RIPS_DEFAULT_VECTOR_GEOMETRY_COLUMN = "SHAPE";
  
  /** = "Double"  **/
  public static final String RIPS_SACHDATEN_VECTOR_GEOMETRY_FORMAT = "Double";
  /** = "RECHTSWERT"  **/
  public static final String RIPS_SACHDATEN_VECTOR_GEOMETRY_COLUMN = "RECHTSWERT";
  
  
  /** =<b>"GEOMETRY_TYPE"</b> */
  public static final String GEOMETRY_TYPE_CODE = "GEOMETRY_TYPE";

}
