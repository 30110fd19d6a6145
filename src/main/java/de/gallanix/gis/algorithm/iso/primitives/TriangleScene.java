/*
 * Holds the triangles of an iso computation together with their edges, the iso levels, the
 * aggregated polygons and per-level polygons. The edge set is derived from the triangles: it is
 * rebuilt from scratch in the constructor and after a removal, and extended when a triangle is
 * added.
 */
package de.gallanix.gis.algorithm.iso.primitives;

import de.gallanix.gis.algorithm.iso.IsoLevel;

public class TriangleScene {

    private final EdgeSet edges;
    private final TriangleSet triangles;
    private final PolygonSet aggregatedPolygons;

    private final IsoLevel[] levels;
    private final LevelPolygons levelPolygons;

    public TriangleScene(TriangleSet triangles, IsoLevel[] levels) {
        this.triangles = triangles;
        this.levels = levels;
        this.edges = new EdgeSet();
        this.aggregatedPolygons = new PolygonSet();
        // The edge set must exist before this call, since updateEdgesFromTriangles clears and
        // refills it.
        updateEdgesFromTriangles();
        // Sized by the number of iso levels passed in.
        this.levelPolygons = new LevelPolygons(levels.length);

    }
    
    public TriangleSet getTriangles() {
        return this.triangles;
    }

    public EdgeSet getEdges() {
        return this.edges;
    }

    public void addTriangle(Triangle3d triangle3d) {
        this.triangles.add(triangle3d);
        // The new triangle's three edges are added to the existing edge set rather than rebuilding
        // it.
        this.edges.add(triangle3d.getEdge1());
        this.edges.add(triangle3d.getEdge2());
        this.edges.add(triangle3d.getEdge3());
    }

    public void removeTriangleAt(int index) {
        this.triangles.removeTriangleAt(index);
        // Rebuilding from the remaining triangles is what drops the removed triangle's edges from
        // the edge set.
        updateEdgesFromTriangles();
    }

    private void updateEdgesFromTriangles() {
        this.edges.clear();
        for (int i = 0; i < this.getTriangles().size(); i++) {
            this.edges.add(this.getTriangles().get(i).getEdge1());
            this.edges.add(this.getTriangles().get(i).getEdge2());
            this.edges.add(this.getTriangles().get(i).getEdge3());
        }
    }
    public PolygonSet getAggregatedPolygons() {
        return this.aggregatedPolygons;
    }
    public IsoLevel[] getLevels() {
        return this.levels;
    }

    public LevelPolygons getLevelPolygons() {
        return this.levelPolygons;
    }

}
