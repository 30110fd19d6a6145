/*
 * Converts geometries between the Oracle SDO API and JTS for the GeometryAdapter contract. JTS
 * Geometry is its only input and output type, and it has no passthrough types. The conversion
 * itself is done by the static SDO_GeometryConverter. The adapter adds null handling, type checks
 * and the wrapping of failures into InvalidGeometryException. The held GeometryFactory is used
 * only by the default spatial reference accessors.
 */
package gis.spatialadapter.adapters.oraspatial;

import com.vividsolutions.jts.geom.Geometry;

import oracle.sdoapi.OraSpatialManager;
import oracle.sdoapi.adapter.GeometryAdapter;
import oracle.sdoapi.adapter.GeometryInputTypeNotSupportedException;
import oracle.sdoapi.adapter.GeometryOutputTypeNotSupportedException;
import oracle.sdoapi.geom.GeometryFactory;
import oracle.sdoapi.geom.InvalidGeometryException;
import oracle.sdoapi.sref.SpatialReference;

public class SDOAdapterGISterm implements GeometryAdapter {

	private static final Class<?>[] supportedInputTypes = { Geometry.class };

	private static final Class<?>[] supportedOutputTypes = { Geometry.class };

	private static final Class<?>[] supportedPassthroughOutputTypes = {};

	private static final String formatName = "GISterm";

	private static final String formatVersion = "1.0";

	/**
	 * Backs getDefaultSRS and setDefaultSRS, so it must be non-null before either one is called.
	 */
	protected GeometryFactory gFactory;

	public SDOAdapterGISterm(GeometryFactory fact) {
		gFactory = fact;
	}

	public SDOAdapterGISterm() {
		this(OraSpatialManager.getGeometryFactory());
	}

	/**
	 * A null geometry gives null before outputFormat is checked. Any exception in the try block,
	 * including the unsupported-format one, leaves as InvalidGeometryException after its stack
	 * trace is printed.
	 */
	public Object exportGeometry(Class outputFormat, oracle.sdoapi.geom.Geometry geo)
			throws GeometryOutputTypeNotSupportedException, InvalidGeometryException {
		if (geo == null)
			return null;
		try {
			if (!outputFormat.isAssignableFrom(com.vividsolutions.jts.geom.Geometry.class))
				throw new GeometryOutputTypeNotSupportedException();

			return SDO_GeometryConverter.exportGeometry(geo);

		} catch (Exception e) {
			e.printStackTrace();
			throw new InvalidGeometryException();
		}
	}

	/**
	 * Writing into an object supplied by the caller is not offered, so this overload rejects every
	 * call.
	 */
	public void exportGeometry(Object ouputObject, oracle.sdoapi.geom.Geometry geom)
			throws GeometryOutputTypeNotSupportedException, InvalidGeometryException {
		throw new GeometryOutputTypeNotSupportedException();
	}

	public oracle.sdoapi.geom.Geometry importGeometry(Object inputObject)
			throws GeometryInputTypeNotSupportedException, InvalidGeometryException {
		if (inputObject == null)
			return null;
		// raw byte input is rejected directly, other failures are reported as invalid geometry
		if ((inputObject instanceof byte[]))
			throw new GeometryInputTypeNotSupportedException();
		try {
			if (!(inputObject instanceof com.vividsolutions.jts.geom.Geometry)) {
				throw new GeometryInputTypeNotSupportedException();
			}
			return SDO_GeometryConverter.importGeometry((com.vividsolutions.jts.geom.Geometry) inputObject);
		} catch (Exception e) {
			throw new InvalidGeometryException();
		}
	}

	/**
	 * Only two-dimensional input is accepted. For example, nDim 3 fails with "Dimensionality 3 not
	 * supported." before the input is looked at.
	 */
	public oracle.sdoapi.geom.Geometry importGeometry(Object inputSource, int nDim)
			throws GeometryInputTypeNotSupportedException, InvalidGeometryException {
		if (nDim == 2) {
			return importGeometry(inputSource);
		}
		throw new InvalidGeometryException("Dimensionality " + nDim + " not supported.");
	}

	/**
	 * This is a subtype test: Point.class passes because it extends Geometry, but Object.class
	 * does not.
	 */
	public boolean inputTypeSupported(Class inputFormat) {
		for (int i = 0; i < supportedInputTypes.length; i++) {
			if (supportedInputTypes[i].isAssignableFrom(inputFormat)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks in the opposite direction from inputTypeSupported, matching exportGeometry:
	 * Object.class passes because it can hold any Geometry, but Point.class does not.
	 */
	public boolean outputTypeSupported(Class outputFormat) {
		for (int i = 0; i < supportedOutputTypes.length; i++) {
			if (outputFormat.isAssignableFrom(supportedOutputTypes[i])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The passthrough list is empty, so the loop never runs and the answer is always false.
	 */
	public boolean passthroughOutputTypeSupported(Class outputFormat) {
		for (int i = 0; i < supportedPassthroughOutputTypes.length; i++) {
			if (supportedPassthroughOutputTypes[i].isAssignableFrom(outputFormat)) {
				return true;
			}
		}
		return false;
	}

	public Class[] getSupportedInputTypes() {
		return supportedInputTypes;
	}

	public Class[] getSupportedOutputTypes() {
		return supportedOutputTypes;
	}

	public Class[] getSupportedPassthroughOutputTypes() {
		return supportedPassthroughOutputTypes;
	}

	public String getFormatName() {
		return formatName;
	}

	public String getFormatVersion() {
		return formatVersion;
	}

	public void setDefaultSRS(SpatialReference srs) {
		gFactory.setSpatialReference(srs);
	}

	public SpatialReference getDefaultSRS() {
		return gFactory.getSpatialReference();
	}
}
