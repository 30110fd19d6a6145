/*
 * Two grouped radio buttons choose between the objects of the result table (INNER_JOIN) and all
 * objects (OUTER_JOIN). The button group keeps at most one of them selected, and the first button
 * starts selected. setSelectedJoinType uses the join type's visitor to pick a button, and
 * getSelectedJoinType maps the selected button back to a join type.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard;

import de.gallanix.gis.gisterm.map.layer.feature.util.IQueryJoinTypeVisitor;
import de.gallanix.gis.gisterm.map.layer.feature.util.QueryJoinType;

import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.gallanix.commons.swing.component.IComponentContainer;

/**
 * Panel which allows to select which feature set should be presented. The options are either the
 * objects from the query or all objects from the row of this query (match left outer join).
 */
public class QueryJoinTypePanel implements IComponentContainer {

  private final JPanel content;
  private final JRadioButton rbEquiJoin = new JRadioButton("Objekte aus Ergebnistabelle", true);
  private final JRadioButton rbOuterJoin = new JRadioButton("alle Objekte", false);

  public QueryJoinTypePanel() {
    final ButtonGroup group = new ButtonGroup();
    group.add(rbEquiJoin);
    group.add(rbOuterJoin);

    // One column with any number of rows and 2-pixel gaps.
    content = new JPanel(new GridLayout(0, 1, 2, 2));
    content.add(rbEquiJoin);
    content.add(rbOuterJoin);
    content.setBorder(new TitledBorder(new EtchedBorder(), "Darzustellende Objekte"));
  }

  public JComponent getContent() {
    return content;
  }

  public void setSelectedJoinType(final QueryJoinType type) {
    // The visitor picks the button by join type; selecting one deselects the other through the
    // group.
    type.accept(new IQueryJoinTypeVisitor() {
      public void visitInnerJoin(final QueryJoinType joinType) {
        rbEquiJoin.setSelected(true);
      }

      public void visitOuterJoin(final QueryJoinType joinType) {
        rbOuterJoin.setSelected(true);
      }
    });
  }

  public QueryJoinType getSelectedJoinType() {
    if (rbEquiJoin.isSelected()) {
      return QueryJoinType.INNER_JOIN;
    }
    if (rbOuterJoin.isSelected()) {
      return QueryJoinType.OUTER_JOIN;
    }
    // Thrown when neither button is selected.
    throw new RuntimeException();
  }
}
