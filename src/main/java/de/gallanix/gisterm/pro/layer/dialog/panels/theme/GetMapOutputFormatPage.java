/*
 * Dialog page for editing an ordered list of GetMapImageType values in a one-column table. The
 * constructor loads the given list's image types into a list model. On every change of that model,
 * all items are written back into the given GetMapOutputFormatList, so the caller's list follows
 * the table. createCurrentMessage validates the list: an empty list or duplicates are errors, a
 * single PNG entry is a warning, and any other list gets the default message. Cell edits and the
 * add, remove and move actions all go through the list model.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.theme;

import de.gallanix.gis.gisterm.map.layer.GetMapOutputFormatList;

import gis.services.persistence.layer.getmap.GetMapImageType;

import java.awt.Component;
import java.util.HashSet;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.gallanix.commons.core.list.DefaultListModel;
import net.gallanix.commons.core.list.IMutableListModel;
import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.smarttable.ITableColumnViewSettings;
import net.gallanix.commons.swing.smarttable.SmartTable;
import net.gallanix.commons.swing.smarttable.actions.AddRowTableActionFactory;
import net.gallanix.commons.swing.smarttable.actions.IAdditionPerformer;
import net.gallanix.commons.swing.smarttable.actions.MoveRowDownTableActionFactory;
import net.gallanix.commons.swing.smarttable.actions.MoveRowUpTableActionFactory;
import net.gallanix.commons.swing.smarttable.actions.RemoveRowTableActionFactory;
import net.gallanix.commons.swing.smarttable.columnsettings.ComboBoxTableColumnSettings;
import net.gallanix.commons.swing.table.ListTableModel;
import net.gallanix.commons.swing.widgets.AutoWrappingLabel;

/**
 * Provides the GUI for adjusting the {@link GetMapOutputFormatList}.
 */
public class GetMapOutputFormatPage extends AbstractDialogPage {

	/**
	 * Working list behind the table, and the only list the page edits directly; formatList is
	 * updated from it.
	 */
	private final IMutableListModel<GetMapImageType> listModel;

	public GetMapOutputFormatPage(GetMapOutputFormatList formatList) {
		super(
				new BasicMessage(
						"Nehmen Sie bitte die Einstellungen für dieses Thema vor, die bei Verwendung innerhalb von GISterm Web gelten sollen."));
		Ensure.ensureArgumentNotNull(formatList);
		listModel = new DefaultListModel<GetMapImageType>(
				formatList.getImageTypes());
		// Each change writes the whole item array through setAll, so formatList follows additions,
		// removals, moves and edits in the same order.
		listModel.addChangeListener(new IChangeListener() {
			@Override
			public void stateChanged() {
				List<GetMapImageType> itemList = listModel.getItemList();
				formatList.setAll(itemList.toArray(new GetMapImageType[itemList
						.size()]));
			}
		});
	}

	@Override
	public IBasicMessage createCurrentMessage() {
		// The checks run in order and the first match wins, so an empty list never reaches the
		// duplicate or PNG checks.
		if (listModel.getItemCount() == 0) {
			return new BasicMessage(
					"Es ist kein Bildformat ausgewählt. Bitte fügen Sie mindestens ein Bildformat hinzu.",
					MessageType.ERROR);
		}
		if (containsDuplicates(listModel)) {
			return new BasicMessage(
					"Mindestens ein Bildformat ist mehrfach ausgewählt. Bitte entfernen Sie die doppelten Einträge aus der Liste.",
					MessageType.ERROR);
		}
		// For example, [PNG] alone triggers the warning, while PNG plus any other format falls
		// through to the default message.
		if (listModel.getItemCount() == 1
				&& listModel.getItem(0) == GetMapImageType.PNG) {
			return new BasicMessage(
					"Sie haben PNG als einziges Bildformat ausgewählt. Da PNG nicht von allen Browsern unterstützt wird, empfehlen wir, zusätzlich GIF als zweites Format auzuwählen.",
					MessageType.WARNING);
		}

		return getDefaultMessage();
	}

	private static boolean containsDuplicates(
			IMutableListModel<GetMapImageType> listModel) {
		// Returns true at the first repeated item; for items A, B, A it stops at the third item.
		// This relies on GetMapImageType's equals and hashCode.
		HashSet<GetMapImageType> seenElements = new HashSet<GetMapImageType>();
		for (GetMapImageType wmsLayerTheme : listModel.getItemList()) {
			if (seenElements.contains(wmsLayerTheme)) {
				return true;
			}
			seenElements.add(wmsLayerTheme);
		}
		return false;
	}

	@Override
	public JComponent createContent() {
		ListTableModel<GetMapImageType> tableModel = new ListTableModel<GetMapImageType>(
				listModel, new String[] {
						"Format"
				}) {
			@Override
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				// Every cell is editable. The single column is edited through the combo box
				// settings given to the table below.
				return true;
			}

			@Override
			public void setValueAt(Object value, int rowIndex, int columnIndex) {
				// An edit replaces the item in the list model. That fires the change which syncs
				// formatList and rechecks the page.
				listModel.setItem((GetMapImageType) value, rowIndex);
			}
		};
		SmartTable table = new SmartTable(tableModel,
				new ITableColumnViewSettings[] {
						new ComboBoxTableColumnSettings(
							GetMapImageType.values(),
							new GetMapImageTypeUi())
				});
								
		table.addActionFactory(new AddRowTableActionFactory(new IAdditionPerformer() {
			@Override
			public boolean performAdd(Component parentComponent) {
				// New rows always start as PNG, so adding a row to a list that already holds PNG
				// creates a duplicate error until the new row is changed.
				listModel.add(GetMapImageType.PNG);
				return true;
			}
		}));
		table.addActionFactory(new RemoveRowTableActionFactory() {
			@Override
			protected boolean performRemove(Component parentComponent,
					int rowIndex) {
				listModel.removeItemAt(rowIndex);
				return true;
			}
		});
		table.addActionFactory(new MoveRowUpTableActionFactory() {
			@Override
			protected boolean performMoveUp(int rowIndex) {
				listModel.moveValueUp(rowIndex);
				return true;
			}
		});
		table.addActionFactory(new MoveRowDownTableActionFactory() {
			@Override
			protected boolean performMoveDown(int rowIndex) {
				listModel.moveValueDown(rowIndex);
				return true;
			}
		});

		JPanel contentPanel = new JPanel(new GridDialogLayout(1, false));
		contentPanel.add(new JLabel("Bildformate zur Darstellung innerhalb von GISterm Web:"));
		contentPanel.add(table.getContent(), GridDialogLayoutData.FILL_HORIZONTAL);
		contentPanel.add(new AutoWrappingLabel(
				"Hinweis:  Für die meisten Themen ist PNG die beste Wahl. Bei komplexen Rasterthemen (zum Beispiel Orthophotos) sollte JPG verwendet werden. Die Reihenfolge gibt die Priorität an, mit der die Formate verwendet werden, sofern sie vom jeweiligen Browser unterstützt werden.").getContent(), //$NON-NLS-1$
				GridDialogLayoutData.FILL_HORIZONTAL);
		// With this listener, every later change to the list triggers the page's input check.
		listModel.addChangeListener(getCheckInputValidListener());
		return contentPanel;
	}

	@Override
	public String getTitle() {
		return "Optionen für GISterm Web";
	}
}
