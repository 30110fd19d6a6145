/*
 * Rewrites one report element node for the map designer, returning the result.
 */
package de.gallanix.gis.mapdesigner.rml.converter;

import de.gallanix.lib.io.XmlParseException;

import org.dom4j.Element;

public interface IReportElementConverter {

  Element convert(Element reportElementElement) throws XmlParseException;

}
