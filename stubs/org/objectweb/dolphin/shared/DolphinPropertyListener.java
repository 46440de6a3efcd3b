/*
 * Stand-in for the Dolphin deployment tool's listener interface: Dolphin registers one with a
 * DolphinPropertyEditor to hear that a property editor changed.
 */
package org.objectweb.dolphin.shared;

public interface DolphinPropertyListener {

    void propertyChange(Object source);
}
