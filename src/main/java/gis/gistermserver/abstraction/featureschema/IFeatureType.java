/*
 * Contract for a node in a feature type tree: getChildren builds the hierarchy, getOrderingElement
 * gives a sort key, and the boolean flags classify the node.
 */
package gis.gistermserver.abstraction.featureschema;

public interface IFeatureType {

	public FeatureTypeType getType();

	public IFeatureType[] getChildren();

	public String getDisplayName();

	public Comparable getOrderingElement();

	public boolean isOacTheme();

	public boolean isAggregate();

	public boolean isAbstract();

	public String getFeatureTypeName();

}
