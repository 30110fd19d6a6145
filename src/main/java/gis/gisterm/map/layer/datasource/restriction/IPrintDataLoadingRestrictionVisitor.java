/*
 * Double-dispatch visitor with one method per restriction kind; E lets each visitor declare its
 * own checked exception.
 */
package gis.gisterm.map.layer.datasource.restriction;

public interface IPrintDataLoadingRestrictionVisitor<E extends Exception> {

	public void visitUnrestricted(final UnrestrictedPrintDataLoadingRestriction restriction) throws E;

	public void visitRasterSizeRestricted(final RasterSizeRestrictedPrintDataLoadingRestriction restriction)
			throws E;
}
