package gis.spatialadapter;

/**
 * A few constants that often crop up in different places.
 * This could be the place to collect constants that would come up in properties some time in the future.
 *
 */

public interface ISpatialConstants {
    public final static String RASTER_GEOMETRY_COLUMN = "IMAGE_DATA";
    /**
     * GeometryColumnFormat lower-cases the format before lookup, so the case used here does not
     * matter there.
     */
    public final static String RASTER_GEOMETRY_FORMAT = "PNG";
    public final static String VECTOR_GEOMETRY_COLUMN = "GEOMETRY";

    // TODO: refactor class loading
    public static final String RASTER_GEOMETRY_FACTORY_CLASS_NAME = RasterGeometryFactory.class.getName();
}
