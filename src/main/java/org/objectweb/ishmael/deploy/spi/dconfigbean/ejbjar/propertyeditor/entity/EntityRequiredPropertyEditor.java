/*
 * Edits an entity bean's deployment settings in an SWT form: the is-modified method, cleanup, lock
 * policy, the two timeouts, the shared and prefetch flags, and the JDBC mapping. init() first
 * copies the values from the EntityDConfigBean into fields, then runs the superclass init, then
 * wires listeners. installListener dereferences every widget field, so the widgets must already
 * exist by then. Each listener writes the widget's new value back into its field and notifies the
 * inherited listener. The getters turn empty strings back into null, and the JDBC group also hosts
 * the editors of the bean's cmp-field and query children.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.propertyeditor.entity;

import javax.enterprise.deploy.model.DDBean;
import javax.enterprise.deploy.spi.DConfigBean;
import javax.enterprise.deploy.spi.exceptions.ConfigurationException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.Section;
import org.objectweb.dolphin.shared.DolphinPropertyEditor;
import org.objectweb.dolphin.shared.DolphinPropertyListener;
import org.objectweb.dolphin.shared.FormUtil;
import org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.entity.EntityCmpFieldDConfigBean;
import org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.entity.EntityDConfigBean;
import org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.entity.EntityQueryDConfigBean;
import org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.propertyeditor.CommonEjbRequiredPropertyEditor;

/**
 * Entity required properties : is modified method name
 * , cleanup, lock policy, passivation timeout, inactivity timeout, shared and prefetch
 * Jdbc mapping :
 * <ul><jdbcJndiName></ul>
 * <ul><automaticPk></ul>
 * <ul><jdbcTableName></ul>
 * <ul><automaticPkFieldName></ul>
 */
public class EntityRequiredPropertyEditor extends CommonEjbRequiredPropertyEditor {
    // Is modified Method
    private String isModifiedMethodName;
    /**
     * Holds the edited method name, never null once initValues has run; an empty string stands for
     * "unset", which the getter returns as null.
     */
    private Text isModifiedMethodNameText;

    /** Passivation timeout */
    private Integer passivationTimeout;
    /**
     * Stays null when the bean's value is missing or empty; otherwise it holds the decoded
     * integer.
     */
    private FormUtil.IntText passivationTimeoutIntText;

    /** Inactivity timeout */
    private Integer inactivityTimeout;
    private FormUtil.IntText inactivityTimeoutIntText;

    // Shared and prefetch
    boolean shared;
    /**
     * The flags are true only when the bean's string is exactly "true".
     */
    Button sharedButton;
    boolean prefetch;
    Button prefetchButton;

    //Clean up string field
    private String cleanup;
    private Text cleanupText;

    // Lock policy string field
    private String lockPolicy;
    private Text lockPolicyText;

    //Jdbc mapping
    // JDBC String field
    private String jdbcJndiName;
    /**
     * Both JDBC names follow the same rule as the other text fields: empty in the field means null
     * from the getter.
     */
    private Text jdbcJndiNameText;
    private String jdbcTableName;
    private Text jdbcTableNameText;
    // Automatic primary key
    boolean automaticPk;
    /**
     * Enabled only for the exact string "true"; the field name next to it is kept whatever this
     * flag is.
     */
    Button automaticPkButton;
    private String automaticPkFieldName;
    private Text automaticPkFieldNameText;

    /**
     * Constructor
     * @param parent
     * @param style
     * @param dcbean
     * @param listener
     */
    public EntityRequiredPropertyEditor(Composite parent, int style, EntityDConfigBean dcbean, DolphinPropertyListener listener) {
        // Stores the bean and the change listener in the superclass; the widgets are built later
        // through init.
        super(parent, style, dcbean, listener);
    }

    /**
     * @return Returns the commonDConfigBean as an entity bean.
     */
    private EntityDConfigBean getEntityDConfigBean() {
        // The constructor only accepts an EntityDConfigBean, so this cast holds as long as the
        // superclass returns that same bean.
        return (EntityDConfigBean) super.getCommonDConfigBean();
    }

    /**
     * Inits all fields
     */
    protected void init() {
        // Inits values
        initValues();
        //Init general ejb editor
        super.init();

        // Installs listeners
        installListener();
    }

    /**
     * Created on first use and then cached, so every cmp-field child editor lands in one shared
     * section.
     */
    private Composite cmpFieldSectionClient = null;

