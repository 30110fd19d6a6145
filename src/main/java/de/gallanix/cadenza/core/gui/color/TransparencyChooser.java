package de.gallanix.cadenza.core.gui.color;

// SKEL
public class TransparencyChooser
{
}
