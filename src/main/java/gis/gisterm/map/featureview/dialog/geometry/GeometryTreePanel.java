/*
 * Builds a scroll pane holding a JTree over GeometryTreeModel, with the string root hidden so that
 * the geometry itself forms the top row. Cells are drawn by an adapter that sends GeometryTreeItem
 * values to GeometryTreeItemUi and any other value to DefaultObjectUi. After construction and
 * after every change of the model, the first row is expanded so that the geometry's direct parts
 * are visible.
 */
package gis.gisterm.map.featureview.dialog.geometry;

import com.vividsolutions.jts.geom.Geometry;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTree;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.ui.AbstractObjectUi;
import net.gallanix.commons.swing.ui.DefaultObjectUi;
import net.gallanix.commons.swing.ui.IObjectUi;
import net.gallanix.commons.swing.ui.ObjectUiTreeCellRenderer;

public class GeometryTreePanel {

  private final JComponent content;

  public GeometryTreePanel(final ObjectModel<Geometry> model) {
    Ensure.ensureArgumentNotNull(model);
    final JTree tree = new JTree(new GeometryTreeModel(model));
    // With the root hidden, row 0 is the geometry item itself.
    tree.setRootVisible(false);
    final GeometryTreeItemUi treeItemUi = new GeometryTreeItemUi();
    // The tree renderer receives plain Object values, so this adapter dispatches on the value's
    // type.
    final IObjectUi<Object> objectUi = new AbstractObjectUi<Object>() {
      @Override
      public String getLabel(final Object value) {
        if (value instanceof GeometryTreeItem) {
          final GeometryTreeItem treeItem = (GeometryTreeItem) value;
          return treeItemUi.getLabel(treeItem);
        }
        else {
          return new DefaultObjectUi().getLabel(value);
        }
      }

      @Override
      public Icon getIcon(final Object value) {
        if (value instanceof GeometryTreeItem) {
          final GeometryTreeItem treeItem = (GeometryTreeItem) value;
          return treeItemUi.getIcon(treeItem);
        }
        else {
          return new DefaultObjectUi().getIcon(value);
        }
      }
    };
    tree.setCellRenderer(new ObjectUiTreeCellRenderer(objectUi));
    final JScrollPane treeScrollPane = new JScrollPane(tree);
    treeScrollPane.setPreferredSize(new Dimension(200, 60));
    this.content = treeScrollPane;
    // Expansion is reapplied on each change, because the model reports a structure change for the
    // whole tree.
    model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        assureTreeExpanded(tree);
      }
    });
    assureTreeExpanded(tree);
  }

  private void assureTreeExpanded(final JTree tree) {
    // Only row 0 is expanded, so deeper nodes such as polygon rings stay closed until the user
    // opens them. With an empty model there is no row 0 and nothing is expanded.
    tree.expandRow(0);
  }

  public JComponent getContent() {
    return content;
  }
}
