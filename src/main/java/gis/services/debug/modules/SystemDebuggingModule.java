/*
 * Builds a "System" debug menu whose actions open a memory monitor, throw a RuntimeException or an
 * Error on the calling thread or on a new thread, and start a robot that keeps dragging the mouse
 * around the window centre. The new threads are created either plainly or inside a thread group
 * from CentralExceptionHandling. The menu is assembled once in the constructor and handed out by
 * getDebugMenuItem. The robot loop runs on its own thread and is steered by a key dispatcher that
 * shares a stop flag and a pause factor with it.
 */
package gis.services.debug.modules;

import de.gallanix.cadenza.core.debug.memory.MemoryMonitorFrame;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import net.gallanix.commons.core.exception.CentralExceptionHandling;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.util.GuiUtilities;

public class SystemDebuggingModule extends AbstractDebuggingModule {

  /**
   * Created once by buildMenu in the constructor; getDebugMenuItem returns this same instance on
   * every call.
   */
  private JMenu menu;

  public SystemDebuggingModule() {
    buildMenu();
  }

  @Override
  public JMenuItem getDebugMenuItem() {
    return menu;
  }

  private void buildMenu() {
    menu = new JMenu("System");
    menu.add(getShowMemoryMonitorAction());
    menu.addSeparator();
    menu.add(getThrowExceptionAction());
    menu.add(getThrowErrorAction());
    menu.addSeparator();
    menu.add(getThrowExceptionInNewThreadAction());
    menu.add(getThrowErrorInNewThreadAction());
    menu.addSeparator();
    menu.add(getThrowExceptionInNewThreadCorrectParentAction());
    menu.add(getThrowErrorInNewThreadCorrentParentAction());
    menu.addSeparator();
    menu.add(createStressRobotAction());
  }

  /**
   * The info message is shown first, then the robot is started. interact returns as soon as its
   * thread is running, so execute does not block while the robot works.
   */
  private Action createStressRobotAction() {
    return new SmartAction("Stress Robot (tm)") {
      @Override
      protected void execute(Component parentComponent) {
        indicateInfoMessage(
            parentComponent,
            "The Robot will perform random MouseDrag operations near the window center until you press SPACE. Hitting +/- slows down/speeds up interaction.");
        Window windowForComponent = GuiUtilities.getWindowForComponent(parentComponent);
        // The window bounds give the centre, and the cast truncates it to whole pixels; the robot
        // loop uses this point as its fixed start.
        int x = (int) windowForComponent.getBounds().getCenterX();
        int y = (int) windowForComponent.getBounds().getCenterY();
        try {
          // The Robot is bound to the screen device of the window, so its coordinates are read in
          // that screen's coordinate system. If robot creation fails with AWTException, only an
          // error message is shown and no thread is started.
          Robot robot = new Robot(windowForComponent.getGraphicsConfiguration().getDevice());
          interact(robot, x, y);
        }
        catch (AWTException e) {
          indicateErrorMessage(parentComponent, e);
        }
      }
    };
  }

  private Action getShowMemoryMonitorAction() {
    return new AbstractAction("Memory Monitor") {
      @Override
      public void actionPerformed(ActionEvent e) {
        new MemoryMonitorFrame();
      }
    };
  }

