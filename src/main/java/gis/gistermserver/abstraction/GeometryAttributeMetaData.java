/*
 * Metadata for a geometry attribute: geometry type, base scale, visibility scale range, spatial
 * reference id, bounding box, export flag and optional source-table info. Constructors chain to
 * the fullest one, which defaults base and minimum scale to 1, the maximum to unlimited and source
 * info to null. It renders itself for display as tree node labels and multi-line text, naming the
 * geometry type through a visitor, and offers a static lookup from type names to GeometryType.
 * Equality compares geometry and scale fields but none of the fields kept by AttributeMetaData.
 */
package gis.gistermserver.abstraction;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.geometry.IGeometryTypeVisitor;
import de.gallanix.gis.core.geometry.SimpleGeometryType;
import de.gallanix.gis.gisterm.file.GisFileType;
import de.gallanix.gis.gisterm.file.extension.IGisFileTypeProvider;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.scale.IScaleRange;
import de.gallanix.gis.gisterm.map.scale.ScaleRange;

import gis.spatialadapter.adapters.jdbcrips.geometry.IGeometryAttributeMetaData;

import java.util.HashMap;
import java.util.Map;

public class GeometryAttributeMetaData extends AttributeMetaData implements IGeometryAttributeMetaData {

  private static final long serialVersionUID = 1L;
  private static final String NEW_LINE = "\n";
  /**
   * getByName looks names up upper-cased; multi and surface variants collapse to their base type,
   * e.g. "multipolygon" gives POLYGON.
   */
  private static final Map<String, GeometryType> nameToIdMapping = new HashMap<String, GeometryType>() {{
    put ("POLYGON", GeometryType.POLYGON);
    put ("MULTIPOLYGON", GeometryType.POLYGON);
    put ("SURFACE", GeometryType.POLYGON);
    put ("LINE", GeometryType.LINE);
    put ("MULTILINE", GeometryType.LINE);
    put ("POINT", GeometryType.POINT);
    put ("MULTIPOINT", GeometryType.POINT);
    put ("RASTER", GeometryType.RASTER);
    put ("TEXT", GeometryType.TEXT);
    put ("COMPLEX", GeometryType.COMPLEX);
  }};

  private GeometryType geometryType;
  private final double baseScale;
  private final IScaleRange scaleRange = new ScaleRange();
  private final GeometryIndexElem sourceInfo;
  private boolean exportable = true;
  /**
   * -1 until setSrid is called.
   */
  private int srid = -1;
  /**
   * Data type ID of attribute indicating a raster image
   */
  public static final int DB_RASTER_TYPE = 1001;
  private IWorldBox boundingBox;
  private final SimpleGeometryType simpleGeometryType;

  public GeometryAttributeMetaData(short id, String name, String description, String unit,
      boolean optional, boolean visible, boolean readOnly, GeometryType geometryType,
      SimpleGeometryType simpleGeometryType, double baseScale, double minScale, double maxScale, GeometryIndexElem sourceMetaData) {
    super(id, name, description, (byte) 100, unit, false, optional, visible,
        readOnly, false, false);
    this.geometryType = geometryType;
    this.simpleGeometryType = simpleGeometryType;
    this.baseScale = baseScale;
    // Scale bounds live in the scaleRange object, which getScaleRange returns itself, so changes
    // made through it change this metadata too.
    setMinScale(minScale);
    setMaxScale(maxScale);
    // May be null; getSourceMetaData and toString both allow for that.
    sourceInfo = sourceMetaData;
  }

  public GeometryAttributeMetaData(short id, String name, String description, String unit,
      boolean optional, boolean visible, boolean readOnly, GeometryType geometryType,
      SimpleGeometryType simpleGeometryType, double baseScale, double minScale, double maxScale) {
    this (id, name, description, unit, optional, visible, readOnly, geometryType, simpleGeometryType,
        baseScale, minScale, maxScale, null);
  }

  public GeometryAttributeMetaData(short id, String name, String description, String unit,
      boolean optional, boolean visible, boolean readOnly, GeometryType geometryType,
      SimpleGeometryType simpleGeometryType) {
    // Defaults: base and minimum scale 1.0, maximum positive infinity, so there is no upper
    // visibility limit.
    this (id, name, description, unit, optional, visible, readOnly, geometryType, simpleGeometryType,
        1.0d, 1.0d, Double.POSITIVE_INFINITY);
  }

  public GeometryAttributeMetaData(short id, String name, String description, String unit,
      boolean optional, boolean visible, boolean readOnly, GeometryType geometryType,
      SimpleGeometryType simpleGeometryType, GeometryIndexElem idx) {
    this (id, name, description, unit, optional, visible, readOnly, geometryType, simpleGeometryType,
        1.0d, 1.0d, Double.POSITIVE_INFINITY, idx);
  }

