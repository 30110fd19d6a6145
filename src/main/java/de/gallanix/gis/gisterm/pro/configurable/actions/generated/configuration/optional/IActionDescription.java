package de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional;

/**
 * Describes one action through four string properties: name, iconFileName, value and type. Each
 * has its own isSet and unset pair, so "not present" can be told apart from a set value and
 * checked without reading the getter. After the matching unset call, the isSet method returns
 * false. ObjectFactory maps this interface to IActionDescriptionImpl, both in
 * defaultImplementations and in createIActionDescription, so a new property means changing this
 * interface and that class together.
 */
public interface IActionDescription {

    /**
     * Gets the value of the name element/attribute
     * 
     * @return possible object is {@link String}
     * 
     */
    String getName();

    /**
     * Sets the new value of the name element/attribute
     * 
     * @param value
     *                allowed object is {@link String}
     * 
     */
    void setName(String value);

    /**
     * Checks whether the element/attribute is present or not.
     * 
     * @return true if the property is present
     * 
     */
    boolean isSetName();

    /**
     * Removes the element/attribute from the content model.
     * 
     * After this method is called, {@link #isSetName()} return
     * <code>false</code>.
     * 
     */
    void unsetName();

    /**
     * Gets the value of the iconFileName element/attribute
     * 
     * @return possible object is {@link String}
     * 
     */
    String getIconFileName();

    /**
     * Sets the new value of the iconFileName element/attribute
     * 
     * @param value
     *                allowed object is {@link String}
     * 
     */
    void setIconFileName(String value);

    /**
     * Checks whether the element/attribute is present or not.
     * 
     * @return true if the property is present
     * 
     */
    boolean isSetIconFileName();

    /**
     * Removes the element/attribute from the content model.
     * 
     * After this method is called, {@link #isSetIconFileName()} return
     * <code>false</code>.
     * 
     */
    void unsetIconFileName();

    /**
     * Gets the value of the value element/attribute
     * 
     * @return possible object is {@link String}
     * 
     */
    String getValue();

    /**
     * Sets the new value of the value element/attribute
     * 
     * @param value
     *                allowed object is {@link String}
     * 
     */
    void setValue(String value);

    /**
     * Checks whether the element/attribute is present or not.
     * 
     * @return true if the property is present
     * 
     */
    boolean isSetValue();

    /**
     * Removes the element/attribute from the content model.
     * 
     * After this method is called, {@link #isSetValue()} return
     * <code>false</code>.
     * 
     */
    void unsetValue();

    /**
     * Gets the value of the type element/attribute
     * 
     * @return possible object is {@link String}
     * 
     */
    String getType();

    /**
     * Sets the new value of the type element/attribute
     * 
     * @param value
     *                allowed object is {@link String}
     * 
     */
    void setType(String value);

    /**
     * Checks whether the element/attribute is present or not.
     * 
     * @return true if the property is present
     * 
     */
    boolean isSetType();

    /**
     * Removes the element/attribute from the content model.
     * 
     * After this method is called, {@link #isSetType()} return
     * <code>false</code>.
     * 
     */
    void unsetType();
}
