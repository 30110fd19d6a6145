/*
 * An empty class whose instances can be told apart only by identity, as with the shared
 * DemoFeatureType.TYPE.
 */
package gis.gistermserver.abstraction.featureschema;

public class FeatureTypeType {

}
