/*
 * Stores an id made of an oac and an id number as a uisObjId element with two integer attributes,
 * and parses them back.
 */
package gis.gisterm.moduleobject.persistence.savequery;

import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.services.persistence.layer.xml.IQueryXmlConstants;
import gis.spatialadapter.adapters.jdbcrips.UISObjID;

import net.gallanix.gis.feature.IFeatureId;

import org.dom4j.Element;

public class UisObjectIdSerializer implements IFeatureIdSerializer<UISObjID>, IQueryXmlConstants {

  @Override
  public IFeatureId load(final Element featureIdElement) throws XmlParseException {
    final Integer id = ElementUtilities.getRequiredIntAttributeValue(featureIdElement, "id");
    final Integer oac = ElementUtilities.getRequiredIntAttributeValue(featureIdElement, "oac");

    // The constructor takes oac first, then id; for example oac="3" and id="7" become UISObjID(3,
    // 7).
    return new UISObjID(oac.intValue(), id.intValue());
  }

  @Override
  public void addFeatureIdToElement(final UISObjID uisObjId, final Element parentElement) {
    final Element uISObjIDElement = parentElement.addElement("uisObjId");
    // Written as decimal strings so the integer attribute reads in load can parse them back.
    uISObjIDElement.addAttribute("oac", String.valueOf(uisObjId.getOac()));
    uISObjIDElement.addAttribute("id", String.valueOf(uisObjId.getID()));
  }
}
