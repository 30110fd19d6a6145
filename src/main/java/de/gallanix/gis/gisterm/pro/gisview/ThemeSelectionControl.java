/*
 * Relays theme selection changes of whichever view a container currently reports to its own
 * listeners. It listens to the container for view changes and, on each, moves its listener from
 * the previous view's selection model to the new one's, then pushes the new view's selection.
 * Theme changes inside the current view are forwarded as they occur.
 */
package de.gallanix.gis.gisterm.pro.gisview;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.selection.IThemeSelectionListener;
import de.gallanix.gis.gisterm.map.selection.IThemeSelectionModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.pro.gisview.event.IGisViewContainerListener;

import gis.gisterm.map.IGisView;

import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.core.util.IClosure;

public class ThemeSelectionControl {

	private final ListenerList<IGisTermThemeSelectionListener> themeSelectionListenerList = new ListenerList<IGisTermThemeSelectionListener>();
	/**
	 * Remembered so the listener can be detached from the view it was attached to, even after the
	 * container already reports another view.
	 */
	private IGisView selectedGisView;
	private final IGisViewContainer container;

	private final IGisViewContainerListener containerListener = new IGisViewContainerListener() {

		@Override
		public void gisViewChanged() {
			updateGisView();
		}
	};

	/**
	 * A single instance is reused, so the same object can be removed from one selection model and
	 * added to the next.
	 */
	private final IThemeSelectionListener themeSelectionListener = new IThemeSelectionListener() {

		@Override
		public void themeSelectionChanged(IThemeSelectionModel selectionModel) {
			fireSelectedThemesChanged(selectionModel.getSelectedThemes());
		}

	};

	public ThemeSelectionControl(IGisViewContainer container) {
		this.container = container;
		this.container.addGisViewContainerListener(containerListener);
		// Subscribes to the current view at once and fires its selection; no theme listeners exist
		// yet at this point, so that first event reaches nobody.
		updateGisView();

	}

	/**
	 * The same array is handed to every registered listener in turn.
	 */
	private void fireSelectedThemesChanged(final ITheme[] selectedThemes) {
		themeSelectionListenerList
				.forAllDo(new IClosure<IGisTermThemeSelectionListener>() {
					@Override
					public void execute(IGisTermThemeSelectionListener listener) {
						listener.themesSelected(selectedThemes);
					}
				});

	}

	/**
	 * Synchronized so that concurrent view changes do not interleave detaching and attaching.
	 * Listeners are notified even when the view is unchanged, and a null view yields an empty
	 * theme array.
	 */
	private synchronized void updateGisView() {

		if (selectedGisView != null) {
			final IMapModel mapModel = selectedGisView.getMapModel();
			mapModel.getSelectionModel().removeThemeSelectionListener(
					themeSelectionListener);
		}
		this.selectedGisView = container.getGisView();
		if (selectedGisView != null) {
			final IMapModel mapModel = selectedGisView.getMapModel();
			final IThemeSelectionModel selectionModel = mapModel
					.getSelectionModel();
			selectionModel.addThemeSelectionListener(themeSelectionListener);
		}
		fireSelectedThemesChanged(selectedGisView == null ? new ITheme[0]
				: selectedGisView.getMapModel().getSelectionModel()
						.getSelectedThemes());
	}

	public void addThemeSelectionListener(IGisTermThemeSelectionListener listener) {
		themeSelectionListenerList.add(listener);

	}

	public void removeThemeSelectionListener(IGisTermThemeSelectionListener listener) {
		themeSelectionListenerList.remove(listener);
	}

	public ITheme[] getSelectedThemes() {
		// Copied to a local so that a concurrent updateGisView cannot set it to null between the
		// check and the use; the selection itself is read without locking.
		final IGisView gisView = selectedGisView;
		if (gisView == null) {
			return new ITheme[0];
		}
		return gisView.getMapModel().getSelectionModel().getSelectedThemes();
	}
}
