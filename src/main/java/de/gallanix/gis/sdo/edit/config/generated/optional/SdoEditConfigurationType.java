/*
 * Property interface for the edit configuration: tolerance, default SRID, base configuration and a
 * theme world box. Every property except the base configuration has isSet and unset methods, so an
 * absent value can be told apart from a set one. Tolerance is a primitive double and cannot be
 * null.
 */
package de.gallanix.gis.sdo.edit.config.generated.optional;

import javax.xml.bind.Element;

public interface SdoEditConfigurationType {
	public double getTolerance();
	public void setTolerance(double value);
	public boolean isSetTolerance();
	public void unsetTolerance();
	public String getDefaultSrid();
	public void setDefaultSrid(String value);
	public boolean isSetDefaultSrid();
	public void unsetDefaultSrid();
	public String getBaseConfiguration();
	public void setBaseConfiguration(String value);
	public de.gallanix.gis.sdo.edit.config.generated.optional.SdoEditConfigurationType.IThemeWorldBox getThemeWorldBox();
	public void setThemeWorldBox(de.gallanix.gis.sdo.edit.config.generated.optional.SdoEditConfigurationType.IThemeWorldBox value);
	public boolean isSetThemeWorldBox();
	public void unsetThemeWorldBox();

	/**
	 * A WorldBoxType that is also a JAXB Element, so the theme world box can stand as an element
	 * in its own right.
	 */
	public static interface IThemeWorldBox extends Element, WorldBoxType {
	}
}
