/*
 * Enumerates build types; SAC is the single constant declared here.
 */
package ru.talsalor;

public enum TalsalorBuildType {
    SAC
}
