/*
 * Reads and writes feature ids of three kinds as XML elements by handing each one to the
 * serializer for its kind. Loading picks the serializer by the element's name, and writing picks
 * it by the id's runtime class. Each serializer is created once per instance and reused for every
 * call.
 */
package gis.gisterm.moduleobject.persistence.savequery;

import de.gallanix.lib.io.XmlParseException;

import gis.spatialadapter.adapters.jdbcrips.UISObjID;
import gis.spatialadapter.adapters.jdbcrips.UISThemeObjID;
import gis.spatialadapter.adapters.oraspatial.OraSpatialObjID;

import net.gallanix.gis.feature.IFeatureId;

import org.dom4j.Element;

public class FeatureIdSerializer implements IFeatureIdSerializer<IFeatureId> {

  private final OraSpatialObjectIdSerializer oraSpatialObjectIdSerializer = new OraSpatialObjectIdSerializer();
  private final UisObjectIdSerializer uisObjectIdSerializer = new UisObjectIdSerializer();
  private final UisThemeObjectIdSerializer uisThemeObjectId = new UisThemeObjectIdSerializer();

  @Override
  public IFeatureId load(final Element featureIdElement) throws XmlParseException {
    final String elementName = featureIdElement.getName();
    // These names must match the element names the matching serializers write, or saved ids could
    // not be read back.
    if (elementName.equals("OraSpatialObjID")) {
      return oraSpatialObjectIdSerializer.load(featureIdElement);
    }
    else if (elementName.equals("uisObjId")) {
      return uisObjectIdSerializer.load(featureIdElement);
    }
    else if (elementName.equals("uisThemeObjectId")) {
      return uisThemeObjectId.load(featureIdElement);
    }
    else {
      // Any other element name fails, and the message includes the parent element's name to help
      // locate the bad entry.
      throw new XmlParseException("Unknown Element " + elementName + " in " + featureIdElement.getParent().getName());
    }
  }

  @Override
  public void addFeatureIdToElement(IFeatureId featureId, Element parentElement) {
    if (featureId instanceof OraSpatialObjID) {
      oraSpatialObjectIdSerializer.addFeatureIdToElement((OraSpatialObjID) featureId, parentElement);
    }
    else if (featureId instanceof UISThemeObjID) {
      uisThemeObjectId.addFeatureIdToElement((UISThemeObjID) featureId, parentElement);
    }
    else if (featureId instanceof UISObjID) {
      uisObjectIdSerializer.addFeatureIdToElement((UISObjID) featureId, parentElement);
    }
    else {
      // Other id types throw instead of being skipped, so nothing is added to the parent element
      // for them.
      throw new UnsupportedOperationException("Given IFeatureId instance of type " + featureId.getClass().getName()
          + " is not yet implemented.");
    }
  }
}
