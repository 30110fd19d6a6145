package net.gallanix.commons.core.model.listener;

import javax.swing.event.ChangeListener;

/**
 * A listener for both model changes and Swing change events. A model registers it once, as
 * {@link IChangeListener}.
 */
public interface ICombinedChangeListener extends IChangeListener, ChangeListener
{
}
