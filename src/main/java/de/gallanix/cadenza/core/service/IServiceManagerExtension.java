package de.gallanix.cadenza.core.service;

// SKEL
public interface IServiceManagerExtension
{
}
