/*
 * An empty public class with no fields, methods or behaviour.
 */
package in.nortafen.android;

public class DataBindingTriggerClass {}
