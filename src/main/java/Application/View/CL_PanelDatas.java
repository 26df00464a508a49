package Application.View;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Translations;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * The table of the extracted data. Column 0 : the details of the row are still to fetch.
 */
public class CL_PanelDatas extends JPanel
{
	private static final long	serialVersionUID	= 1L;

	private DefaultTableModel	m_model				= null;

	private JTable				m_table				= null;

	private JScrollPane			m_scroll			= null;

	public CL_PanelDatas(CL_Controller _controller)
	{
		super(new BorderLayout());

		String[] sHeaders = new String[CL_Controller.NUMBER_OF_COLUMNS];
		for (int i = 0; i < sHeaders.length; i++)
			sHeaders[i] = CL_Translations.translateByID(21 + i, CL_Application.m_sLang);

		m_model = new DefaultTableModel(sHeaders, 0)
		{
			private static final long	serialVersionUID	= 1L;

			public Class<?> getColumnClass(int _iColumn)
			{
				return _iColumn == 0 ? Boolean.class : String.class;
			}

			public boolean isCellEditable(int _iRow, int _iColumn)
			{
				return false;
			}
		};

		m_table = new JTable(m_model);
		m_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		add(m_scroll = new JScrollPane(m_table), BorderLayout.CENTER);
	}

	/**
	 * Adds a row : the ";" separated line fills the columns from 1
	 * 
	 * @return the index of the new row
	 */
	public int addData(String _sLine)
	{
		Object[] row = new Object[CL_Controller.NUMBER_OF_COLUMNS];
		String[] sValues = _sLine.split(";");

		row[0] = Boolean.TRUE;
		for (int i = 1; i < row.length; i++)
			row[i] = i <= sValues.length ? sValues[i - 1] : "";

		m_model.addRow(row);
		return m_model.getRowCount() - 1;
	}

	/**
	 * @return true when a row has the same name and details link
	 */
	public boolean existsData(String _sLine)
	{
		String[] sValues = _sLine.split(";");

		for (int r = 0; r < m_model.getRowCount(); r++)
		{
			if (sValues[0].equals(getData(r, 1)) && sValues[CL_Controller.ID_COLUMN_DETAILS - 1].equals(getData(r,
					CL_Controller.ID_COLUMN_DETAILS)))
				return true;
		}

		return false;
	}

	public Object getData(int _iRow, int _iColumn)
	{
		return m_model.getValueAt(_iRow, _iColumn);
	}

	public void setData(Object _value, int _iRow, int _iColumn)
	{
		m_model.setValueAt(_value, _iRow, _iColumn);
	}

	public DefaultTableModel getDatas()
	{
		return m_model;
	}

	public int getRowCount()
	{
		return m_model.getRowCount();
	}

	public int getColumnCount()
	{
		return m_model.getColumnCount();
	}

	public void removeAllDatas()
	{
		m_model.setRowCount(0);
	}

	/**
	 * @return true when the details of a row are still to fetch
	 */
	public boolean isMissingPageDetails()
	{
		for (int r = 0; r < m_model.getRowCount(); r++)
		{
			if (Boolean.TRUE.equals(getData(r, 0)))
				return true;
		}

		return false;
	}

	/**
	 * Each column as wide as its widest cell
	 */
	public void resizeColumnWidth()
	{
		for (int c = 0; c < m_table.getColumnCount(); c++)
		{
			TableColumn column = m_table.getColumnModel().getColumn(c);
			Component header = m_table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(m_table,
					column.getHeaderValue(), false, false, -1, c);
			int iWidth = header.getPreferredSize().width;

			for (int r = 0; r < m_table.getRowCount(); r++)
				iWidth = Math.max(iWidth, m_table.prepareRenderer(m_table.getCellRenderer(r, c), r, c).getPreferredSize().width);

			column.setPreferredWidth(iWidth + 8);
		}
	}

	/**
	 * The table takes the whole panel
	 */
	public void setPrefDimension()
	{
		m_scroll.setPreferredSize(getSize());
		revalidate();
	}
}
