/*
 * Stand-in for the Dolphin deployment tool's SWT helpers: it builds the sections, groups, labels,
 * text fields, check boxes, integer fields and editable tables that the property editors are made
 * of. Each layout data argument is an Object, set on the new control when not null.
 */
package org.objectweb.dolphin.shared;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.Section;

public class FormUtil {

    public static Section createSection(Composite parent, String title, String description, int style, Object data) {
        Section section = new Section(parent, Section.TITLE_BAR | Section.EXPANDED | style);
        section.setText(title);
        if (description != null) {
            section.setDescription(description);
        }
        section.setClient(new Composite(section, SWT.NONE));
        return layout(section, data);
    }

    public static Group createGroup(Composite parent, String text, String toolTip, int style, Object data) {
        Group group = new Group(parent, style);
        group.setText(text);
        group.setToolTipText(toolTip);
        return layout(group, data);
    }

    public static Label createLabel(Composite parent, String text, int style, Object data) {
        Label label = new Label(parent, style);
        label.setText(text);
        return layout(label, data);
    }

    public static Text createText(Composite parent, String value, int style, Object data) {
        Text text = new Text(parent, style);
        text.setText(value == null ? "" : value);
        return layout(text, data);
    }

    public static Button createCheckbox(Composite parent, String text, boolean selected, int style, Object data) {
        Button button = new Button(parent, SWT.CHECK | style);
        button.setText(text);
        button.setSelection(selected);
        return layout(button, data);
    }

    public static IntText createIntText(Composite parent, Integer value, int style, Object data) {
        return new IntText(createText(parent, Objects.toString(value, null), style, data));
    }

    /**
     * A table whose rows are Object[]; a column with the cell editor "Text" can be edited, a null
     * cell editor leaves it read-only.
     */
    public static TableViewer createTable(Composite parent, String[] titles, int[] widths, String[] cellEditors, int style, Object data) {
        TableViewer viewer = new TableViewer(parent, style | SWT.BORDER | SWT.FULL_SELECTION | SWT.SINGLE);
        Table table = viewer.getTable();
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        CellEditor[] editors = new CellEditor[titles.length];
        for (int i = 0; i < titles.length; i++) {
            new TableColumn(table, SWT.LEFT).setText(titles[i]);
            table.getColumn(i).setWidth(widths[i]);
            if ("Text".equals(cellEditors[i])) {
                editors[i] = new TextCellEditor(table);
            }
        }
        viewer.setColumnProperties(titles);
        viewer.setCellEditors(editors);
        viewer.setContentProvider(ArrayContentProvider.getInstance());
        viewer.setLabelProvider(new RowLabelProvider());
        viewer.setInput(new ArrayList());
        layout(table, data);
        return viewer;
    }

    public static void addTableItem(TableViewer viewer, Object[] row) {
        ((List) viewer.getInput()).add(row);
        viewer.add((Object) row);
    }

    public static void removeSelectedTableItem(TableViewer viewer) {
        Object[] rows = ((IStructuredSelection) viewer.getSelection()).toArray();
        ((List) viewer.getInput()).removeAll(Arrays.asList(rows));
        viewer.remove(rows);
    }

    private static <T extends Control> T layout(T control, Object data) {
        if (data != null) {
            control.setLayoutData(data);
        }
        return control;
    }

    private static class RowLabelProvider extends LabelProvider implements ITableLabelProvider {

        public Image getColumnImage(Object element, int column) {
            return null;
        }

        public String getColumnText(Object element, int column) {
            return String.valueOf(((Object[]) element)[column]);
        }
    }

    /**
     * A text field that holds an integer.
     */
    public static class IntText {

        private final Text text;

        IntText(Text text) {
            this.text = text;
        }

        /**
         * @return the number typed, or null when the field is empty or not a number
         */
        public Integer getValue() {
            try {
                return Integer.valueOf(text.getText().trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }

        public void setModifyListener(ModifyListener listener) {
            text.addModifyListener(listener);
        }
    }

    /**
     * Cell modifier of a table made by createTable: subclasses override modify(TableItem, int,
     * Object), which runs once the row holds the new value and before the viewer shows it, so the
     * item still shows the old text.
     */
    public static class TableCellModifier implements ICellModifier {

        private final TableViewer viewer;

        public TableCellModifier(TableViewer viewer) {
            this.viewer = viewer;
        }

        private int column(String property) {
            return Arrays.asList(viewer.getColumnProperties()).indexOf(property);
        }

        public boolean canModify(Object element, String property) {
            return viewer.getCellEditors()[column(property)] != null;
        }

        public Object getValue(Object element, String property) {
            return String.valueOf(((Object[]) element)[column(property)]);
        }

        public void modify(Object element, String property, Object value) {
            TableItem item = (TableItem) element;
            int column = column(property);
            Object[] row = (Object[]) item.getData();
            row[column] = value;
            modify(item, column, value);
            viewer.update((Object) row, null);
        }

        public void modify(TableItem item, int column, Object value) {
        }
    }
}