    /**
     * The parent matters only on the first call; later calls ignore it and return the cached
     * client. For example, with three cmp fields one section is created and all three editors are
     * added to it.
     */
    protected Composite getCmpFieldSectionClient(Composite parent) {

        if (cmpFieldSectionClient == null) {
            Section section = FormUtil.createSection(parent, "Cmp field jdbc mapping", null, SWT.NONE, null);
            cmpFieldSectionClient = (Composite) section.getClient();
            // The vertical RowLayout stacks the child editors one under another in the order they
            // are added.
            cmpFieldSectionClient.setLayout(new RowLayout(SWT.VERTICAL));
        }
        return cmpFieldSectionClient;
    }

    /**
     * The cached client for query children, kept apart from the cmp-field section.
     */
    private Composite finderMethodSectionClient = null;

    /**
     * Works like getCmpFieldSectionClient: one section is created lazily and reused for every
     * query child.
     */
    protected Composite getFinderMethodSectionClient(Composite parent) {

        if (finderMethodSectionClient == null) {
            Section section = FormUtil.createSection(parent, "Finder method jdbc mapping", null, SWT.NONE, null);
            finderMethodSectionClient = (Composite) section.getClient();
            finderMethodSectionClient.setLayout(new RowLayout(SWT.VERTICAL));
        }
        return finderMethodSectionClient;
    }

    /**
     * Create the content of the editor
     * @param parent
     *            our parent
     */
    protected void createContent(Composite parent) {
        //Creating general ejb content
        super.createContent(parent);

        // A two-column grid, so each row is a label followed by its input widget.
        Composite compo = new Composite(parent, SWT.NONE);
        compo.setBackground(parent.getBackground());
        compo.setLayout(new GridLayout(2, false));

        // Width hint of 160 pixels with the default height, applied to each text and int field
        // below.
        GridData data = new GridData(160, SWT.DEFAULT);

        FormUtil.createLabel(compo, "is modified method name", SWT.SHADOW_OUT, null);
        isModifiedMethodNameText = FormUtil.createText(compo, isModifiedMethodName, SWT.NONE, data);

        FormUtil.createLabel(compo, "Cleanup", SWT.SHADOW_OUT, null);
        cleanupText = FormUtil.createText(compo, cleanup, SWT.NONE, data);

        FormUtil.createLabel(compo, "Lock policy", SWT.SHADOW_OUT, null);
        lockPolicyText = FormUtil.createText(compo, lockPolicy, SWT.NONE, data);

        FormUtil.createLabel(compo, "Passivation timeout", SWT.SHADOW_OUT, null);
        // The initial value may be null when the bean has no timeout.
        passivationTimeoutIntText = FormUtil.createIntText(compo, passivationTimeout, SWT.NONE, data);

        FormUtil.createLabel(compo, "Inactivity timeout", SWT.SHADOW_OUT, null);
        inactivityTimeoutIntText = FormUtil.createIntText(compo, inactivityTimeout, SWT.NONE, data);

        sharedButton = FormUtil.createCheckbox(compo, "Shared", shared, SWT.NONE, null);
        // The checkbox fills only the first column; this empty label takes the second so the next
        // label starts a new row.
        FormUtil.createLabel(compo, "", SWT.NONE, null);

        prefetchButton = FormUtil.createCheckbox(compo, "Prefetch", prefetch, SWT.NONE, null);
        FormUtil.createLabel(compo, "", SWT.NONE, null);

        // The JDBC group is added to the outer parent, below the grid, not inside it.
        createJdbcMappingGroup(parent);
    }

