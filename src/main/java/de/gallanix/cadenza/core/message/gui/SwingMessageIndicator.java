package de.gallanix.cadenza.core.message.gui;

// SKEL
public class SwingMessageIndicator
{
}
