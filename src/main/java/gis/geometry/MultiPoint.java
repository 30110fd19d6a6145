package gis.geometry;

/**
 * A <code>MultiPoint</code> is a 0-dimensional
 * <code>GeometryCollection</code>
 * The elements of a <code>MultiPoint</code> are restricted to <code>Point</code>s
 */

public interface MultiPoint extends GeometryCollection {

}
