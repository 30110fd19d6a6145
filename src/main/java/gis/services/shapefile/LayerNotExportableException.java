/*
 * Checked exception that the shapefile export code rethrows and reports to the user.
 */
package gis.services.shapefile;

public class LayerNotExportableException extends Exception {
}
