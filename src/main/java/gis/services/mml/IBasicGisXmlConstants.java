package gis.services.mml;

/**
 * Common base of the interfaces naming the XML tags and attributes of GIS files (maps, legends);
 * the names themselves are declared by the sub interfaces.
 */
public interface IBasicGisXmlConstants {
}
