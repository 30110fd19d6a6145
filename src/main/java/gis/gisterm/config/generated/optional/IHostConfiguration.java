package gis.gisterm.config.generated.optional;

/**
 * Extended by technology-specific sub-interfaces
 */
public interface IHostConfiguration {
    /**
     * Shared by the host-based adapter types. GisTermServerType declares the same remoteHost and
     * mode accessors without extending this interface.
     */
    String getRemoteHost();
    
    /** Sets the value of the remoteHost property. */
    void setRemoteHost(String value);
    
    /** Checks if the method "setRemoteHost(String)" was already called.
     *
     * @return
     *      true if the method "setRemoteHost(String)"
     *      was already invoked.
     */
    boolean isSetRemoteHost();
    
    /**
     * Removes this property.
     */
    void unsetRemoteHost();
    
    /**
     * A free String. This type fixes no set of allowed values.
     */
    String getMode();
    
    /** Sets the value of the mode property. */
    void setMode(String value);
    
    /** Checks if the method "setMode(String)" was already called.
     *
     * @return
     *      true if the method "setMode(String)"
     *      was already invoked.
     */
    boolean isSetMode();
    
    /**
     * Removes this property.
     */
    void unsetMode();
}
