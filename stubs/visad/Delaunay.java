/*
 * Stand-in for visad.Delaunay (VisAD library, not served by Maven Central): the result of a
 * Delaunay triangulation of points in the plane. Tri[t] holds the indices of the three points of
 * triangle t; Walk[t][e] the triangle across edge e (from point e to point e + 1), or -1.
 */
package visad;

import java.util.HashMap;
import java.util.Map;

public abstract class Delaunay {

  public int[][] Tri;

  public int[][] Walk;

  /**
   * Computes Walk from Tri.
   */
  protected final void computeWalk() {
    Map<Long, int[]> edges = new HashMap<Long, int[]>();
    Walk = new int[Tri.length][3];
    for (int t = 0; t < Tri.length; t++) {
      for (int e = 0; e < 3; e++) {
        Walk[t][e] = -1;
        long key = edgeKey(Tri[t][e], Tri[t][(e + 1) % 3]);
        int[] other = edges.get(key);
        if (other == null) {
          edges.put(key, new int[] {t, e});
        }
        else {
          Walk[t][e] = other[0];
          Walk[other[0]][other[1]] = t;
        }
      }
    }
  }

  private static long edgeKey(int a, int b) {
    return ((long) Math.min(a, b) << 32) | Math.max(a, b);
  }
}
