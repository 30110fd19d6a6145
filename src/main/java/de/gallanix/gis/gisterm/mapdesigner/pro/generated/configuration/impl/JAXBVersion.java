package de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl;

public class JAXBVersion {

    /**
     * Version number for the runtime
     *
     */
    public final static String version = "1.0.6";

}
