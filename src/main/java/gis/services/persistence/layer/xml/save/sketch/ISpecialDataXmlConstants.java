/*
 * Names the XML elements for saved sketch object lists and measurement object lists, each pairing
 * a list tag with a tag for one object.
 */
package gis.services.persistence.layer.xml.save.sketch;

public interface ISpecialDataXmlConstants {
  String TAG_SKETCH_OBJECT_LIST = "sketchObjectList"; //$NON-NLS-1$
  String TAG_SKETCH_OBJECT = "sketchObject"; //$NON-NLS-1$

  String TAG_MEASUREMENT_OBJECT_LIST = "measurementObjectList"; //$NON-NLS-1$
  String TAG_MEASUREMENT_OBJECT = "measurementObject"; //$NON-NLS-1$

}
