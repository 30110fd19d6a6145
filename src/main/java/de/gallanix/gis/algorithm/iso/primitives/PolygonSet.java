/*
 * Ordered, LinkedList-backed collection of polygons that keeps duplicates unless addUnique is
 * used; edges, triangles and the scene each own one.
 */
package de.gallanix.gis.algorithm.iso.primitives;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class PolygonSet implements Iterable<Polygon3d> {
    
    private final List<Polygon3d> polygons;
    
    public PolygonSet() {
        this.polygons= new LinkedList<>();
    }

    public void add(Polygon3d p) {
        this.polygons.add(p);
    }

    public int size() {
        return this.polygons.size();
    }

    public void remove(Polygon3d p) {
        this.polygons.remove(p);
    }

    private boolean contains(Polygon3d p) {
        return this.polygons.contains(p);
    }

    /**
     * contains relies on Polygon3d.equals through a linear scan of the list.
     */
    public void addUnique(Polygon3d polygon3d) {
        if (!contains(polygon3d)) {
            add(polygon3d);
        }
    }

    /**
     * Removes by position; remove(Polygon3d) instead removes the first element equal to the
     * argument.
     */
    public void remove(int index) {
        this.polygons.remove(index);
    }

    @Override
    public Iterator<Polygon3d> iterator() {
        return this.polygons.iterator();
    }

}
