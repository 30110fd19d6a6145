/*
 * Wraps an AggregParamsPanel in a modal dialog with OK, cancel and help buttons. The panel reads
 * and writes a shared GridProperties object. OK first validates the panel input, then copies it
 * into the properties, records that OK was pressed, hides the dialog and passes the event to the
 * registered listeners; cancel skips validation and copying. Because the dialog is modal, callers
 * can check hasOkBeenPressed once showing it returns.
 */
package gis.services.gridaggregation;

import de.gallanix.lib.gui.layout.LayoutUtilities;

import gis.gisterm.GIStermResources;
import gis.gisterm.map.FeatureLayer;
import gis.services.ServiceUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;

import net.gallanix.commons.swing.util.GuiUtilities;

public class AggregParamsDialog implements ActionListener
{

 	/**
 	 * Stays false until a validated OK, and cancel resets it, so a reused dialog reports only its
 	 * latest close.
 	 */
 	private boolean okPressed = false;
  
  /**
   * Holds ActionListener elements; tellActionListeners casts each one back to ActionListener.
   */
  private final Vector listeners;
  
  private final AggregParamsPanel panel;  
  private final JDialog dialog;

  
  public AggregParamsDialog(final Component parentComponent, final FeatureLayer featureLayer, final GridProperties prop)  
  {
    listeners = new Vector();
    dialog = GuiUtilities.createDialog(parentComponent, GIStermResources.getInstance().getString("M663"));
    // Modal, so making the dialog visible blocks the caller until OK or cancel hides it again.
    dialog.setModal(true);
    
    // Action fuer OK, Cancel und Help erzeugen.
    panel = new AggregParamsPanel(featureLayer, prop);

    final JButton okButton = new JButton(this.createOkAction());
    final JButton cancelButton = new JButton(this.createCancelAction());
    final JButton helpButton = new JButton(this.createHelpAction());
    
    final Container dialogContentPane = this.dialog.getContentPane();
    dialogContentPane.setLayout(new BorderLayout());
    dialogContentPane.add(panel, BorderLayout.CENTER);
    dialogContentPane.add(LayoutUtilities.buildButtonPanel(new Component[] {
        okButton,
        cancelButton,
        helpButton	}),
        BorderLayout.SOUTH);
    
    // Packing comes before centering so that centering uses the final dialog size.
    this.dialog.pack();
    GuiUtilities.centerOnScreen(this.dialog);
  }

  public JDialog getDialog()
  {
    return this.dialog;
  }

  private Action createHelpAction()
  {
    final String commandName = "Hilfe";
    
    return new AbstractAction(commandName)
    {
			public void actionPerformed(final ActionEvent event)
      {
        AggregParamsDialog.this.helpRequired();
      }
    };
  }

  private Action createOkAction()
  {
    final String commandName = getMessage("OK");
    
    return new AbstractAction(commandName)
    {    	
			public void actionPerformed(final ActionEvent event)
      {
        // Invalid input leaves the dialog open and the properties untouched; the panel has already
        // shown the matching error.
        if(AggregParamsDialog.this.checkConsistency())
        {
          // Runs only after the check passes, because the GridProperties setters throw on
          // non-positive cell sizes or counts.
          AggregParamsDialog.this.updateProperties();
          AggregParamsDialog.this.okPressed = true;
          AggregParamsDialog.this.dialog.setVisible(false);
          AggregParamsDialog.this.tellActionListeners(event);
        }
      }
    };
  }

  private Action createCancelAction()
  {
    final String commandName = "Abbrechen";
    
    return new AbstractAction(commandName)
    {

			public void actionPerformed(final ActionEvent event)
      {
        // Cancel never calls updateProperties, so any edits in the panel are discarded.
        AggregParamsDialog.this.okPressed = false;
        AggregParamsDialog.this.dialog.setVisible(false);
        AggregParamsDialog.this.tellActionListeners(event);
      }
    };
  }
  
  
  
  private static String getMessage(final String key)
  {
  	return GIStermResources.getInstance().getString(key);
  }
  
	public boolean hasOkBeenPressed()
  {
    return this.okPressed;
  }
  
	/**
	 * Hides the dialog when this object is itself used as a listener; it copies no properties and
	 * leaves okPressed as it was.
	 */
	public void actionPerformed(final ActionEvent event)
  {
    this.dialog.setVisible(false);
  }

	public void updateDisplay()
  {
  	panel.updateDisplay();
  }

	public void updateProperties()
  {
    this.panel.updateProperties();
  }

	public boolean checkConsistency()
  {
    return panel.checkInputValid();
  }

  protected void helpRequired()
  {
  	ServiceUtilities.showHelp("Rasteraggregation", dialog );
  }

  protected void tellActionListeners(final ActionEvent event)
  {
    // Calls the listeners in insertion order, each with the same event from the OK or cancel
    // button.
    int iMax = this.listeners.size();
    for(int iAction = 0; iAction < iMax; iAction++)
    {
      final ActionListener listener = (ActionListener) this.listeners.elementAt(iAction);
      listener.actionPerformed(event);
    }
  }
}
