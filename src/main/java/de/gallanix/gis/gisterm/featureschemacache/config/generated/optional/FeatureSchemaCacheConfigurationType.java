/*
 * Declares the content interface for a configuration with four optional string properties and one
 * required-style string property, baseConfiguration, which has only a getter and a setter.
 */
package de.gallanix.gis.gisterm.featureschemacache.config.generated.optional;

public interface FeatureSchemaCacheConfigurationType
{

    java.lang.String getReadFileFrom();

    void setReadFileFrom(java.lang.String value);

    /**
     * isSet and unset let a caller tell a value that is absent apart from one that was set, which
     * a null check on the getter alone cannot do.
     */
    boolean isSetReadFileFrom();

    void unsetReadFileFrom();

    java.lang.String getWriteCacheTo();

    void setWriteCacheTo(java.lang.String value);

    boolean isSetWriteCacheTo();

    void unsetWriteCacheTo();

    java.lang.String getCadenzaPassword();

    void setCadenzaPassword(java.lang.String value);

    boolean isSetCadenzaPassword();

    void unsetCadenzaPassword();

    java.lang.String getCadenzaUserName();

    void setCadenzaUserName(java.lang.String value);

    boolean isSetCadenzaUserName();

    void unsetCadenzaUserName();

    /**
     * Gets the value of the baseConfiguration property.
     */
    java.lang.String getBaseConfiguration();

    /**
     * Sets the value of the baseConfiguration property.
     */
    void setBaseConfiguration(java.lang.String value);

}
