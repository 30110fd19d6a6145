/*
 * Orders drawable objects by depth through a single signed comparison.
 */
package de.milelia.gfx;

public interface IDepthComparable {
  public int compareDepthTo(IDepthComparable arg);
}
