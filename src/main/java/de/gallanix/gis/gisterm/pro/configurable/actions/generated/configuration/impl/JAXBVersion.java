package de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.impl;

/** Version of the JAXB 1.0 reference implementation that generated this package. */
public class JAXBVersion {

    public static final String version = "1.0.6";

}
