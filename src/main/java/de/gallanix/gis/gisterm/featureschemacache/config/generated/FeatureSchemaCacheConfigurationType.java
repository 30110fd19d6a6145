/*
 * Declares four string settings: a file to read from, a cache target to write to, and a user name
 * and password. Each setting has a getter, a setter, an isSet test and an unset call, and the
 * implementation below treats null as unset.
 */
package de.gallanix.gis.gisterm.featureschemacache.config.generated;

public interface FeatureSchemaCacheConfigurationType
{

    java.lang.String getReadFileFrom();

    void setReadFileFrom(java.lang.String value);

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
}
