/*
 * Builds the required-property form for a message-driven bean: a text field for the destination
 * JNDI name and a two-column name/value table of activation config properties. initValues copies
 * the bean's current values into fields; a null name is kept as an empty string, and each
 * activation property is read from the child config beans found under the bean's xpaths.
 * createContent draws the widgets from those fields. installListener then writes each edit back
 * into the same fields and notifies the DolphinPropertyListener. The public getters read those
 * fields, turning an empty name into null and building ActivationConfigProperty objects from the
 * map.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.propertyeditor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.enterprise.deploy.model.DDBean;
import javax.enterprise.deploy.spi.DConfigBean;
import javax.enterprise.deploy.spi.exceptions.ConfigurationException;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.objectweb.dolphin.shared.DolphinPropertyListener;
import org.objectweb.dolphin.shared.FormUtil;
import org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.ActivationConfigPropertyDConfigBean;
import org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.MessageDrivenDConfigBean;
import org.objectweb.jonas_ejb.deployment.xml.ActivationConfigProperty;

public class MessageDrivenRequiredPropertyEditor
	extends CommonEjbRequiredPropertyEditor
{
	/**
	 * Edited JNDI name. It is never null after initValues, because a missing value is held as an
	 * empty string so the text widget can show it.
	 */
	private String messageDrivenDestinationJndiName;
	private Text messageDrivenDestinationJndiNameText;
	
	/**
	 * Maps property name to value, filled by initValues and updated by table edits. Because it is
	 * a HashMap, table rows and returned properties come out in hash order, and a repeated name
	 * keeps only the last value put.
	 */
	Map activationConfigPropertyMap;
	private TableViewer activationConfigTable;
	
	
	public MessageDrivenRequiredPropertyEditor(
		Composite parent,
		int style,
		MessageDrivenDConfigBean dcbean,
		DolphinPropertyListener listener)
	{
		super(parent, style, dcbean, listener);
	}

	/**
	 * initValues must run before the base init, because createContent reads the JNDI name and the
	 * property map. installListener must run after it, because it dereferences the text and table
	 * widgets that createContent assigns.
	 */
	protected void init()
	{
		initValues();
		super.init();
		installListener();
	}
	
	protected void createContent(Composite parent)
	{
		super.createContent(parent);
		
		Composite compo = new Composite(parent, SWT.NONE);
		compo.setBackground(parent.getBackground());
		compo.setLayout(new GridLayout(2, false));
		GridData data = new GridData();
		data.horizontalSpan = 2;
		Group group = FormUtil.createGroup(compo, "Message driven Destination", "", SWT.NONE, data);
		group.setLayout(new GridLayout(2, false));
		FormUtil.createLabel(group, "Jndi name", SWT.SHADOW_OUT, null);
		data = new GridData(160, SWT.DEFAULT);
		data.horizontalAlignment = SWT.FILL;
		messageDrivenDestinationJndiNameText = FormUtil.createText(group, messageDrivenDestinationJndiName, SWT.NONE, data);
		data = new GridData();
		data.horizontalSpan = 2;
		FormUtil.createLabel(compo, "Activation Config Properties", SWT.SHADOW_OUT, data);
		data = new GridData();
		data.horizontalSpan = 2;
		// The name column gets no cell editor and the value column gets a text editor, so only
		// values can be changed in place.
		activationConfigTable = FormUtil.createTable(
			compo,
			new String[] {"Name", "Value"},
			new int[] {160, 160},
			new String[] {null, "Text"},
			SWT.NONE,
			data);
		// Adds one row per loaded property; later edits change the map, not this initial fill.
		for (Iterator it = activationConfigPropertyMap.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry entry = (Map.Entry) it.next();
			FormUtil.addTableItem(
				activationConfigTable,
				new Object[] {entry.getKey(), entry.getValue()});
		}
	}
	
	private MessageDrivenDConfigBean getMessageDrivenDConfigBean()
	{
		return (MessageDrivenDConfigBean) getCommonDConfigBean();
	}
	
	private void initValues()
	{
		messageDrivenDestinationJndiName = getMessageDrivenDConfigBean().getMessageDrivenDestinationJndiName();
		// Null is normalised to an empty string so the text widget and later length checks never
		// see null.
		messageDrivenDestinationJndiName = messageDrivenDestinationJndiName == null ? "" : messageDrivenDestinationJndiName;
		
		// Activation Config Properties
		activationConfigPropertyMap = new HashMap();
		{
			DDBean ddbean = getMessageDrivenDConfigBean().getDDBean();
			String[] xpaths = getMessageDrivenDConfigBean().getXpaths();
			for (int i = 0; i < xpaths.length; ++i)
			{
				// An xpath may match several child descriptor beans. Each one is mapped to its
				// config bean, and only activation-config ones are kept.
				DDBean[] childDDBean = ddbean.getChildBean(xpaths[i]);
				for (int j = 0; j < childDDBean.length; ++j)
				{
					try
					{
						DConfigBean childDCBean = getMessageDrivenDConfigBean().getDConfigBean(childDDBean[j]);
						if (childDCBean instanceof ActivationConfigPropertyDConfigBean)
						{
							ActivationConfigPropertyDConfigBean tmp = (ActivationConfigPropertyDConfigBean) childDCBean;
							String name = tmp.getActivationConfigPropertyName();
							String value = tmp.getActivationConfigPropertyValue();
							activationConfigPropertyMap.put(name, value);
						}
					}
					catch (ConfigurationException e)
					{
						// A child whose config bean can't be obtained is printed and skipped, so
						// its property is simply absent from the table and from
						// getActivationConfigProperties.
						e.printStackTrace();
					}
				}
			}
		}
	}
		
	private void installListener()
	{
		messageDrivenDestinationJndiNameText.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				messageDrivenDestinationJndiName = messageDrivenDestinationJndiNameText.getText();
				// this_ is passed rather than this, because inside the anonymous class this would
				// be the listener object, not the editor.
				listener.propertyChange(this_);
			}
		});
		
		activationConfigTable.setCellModifier(new FormUtil.TableCellModifier(activationConfigTable)
		{
			public void modify(TableItem item, int column, Object value)
			{
				String name = item.getText(0);
				// Only column 1, the value, is stored, under the name read from column 0. Any
				// other column is ignored, so property names can't be renamed from the table.
				switch (column)
				{
                    case 1 : //value
                        activationConfigPropertyMap.put(name, value);
                        listener.propertyChange(this_);
                        break;
					default :
						break;
				}

			}
		});
	}
	
	public String getMessageDrivenDestinationJndiName()
	{
		// Reverses the empty-string normalisation: "" returns null, while "queueA" returns
		// "queueA".
		return (messageDrivenDestinationJndiName.length() == 0) ? null : messageDrivenDestinationJndiName;
	}
	
	public ActivationConfigProperty[] getActivationConfigProperties()
	{
		// New ActivationConfigProperty objects are built on every call, so changing them leaves
		// the map untouched. An empty map yields an empty array. Values are cast to String, so the
		// table must store String values.
		List list = new LinkedList();
		
		for (Iterator it = activationConfigPropertyMap.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry entry = (Map.Entry) it.next();
			ActivationConfigProperty activationConfigProperty = new ActivationConfigProperty();
			activationConfigProperty.setActivationConfigPropertyName((String) entry.getKey());
			activationConfigProperty.setActivationConfigPropertyValue((String) entry.getValue());
			list.add(activationConfigProperty);
		}
		return (ActivationConfigProperty[]) list.toArray(new ActivationConfigProperty[list.size()]);
	}
}
