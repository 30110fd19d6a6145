/*
 * A JDialog base that centers itself on the main GisTerm window when shown and sets its root
 * pane's default button through PositionedComponent. The constructors only pass their arguments on
 * to JDialog.
 */
package gis.gisterm.xawt;

import gis.gisterm.GisTerm;
import gis.gisterm.GisTermService;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;

import net.gallanix.commons.swing.util.GuiUtilities;

public abstract class PositionedDialog extends JDialog implements PositionedComponent {

	public PositionedDialog() {
		super();
	}

	public PositionedDialog(Dialog owner) {
		super(owner);
	}

	public PositionedDialog(Dialog owner, boolean modal) {
		super(owner, modal);
	}

	public PositionedDialog(Dialog owner, String title) {
		super(owner, title);
	}

	public PositionedDialog(Dialog owner, String title, boolean modal) {
		super(owner, title, modal);
	}

	public PositionedDialog(Frame owner) {
		super(owner);
	}

	public PositionedDialog(Frame owner, boolean modal) {
		super(owner, modal);
	}

	public PositionedDialog(Frame owner, String title) {
		super(owner, title);
	}

	public PositionedDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
	}

	@Override
	public void show() {
		// Looks up the service registered under that name. When the service is absent or not a
		// GisTerm, the dialog appears at its default position without centering.
		GisTermService gisterm = GisTerm.lookupService("gis.gisterm.GisTerm");
		if (gisterm != null && gisterm instanceof GisTerm) {
			GuiUtilities.centerToComponent(this, (GisTerm) gisterm);
		}
		super.show();
	}

	@Override
	public void setDefaultButton(JButton but) {
		getRootPane().setDefaultButton(but);
	}

}
