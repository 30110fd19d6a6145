/*
 * Joins the configuration content type with Element to form the root element.
 */
package de.gallanix.gis.gisterm.pro.config.generated.optional;

import javax.xml.bind.Element;

public interface IGisTermProConfiguration extends Element, GistermProConfigurationType
{
}
