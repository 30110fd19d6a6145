/*
 * Stores a theme feature id as a uisThemeObjectId element with four integer attributes (oac, id,
 * geometryId and viewId) and rebuilds the id from them.
 */
package gis.gisterm.moduleobject.persistence.savequery;

import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.services.persistence.layer.xml.IQueryXmlConstants;
import gis.spatialadapter.adapters.jdbcrips.UISThemeObjID;

import net.gallanix.gis.feature.IFeatureId;

import org.dom4j.Element;

public class UisThemeObjectIdSerializer implements IFeatureIdSerializer<UISThemeObjID>, IQueryXmlConstants {

  @Override
  public IFeatureId load(final Element featureIdElement) throws XmlParseException {
    final Integer id = ElementUtilities.getRequiredIntAttributeValue(featureIdElement, "id");
    final Integer oac = ElementUtilities.getRequiredIntAttributeValue(featureIdElement, "oac");
    final Integer geoId = ElementUtilities.getRequiredIntAttributeValue(featureIdElement, "geometryId");
    final Integer viewId = ElementUtilities.getRequiredIntAttributeValue(featureIdElement, "viewId");

    // Argument order is oac, geometry id, view id, id; for example oac=2, id=9, geometryId=4 and
    // viewId=1 become UISThemeObjID(2, 4, 1, 9).
    return new UISThemeObjID(oac.intValue(), geoId, viewId, id.intValue());
  }

  @Override
  public void addFeatureIdToElement(final UISThemeObjID uisThemeObjId, final Element parentElement) {
    // The element name must match the one FeatureIdSerializer.load checks for, and each attribute
    // name here must match the one load reads.
    final Element uISObjIDElement = parentElement.addElement("uisThemeObjectId");
    uISObjIDElement.addAttribute("oac", String.valueOf(uisThemeObjId.getOac()));
    uISObjIDElement.addAttribute("id", String.valueOf(uisThemeObjId.getID()));
    uISObjIDElement.addAttribute("geometryId", String.valueOf(uisThemeObjId.getGeometryID()));
    uISObjIDElement.addAttribute("viewId", String.valueOf(uisThemeObjId.getViewID()));
  }
}
