/*
 * Wraps a multi-select list of table attributes in a headed scroll panel and forwards its
 * selection changes to listeners registered on the panel. Selection is read and written by
 * attribute name: getSelectedAttributeNames maps the selected descriptions to their names, and
 * setSelectedAttributeNames maps names back to positions in the constructor's array. The list is
 * built from that same array, so list indices and array indices match.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard;

import de.gallanix.cadenza.pro.util.TableAttributeDescriptionUi;
import de.gallanix.lib.attribute.ITableAttributeDescription;
import de.gallanix.lib.collection.IntVector;
import de.gallanix.lib.gui.layout.IndentedHeaderPanel;

import java.awt.Component;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.core.util.IClosure;
import net.gallanix.commons.swing.ui.ObjectUiListCellRenderer;

/**
 * A panel showing a list of attributes for selection
 */
public class IdAttributePanel {

  private final JComponent content;
  private final JList idAttributeList;
  /**
   * Kept so names can be mapped back to list indices; must be the array the list was built from.
   */
  private final ITableAttributeDescription[] attributeDescriptions;

  /**
   * Panel-level listeners; they never touch the JList directly.
   */
  private final ListenerList<ListSelectionListener> listeners = new ListenerList<ListSelectionListener>();

  public IdAttributePanel(final ITableAttributeDescription[] attributeDescriptions) {
    this.attributeDescriptions = attributeDescriptions;
    idAttributeList = new JList(attributeDescriptions);
    idAttributeList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    idAttributeList.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(final ListSelectionEvent e) {
        // The forwarded event copies the index range and the adjusting flag; its source is this
        // inner listener, not the JList.
        fire(new ListSelectionEvent(this, e.getFirstIndex(), e.getLastIndex(), e.getValueIsAdjusting()));
      }
    });
    // Cells are drawn through the attribute UI renderer rather than toString.
    idAttributeList.setCellRenderer(new ObjectUiListCellRenderer(new TableAttributeDescriptionUi()));

    content = new IndentedHeaderPanel("ID-Attribute:", new JScrollPane(idAttributeList));
  }

  public Component getContent() {
    return content;
  }

  /**
   * True as soon as at least one attribute is selected.
   */
  public boolean isValidSelection() {
    return !idAttributeList.getSelectionModel().isSelectionEmpty();
  }

  public int getSelectedItemCount() {
    return idAttributeList.getSelectedIndices().length;
  }

  public void addListSelectionListener(final ListSelectionListener listener) {
    listeners.add(listener);
  }

  /**
   * Every registered listener receives the same event object.
   */
  protected synchronized void fire(final ListSelectionEvent event) {
    listeners.forAllDo(new IClosure<ListSelectionListener>() {
      public void execute(final ListSelectionListener input) {
        input.valueChanged(event);
      }
    });
  }

  /**
   * Returns the list of selected attribute names or an empty array
   */
  public String[] getSelectedAttributeNames() {
    // Selected descriptions in list order; an empty array when nothing is selected.
    final Object[] selectedValues = idAttributeList.getSelectedValues();
    final String[] attributeNames = new String[selectedValues.length];
    for (int i = 0; i < selectedValues.length; i++) {
      attributeNames[i] = ((ITableAttributeDescription) selectedValues[i]).getName();
    }
    return attributeNames;
  }

  /**
   * Selects the attributes with the passed names in the list
   */
  public void setSelectedAttributeNames(final String[] names) {
    // Duplicate names collapse in the set, and names that match no attribute are ignored. For
    // example, with attributes a, b, c and names c, x, a, the indices become 0 and 2.
    final HashSet<String> nameSet = new HashSet<String>(Arrays.asList(names));
    final IntVector indices = new IntVector(names.length);
    for (int i = 0; i < attributeDescriptions.length; i++) {
      if (nameSet.contains(attributeDescriptions[i].getName())) {
        indices.add(i);
      }
    }
    // Replaces the whole selection; if no names match, the selection ends up empty.
    idAttributeList.setSelectedIndices(indices.toArray());
  }

  public void requestFocus() {
    idAttributeList.requestFocus();

  }
}
