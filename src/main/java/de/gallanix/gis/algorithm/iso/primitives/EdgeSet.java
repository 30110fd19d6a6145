/*
 * Keeps a set of edges without duplicates, in insertion order, keyed by Edge3d equality, and can
 * hand back the first stored instance so that equal edges resolve to one object.
 */
package de.gallanix.gis.algorithm.iso.primitives;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class EdgeSet implements Iterable<Edge3d> {
  private final LinkedHashMap<Edge3d, Edge3d> edges = new LinkedHashMap<Edge3d, Edge3d>();

  public void add(Edge3d edge) {
    if (!edges.containsKey(edge)) {
      edges.put(edge, edge);
    }
  }

  public int size() {
    return edges.size();
  }

  public Iterator<Edge3d> iterator() {
    return edges.values().iterator();
  }

  public void clear() {
    edges.clear();
  }

  /**
   * If an equal edge is already stored, it is returned and the argument is dropped. Otherwise the
   * argument is stored and returned.
   */
  public Edge3d addIfNotExists(Edge3d edge) {
    Edge3d contained = edges.get(edge);
    if (contained == null) {
      edges.put(edge, edge);
      return edge;
    } else {
      return contained;
    }
  }
}
