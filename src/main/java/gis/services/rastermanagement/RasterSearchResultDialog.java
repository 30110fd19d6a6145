/*
 * Shows a modal dialog that lists image tiles by display name and lets the user pick several of
 * them to add. showDialog builds the panel, which fills the list, a name-to-tile table and the
 * buttons, and then wraps the panel in a dialog kept in a static field. The Add button starts
 * disabled, and the list's selection listener enables it whenever a row is selected. Add closes
 * the dialog and then maps the selected names back to tiles, which showDialog returns; Cancel or
 * closing the window leaves that result null.
 */
package gis.services.rastermanagement;

import de.gallanix.lib.gui.layout.CenterLayout;
import de.gallanix.lib.gui.layout.LayoutUtilities;
import de.gallanix.lib.resources.language.IStringResourceHandler;

import gis.gisterm.GIStermModule;
import gis.gisterm.image.ImageTile;
import gis.services.ServiceUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.gallanix.commons.swing.util.GuiUtilities;

public class RasterSearchResultDialog extends JPanel
{
	private final IStringResourceHandler resourceHandler;
	/**
	 * Maps each display name to its tile; a later tile with the same name replaces the earlier
	 * one, so duplicate names all resolve to the last tile put under them.
	 */
	private Hashtable namesInList;
	private JList list;
	/**
	 * Stays null until Add is pressed, which is how the caller of showDialog can tell a cancel
	 * from a selection.
	 */
	private Vector selectedImageCatalog;
	/**
	 * Static, so these are shared by all instances and always point at the most recently built
	 * dialog and Add button; showDialog relies on the constructor having set addButton before
	 * making it the default button.
	 */
	private static JDialog dialog;
	private static JButton addButton;

	/**
	 * Konstruktor mit der Erzeugung der aeusseren Struktur. Element mit dem Dialog und den
	 * Buttons.
	 */
	public RasterSearchResultDialog(List imageCatalog)
	{
		// Rejects null and empty catalogs, so the list always shows at least one entry.
		if (imageCatalog == null)
		{
			throw new IllegalArgumentException("Image catalog must not be null.");
		}
		if (imageCatalog.size() < 1)
		{
			throw new IllegalArgumentException("Image catalog must not be empty.");
		}

		resourceHandler = GIStermModule.getInstance().getStringResourceHandler();
		setLayout(new BorderLayout());

		this.initResultPanel(imageCatalog);

		this.initButtons();
	}

	private Vector getSelectedImageCatalog()
	{
		return selectedImageCatalog;
	}

	private void initResultPanel(List imageCatalog)
	{
		final JPanel resultPanel = new JPanel();
		resultPanel.setLayout(new CenterLayout());

		final JPanel completePanel = new JPanel();
		completePanel.setLayout(new BoxLayout(completePanel, BoxLayout.Y_AXIS));
		completePanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		completePanel.add(this.createTitlePanel());
		completePanel.add(Box.createRigidArea(new Dimension(0, 5)));
		completePanel.add(this.createResultListPanel(imageCatalog));

		resultPanel.add(completePanel);
		add(completePanel, BorderLayout.CENTER);
	}

	private JScrollPane createResultListPanel(List imageCatalog)
	{
		Vector listElements = new Vector();
		namesInList = new Hashtable();
		for (int i = 0; i < imageCatalog.size(); i++)
		{
			// Every element must be an ImageTile or the cast throws ClassCastException; a null
			// display name makes Hashtable.put throw NullPointerException.
			ImageTile imageTile = (ImageTile) imageCatalog.get(i);
			String imageName = imageTile.getDisplayName();
			listElements.add(imageName);
			namesInList.put(imageName, imageCatalog.get(i));
		}

		list = new JList(listElements);
		list.setVisibleRowCount(5);
		// Several tiles can be chosen, in one or more separate ranges.
		list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		list.addListSelectionListener(this.createListSelectionListener());

		final JScrollPane listScrollPanel = new JScrollPane(list);
		listScrollPanel.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		return listScrollPanel;
	}
	
