/*
 * Coalesces repaint requests per IRepaintable and runs them after a delay on a shared timer, as a
 * single instance. validate marks the repaintable as needing a repaint and schedules one delayed
 * task unless one is already pending, so repeated calls in the meantime add nothing. The task
 * clears its pending mark and calls repaint, while repainting reports and clears the request mark.
 */
package gis.gisterm.gcore.display;

import java.awt.Rectangle;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.gallanix.commons.core.thread.ITimer;
import net.gallanix.commons.core.thread.ITimerTask;
import net.gallanix.commons.core.thread.TimerFactory;
import net.gallanix.commons.core.util.Ensure;

public class DisplayValidationManager  {
	
	private static final DisplayValidationManager instance = new DisplayValidationManager();

	public static DisplayValidationManager getInstance() {
		return instance;
	}

	private final ITimer timer = TimerFactory.createTimer("displayRepaintTimer"); //$NON-NLS-1$

	/**
	 * Read each time a task is scheduled; a change affects only later schedules, not tasks already
	 * pending.
	 */
	private int repaintDelay = 100;

	private DisplayValidationManager() {
		// singleton, use getInstance()
	}

	private final RepaintRequiredRepaintablesSet  repaintRequiredRepaintables = new RepaintRequiredRepaintablesSet();
	/**
	 * Strong set keyed by equals and hashCode, unlike the weak identity set above; an entry lives
	 * from scheduling until its task starts.
	 */
	private final Set<IRepaintable> timerActiveRepaintables = new HashSet<IRepaintable>();

	public void validate(final IRepaintable repaintable) {
		Ensure.ensureArgumentNotNull(repaintable);
		synchronized (this) {
			repaintRequiredRepaintables.add(repaintable);
			// at most one pending repaint task per repaintable
			if (!timerActiveRepaintables.contains(repaintable)) {
				timer.schedule(new ITimerTask() {

					@Override
					public void run() {
						synchronized (DisplayValidationManager.this) {
							// The pending mark is cleared before repaint, and repaint runs outside
							// the lock, so a validate issued during repaint schedules a fresh task
							// and repaint never holds the manager's lock.
							timerActiveRepaintables.remove(repaintable);
						}
						repaintable.repaint();
					}
				}, repaintDelay);
				timerActiveRepaintables.add(repaintable);
			}
		}
	}

	public synchronized void validate(final IRepaintable repaintable,
			Rectangle region) {
		Ensure.ensureArgumentNotNull(repaintable);
		// the region is ignored, the whole repaintable is validated
		validate(repaintable);
	}

	/**
	 * Example: validate twice, then repainting returns true and a second repainting returns false,
	 * since both validates set the same single mark.
	 */
	public synchronized boolean repainting(final IRepaintable repaintable) {
		final boolean wasRepaintRequired = repaintRequiredRepaintables
				.contains(repaintable);
		repaintRequiredRepaintables.remove(repaintable);
		return wasRepaintRequired;
	}

	public void setRepaintDelay(int repaintDelay) {
		this.repaintDelay = repaintDelay;
	}

	/** Identity set holding its elements weakly; cleared references are dropped on access. */
	private final class RepaintRequiredRepaintablesSet {

		private final List<WeakReference<IRepaintable>> list = new ArrayList<WeakReference<IRepaintable>>();

		public void add(IRepaintable repaintable) {
			if (!contains(repaintable)) {
				list.add(new WeakReference<IRepaintable>(repaintable));
			}
		}
		
		public void remove(IRepaintable repaintable) {
			final Iterator<WeakReference<IRepaintable>> iter = list.iterator();
			while (iter.hasNext()) {
				final WeakReference<IRepaintable> reference = iter.next();
				final IRepaintable  currentRepaintable = reference.get();
				// Both checks run on each element, so one pass removes the match and also prunes
				// cleared references.
				if (currentRepaintable == repaintable) {
					iter.remove();
				}
				if (currentRepaintable == null) {
					iter.remove();
				}
			}
		}

		public boolean contains(IRepaintable repaintable) {
			final Iterator<WeakReference<IRepaintable>> iter = list.iterator();
			while (iter.hasNext()) {
				final WeakReference<IRepaintable> reference = iter.next();
				final IRepaintable currentRepaintable = reference.get();
				if (currentRepaintable == repaintable) {
					return true;
				}
				if (currentRepaintable == null) {
					iter.remove();
				}
			}
			return false;
		}

	}
	
}
