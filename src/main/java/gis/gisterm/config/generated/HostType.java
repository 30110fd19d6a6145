package gis.gisterm.config.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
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

    // Only mode is marked required; remoteHost has no such marking and may be null after
    // unmarshalling.
    @XmlElement(required = true)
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
        // Passing null clears the property, so isSetMode then returns false.
        this.mode = value;
    }

    /**
     * Gets a flag that indicates whether the mode property is set.
     * 
     * @return
     *     true if the mode property is set
     *      
     */
    public boolean isSetMode() {
        // Set means non-null here; an empty string still counts as set.
        if (this.mode != null) {
            return true;
        } else {
            return false;
        }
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
        // Passing null clears the property, so isSetRemoteHost then returns false.
        this.remoteHost = value;
    }

    /**
     * Gets a flag that indicates whether the remoteHost property is set.
     * 
     * @return
     *     true if the remoteHost property is set
     *      
     */
    public boolean isSetRemoteHost() {
        // Set means non-null here; an empty string still counts as set.
        if (this.remoteHost != null) {
            return true;
        } else {
            return false;
        }
    }

}
