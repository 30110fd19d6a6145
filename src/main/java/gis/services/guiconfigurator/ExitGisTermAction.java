/*
 * A quit action that closes the application through the GisTerm environment. It is enabled only
 * while an application mode is set and that mode is not isRunningInCadenza. It re-checks this on
 * every change of the mode model.
 */
package gis.services.guiconfigurator;

import de.gallanix.gis.gisterm.GisTermApplicationMode;
import de.gallanix.lib.gui.resources.BasicActionIconResources;

import gis.gisterm.GisTerm;

import java.awt.Component;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.action.SmartAction;

public final class ExitGisTermAction extends SmartAction {

	public ExitGisTermAction(ObjectModel<GisTermApplicationMode> model) {
		super("Beenden", BasicActionIconResources.EXIT); //$NON-NLS-1$

		model.addChangeListener(new IChangeListener() {
			@Override
			public void stateChanged() {
				updateEnabled(model);
			}
		});
		// The listener fires only on later changes, so the initial state is set here.
		updateEnabled(model);
	}

	private void updateEnabled(ObjectModel<GisTermApplicationMode> model) {
		final GisTermApplicationMode applicationMode = model.getValue();
		// A null mode disables the action.
		setEnabled(applicationMode != null && !applicationMode.isRunningInCadenza());
	}

	@Override
	public void execute(final Component parentComponent) {
		GisTerm.getGisTermEnvironment().closeApplication();
	}
}
