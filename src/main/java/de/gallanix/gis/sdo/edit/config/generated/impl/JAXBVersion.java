/*
 * Holds the JAXB version string that the generated classes point to.
 */
package de.gallanix.gis.sdo.edit.config.generated.impl;

public class JAXBVersion {


    public static final String version = "1.0.6";

}
