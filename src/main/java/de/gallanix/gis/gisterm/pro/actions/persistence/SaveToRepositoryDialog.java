/*
 * Dialog that asks for a name and stores serialized content as a repository item. On OK, performOk
 * buffers the subclass's performSave output in memory. It then passes the bytes and the entered
 * name to saveToRepository, which stores the item, records it in the repository tree and adds a
 * node to every raw navigator tree. Subclasses supply only performSave. The object type given to
 * the constructor sets the item type and the node type.
 */
package de.gallanix.gis.gisterm.pro.actions.persistence;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.navigator.IItemNodeData;
import de.gallanix.cadenza.core.navigator.IRawNavigatorTree;
import de.gallanix.cadenza.core.navigator.IRawNavigatorTreeList;
import de.gallanix.cadenza.core.navigator.ItemNodeData;
import de.gallanix.cadenza.core.objecttype.ObjectType;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.core.repository.management.ICadenzaRepositoryManagement;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;
import de.gallanix.cadenza.core.usermanagement.LoginLostException;
import de.gallanix.cadenza.core.usermanagement.UserData;
import de.gallanix.lib.gui.basics.LibSimpleDialog;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GIStermModule;
import gis.gisterm.GisTerm;
import gis.services.BusyUtilities;

import java.awt.Component;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.gallanix.commons.core.util.ISimpleBlock;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;

@Deprecated
public abstract class SaveToRepositoryDialog extends LibSimpleDialog {

	private final static Logger logger = Logging.getLogger(SaveToRepositoryDialog.class);

	private ObjectType objectType;
	private JPanel panel;
	private JTextField nameField;

	public SaveToRepositoryDialog(final Component parent, final String title, final ObjectType objectType) {
		super(parent, title);

		this.objectType = objectType;
		initGui();
	}

	/**
	 * Must run in the constructor, because getContent and showSaveError use panel and performOk
	 * reads nameField.
	 */
	private void initGui() {
		this.nameField = new JTextField(30);

		panel = new JPanel(new GridDialogLayout(2, false));
		panel.add(new JLabel("Name:"));
		panel.add(nameField);
		panel.setBorder(LayoutUtilities.getDefaultEmptyBorder());
	}

	@Override
	protected void performOk() {
		BusyUtilities.performBusyBlock(new ISimpleBlock() {
			@Override
			public void execute() {
				// Buffering the whole output first means the repository write starts only after
				// performSave has finished without an IOException.
				byte xmlBytes[] = null;
				ByteArrayOutputStream stream = null;
				try {
					stream = new ByteArrayOutputStream();
					SaveToRepositoryDialog.this.performSave(stream);
					xmlBytes = stream.toByteArray();

					final String printName = SaveToRepositoryDialog.this.nameField.getText();
					// The anonymous factory captures printName and ignores the data source
					// category, so every navigator tree gets equivalent node data.
					final IItemNodeDataFactory itemNodeDataFactory = new IItemNodeDataFactory() {
						@Override
						public IItemNodeData createNodeData(final IRepositoryItemKey itemKey, final DataSourceCategory dataSourceCategory) {
							return new ItemNodeData(SaveToRepositoryDialog.this.objectType.getName(), itemKey, printName, null);
						}
					};
					saveToRepository(SaveToRepositoryDialog.this.objectType, xmlBytes, printName, itemNodeDataFactory);
				}
				catch (final IOException | LoginLostException exception) {
					// Failures during writing or saving are logged and reported to the user.
					logger.error("An error occured while saving.", exception);
					showSaveError(exception);
				}
				finally {
					IOUtilities.close(stream);
				}
			}
		});
	}

	protected abstract void performSave(OutputStream stream) throws IOException;

	private void showSaveError(final Exception exception) {
		JOptionPane.showMessageDialog(panel, "An error occured while saving: " + exception.getMessage(), getDialog().getTitle(),
				JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Nothing is written before OK, so cancel has nothing to undo.
	 */
	@Override
	protected void performCancel() {
	}

	@Override
	protected Component getContent() {
		return panel;
	}

	/**
	 * Steps must run in this order: saveToRepository returns the item key, and both the tree entry
	 * and the navigator nodes need it. If the user registry is enabled, the current user's ID and
	 * the ID of their first group are used, so getGroups() must hold at least one entry; otherwise
	 * both IDs are the literal 0.
	 */
	public static void saveToRepository(final ObjectType objectType, final byte xmlBytes[], final String printName, final IItemNodeDataFactory nodeDataFactory)
			throws IOException, LoginLostException {
		final ICadenzaModel cadenzaModel = GisTerm.getModel().getCadenzaModel();
		int userID, groupID;
		final UserData userData = cadenzaModel.getUserData();
		if (GIStermModule.getInstance().getPlatform().getProperties().isUserRegistryEnabled()) {
			userID = userData.getUserID();
			groupID = userData.getGroups()[0].getId();
		}
		else {
			userID = 0;
			groupID = 0;
		}
		final ICadenzaRepositoryManagement repositoryManagement = cadenzaModel.getRepositoryModel().getRepositoryManagement();
		final IRepositoryItemKey itemKey = repositoryManagement.saveToRepository(userID, groupID, 0, objectType, xmlBytes);

		// The same empty path is used for the persisted tree entry and for every navigator node,
		// so all of them sit at the same level.
		final String[] path = new String[0];
		cadenzaModel.getRepositoryPersistence()
				.saveToRepositoryTree(path, objectType.getName(),
						itemKey.getRepositoryReference().getRepositoryName(), itemKey.getItemName(), printName);

		final IRawNavigatorTreeList rawNavigatorTreeList = cadenzaModel.getRawNavigatorTreeList();
		// Loops over every raw navigator tree and asks the factory for node data for each tree's
		// category.
		for (int i = 0; i < rawNavigatorTreeList.getRawNavigatorTreeCount(); i++) {
			final IRawNavigatorTree rawNavigatorTree = rawNavigatorTreeList.getRawNavigatorTree(i);
			rawNavigatorTree.addNode(path, nodeDataFactory.createNodeData(itemKey, rawNavigatorTree.getDataSourceCategory()));
		}
	}
}
