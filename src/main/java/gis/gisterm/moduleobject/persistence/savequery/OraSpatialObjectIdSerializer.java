/*
 * Stores a table-backed feature id as an OraSpatialObjID element with three string attributes:
 * table name, column name and gid. Loading rebuilds the id from those same three attributes.
 */
package gis.gisterm.moduleobject.persistence.savequery;

import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.services.persistence.layer.xml.IQueryXmlConstants;
import gis.spatialadapter.adapters.oraspatial.OraSpatialObjID;

import net.gallanix.gis.feature.IFeatureId;

import org.dom4j.Element;

public class OraSpatialObjectIdSerializer implements IQueryXmlConstants, IFeatureIdSerializer<OraSpatialObjID> {

  @Override
  public IFeatureId load(final Element featureIdElement) throws XmlParseException {
    final String tableName = ElementUtilities.getRequiredStringAttributeValue(
        featureIdElement,
        "tableName");
    final String columnName = ElementUtilities.getRequiredStringAttributeValue(
        featureIdElement,
        "columnName");
    final String gid = ElementUtilities.getRequiredStringAttributeValue(
        featureIdElement,
        "gid");

    // The constructor order is table, column, gid, which differs from the order the attributes are
    // written below; attribute order in XML carries no meaning, so the round trip still holds.
    return new OraSpatialObjID(tableName, columnName, gid);
  }

  @Override
  public void addFeatureIdToElement(final OraSpatialObjID objectId, final Element parentElement) {
    // This element name must stay equal to the one FeatureIdSerializer.load checks for.
    final Element oraSpatialObjIDElement = parentElement.addElement("OraSpatialObjID");
    oraSpatialObjIDElement.addAttribute("columnName", objectId.getColumnName());
    oraSpatialObjIDElement.addAttribute("tableName", objectId.getTableName());
    oraSpatialObjIDElement.addAttribute("gid", objectId.getGID());
  }

}
