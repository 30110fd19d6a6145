/*
 * Describes one leaf feature type with no children and no ordering element (null), with all three
 * flags false. It uses the same string as display name and feature type name, and every instance
 * returns the shared static TYPE marker.
 */
package gis.gistermserver.abstraction.featureschema;

public class DemoFeatureType implements IFeatureType {

	/**
	 * Shared by all instances; FeatureTypeType has no equals, so callers can only compare it by
	 * identity.
	 */
	public static final FeatureTypeType TYPE = new FeatureTypeType();

	@Override
	public IFeatureType[] getChildren() {
		return new IFeatureType[] {};
	}

	@Override
	public String getDisplayName() {
		return "Demo FeatureType";
	}

	@Override
	public String getFeatureTypeName() {
		return "Demo FeatureType";
	}

	@Override
	public Comparable getOrderingElement() {
		// Callers that sort by this element must cope with null.
		return null;
	}

	@Override
	public FeatureTypeType getType() {
		return TYPE;
	}

	@Override
	public boolean isAbstract() {
		return false;
	}

	@Override
	public boolean isAggregate() {
		return false;
	}

	@Override
	public boolean isOacTheme() {
		return false;
	}

}
