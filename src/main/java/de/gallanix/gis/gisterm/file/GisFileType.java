/*
 * Pairs a human-readable description with a file extension and offers shared constants for the
 * file types the application handles. Both values are fixed at construction, and toString returns
 * the description, so a type shown as text displays its description rather than its extension.
 */
package de.gallanix.gis.gisterm.file;

public class GisFileType {

	/**
	 * Extensions are stored without a leading dot, for example "dbf", and the filters build on
	 * exactly these strings.
	 */
	public static final GisFileType DBF_FILE = new GisFileType("Dbf-File", "dbf");
	public static final GisFileType ICAT_FILE = new GisFileType("Icat-File", "icat");
	public static final GisFileType LAYER_FILE = new GisFileType("Thema - Layer Markup Language", "layer");
	public static final GisFileType MML_FILE = new GisFileType("Karte - Map Markup Language", "mml");
	public static final GisFileType PROJECT_FILE =  new GisFileType("GISterm Projekt", "project");
	public static final GisFileType SHAPE_FILE = new GisFileType("ESRI-Shapefile", "shp");
	/**
	 * Each instance carries a single extension, so the spellings tif and tiff, and also jpg and
	 * jpeg, need separate constants.
	 */
	public static final GisFileType TIF_FILE = new GisFileType("TIF Bild", "tif");
	public static final GisFileType TIFF_FILE = new GisFileType("TIFF Bild", "tiff");
	public static final GisFileType JPG_FILE = new GisFileType("JPG Bild", "jpg");
	public static final GisFileType JPEG_FILE = new GisFileType("JPEG Bild", "jpeg");
	public static final GisFileType GIF_FILE = new GisFileType("GIF Bild", "gif");
	public static final GisFileType PNG_FILE = new GisFileType("PNG Bild", "png");
	
	private final String description;
	private final String extension;

	
	/**
	 * Neither value is checked for null, and equals is not overridden, so two instances with the
	 * same description and extension are still different objects.
	 */
	public GisFileType(final String description, final String extension) {
		this.description = description;
		this.extension = extension;
	}

	@Override
	public String toString() {
		return description;
	}
	
	public String getExtension() {
		return extension;
	}
	
	public String getDescription() {
		return description;
	}
}
