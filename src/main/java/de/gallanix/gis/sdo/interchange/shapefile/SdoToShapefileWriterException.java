/*
 * Checked exception wrapping the cause of a failed SDO-to-shapefile write run.
 */
package de.gallanix.gis.sdo.interchange.shapefile;

public class SdoToShapefileWriterException extends Exception {

    public SdoToShapefileWriterException(Throwable cause) {
        super(cause);
    }

}
