/*
 * Stand-in for the host tool, in short: it parses a standard descriptor (ejb-jar.xml or ra.xml)
 * into the descriptor model, creates the root configuration bean of that module, shows each of its
 * editors in one window, marks the title when an editor changes, and on Save applies the changes
 * and prints the JOnAS deployment plan on standard output.
 */
package org.objectweb.dolphin.example;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.objectweb.dolphin.model.DomDDBeanRoot;
import org.objectweb.dolphin.shared.DolphinPropertyListener;
import org.objectweb.dolphin.shared.FormUtil;
import org.objectweb.ishmael.deploy.spi.dconfigbean.DolphinPropertyEditorDConfigBeanRootImpl;
import org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.EjbJarDConfigBeanRoot;
import org.objectweb.ishmael.deploy.spi.dconfigbean.rar.RarDConfigBeanRoot;

public class DeploymentPlanEditor {

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: DeploymentPlanEditor ejb-jar.xml|ra.xml");
            System.exit(2);
        }
        DomDDBeanRoot ddBeanRoot = DomDDBeanRoot.parse(new File(args[0]));
        final DolphinPropertyEditorDConfigBeanRootImpl root;
        if (ddBeanRoot.getChildBean("ejb-jar").length == 1) {
            root = new EjbJarDConfigBeanRoot(ddBeanRoot);
        } else if (ddBeanRoot.getChildBean("connector").length == 1) {
            root = new RarDConfigBeanRoot(ddBeanRoot);
        } else {
            System.err.println(args[0] + " holds neither <ejb-jar> nor <connector>");
            System.exit(2);
            return;
        }

        Display display = new Display();
        final Shell shell = new Shell(display);
        final String title = "Deployment plan of " + args[0];
        shell.setText(title);
        shell.setLayout(new FillLayout());
        ScrolledComposite scrolled = new ScrolledComposite(shell, SWT.H_SCROLL | SWT.V_SCROLL);
        Composite content = new Composite(scrolled, SWT.NONE);
        content.setLayout(new GridLayout());

        DolphinPropertyListener listener = new DolphinPropertyListener() {
            public void propertyChange(Object source) {
                shell.setText(title + " *");
            }
        };
        String[] ids = root.getAllPropertyEditorId();
        for (int i = 0; i < ids.length; i++) {
            FormUtil.createLabel(content, root.getPropertyEditorName(ids[i]), SWT.NONE, null);
            root.getPropertyEditor(content, ids[i]);
            root.addPropertyChangeListener(ids[i], listener);
        }
        Button save = new Button(content, SWT.PUSH);
        save.setText("Save");
        save.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                root.applyChange();
                System.out.println(root.toXml());
                shell.setText(title);
            }
        });

        scrolled.setContent(content);
        scrolled.setExpandHorizontal(true);
        scrolled.setExpandVertical(true);
        scrolled.setMinSize(content.computeSize(SWT.DEFAULT, SWT.DEFAULT));
        shell.setSize(900, 700);
        shell.open();
        while (!shell.isDisposed()) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
        display.dispose();
    }
}
