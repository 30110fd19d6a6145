/*
 * An ordered, ArrayList-backed list of triangles with index access.
 */
package de.gallanix.gis.algorithm.iso.primitives;

import java.util.ArrayList;

public class TriangleSet {
    private final ArrayList<Triangle3d> triangles = new ArrayList<>();

    public void add(Triangle3d triangle) {
        this.triangles.add(triangle);
    }

    public int size() {
        return this.triangles.size();
    }

    public Triangle3d get(int index) {
        return this.triangles.get(index);
    }

    public void removeTriangleAt(int index) {
        // Triangles after the index move down by one position.
        this.triangles.remove(index);
    }

}
