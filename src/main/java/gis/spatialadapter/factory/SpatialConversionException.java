/*
 * Checked exception for a failed layer build, such as a geometry table without a feature type;
 * holds a message and optional cause.
 */
package gis.spatialadapter.factory;

import de.gallanix.lib.tools.exception.DisyCheckedException;

public class SpatialConversionException extends DisyCheckedException
{
	public SpatialConversionException(String message)
	{
		super(message);
	}

	public SpatialConversionException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