    private Group createJdbcMappingGroup(Composite parent) {
        Group jdbcMappingGroup = FormUtil.createGroup(parent, "JDBC mapping", "JDBC mapping", SWT.NONE, null);
        jdbcMappingGroup.setLayout(new RowLayout(SWT.VERTICAL));
        Composite compoJdbcMappingGroup = new Composite(jdbcMappingGroup, SWT.NONE);
        compoJdbcMappingGroup.setBackground(jdbcMappingGroup.getBackground());
        // The same two-column label/widget pattern as the main grid.
        compoJdbcMappingGroup.setLayout(new GridLayout(2, false));

        GridData data = new GridData(160, SWT.DEFAULT);

        FormUtil.createLabel(compoJdbcMappingGroup, "Jndi name", SWT.SHADOW_OUT, null);
        jdbcJndiNameText = FormUtil.createText(compoJdbcMappingGroup, jdbcJndiName, SWT.NONE, data);

        FormUtil.createLabel(compoJdbcMappingGroup, "Jdbc table name", SWT.SHADOW_OUT, null);
        jdbcTableNameText = FormUtil.createText(compoJdbcMappingGroup, jdbcTableName, SWT.NONE, data);

        automaticPkButton = FormUtil.createCheckbox(compoJdbcMappingGroup, "Automatic PK", automaticPk, SWT.NONE, null);
        // Padding cell so the next label starts on a fresh row.
        FormUtil.createLabel(compoJdbcMappingGroup, "", SWT.NONE, null);

        FormUtil.createLabel(compoJdbcMappingGroup, "automatic PK field name", SWT.SHADOW_OUT, null);
        automaticPkFieldNameText = FormUtil.createText(compoJdbcMappingGroup, automaticPkFieldName, SWT.NONE, data);

        // Adds the editors of the cmp field and query children
        DConfigBean dcbean = getEntityDConfigBean();
        // Walks every xpath the bean declares and every DD bean child under each, and asks the
        // bean for the matching child config bean.
        DDBean ddbean = dcbean.getDDBean();
        String[] xpaths = dcbean.getXpaths();
        for (int i = 0; i < xpaths.length; i++) {
            DDBean[] childDDBean = ddbean.getChildBean(xpaths[i]);
            for (int j = 0; j < childDDBean.length; j++) {
                try {
                    DConfigBean childDCBean = dcbean.getDConfigBean(childDDBean[j]);
                    String id = null;
                    if (childDCBean instanceof DolphinPropertyEditor) {
                        DolphinPropertyEditor propEd = (DolphinPropertyEditor) childDCBean;
                        // A child that is a DolphinPropertyEditor gives its first editor id; for
                        // other children the id stays null.
                        id = propEd.getAllPropertyEditorId()[0];
                    }
                    // Cmp-field children go into the cmp section and query children into the
                    // finder section; any other child type gets no editor here.
                    if (childDCBean instanceof EntityCmpFieldDConfigBean) {
                        ((EntityCmpFieldDConfigBean) childDCBean).getPropertyEditor(getCmpFieldSectionClient(compoJdbcMappingGroup), id);
                    }
                    else if (childDCBean instanceof EntityQueryDConfigBean) {
                        ((EntityQueryDConfigBean) childDCBean).getPropertyEditor(getFinderMethodSectionClient(compoJdbcMappingGroup), id);
                    }
                }
                catch (ConfigurationException e) {
                    // A failure is only printed, so just that child is skipped and the loop goes
                    // on with the rest.
                    e.printStackTrace();
                }

            }
        }
        // The caller in createContent ignores this return value.
        return jdbcMappingGroup;
    }

    /**
     * Init all fields necessary for editor
     */
    private void initValues() {
        // Reads each setting from the bean; missing strings become "", so the text widgets get a
        // value and the getters can safely call length().
        EntityDConfigBean dcbean = getEntityDConfigBean();
        //isModifiedMethodName
        this.isModifiedMethodName = dcbean.getIsModifiedMethodName();
        this.isModifiedMethodName = (isModifiedMethodName == null) ? "" : isModifiedMethodName;
        //cleanup
        this.cleanup = dcbean.getCleanup();
        this.cleanup = (cleanup == null) ? "" : cleanup;
        //lock policy
        this.lockPolicy = dcbean.getLockPolicy();
        this.lockPolicy = (lockPolicy == null) ? "" : lockPolicy;
        //passivation timeout
        String tmp = dcbean.getPassivationTimeout();
        // Integer.decode also reads hex and octal: "30" gives 30, "0x1E" gives 30, and "" or null
        // gives null; a non-numeric string throws NumberFormatException.
        this.passivationTimeout = (tmp == null) ? null : (tmp.length() == 0) ? null : Integer.decode(tmp);
        //inactivity timeout
        tmp = dcbean.getInactivityTimeout();
        this.inactivityTimeout = (tmp == null) ? null : (tmp.length() == 0) ? null : Integer.decode(tmp);
        //shared and prefetch
        this.shared = "true".equals(dcbean.getShared());
        // The comparison is case-sensitive, so "TRUE" or a missing value gives false.
        this.prefetch = "true".equals(dcbean.getPrefetch());

        //Jdbc mapping
        //- jdbc jndi name
        this.jdbcJndiName = dcbean.getJdbcJndiName();
        this.jdbcJndiName = (jdbcJndiName == null) ? "" : jdbcJndiName;
        //- jdbc table name
        this.jdbcTableName = dcbean.getJdbcTableName();
        this.jdbcTableName = (jdbcTableName == null) ? "" : jdbcTableName;
        //- automatic primary key
        this.automaticPk = "true".equals(dcbean.getJdbcAutomaticPk());
        this.automaticPkFieldName = dcbean.getJdbcAutomaticPkFieldName();
        // Normalised like the other strings so that getJdbcAutomaticPkFieldName never meets a
        // null.
        this.automaticPkFieldName = (automaticPkFieldName == null) ? "" : automaticPkFieldName;
    }

