package gis.services.guiconfigurator;

import gis.gisterm.GisTerm;
import gis.gisterm.map.GisView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.gallanix.commons.core.util.Ensure;

/**
 * <code>GisViewChangeListener</code> enable/disable a list of associated actions depending on 
 * current active tab is GisView or not.
 * <p>
 */
public class GisViewChangeListener implements ChangeListener {

	private final GisTerm gisTerm;
	private final Collection gisViewActions;

	/**
	 * Constructs a <code>GisViewChangeListener</code> 
	 */
	public GisViewChangeListener(final GisTerm gisTermInstance) {
		// The list is created before the listener registers with the tabbed pane, so an early
		// change event finds it.
		gisViewActions = new ArrayList();
		Ensure.ensureNotNull(gisTermInstance);
		gisTerm = gisTermInstance;
		gisTerm.getTabbedPane().addChangeListener(this);
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
	 */
	@Override
	public synchronized void stateChanged(final ChangeEvent e) {
		// Every action gets the same state. An action added later keeps its current state until
		// the next tab change.
		final boolean gisViewSelected = isGisViewSelected();
		for (Iterator allDependents = gisViewActions.iterator(); allDependents.hasNext();) {
			Action nextAction = (Action) allDependents.next();
			nextAction.setEnabled(gisViewSelected);
		}
	}

	/**
	 * A GisView is selected now?
	 * 
	 * @return <code>true</code> if a GisView is selected.
	 */
	private boolean isGisViewSelected() {
		// Any other selected tab type disables the actions.
		return gisTerm.getSelectedComponent() instanceof GisView;
	}

	public synchronized void addGisViewDependingAction(final Action gisViewDependingAction) {
		gisViewActions.add(gisViewDependingAction);
	}

}
