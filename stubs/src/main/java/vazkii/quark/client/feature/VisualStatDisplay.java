package vazkii.quark.client.feature;

/** Stand-in for Quark's Visual Stat Display feature: only the class, by which the feature is switched. */
public final class VisualStatDisplay { }