  public GeometryAttributeMetaData(String name, String description, String unit,
      boolean optional, boolean visible, boolean readOnly, GeometryType geometryType,
      SimpleGeometryType simpleGeometryType) {
    // Passes the smallest short value as the id.
    this ((short) -32768, name, description, unit, optional, visible, readOnly, geometryType, simpleGeometryType);
  }

  public void setMaxScale(double maxScale) {
    scaleRange.setMax(maxScale);
  }

  public void setMinScale(double minScale) {
    scaleRange.setMin(minScale);
  }

  @Override
  public String getTypeName() {
    return "Geometry";
  }

  @Override
  public String[] getNodeLabels() {
    // Labels are rebuilt on each call from the live scale range, so they show any bounds set after
    // construction.
    return new String[] { "Type: " + getTypeName(), getDescriptionForNode(),
        "Geometrie type: " + getDataTypeName(), "Geometrie base scale: " + getBaseScale(),
        "Geometrie maximum scale: " + getScaleRange().getMax(),
        "Geometrie minimum scale: " + getScaleRange().getMin(), getUnitForNode(),
        "NULL allowed: " + isNullValueAllowed(), "Is optional: " + isOptional(),
        "Read only: " + isReadOnly(), "Is Joiner: " + isJoiner(), "Is Joined: " + isJoined(), "Is exportable: " + isExportable() };
  }

  @Override
  public GeometryType getGeometryType() {
    return geometryType;
  }

  /**
   * Get the name of the geometry's local data type.
   *
   * @return Local data type name or "Not specified" if the geometry type
   *         has no specific name
   */
  private String getDataTypeName() {
    // The visitor stores its answer in a field; accept dispatches to the visit method matching the
    // type and getResult reads it back. Complex and all web-map kinds get the same "Not specified"
    // as none.
    IGeometryTypeVisitor<String, RuntimeException> visitor = new IGeometryTypeVisitor<String, RuntimeException>() {
      private String result;
      @Override
      public void visitNone(GeometryType visitedGeometryType) {
        result = "Not specified";
      }

      @Override
      public void visitPoint(GeometryType visitedGeometryType) {
        result = "Point";
      }

      @Override
      public void visitLine(GeometryType visitedGeometryType) {
        result = "Line";
      }

      @Override
      public void visitSurface(GeometryType visitedGeometryType) {
        result = "Surface";
      }

      @Override
      public void visitRaster(GeometryType visitedGeometryType) {
        result = "Raster";
      }

      @Override
      public void visitText(GeometryType visitedGeometryType) {
        result = "Text";
      }

      @Override
      public void visitComplex(GeometryType visitedGeometryType) {
        setFallback();
      }

      private void setFallback() {
        result = "Not specified";
      }

      @Override
      public void visitPointWebMap(GeometryType visitedGeometryType) {
        setFallback();
      }

      @Override
      public void visitLineWebMap(GeometryType visitedGeometryType) {
        setFallback();
      }

      @Override
      public void visitSurfaceWebMap(GeometryType visitedGeometryType) {
        setFallback();
      }

      @Override
      public void visitRasterWebMap(GeometryType visitedGeometryType) {
        setFallback();
      }

      @Override
      public void visitWebMapService(GeometryType visitedGeometryType) {
        setFallback();
      }

      @Override
      public String getResult() {
        return result;
      }

    };
    // Requires a non-null geometryType, including after setGeometryType.
    geometryType.accept(visitor);
    return visitor.getResult();

  }

  /**
   * Check, if objects of parameter <i>value</i> are of a type that is supported by
   * GeometryAttributeMetaData, that is, that is a <b>Geometry</b>.
   *
   * @param value  value to be checked
   * @return  true, if the value can be treated, false otherwise
   */
  @Override
  public boolean typeIsCompatibleWithValue (Object value) {
    // Any JTS Geometry passes regardless of this attribute's geometry type; null gives false.
    return (value instanceof Geometry);
  }

  @Override
  public double getBaseScale() {
    return baseScale;
  }
  
  public boolean isVisibleAtScale (double scale) {
    // Visibility follows the bounds currently held in scaleRange, whether set by the constructor
    // or the setters.
    return (scaleRange.contains(scale));
  }

  /**
   * Retrieve the {@link GeometryIndexElem} with additional information on the
   * source data of the geometry represented by this object.
   * The returned value may be <b>null</b>.
   *
   * @return {@link GeometryIndexElem} object or null, if not available.
   */
  @Override
  public GeometryIndexElem getSourceMetaData() {
    return sourceInfo;
  }

