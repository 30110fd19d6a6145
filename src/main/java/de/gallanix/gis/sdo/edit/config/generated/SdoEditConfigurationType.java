package de.gallanix.gis.sdo.edit.config.generated;

import javax.xml.bind.Element;

/**
 * <p>Java interface for SdoEditConfigurationType complex type.
 */
public interface SdoEditConfigurationType{


    /**
     * Gets the value of the tolerance property.
    */
    public double getTolerance();
    /**
     * Sets the value of the tolerance property.
     */
    public void setTolerance(double value);

    /**
     * Gets the value of the defaultSrid property.
    */
    public String getDefaultSrid();
    /**
     * Sets the value of the defaultSrid property.
     */
    public void setDefaultSrid(String value);

    /**
     * Gets the value of the themeWorldBox property.
    */
    public de.gallanix.gis.sdo.edit.config.generated.SdoEditConfigurationType.IThemeWorldBox getThemeWorldBox();
    /**
     * Sets the value of the themeWorldBox property.
     */
    public void setThemeWorldBox(de.gallanix.gis.sdo.edit.config.generated.SdoEditConfigurationType.IThemeWorldBox value);

    /**
     * Element <code>ThemeWorldBox</code>, based on {@link WorldBoxType}.
    */
    public static interface IThemeWorldBox extends Element, de.gallanix.gis.sdo.edit.config.generated.WorldBoxType{


    }

}
