/*
 * Iterates over a copy of a collection of points, walking an index up to a count fixed at
 * construction; a null collection gives an empty iteration.
 */
package gis.services.iso.geometry;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * Iterator for a Collection of Point3D.
 */
public class Point3DIterator implements Iterator {

  private int index;
  private int count;

  private Vector points;

  /**
   * Initialize the iterator class.
   */
  public Point3DIterator(final Collection _points) {
    this.index = 0;
    this.count = 0;
    if (_points != null) {
      points = new Vector(_points);
      count = points.size();
    }
  }

  @Override
  public boolean hasNext() {
    return index < count;
  }

  @Override
  public Object next() {
    // Past the end, next returns null instead of throwing NoSuchElementException, but it still
    // advances the index.
    Object returnValue = null;
    if (index >= 0 && index < count) {
      returnValue = points.get(index);
    }
    index++;

    return returnValue;
  }

  @Override
  public void remove() {
    if (index == 0) {
      throw new IllegalStateException();
    }

    index--;
    count--;
    if (index >= 0 && index < count) {
      points.remove(index);
    }
  }
}
