package gis.gisterm.config.generated.optional;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for HostType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HostType", propOrder = {
    "mode",
    "remoteHost"
})
public class HostType {

    // Unlike gis.gisterm.config.generated.HostType, mode carries no required marking, so both
    // elements are optional and either getter may return null.
    protected String mode;
    protected String remoteHost;

    /**
     * Gets the value of the mode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMode() {
        return mode;
    }

    /**
     * Sets the value of the mode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMode(String value) {
        // Passing null unsets mode for isSetMode.
        this.mode = value;
    }

    /**
     * Gets the value of the remoteHost property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRemoteHost() {
        return remoteHost;
    }
    
    /**
     * Sets the value of the remoteHost property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRemoteHost(String value) {
        this.remoteHost = value;
    }

    /**
     * Gets a flag that indicates whether the mode property is set.
     * 
     * @return
     * 		true if the mode property is set
     *      
     */
	public boolean isSetMode() {
	    // Only null counts as unset; an empty string is reported as set.
	    if (this.mode != null) {
	        return true;
	    } else {
	        return false;
	    }
	}
	
	/**
     * Gets a flag that indicates whether the remoteHost property is set.
     * 
     * @return
     * 		true if the remoteHost property is set
     *      
     */
    public boolean isSetRemoteHost() {
        // Only null counts as unset; an empty string is reported as set.
        if (this.remoteHost != null) {
            return true;
        } else {
            return false;
        }
    }

}
