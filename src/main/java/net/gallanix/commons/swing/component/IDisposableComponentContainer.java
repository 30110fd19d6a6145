package net.gallanix.commons.swing.component;

/**
 * Component container to dispose when no longer shown.
 */
public interface IDisposableComponentContainer extends IComponentContainer, IDisposable
{
}