  private Action getThrowExceptionAction() {
    return new AbstractAction("Throw Exception") {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Thrown straight out of actionPerformed, so it travels up the thread that dispatched the
        // menu event.
        throw new RuntimeException("Requested debug exception.");
      }
    };
  }

  private Action getThrowErrorAction() {
    return new AbstractAction("Throw Error") {
      @Override
      public void actionPerformed(ActionEvent e) {
        throw new Error("Requested debug error.");
      }
    };
  }

  private Action getThrowExceptionInNewThreadAction() {
    return new AbstractAction("Throw Exception in new Thread") {
      @Override
      public void actionPerformed(ActionEvent e) {
        // A plain new Thread joins the creating thread's group, so the uncaught exception is
        // handled by that group's default handling.
        new Thread(new Runnable() {
          @Override
          public void run() {
            throw new RuntimeException("Requested debug exception.");
          }
        }).start();
      }
    };
  }

  private Action getThrowErrorInNewThreadAction() {
    return new AbstractAction("Throw Error in new Thread") {
      @Override
      public void actionPerformed(ActionEvent e) {
        new Thread(new Runnable() {
          @Override
          public void run() {
            throw new Error("Requested debug error.");
          }
        }).start();
      }
    };
  }

  private Action getThrowExceptionInNewThreadCorrectParentAction() {
    return new AbstractAction("Throw Exception in new Thread correct parent") {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Here the thread is placed in the group returned by
        // CentralExceptionHandling.createThreadGroup(), so the uncaught exception is passed to
        // that group instead of the creator's group.
        new Thread(CentralExceptionHandling.createThreadGroup(), new Runnable() {
          @Override
          public void run() {
            throw new RuntimeException("Requested debug exception.");
          }
        }).start();
      }
    };
  }

  private Action getThrowErrorInNewThreadCorrentParentAction() {
    return new AbstractAction("Throw Error in new Thread correct parent") {
      @Override
      public void actionPerformed(ActionEvent e) {
        new Thread(CentralExceptionHandling.createThreadGroup(), new Runnable() {
          @Override
          public void run() {
            throw new Error("Requested debug error.");
          }
        }).start();
      }
    };
  }

  /**
   * Sets up the shared stop flag and pause factor, registers the key dispatcher, then starts the
   * robot thread and returns at once.
   */
  private void interact(final Robot robot, final int x, final int y) {
    final AtomicBoolean stop = new AtomicBoolean(false);
    // A one-element array lets both the final-capturing dispatcher and the robot thread read and
    // change the factor.
    final double[] pauseFactor = new double[] {
      1.0
    };
    final KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
    final KeyEventDispatcher dispatcher = new KeyEventDispatcher() {
      @Override
      public boolean dispatchKeyEvent(KeyEvent e) {
        // Space sets the stop flag and unregisters the dispatcher, so later keys are dispatched
        // normally again. The loop only checks the flag at the start of a cycle, so the current
        // drag finishes and the button is released.
        if (e.getKeyChar() == ' ') {
          stop.set(true);
          kfm.removeKeyEventDispatcher(this);
          return true;
        }
        if (e.getKeyChar() == '+') {
          // A larger factor means longer sleeps, so '+' slows the robot down.
          pauseFactor[0] += 0.05;
          return true;
        }
        if (e.getKeyChar() == '-') {
          // The factor is clamped at 0, but pause still sleeps at least 100 ms.
          pauseFactor[0] -= 0.05;
          pauseFactor[0] = Math.max(0, pauseFactor[0]);
          return true;
        }
        // Any other key is not consumed and takes its normal route.
        return false;
      }
    };
    kfm.addKeyEventDispatcher(dispatcher);
    // The thread runs in a group named "robot" from CentralExceptionHandling.
    Thread thread = new Thread(CentralExceptionHandling.createThreadGroup("robot"), new Runnable() {
      @Override
      public void run() {
        // Each cycle moves to the centre, presses the left button, drags to a random offset and
        // releases. At factor 1.0 the sleeps are 300 + 300 + 300 + 1600 = 2500 ms per cycle.
        while (!stop.get()) {
          robot.mouseMove(x, y);
          pause(200);
          robot.mousePress(InputEvent.BUTTON1_MASK);
          pause(200);
          // Math.random()*200-100 lies in [-100, 100), and the int cast truncates toward zero,
          // giving offsets from -100 to 99 pixels on each axis.
          robot
              .mouseMove(x + (int) (Math.random() * 200 - 100), y + (int) (Math.random() * 200 - 100));
          pause(200);
          robot.mouseRelease(InputEvent.BUTTON1_MASK);
          pause(1500);
        }
      }

      // Sleeps 100 ms plus millis scaled by the factor; e.g. pause(200) at factor 1.1 sleeps 100 +
      // 220 = 320 ms. An interrupt only cuts this sleep short, and the loop goes on until the stop
      // flag is set.
      private void pause(int millis) {
        try {
          Thread.sleep(100 + ((long) (millis * pauseFactor[0])));
        }
        catch (InterruptedException e) {
          return;
        }
      }
    });
    thread.start();
  }
}
