package gis.spatialadapter;

import de.gallanix.gis.core.geometry.basic.Raster;

import gis.spatialadapter.adapters.jdbc.IGeometryFactoryProvider;

import net.gallanix.commons.core.util.Ensure;

/**
 * Title:<br> GeometryColumnFormat<br>
 * Description: class to hold information on a single geometry column: just a geometryFactory for now
 */

public class GeometryColumnFormat {

    private final IGeometryFactory geometryFactory;

    /**
     * Creates the geometry factory from the provider; for raster geometries
     * the image type is taken from the format.
     */

    public GeometryColumnFormat(IGeometryFactoryProvider<? extends IGeometryFactory> geometryFactoryProvider,
                                boolean isVectorGeom,
                                String format) {
        this(createGeometryFactory(geometryFactoryProvider, isVectorGeom, format));
    }

    /**
     * This constructor allows also for other format creation
     * Just instantiate the geometryFactory separately and pass it here
     * Note: Usually you will use the other constructor
     */

    public GeometryColumnFormat(IGeometryFactory geometryFactory) {
        this.geometryFactory = geometryFactory;
    }

    private static IGeometryFactory createGeometryFactory(IGeometryFactoryProvider<? extends IGeometryFactory> geometryFactoryProvider,
                                                          boolean vectorGeometry,
                                                          String geomFormat) throws IllegalStateException {
        // Checked outside the try, so a null provider is not wrapped into IllegalStateException.
        Ensure.ensureArgumentNotNull(geometryFactoryProvider);
        try {
            if (vectorGeometry) {
                return geometryFactoryProvider.getGeometryFactory();
            }
            // Raster columns need the provider to return a RasterGeometryFactory; any other type
            // fails the cast and ends as IllegalStateException.
            final RasterGeometryFactory geometryFactory = (RasterGeometryFactory) geometryFactoryProvider.getGeometryFactory();
            // Lower-cased first, so "PNG" and "png" select the same image type.
            final byte imgType = Raster.getImageFormat(geomFormat.toLowerCase());
            geometryFactory.setImageType(imgType);
            return geometryFactory;
        } catch (Exception e) {
            throw new IllegalStateException("Unable to create geometryFactory", e);
        }
    }

    public IGeometryFactory getGeometryFactory() {
        return geometryFactory;
    }

}
