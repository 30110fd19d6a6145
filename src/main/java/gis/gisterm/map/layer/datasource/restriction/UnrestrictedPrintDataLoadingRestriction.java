/*
 * Marks print data loading as unrestricted; accept simply calls visitUnrestricted.
 */
package gis.gisterm.map.layer.datasource.restriction;

public class UnrestrictedPrintDataLoadingRestriction implements IPrintDataLoadingRestriction {

	@Override
	public <E extends Exception> void accept(IPrintDataLoadingRestrictionVisitor<E> visitor) throws E {
		visitor.visitUnrestricted(this);
	}

}
