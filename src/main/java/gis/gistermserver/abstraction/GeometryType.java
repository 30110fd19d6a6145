/*
 * Defines the geometry kind of attribute: a subclass of AttributeType that always passes the type
 * code GEOMETRY to its superclass and adds a geometry kind, a base scale, a scale range, optional
 * source metadata, an exportable flag and an SRID. The shorter constructors fill in defaults and
 * end in the full constructor, which writes the scale bounds into the per-instance ScaleRange.
 * getDataTypeName turns the kind into a display name through a visitor, and getByName turns a
 * lowercase text name into a kind through a static table. getNodeLabels, toString and dump render
 * the same state as text.
 */
package gis.gistermserver.abstraction;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.file.GisFileType;
import de.gallanix.gis.gisterm.geometry.GeometryTypeEnum;
import de.gallanix.gis.gisterm.geometry.IGeometryTypeVisitor;
import de.gallanix.gis.gisterm.map.scale.IScaleRange;
import de.gallanix.gis.gisterm.map.scale.ScaleRange;

import gis.spatialadapter.adapters.jdbcrips.geometry.IGeometryType;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * @see gis.gistermserver.abstraction.AttributeType
 *
 */

public class GeometryType extends AttributeType implements IGeometryType {
    private static final String NEW_LINE = "\n";

    /**
     * Type code handed to the superclass constructor, so every instance of this class reports this
     * value as its attribute kind.
     */
    public static final byte GEOMETRY = 100;
    /**
     * Anonymous HashMap subclass filled by an instance initializer; all keys are lowercase, which
     * is why getByName lowercases its argument first, and both "polygon" and "surface" map to
     * SURFACE.
     */
    private static final Map nameToIdMapping = new HashMap() {
        {
            put("polygon", GeometryTypeEnum.SURFACE);
            put("surface", GeometryTypeEnum.SURFACE);
            put("line", GeometryTypeEnum.LINE);
            put("point", GeometryTypeEnum.POINT);
            put("raster", GeometryTypeEnum.RASTER);
            put("text", GeometryTypeEnum.TEXT);
            put("complex", GeometryTypeEnum.COMPLEX);
        }
    };

    /**
     * Can be replaced later through setGeometryType; getDataTypeName calls accept on it, so it
     * must be non-null whenever that method or toString runs.
     */
    private GeometryTypeEnum geometryTypeIdentifier;  // geometry type identifier : points, line, surface,text,raster

    /**
     * Printed by toString as "1:" followed by the value, so 5000.0 appears as "Base scale =
     * 1:5000.0".
     */
    private double baseScale;	// this scale is the base scale for the cartographic representation of this geometry

    /**
     * Each instance owns its own range; the minimum and maximum live only here, not in separate
     * fields, and isVisibleAtScale and getNodeLabels read them back from it.
     */
    private IScaleRange scaleRange = new ScaleRange();

    // the following can be used to hold additional parameters of this geometry type
    private GeometryIndexElem sourceInfo;

    // flag that denotes if this geometry type is exportable
    private boolean exportable = true;

    // the spatial reference ID of this geometry type
    private int srid = -1;


    /* for raster feature types... */
    public static final int DB_RASTER_TYPE = 1001;

    /**
     *
     * @param id
     * @param name
     * @param description
     * @param unit
     * @param optional
     * @param visible
     * @param readOnly
     * @param geometryTypeIdentifier
     * @param baseScale
     * @param minimumScale
     * @param maximumScale
     * @param sourceInfo
     */
    public GeometryType(final short id, final String name, final String description, final String unit, final boolean optional,
            final boolean visible, final boolean readOnly, final GeometryTypeEnum geometryTypeIdentifier, final double baseScale,
            final double minimumScale, final double maximumScale, final GeometryIndexElem sourceInfo) {

        // The type code is fixed to GEOMETRY and the remaining superclass flags are passed as
        // constant false values, so callers cannot choose them.
        super(id, name, description, GEOMETRY, unit, false, optional, visible, readOnly, false, false);

        this.geometryTypeIdentifier = geometryTypeIdentifier;
        this.baseScale = baseScale;
        // Bounds go through the setters so they land in scaleRange.
        setMinScale(minimumScale);
        setMaxScale(maximumScale);
        this.sourceInfo = sourceInfo;
    }

    public void setMaxScale(double maximumScale) {
        scaleRange.setMax(maximumScale);
    }

    public void setMinScale(double minimumScale) {
        scaleRange.setMin(minimumScale);
    }

