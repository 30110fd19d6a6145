/*
 * Static helpers for feature proxies. They find the first attribute with type code 8, and write
 * proxy ids into a dom4j tree as a featureIdCollection of featureId elements. Each featureId holds
 * one keyValue child per key value, carrying that value's class and the value itself as
 * attributes.
 */
package gis.gisterm.map;

import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;

import gis.services.persistence.PersistenceUtilities;

import java.util.Enumeration;

import org.dom4j.Branch;
import org.dom4j.Element;

public class FeatureProxyUtilities {

    /**
     * Scans attribute names in order and returns the first one with type code 8, or null if there
     * is none.
     */
    static public String getFirstStringAttribute(FeatureProxy featureProxy) {
        Enumeration enumeration = featureProxy.getAttributeNames().elements();

        while (enumeration.hasMoreElements()) {
            String attributeName = (String)enumeration.nextElement();
            if (featureProxy.getAttributeType(attributeName) == 8) {
                return attributeName;
            }
        }
        return null;
    }

    /**
     * Adds the collection element even for an empty array; ids keep their array order.
     */
    static public void addFeatureProxyIds(Branch parent, IFeatureProxyId[] ids) {
        Element idCollectionElement = parent.addElement("featureIdCollection");
        for (int index = 0; index < ids.length; index++) {
            addFeatureProxyId(idCollectionElement, ids[index]);
        }
    }

    static public void addFeatureProxyId(
            Element parent,
            IFeatureProxyId proxyId) {
        Element idElement = parent.addElement("featureId");
        Object[] keyValues = proxyId.getKeyValues();
        for (int index = 0; index < keyValues.length; index++) {
            Element keyValueElement = idElement.addElement("keyValue");
            PersistenceUtilities.addObjectClassAsAttribute(
                    keyValueElement,
                    "objectClass",
                    keyValues[index]);
            PersistenceUtilities.addValueAsAttribute(
                    keyValueElement,
                    keyValues[index]);
        }
    }

}