  @Override
  public boolean isExportable() {
    return exportable;
  }

  public void setExportable (boolean v) {
    exportable = v;
  }

  /**
   * @param geometryTypeName geometryTypeName
   * @return geometry type or  {@link GeometryType}.NONE, if no valid mapping
   * is available
   */
  public static GeometryType getByName(String geometryTypeName) {
    // A null name throws NullPointerException; case does not matter, so "Point" and "POINT" both
    // give POINT.
    String upperCaseName = geometryTypeName.toUpperCase();
    if (nameToIdMapping.containsKey(upperCaseName)) {
      return nameToIdMapping.get(upperCaseName);
    }
    // Unknown names give NONE, never null.
    return GeometryType.NONE;
  }

  public void setSrid(int srid) {
    this.srid = srid;
  }

  @Override
  public int getSrid() {
    return srid;
  }

  @Override
  public IScaleRange getScaleRange() {
    return scaleRange;
  }

  @Override
  public GisFileType getGisFileType(final IGisFileTypeProvider fileTypeRegistry) {
    return null;
  }
  
  @Override
  public void setGeometryType(GeometryType geometryType) {
    this.geometryType = geometryType;
  }

  public void setBoundingBox(IWorldBox boundingBox) {
    this.boundingBox = boundingBox;
  }
  
  @Override
  public IWorldBox getBoundingBox() {
    return boundingBox;
  }
  
  @Override
  public String toString() {
    return toString("");
  }

  @Override
  public boolean equals(Object obj) {
    // The instanceof test alone would already reject null.
    if (obj == null || !(obj instanceof GeometryAttributeMetaData)) {
      return false;
    }
    GeometryAttributeMetaData metaData = (GeometryAttributeMetaData) obj;
    // Name, id, simpleGeometryType, sourceInfo and superclass fields are not compared, so
    // attributes with different names can be equal; a NaN baseScale never equals itself under ==.
    return geometryType == metaData.geometryType
        && baseScale == metaData.baseScale
        && scaleRange.equals(metaData.scaleRange)
        && exportable == metaData.exportable
        && srid == metaData.srid
        && (boundingBox == null ? metaData.boundingBox == null : boundingBox.equals(metaData.boundingBox));
  }

  /**
   * Uses a subset of the fields compared in equals. Adding 0.0 maps -0.0 to 0.0, which equals
   * treats as the same value.
   */
  @Override
  public int hashCode() {
    int result = geometryType == null ? 0 : geometryType.hashCode();
    result = 31 * result + Double.hashCode(baseScale + 0.0d);
    result = 31 * result + (exportable ? 1 : 0);
    // Example: geometry hash h, baseScale 1.0, exportable true, srid 4326 gives ((h*31 +
    // Double.hashCode(1.0))*31 + 1)*31 + 4326.
    result = 31 * result + srid;
    return result;
  }

  /**
   * The prefix starts every line so nested output can be indented; source info is wrapped in
   * braces indented four more spaces and printed with the prefix plus two spaces.
   */
  private String toString(String prefix) {
    StringBuffer sb = new StringBuffer();

    sb.append(prefix + "Name = " + getName() + NEW_LINE);
    sb.append(prefix + "Desc = " + getDescription() + NEW_LINE);
    sb.append(prefix + "ID   = " + getID() + NEW_LINE);
    sb.append(prefix + "Type = " + getTypeName() + NEW_LINE);
    sb.append(prefix + "Data type = " + getDataTypeName() + NEW_LINE);
    sb.append(prefix + "Is optional = " + isOptional() + NEW_LINE);
    sb.append(prefix + "Is visible  = " + isVisible() + NEW_LINE);
    sb.append(prefix + "Read-only   = " + isReadOnly() + NEW_LINE);
    // Scales print as ratios, so an unlimited maximum shows as 1:Infinity.
    sb.append(prefix + "Base scale = 1:" + baseScale + NEW_LINE);
    sb.append(prefix + "Minimum scale = 1:" + scaleRange.getMin() + NEW_LINE);
    sb.append(prefix + "Maximum scale = 1:" + scaleRange.getMax() + NEW_LINE);

    if (sourceInfo != null) {
      sb.append(prefix + "Source metadata" + NEW_LINE);
      sb.append(prefix + "    {" + NEW_LINE);
      sb.append(sourceInfo.toString(prefix + "  ") + NEW_LINE);
      sb.append(prefix + "    }" + NEW_LINE);
    }

    return (sb.toString());
  }

  @Override
  public SimpleGeometryType getSimpleGeometryType() {
    return simpleGeometryType;
  }
}
