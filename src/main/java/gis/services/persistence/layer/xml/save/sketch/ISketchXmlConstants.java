/*
 * Empty interface in the sketch save package that declares no constants or methods.
 */
package gis.services.persistence.layer.xml.save.sketch;

public interface ISketchXmlConstants {
}
