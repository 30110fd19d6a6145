/*
 * A triangle made of three edges that also records the polygons touching it. It can list its
 * distinct corner points and collect the sub-edges of its three edges.
 */
package de.gallanix.gis.algorithm.iso.primitives;

import java.util.HashSet;

public class Triangle3d {
    private final Edge3d edge1;
    private final Edge3d edge2;
    private final Edge3d edge3;
    private final PolygonSet polygons;

    public Triangle3d(Edge3d e1, Edge3d e2, Edge3d e3) {
        this.edge1 = e1;
        this.edge2 = e2;
        this.edge3 = e3;
        this.polygons = new PolygonSet();
    }

    public Triangle3d(Point3d p1, Point3d p2, Point3d p3) {
        // The edges are chained p1→p2→p3→p1, so each corner is the endpoint of two edges.
        this(new Edge3d(p1, p2), new Edge3d(p2, p3), new Edge3d(p3, p1));
    }
    
    public Edge3d getEdge1(){
        return this.edge1;
    }
    
    public Edge3d getEdge2(){
        return this.edge2;
    }
    
    public Edge3d getEdge3(){
        return this.edge3;
    }

    public Point3d[] getPoints() {
        // The HashSet merges the six endpoints into distinct points through Point3d equals and
        // hashCode, and their order is not fixed. With fewer than three distinct points, toArray
        // fills the length-3 array and puts null after the last point.
        HashSet<Point3d> distinctPointSet = new HashSet<>();
        distinctPointSet.add(this.edge1.getPoint1());
        distinctPointSet.add(this.edge2.getPoint1());
        distinctPointSet.add(this.edge3.getPoint1());
        distinctPointSet.add(this.edge1.getPoint2());
        distinctPointSet.add(this.edge2.getPoint2());
        distinctPointSet.add(this.edge3.getPoint2());
        return distinctPointSet.toArray(new Point3d[3]);
    }

    public void addPolygon(Polygon3d polygon3d) {
        this.getPolygons().add(polygon3d);
    }

    public PolygonSet getPolygons(){
        return this.polygons;
    }

    public SubEdgeSet getSubEdges() {
        SubEdgeSet subEdges = new SubEdgeSet();
        // Concatenates the three edges' sub-edge sets in edge order, without removing duplicates.
        subEdges.add(this.getEdge1().getSubEdges());
        subEdges.add(this.getEdge2().getSubEdges());
        subEdges.add(this.getEdge3().getSubEdges());
        return subEdges;
    }
}
