/*
 * Translates AWT mouse and key events on a Display, plus global input modifier changes, into
 * display events and forwards them to registered IDisplayEventListener objects. The constructor
 * registers the manager with the display and the global modifier model, so it receives events as
 * soon as it is built. Each handler wraps the AWT event once and calls every listener in
 * registration order while holding this object's lock, the same lock that add and remove take, so
 * the list cannot change under another thread during a dispatch.
 */
package gis.gisterm.gcore.display;

import de.gallanix.gis.gisterm.gfx.core.display.event.IDisplayEventListener;

import gis.gisterm.gcore.Display;
import gis.gisterm.gcore.display.event.DisplayKeyEvent;
import gis.gisterm.gcore.display.event.DisplayMouseEvent;
import gis.gisterm.gcore.display.event.IDisplayKeyEvent;
import gis.gisterm.gcore.display.event.IDisplayMouseEvent;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.events.modifier.GlobalInputModifierStateModel;
import net.gallanix.commons.swing.events.modifier.IInputModifierStateListener;
import net.gallanix.commons.swing.events.modifier.InputModifierStateChangeEvent;

public class DisplayEventManager implements MouseListener,
		MouseMotionListener, KeyListener, IInputModifierStateListener {

	private final Display display;
	/**
	 * Raw list; elements only enter through addDisplayInputEventListener, which is why the casts
	 * in each dispatch hold.
	 */
	private final List listeners = new ArrayList();

	public DisplayEventManager(Display display) {
		Ensure.ensureArgumentNotNull(display);
		this.display = display;
		display.addMouseListener(this);
		display.addMouseMotionListener(this);
		display.addKeyListener(this);
		GlobalInputModifierStateModel.getInstance().addWeakInputModifierStateListener(this);
	}

	public Display getDisplay() {
		return display;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		// Moves and drags also go to the display's coordinate event channel before the listeners,
		// so that channel is fed even with no listeners registered.
		DisplayMouseEvent event = new DisplayMouseEvent(getDisplay(), e);
		getDisplay().fireDisplayCoordEvent(event);
		synchronized (this) {
			for (int i = 0; i < listeners.size(); i++) {
				((IDisplayEventListener) listeners.get(i)).mouseMoved(event);
			}
		}
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Taking focus on press lets the display receive the key events handled below, such as
		// Escape.
		getDisplay().requestFocus();
		DisplayMouseEvent event = new DisplayMouseEvent(getDisplay(), e);
		synchronized (this) {
			for (int i = 0; i < listeners.size(); i++) {
				((IDisplayEventListener) listeners.get(i)).mousePressed(event);
			}
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		DisplayMouseEvent event = new DisplayMouseEvent(getDisplay(), e);
		synchronized (this) {
			for (int i = 0; i < listeners.size(); i++) {
				((IDisplayEventListener) listeners.get(i)).mouseReleased(event);
			}
		}
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		DisplayMouseEvent event = new DisplayMouseEvent(getDisplay(), e);
		getDisplay().fireDisplayCoordEvent(event);
		synchronized (this) {
			for (int i = 0; i < listeners.size(); i++) {
				((IDisplayEventListener) listeners.get(i)).mouseDragged(event);
			}
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		DisplayMouseEvent event = new DisplayMouseEvent(getDisplay(), e);
		synchronized (this) {
			for (int i = 0; i < listeners.size(); i++) {
				((IDisplayEventListener) listeners.get(i)).mouseClicked(event);
			}
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		IDisplayMouseEvent event = new DisplayMouseEvent(getDisplay(), e);
		synchronized (this) {
			for (int i = 0; i < listeners.size(); i++) {
				((IDisplayEventListener) listeners.get(i)).mouseEntered(event);
			}
		}
	}

	@Override
	public void mouseExited(MouseEvent e) {
		IDisplayMouseEvent event = new DisplayMouseEvent(getDisplay(), e);
		synchronized (this) {
			for (int i = 0; i < listeners.size(); i++) {
				((IDisplayEventListener) listeners.get(i)).mouseExited(event);
			}
		}
	}

	@Override
	public void keyTyped(KeyEvent e) {
		IDisplayKeyEvent event = new DisplayKeyEvent(getDisplay(), e);
		synchronized (this) {
			for (int i = 0; i < listeners.size(); i++) {
				((IDisplayEventListener) listeners.get(i)).keyTyped(event);
			}
		}
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Escape is dispatched first as a separate escapePressed notification and then as an
		// ordinary key press, so each listener sees both, in that order.
		if(e.getKeyCode() == KeyEvent.VK_ESCAPE){
			escapePressed();
		}
		DisplayKeyEvent event = new DisplayKeyEvent(getDisplay(), e);
		synchronized (this) {
			for (int i = 0; i < listeners.size(); i++) {
				((IDisplayEventListener) listeners.get(i)).keyPressed(event);
			}
		}
	}

	private void escapePressed(){
		synchronized (this) {
			for (int i = 0; i < listeners.size(); i++) {
				((IDisplayEventListener) listeners.get(i)).escapePressed();
			}
		}		
	}
	
	@Override
	public void keyReleased(KeyEvent e) {
		IDisplayKeyEvent event = new DisplayKeyEvent(getDisplay(), e);
		synchronized (this) {
			for (int i = 0; i < listeners.size(); i++) {
				((IDisplayEventListener) listeners.get(i)).keyReleased(event);
			}
		}
	}

	@Override
	public void inputModifierStateChanged(InputModifierStateChangeEvent event) {
		// The modifier event is forwarded as received, without wrapping in a display event.
		synchronized (this) {
			for (int i = 0; i < listeners.size(); i++) {
				((IDisplayEventListener) listeners.get(i)).inputModifierStateChanged(event);
			}
		}
	}

	public synchronized void addDisplayInputEventListener(
			IDisplayEventListener listener) {
		listeners.add(listener);
	}

	public synchronized void removeDisplayInputEventListener(
			IDisplayEventListener listener) {
		// Removes one occurrence matched by equals; a listener added twice receives each event
		// twice and needs two removals.
		listeners.remove(listener);
	}
}
