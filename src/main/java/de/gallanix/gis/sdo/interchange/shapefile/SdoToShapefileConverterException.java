/*
 * Checked exception wrapping the cause of a failed SDO-to-shapefile conversion.
 */
package de.gallanix.gis.sdo.interchange.shapefile;

public class SdoToShapefileConverterException extends Exception {

    public SdoToShapefileConverterException(Throwable cause) {
        super(cause);
    }

}
