/*
 * Root element interface, joining the JAXB element marker with the configuration content type.
 */
package de.gallanix.gis.gisterm.pro.config.generated;

public interface IGisTermProConfiguration
    extends javax.xml.bind.Element, GistermProConfigurationType {
}