	private ListSelectionListener createListSelectionListener()
	{
		return new ListSelectionListener()
		{
			@Override
			public void valueChanged(ListSelectionEvent e)
			{
				// Keeps Add usable only while at least one row is selected.
				if (list.isSelectionEmpty())
				{
					addButton.setEnabled(false);
				}
				else
				{
					addButton.setEnabled(true);
				}

			}
		};
	}

	private JLabel createTitlePanel()
	{
		return new JLabel(resourceHandler
				.getString("RasterManagementService.AddImageCatalogText"));
	}

	private void initButtons()
	{

		RasterSearchResultDialog.addButton = new JButton(resourceHandler
				.getString("RasterManagementService.AddImageCatalog"));
		RasterSearchResultDialog.addButton.addActionListener(this.createAddActionListener());
		// Starts disabled because no row is selected when the list is first shown.
		RasterSearchResultDialog.addButton.setEnabled(false);

		final JButton helpButton = new JButton(resourceHandler.getString("Help"));
		helpButton.addActionListener(this.createHelpActionListener());

		final JButton cancelButton = new JButton("Abbrechen");
		cancelButton.addActionListener(this.createCancelActionListener());

		final Component[] buttons = { RasterSearchResultDialog.addButton, helpButton,
				cancelButton };

		final JPanel buttonPanel = LayoutUtilities.buildButtonPanel(buttons);

		add(buttonPanel, BorderLayout.SOUTH);
	}

	private ActionListener createAddActionListener()
	{
		final ActionListener addListener = new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Disposing first does not affect the extraction below, since the list and the
				// name table are fields of this panel and are not released with the window.
				RasterSearchResultDialog.dialog.dispose();
				extractSelectedImageCatalog();
			}
		};
		return addListener;
	}

	private void extractSelectedImageCatalog()
	{
		selectedImageCatalog = new Vector();
		// The selected values are the display strings, which are looked up in namesInList to get
		// the tiles back; for example, selecting rows 0 and 2 yields the two tiles stored under
		// those rows' names.
		Object[] selectedElements = list.getSelectedValues();
		for (int i = 0; i < selectedElements.length; i++)
		{
			selectedImageCatalog.add(namesInList.get(selectedElements[i]));
		}
	}

	private ActionListener createCancelActionListener()
	{
		final ActionListener cancelListener = new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				RasterSearchResultDialog.dialog.dispose();
			}
		};
		return cancelListener;
	}

	private ActionListener createHelpActionListener()
	{
		final ActionListener helpListener = new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				ServiceUtilities.showHelp("Properties", RasterSearchResultDialog.dialog);
			}
		};
		return helpListener;
	}

	/**
	 * Zeigt den Dialg an.
	 * 
	 * @return Vector
	 */
	public static Vector showDialog(final Component component, final String title, List imageCatalog)
	{

		final RasterSearchResultDialog rsDialog = new RasterSearchResultDialog(imageCatalog);
		RasterSearchResultDialog.dialog = GuiUtilities.createDialog(component, title);
		// Modal, so the open dialog blocks input to the caller's window; the selection is read
		// only after the show call returns.
		RasterSearchResultDialog.dialog.setModal(true);
		RasterSearchResultDialog.dialog.getContentPane().add(rsDialog);
		// Pressing Enter triggers Add, but only while Add is enabled.
		RasterSearchResultDialog.dialog.getRootPane().setDefaultButton(
				RasterSearchResultDialog.addButton);
		RasterSearchResultDialog.dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		RasterSearchResultDialog.dialog.pack();

		try
		{
			GuiUtilities.show(RasterSearchResultDialog.dialog);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
		}
		// Null unless Add was pressed; otherwise the tiles for the selected names.
		return rsDialog.getSelectedImageCatalog();
	}

}
