package gis.gisterm.config.generated.optional.impl;

/**
 * Class that defines the JAXB version for which this code is generated for.
 */
public class JAXBVersion {
    public static final String version = "1.0.6";
}
