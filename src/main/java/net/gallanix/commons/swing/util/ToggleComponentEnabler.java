/*
 * Keeps groups of components enabled exactly while a toggle button is both selected and enabled.
 * Every public connect overload ends in the private constructor. The constructor registers two
 * listeners on the button and syncs once, and from then on the state is recomputed on each
 * selection change and on each change of the button's own enabled property. Plain component arrays
 * are wrapped into containers; decorations get a container of their own but receive the same
 * state.
 */
package net.gallanix.commons.swing.util;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

/**
 * Enables components only while a toggle button is selected and enabled itself; decorations (such
 * as labels) follow the same state.
 */
public final class ToggleComponentEnabler
{
  /**
   * The observed button, and the only source of the state pushed to the containers.
   */
  private final AbstractButton button;
  private final IEnableableComponentContainer[] containers;

  /**
   * The new instance stays reachable only through the two listeners added here, which is why the
   * connect methods can drop the reference.
   */
  private ToggleComponentEnabler(final AbstractButton button, final IEnableableComponentContainer[] containers)
  {
    this.button = button;
    this.containers = containers;
    button.addItemListener(new ItemListener()
    {
      @Override
      public void itemStateChanged(final ItemEvent e)
      {
        update();
      }
    });
    // Listening to "enabled" as well makes disabling a selected button disable the components too;
    // item events alone would miss that case.
    button.addPropertyChangeListener("enabled", new PropertyChangeListener() //$NON-NLS-1$
        {
          @Override
          public void propertyChange(final PropertyChangeEvent evt)
          {
            update();
          }
        });
    for (final IEnableableComponentContainer container : containers)
    {
      container.getComponents(); // a container that makes its content on request makes it now
    }
    // Applies the current state at once, so the components start out right before any event
    // arrives.
    update();
  }

  private void update()
  {
    // Example: a selected but disabled button gives false, so every container is disabled.
    final boolean enabled = button.isSelected() && button.isEnabled();
    for (final IEnableableComponentContainer container : containers)
    {
      container.setEnabled(enabled);
    }
  }

  /**
   * All overloads reach this method; nothing is returned because the listeners keep the enabler
   * alive.
   */
  public static void connect(final AbstractButton button, final IEnableableComponentContainer[] containers)
  {
    new ToggleComponentEnabler(button, containers);
  }

  public static void connect(final AbstractButton button, final JComponent... components)
  {
    // All components go into one single container here.
    connect(button, new IEnableableComponentContainer[] { wrap(components) });
  }

  public static void connect(final AbstractButton button, final JComponent component)
  {
    connect(button, new JComponent[] { component });
  }

  public static void connect(final AbstractButton button, final JComponent component, final JComponent decoration)
  {
    connectWithDecoration(button, component, decoration);
  }

  public static void connect(final AbstractButton button, final JComponent[] components,
      final JComponent decoration)
  {
    connectWithDecoration(button, components, decoration);
  }

  public static void connect(final AbstractButton button, final JComponent[] components,
      final JComponent[] decorations)
  {
    connectWithDecorations(button, components, decorations);
  }

  public static void connectWithDecoration(final AbstractButton button, final JComponent component,
      final JComponent decoration)
  {
    // The decoration simply joins the component array, so this behaves the same as connecting both
    // as plain components.
    connect(button, new JComponent[] { component, decoration });
  }

  public static void connectWithDecoration(final AbstractButton button, final JComponent[] components,
      final JComponent decoration)
  {
    connectWithDecorations(button, components, new JComponent[] { decoration });
  }

  public static void connectWithDecorations(final AbstractButton button, final JComponent[] components,
      final JComponent[] decorations)
  {
    // Two containers, one for components and one for decorations, each set to the same value by
    // update.
    connect(button, new IEnableableComponentContainer[] { wrap(components), wrap(decorations) });
  }

  /**
   * The container keeps the given array itself, and getComponents hands that same array back.
   */
  private static IEnableableComponentContainer wrap(final JComponent[] components)
  {
    return new IEnableableComponentContainer()
    {
      @Override
      public void setEnabled(final boolean enabled)
      {
        for (final JComponent component : components)
        {
          component.setEnabled(enabled);
        }
      }

      @Override
      public JComponent[] getComponents()
      {
        return components;
      }
    };
  }
}
