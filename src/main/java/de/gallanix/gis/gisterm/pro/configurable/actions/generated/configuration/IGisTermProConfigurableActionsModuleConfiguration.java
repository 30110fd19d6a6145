/*
 * Root configuration element: a JAXB Element carrying ConfigurationType content.
 */
package de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration;

public interface IGisTermProConfigurableActionsModuleConfiguration extends javax.xml.bind.Element,
    ConfigurationType {
}
