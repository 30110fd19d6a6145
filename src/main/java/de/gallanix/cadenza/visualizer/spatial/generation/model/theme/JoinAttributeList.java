/*
 * Keeps an ordered list of join attributes and fires one change event for each add, remove or
 * clear. It also forwards any change of a contained attribute through a shared listener, so
 * observers of the list see edits inside its items too.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model.theme;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.model.AbstractChangeableModel;
import net.gallanix.commons.core.model.listener.IChangeListener;

public class JoinAttributeList extends AbstractChangeableModel {

  private final List joinAttributes = new ArrayList();

  public void addJoinAttribute(JoinAttribute joinAttribute) {
    joinAttributes.add(joinAttribute);
    // Registering the shared listener makes later edits of this attribute fire an event on the
    // list.
    joinAttribute.addChangeListener(changeListener);
    fireChangeEvent();
  }

  public void removeJoinAttribute(int attributeIndex) {
    // The listener is removed before the list entry, because getJoinAttribute needs the element
    // still present at that index.
    getJoinAttribute(attributeIndex).removeChangeListener(changeListener);
    joinAttributes.remove(attributeIndex);
    fireChangeEvent();
  }

  public JoinAttribute getJoinAttribute(int attributeIndex) {
    return (JoinAttribute) joinAttributes.get(attributeIndex);
  }

  public int getAttributeCount() {
    return joinAttributes.size();
  }

  public boolean isEmpty() {
    return joinAttributes.isEmpty();
  }

  public void clear() {
    // Listeners are detached first, so that a cleared attribute edited later no longer fires
    // events on this list.
    for (int i = 0; i < joinAttributes.size(); i++) {
      getJoinAttribute(i).removeChangeListener(changeListener);
    }
    joinAttributes.clear();
    fireChangeEvent();
  }

  /**
   * The same instance is added to and removed from every attribute, which lets
   * removeChangeListener find it again.
   */
  private final IChangeListener changeListener = new IChangeListener() {

    @Override
    public void stateChanged() {
      fireChangeEvent();
    }
  };
}