    /**
     *
     * @param id
     * @param name
     * @param description
     * @param unit
     * @param optional
     * @param visible
     * @param readOnly
     * @param geometryTypeIdentifier
     * @param baseScale
     * @param minimumScale
     * @param maximumScale
     */
    public GeometryType(final short id, final String name, final String description, final String unit, final boolean optional,
            final boolean visible, final boolean readOnly, final GeometryTypeEnum geometryTypeIdentifier, final double baseScale,
            final double minimumScale, final double maximumScale) {

        // Chains with a null source metadata object, which toString then skips.
        this(id, name, description, unit, optional, visible, readOnly, geometryTypeIdentifier, baseScale, minimumScale, maximumScale, null);
    }

    public GeometryType(final short id, final String name, final String description, final String unit, final boolean optional,
            final boolean visible, final boolean readOnly, final GeometryTypeEnum geometryTypeIdentifier,
            final GeometryIndexElem sourceInfo) {

        // Defaults are base scale 1.0, minimum 1.0 and maximum positive infinity, leaving the
        // range open at the top.
        this(id, name, description, unit, optional, visible, readOnly, geometryTypeIdentifier, 1.0, 1.0, Double.POSITIVE_INFINITY, sourceInfo);
    }

    public GeometryType(final short id, final String name, final String description, final String unit, final boolean optional,
            final boolean visible, final boolean readOnly, final GeometryTypeEnum geometryTypeIdentifier) {

        this(id, name, description, unit, optional, visible, readOnly, geometryTypeIdentifier, 1.0, 1.0, Double.POSITIVE_INFINITY);
    }

    public GeometryType(final String name, final String description, final String unit, final boolean optional, final boolean visible,
            final boolean readOnly, final GeometryTypeEnum geometryTypeIdentifier) {

        // Uses -32768, the smallest short, as the id for callers that supply none.
        this((short) -32768, name, description, unit, optional, visible, readOnly, geometryTypeIdentifier);
    }

    @Override
    public String getTypeName() {
        return "Geometry";
    }

    @Override
    public String[] getNodeLabels() {
        // Fixed-order labels; note the maximum scale is listed before the minimum.
        return new String[] { "Type: " + getTypeName(), getDescriptionForNode(), "Geometrie type: " + getDataTypeName(),
                "Geometrie base scale: " + getBaseScale(), "Geometrie maximum scale: " + getScaleRange().getMax(),
                "Geometrie minimum scale: " + getScaleRange().getMin(), getUnitForNode(), "NULL allowed: " + isNullValueAllowed(),
                "Is optional: " + isOptional(), "Read only: " + isReadOnly(), "Is Joiner: " + isJoiner(), "Is Joined: " + isJoined(),
                "Is exportable: " + isExportable() };
    }

    /**
     * Same value as getGeometryType.
     */
    public GeometryTypeEnum getDataType() {
        return getGeometryType();
    }

    public GeometryTypeEnum getGeometryType() {
        return geometryTypeIdentifier;
    }

    public String getDataTypeName() {
        // One-element array because the anonymous visitor may only capture an effectively final
        // local; the visit method that runs writes the name into slot 0.
        final String[] names = new String[1];
        geometryTypeIdentifier.accept(new IGeometryTypeVisitor() {
            public void visitNone(GeometryTypeEnum visitedGeometryType) {
                names[0] = "Not specified";
            }

            public void visitPoint(GeometryTypeEnum visitedGeometryType) {
                names[0] = "Point";
            }

            public void visitLine(GeometryTypeEnum visitedGeometryType) {
                names[0] = "Line";
            }

            public void visitSurface(GeometryTypeEnum visitedGeometryType) {
                names[0] = "Surface";
            }

            public void visitRaster(GeometryTypeEnum visitedGeometryType) {
                names[0] = "Raster";
            }

            public void visitText(GeometryTypeEnum visitedGeometryType) {
                names[0] = "Text";
            }

            public void visitComplex(GeometryTypeEnum visitedGeometryType) {
                // Complex and every web-map kind share the fallback text with NONE, so "Not
                // specified" does not tell them apart.
                this.setFallback();
            }

            private void setFallback() {
                names[0] = "Not specified";
            }

            public void visitPointWebMap(GeometryTypeEnum visitedGeometryType) {
                this.setFallback();
            }

            public void visitLineWebMap(GeometryTypeEnum visitedGeometryType) {
                this.setFallback();
            }

            public void visitSurfaceWebMap(GeometryTypeEnum visitedGeometryType) {
                this.setFallback();
            }

            public void visitRasterWebMap(GeometryTypeEnum visitedGeometryType) {
                this.setFallback();
            }

            public void visitWebMapService(GeometryTypeEnum visitedGeometryType) {
                this.setFallback();
            }
        });
        // Stays null if accept calls none of the visit methods.
        return names[0];
    }

