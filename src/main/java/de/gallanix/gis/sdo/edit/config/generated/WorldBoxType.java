package de.gallanix.gis.sdo.edit.config.generated;

/**
 * Java interface for the WorldBoxType complex type.
 * 
 */
public interface WorldBoxType {


    /**
     * Gets the value of the upperLeftY property.
     * 
     */
    double getUpperLeftY();

    /**
     * Sets the value of the upperLeftY property.
     * 
     */
    void setUpperLeftY(double value);

    /**
     * Gets the value of the upperLeftX property.
     * 
     */
    double getUpperLeftX();

    /**
     * Sets the value of the upperLeftX property.
     * 
     */
    void setUpperLeftX(double value);

    /**
     * Gets the value of the lowerRightY property.
     * 
     */
    double getLowerRightY();

    /**
     * Sets the value of the lowerRightY property.
     * 
     */
    void setLowerRightY(double value);

    /**
     * Gets the value of the lowerRightX property.
     * 
     */
    double getLowerRightX();

    /**
     * Sets the value of the lowerRightX property.
     * 
     */
    void setLowerRightX(double value);

}
