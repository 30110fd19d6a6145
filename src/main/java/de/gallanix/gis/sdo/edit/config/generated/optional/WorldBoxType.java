/*
 * Four double coordinates: upper-left X and Y and lower-right X and Y. Each has get, set, isSet
 * and unset methods, because a primitive double cannot be null and so cannot itself signal that a
 * value is absent.
 */
package de.gallanix.gis.sdo.edit.config.generated.optional;

public interface WorldBoxType {
	public double getUpperLeftY();
	public void setUpperLeftY(double value);
	public boolean isSetUpperLeftY();
	public void unsetUpperLeftY();
	public double getUpperLeftX();
	public void setUpperLeftX(double value);
	public boolean isSetUpperLeftX();
	public void unsetUpperLeftX();
	public double getLowerRightY();
	public void setLowerRightY(double value);
	public boolean isSetLowerRightY();
	public void unsetLowerRightY();
	public double getLowerRightX();
	public void setLowerRightX(double value);
	public boolean isSetLowerRightX();
	public void unsetLowerRightX();
}
