/*
 * Contract for building a layer's scripting actions, reporting load problems through the given
 * message indicator.
 */
package net.gallanix.gisterm.scripting.menuaddition;

import java.util.List;

import javax.swing.Action;

import net.gallanix.commons.core.message.IMessageIndicator;

public interface IScriptingActionFactory {
    public List<Action> createActions(IMessageIndicator messageIndicator);
}
