/*
 * An ordered, ArrayList-backed list of sub-edges with index access, bulk append and filtering by
 * level.
 */
package de.gallanix.gis.algorithm.iso.primitives;

import java.util.ArrayList;

public class SubEdgeSet {
    private final ArrayList<SubEdge3d> subEdges = new ArrayList<>();

    public void add(SubEdge3d subEdge3d) {
        this.subEdges.add(subEdge3d);
    }

    public int size() {
        return this.subEdges.size();
    }

    public SubEdge3d get(int index) {
        return this.subEdges.get(index);
    }

    public void add(SubEdgeSet subEdgeSet) {
        // Appends every entry of the other set; duplicates are kept.
        this.subEdges.addAll(subEdgeSet.subEdges);
    }

    /**
     * Builds a new set with the edges whose level index equals i, keeping their order; this set is
     * not changed.
     */
    public SubEdgeSet getEdgesHavingLevel(int i) {
        SubEdgeSet subEdgesHavingSameLevel = new SubEdgeSet();
        for (int x = 0; x < this.size(); x++) {
            if (this.get(x).getLevelIndex() == i) {
                subEdgesHavingSameLevel.add(this.get(x));
            }
        }
        return subEdgesHavingSameLevel;
    }

    public boolean contains(SubEdge3d subEdge3d) {
        return this.subEdges.contains(subEdge3d);
    }

    public SubEdge3d remove(SubEdge3d subEdge3d) {
        // indexOf uses SubEdge3d.equals, so a reversed edge on the same level matches. When
        // nothing matches, indexOf gives -1 and remove throws IndexOutOfBoundsException.
        return this.subEdges.remove(this.subEdges.indexOf(subEdge3d));
    }

}
