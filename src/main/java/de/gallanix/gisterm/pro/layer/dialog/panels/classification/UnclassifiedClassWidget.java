/*
 * Holds a headerless table showing the unclassified class inside a scroll pane. The controller
 * fills the table, and updateComponent can refill it later.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JTable;

public class UnclassifiedClassWidget {

	private final JTable table = new JTable();
	private final JScrollPane scrollPane;

	public UnclassifiedClassWidget(
			final ClassificationTableController builder) {
		// The table is filled before its preferred size is read, so the viewport fits the filled
		// row plus 6 pixels of slack.
		updateComponent(builder);
		// Removing the header means the scroll pane shows only the single data row.
		this.table.setTableHeader(null);
		this.table.setPreferredScrollableViewportSize(
				new Dimension(this.table.getPreferredSize().width,
						this.table.getPreferredSize().height + 6));
		scrollPane = new JScrollPane(table);
	}

	public void updateComponent(final ClassificationTableController builder) {
		builder.updateUnclassifiedTable(this.table);

	}

	public Component getComponent() {
		return scrollPane;
	}
}
