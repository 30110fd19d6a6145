/*
 * A print data loading restriction that dispatches itself to the matching visitor method.
 */
package gis.gisterm.map.layer.datasource.restriction;

public interface IPrintDataLoadingRestriction {

	public <E extends Exception> void accept(IPrintDataLoadingRestrictionVisitor<E> visitor) throws E;
}
