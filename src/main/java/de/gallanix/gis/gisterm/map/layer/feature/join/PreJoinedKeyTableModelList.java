/*
 * Holds key table models waiting to be joined, each paired with the attribute indices it joins on.
 * Two parallel lists share one index: model i matches index array i. add, remove and clear always
 * change both lists, which keeps that pairing. remove finds a model by equals and drops only its
 * first occurrence, and the index arrays are stored and returned without copying.
 */
package de.gallanix.gis.gisterm.map.layer.feature.join;

import gis.gisterm.KeyTableModel;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PreJoinedKeyTableModelList {

  private final List<KeyTableModel> joinedKeyTableModels;
  private final List<int[]> joinedAttributeIndices;

  public PreJoinedKeyTableModelList() {
    this.joinedKeyTableModels = new ArrayList<KeyTableModel>();
    this.joinedAttributeIndices = new ArrayList<int[]>();
  }

  public int size() {
    return joinedKeyTableModels.size();
  }

  public KeyTableModel getKeyTableModel(int index) {
    return joinedKeyTableModels.get(index);
  }

  public void remove(KeyTableModel keyTableModel) {
    int index = joinedKeyTableModels.indexOf(keyTableModel);
    if (index != -1) {
      joinedKeyTableModels.remove(index);
      // Removing at the same index in both lists keeps every later model aligned with its own
      // indices.
      joinedAttributeIndices.remove(index);
    }
  }

  public void add(KeyTableModel keyTableModel, int[] joinIndices) {
    joinedKeyTableModels.add(keyTableModel);
    joinedAttributeIndices.add(joinIndices);
  }

  public int[] getJoinedAttributeIndices(int index) {
    return joinedAttributeIndices.get(index);
  }

  public void clear() {
    joinedKeyTableModels.clear();
    joinedAttributeIndices.clear();
  }
}