    /**
     * Installs listeners
     */
    private void installListener() {
        //isModifiedMethodName
        this.isModifiedMethodNameText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                // Fires on every keystroke, so the field always mirrors the text and the listener
                // hears of each change.
                isModifiedMethodName = isModifiedMethodNameText.getText();
                listener.propertyChange(this_);
            }
        });
        //cleanup text
        this.cleanupText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                cleanup = cleanupText.getText();
                listener.propertyChange(this_);
            }
        });
        //lock policy text
        this.lockPolicyText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                lockPolicy = lockPolicyText.getText();
                listener.propertyChange(this_);
            }
        });
        //passivation timeout text
        this.passivationTimeoutIntText.setModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                // Takes the int widget's current value in place of reading raw text.
                passivationTimeout = passivationTimeoutIntText.getValue();
                listener.propertyChange(this_);
            }
        });
        //inactivity timeout text
        this.inactivityTimeoutIntText.setModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                inactivityTimeout = inactivityTimeoutIntText.getValue();
                listener.propertyChange(this_);
            }
        });
        //shared button
        this.sharedButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // Selection events give the new checked state, which is stored before the listener
                // is told.
                shared = sharedButton.getSelection();
                listener.propertyChange(this_);
            }

        });
        //prefetch button
        this.prefetchButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                prefetch = prefetchButton.getSelection();
                listener.propertyChange(this_);
            }

        });
        //Jdbc Table name
        this.jdbcTableNameText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                jdbcTableName = jdbcTableNameText.getText();
                listener.propertyChange(this_);
            }
        });
        //Jdbc Jndi name
        this.jdbcJndiNameText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                // Every handler follows the same order: update the field first, then call
                // propertyChange, so a listener that reads back through the getters sees the new
                // value.
                jdbcJndiName = jdbcJndiNameText.getText();
                listener.propertyChange(this_);
            }
        });

        // Automatic primary key
        this.automaticPkButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                automaticPk = automaticPkButton.getSelection();
                listener.propertyChange(this_);
            }
        });
        // automatic primary key field name
        this.automaticPkFieldNameText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                automaticPkFieldName = automaticPkFieldNameText.getText();
                listener.propertyChange(this_);
            }
        });

    }

    ///////////////////////////////////////////////////////////////////////////
    //
    //-------------------- Getters ------------------------------------------
    //
    //////////////////////////////////////////////////////////////////////////

    /**
     * @return Returns the is modified method name
     */
    public String getIsModifiedMethodName() {
        // Turns the empty-string marker back into null, so "unset" is reported as null.
        return isModifiedMethodName.length() == 0 ? null : isModifiedMethodName;
    }

    /**
     * @return Returns the cleanup name
     */
    public String getCleanup() {
        return cleanup.length() == 0 ? null : cleanup;
    }

    /**
     * @return Returns the lock policy
     */
    public String getLockPolicy() {
        return lockPolicy.length() == 0 ? null : lockPolicy;
    }

    /**
     * @return Returns the passivation timeout
     */
    public Integer getPassivationTimeout() {
        // May be null when no timeout was configured or entered.
        return passivationTimeout;
    }

    /**
     * @return Returns the inactivity timeout
     */
    public Integer getInactivityTimeout() {
        return inactivityTimeout;
    }

    /**
     * @return Returns the boolean value of shared
     */
    public boolean getShared() {
        // Holds the latest checkbox state, or the value read from the bean if the box was never
        // toggled.
        return shared;
    }

    /**
     * @return Returns the boolean value of prefetch
     */
    public boolean getPrefetch() {
        return prefetch;
    }

    /**
     * @return Returns the jdbc jndi name used
     */
    public String getJdbcJndiName() {
        return jdbcJndiName.length() == 0 ? null : jdbcJndiName;
    }

    /**
     * @return Returns the jdbc table name used
     */
    public String getJdbcTableName() {
        return jdbcTableName.length() == 0 ? null : jdbcTableName;
    }

    /**
     * @return Returns the boolean value for automatic primary key
     */
    public boolean getJdbcAutomaticPk() {
        return this.automaticPk;
    }

    /**
     * @return Returns the name of the primary key field
     */
    public String getJdbcAutomaticPkFieldName() {
        // Null when the field name is empty, whatever the automatic PK flag is.
        return automaticPkFieldName.length() == 0 ? null : automaticPkFieldName;
    }
}
