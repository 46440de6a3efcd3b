/*
 * Stand-in for the Dolphin deployment tool's interface of an object that offers property editors:
 * Dolphin shows each editor by id, registers listeners and calls applyChange() before it saves.
 */
package org.objectweb.dolphin.shared;

import org.eclipse.swt.widgets.Composite;

public interface DolphinPropertyEditor {

    String[] getAllPropertyEditorId();

    Composite getPropertyEditor(Composite parent, String id);

    String getPropertyEditorName(String id);

    void addPropertyChangeListener(String id, DolphinPropertyListener listener);

    void applyChange();

    void applyChange(String id);
}
