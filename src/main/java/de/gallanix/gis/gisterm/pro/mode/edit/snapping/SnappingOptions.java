/*
 * Holds three snapping switches fixed at construction, with getters only. The constructor order is
 * snapping, self snapping, line snapping, which differs from the field order.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.snapping;

/**
 * Immutable snapping definition.
 * 
 */
public class SnappingOptions implements ISnappingOptions {

	private final boolean selfSnapping;
	private final boolean snapping;
	private final boolean lineSnapping;

	public SnappingOptions(boolean snapping, boolean selfSnapping, boolean lineSnapping) {
		this.snapping = snapping;
		this.selfSnapping = selfSnapping;
		this.lineSnapping = lineSnapping;
	}

  @Override
  public boolean isSelfSnapping() {
		return selfSnapping;
	}

  @Override
  public boolean isSnapping() {
		return snapping;
	}

  @Override
  public boolean isLineSnapping() {
		return lineSnapping;
	}

}
