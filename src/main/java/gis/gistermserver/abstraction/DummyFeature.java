/*
 * A Feature subclass that adds nothing beyond the Feature constructor.
 */
package gis.gistermserver.abstraction;

public class DummyFeature extends Feature {

	public DummyFeature(FeatureType type, Object id)
			throws IllegalArgumentException {
		super(type, id);
	}
}
