/*
 * Configuration bean of one session bean: its references through CommonDConfigBean, and the jndi
 * endpoint name and session timeout of its JOnAS element, edited in a SessionRequiredPropertyEditor.
 * applyChange copies the edited values into the JOnAS element once that editor exists, then goes
 * on to the references.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar;

import java.util.Objects;

import javax.enterprise.deploy.model.DDBean;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.objectweb.dolphin.shared.DolphinPropertyListener;
import org.objectweb.ishmael.deploy.spi.dconfigbean.common.CommonDConfigBean;
import org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.propertyeditor.SessionOptionalPropertyEditor;
import org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.propertyeditor.SessionRequiredPropertyEditor;
import org.objectweb.jonas_ejb.deployment.xml.JonasSession;

/**
 * Only the jndi endpoint name and session timeout are copied here; the optional editor is built
 * but is not read in this class.
 */
public class SessionDConfigBean extends CommonDConfigBean {

    /**
     * The required editor is index 0 and the optional one is index 1; getPropertyEditor matches
     * ids by equals.
     */
    private static final String[] PROPERTY_EDITOR_ID = {
        "Session.Required",
        "Session.Optional"
    };

    /**
     * Shared by both editors. It only fires a change on this bean; values stay in the editor until
     * applyChange.
     */
    private DolphinPropertyListener editorListener = new DolphinPropertyListener() {
        public void propertyChange(Object source) {
            firePropertyChange();
        }
    };

    public SessionDConfigBean(DDBean ddBean, JonasSession jonasSession) {
        super(ddBean, jonasSession);
    }

    protected JonasSession getJonasSession() {
        return (JonasSession) getAbsElement();
    }

    public String getJndiEndpointName() {
        return getJonasSession().getJndiEndpointName();
    }

    public String getSessionTimeout() {
        return getJonasSession().getSessionTimeout();
    }

    public String[] getAllPropertyEditorId() {
        return PROPERTY_EDITOR_ID;
    }

    /**
     * Each call replaces the stored editor, and an unknown id gives null.
     */
    public Composite getPropertyEditor(Composite parent, String id) {
        if (id.equals(PROPERTY_EDITOR_ID[0])) {
            requiredPropertyEditor = new SessionRequiredPropertyEditor(parent, SWT.NONE, this, editorListener);
            return requiredPropertyEditor;
        } else if (id.equals(PROPERTY_EDITOR_ID[1])) {
            optionalPropertyEditor = new SessionOptionalPropertyEditor(parent, SWT.NONE, this, editorListener);
            return optionalPropertyEditor;
        }
        return null;
    }

    /**
     * With two-argument Objects.toString, a timeout of 30 becomes "30", while null stays null
     * instead of becoming the text "null".
     */
    public void applyChange() {
        if (requiredPropertyEditor != null) {
            SessionRequiredPropertyEditor editor = (SessionRequiredPropertyEditor) requiredPropertyEditor;
            getJonasSession().setJndiEndpointName(editor.getJndiEndpointName());
            getJonasSession().setSessionTimeout(Objects.toString(editor.getSessionTimeout(), null));
        }
        // This runs even when no required editor was built, so the inherited work never depends on
        // that editor.
        super.applyChange();
    }
}