    /**
     *
     * @param geometryType
     *            int
     * @return boolean
     * @deprecated
     */
    @Deprecated
    public boolean isDataType(final int geometryType) {
        // Converts the old int code to an enum constant and then compares like the enum overload.
        return isDataType(GeometryTypeEnum.getByDataType(geometryType));
    }

    public boolean isDataType(GeometryTypeEnum geometryType) {
        // Identity comparison, which is sufficient for enum constants.
        return geometryTypeIdentifier == geometryType;
    }

    /**
     * for geometry attribute type it is sufficient that the value is some
     * geometrys value!
     *
     */
    @Override
    public boolean typeIsCompatibleWithValue(final Object value) {
        // Accepts any JTS Geometry whatever the configured kind, so for example a point value
        // passes for a surface type.
        return value instanceof Geometry;
    }

    /**
     *
     * @return double
     */
    public double getBaseScale() {
        return baseScale;
    }

    /**
     * check wether the geometry to which this geometrytype belongs is visible
     * at the given scale. The check takes the scale range of this geometry type into account.
     * @param scale scale at which the visibility of this geometry is checked
     * @return whether or not this geometry is visible at this scale.
     */
    public boolean isVisibleAtScale(double scale) {

        // The result depends entirely on how ScaleRange.contains treats its bounds.
        return scaleRange.contains(scale);
    }

    /**
     *
     * @return GeometryIndexElem
     */
    public GeometryIndexElem getSourceMetaData() {
        return sourceInfo;
    }

    /**
     *
     * @param sourceInfo
     *            GeometryIndexElem
     */
    public void setSourceMetaData(GeometryIndexElem sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    /**
     *
     * @return boolean
     */
    public boolean isExportable() {
        return exportable;
    }

    /**
     * set the exportable property to value
     *
     * @param value
     *            boolean
     */
    public void setExportable(boolean value) {
        exportable = value;
    }

    /**
     *
     * @param srid
     *            int
     */
    public void setSrid(int srid) {
        // Starts at -1 until a caller sets it; nothing in this class reads it except getSrid.
        this.srid = srid;
    }

    @Override
    public void dump(String prefix) {
        // Writes the multi-line text straight to standard output.
        System.out.println(toString(prefix));
    }

    @Override
    public String toString() {
        // Same text as dump, without any prefix.
        return this.toString("");
    }

    private String toString(String prefix) {
        StringBuffer sb = new StringBuffer();
        // Every line starts with prefix, so nesting works by passing a longer prefix.
        sb.append(prefix + "Name = " + getName() + NEW_LINE);
        sb.append(prefix + "Desc = " + getDescription() + NEW_LINE);
        sb.append(prefix + "ID   = " + getID() + NEW_LINE);
        sb.append(prefix + "Type = " + getTypeName() + NEW_LINE);
        sb.append(prefix + "Data type = " + getDataTypeName() + NEW_LINE);

        sb.append(prefix + "Is optional = " + isOptional() + NEW_LINE);
        sb.append(prefix + "Is visible  = " + isVisible() + NEW_LINE);
        sb.append(prefix + "Read-only   = " + isReadOnly() + NEW_LINE);

        sb.append(prefix + "Base scale = 1:" + baseScale + NEW_LINE);
        sb.append(prefix + "Minimum scale = 1:" + scaleRange.getMin() + NEW_LINE);
        sb.append(prefix + "Maximum scale = 1:" + scaleRange.getMax() + NEW_LINE);
        // The metadata block is written only when source info is set, indented by the prefix plus
        // two spaces.
        if (sourceInfo != null) {
            sb.append(prefix + "Source metadata" + NEW_LINE);
            sb.append(prefix + "    {" + NEW_LINE);
            sb.append(sourceInfo.toString(prefix+"  ") + NEW_LINE);
            sb.append(prefix + "    }" + NEW_LINE);
        }

        return sb.toString();   
    }

    public void setGeometryType(GeometryTypeEnum dataType) {
        this.geometryTypeIdentifier = dataType;
    }

    public static GeometryTypeEnum getByName(String geometryTypeName) {
        // Lowercasing lets "Polygon" and "POLYGON" match the table; a null name throws
        // NullPointerException here.
        geometryTypeName = geometryTypeName.toLowerCase();
        if (nameToIdMapping.containsKey(geometryTypeName)) {
            return (GeometryTypeEnum) nameToIdMapping.get(geometryTypeName);
        }
        // Any name not in the table, such as "multipoint", yields NONE instead of an error.
        return GeometryTypeEnum.NONE;
    }

    public int getSrid() {
        return srid;
    }

    public IScaleRange getScaleRange() {
        return scaleRange;
    }

    /**
     * Always null, so callers must handle a missing file type.
     */
    public GisFileType getGisFileType() {
        // geometries are not supported for GISFile binding
        return null;
    }
}
