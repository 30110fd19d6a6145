/*
 * Wraps each Swing action as a grouped menu item and places every item in the OTHER group, which
 * is how scripting actions become context menu entries.
 */
package net.gallanix.gisterm.scripting.menuaddition;

import javax.swing.Action;

import net.gallanix.commons.core.util.ITransformer;
import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.action.GroupedMenuItem;

public final class GroupMenuItemTransformer implements ITransformer<Action, GroupedMenuItem> {
    @Override
    public GroupedMenuItem transform(Action input) {
        return new GroupedMenuItem(input, ActionGroupId.OTHER);
    }
}
