/*
 * Empty class with no members, holding no state or behavior.
 */
package com.mimetor.swapub;

public class DataBindingTriggerClass { }
