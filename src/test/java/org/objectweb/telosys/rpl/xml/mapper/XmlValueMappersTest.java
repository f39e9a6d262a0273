/*
 * Checks the XML mappers of the eight value bean types: each one creates its bean, writes it as an
 * element with a value attribute, and sets a bean field back from an attribute string. Beans are
 * reached by reflection through getValue and setValue, so one set of helpers serves every mapper.
 * A round trip writes a bean, parses the text with the standard DOM parser, which undoes attribute
 * escaping, sets the parsed string on a fresh bean and compares values. The other tests cover
 * rejected input, null beans, empty strings and boolean case.
 */
package org.objectweb.telosys.rpl.xml.mapper;

import static org.junit.Assert.*;

import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.objectweb.telosys.common.TelosysRuntimeException;
import org.objectweb.telosys.common.val.BooleanValue;
import org.objectweb.telosys.common.val.DateValue;
import org.objectweb.telosys.common.val.IntValue;
import org.objectweb.telosys.rpl.xml.IXmlWrapper;
import org.xml.sax.InputSource;

public class XmlValueMappersTest
{
	/**
	 * Order matters: testRoundTrip picks mappers by index, and the error test takes the next
	 * mapper's bean as a bean of the wrong type.
	 */
	private static final IXmlWrapper[] MAPPERS = { new IntValueMapper(), new LongValueMapper(),
		new FloatValueMapper(), new DoubleValueMapper(), new BooleanValueMapper(),
		new StringValueMapper(), new DateValueMapper(), new BigDecimalValueMapper() };

	private static Object getValue(Object oBean) throws Exception
	{
		return oBean.getClass().getMethod("getValue").invoke(oBean);
	}

	/** Creates a bean holding the given value ( setValue is the only setter of a value bean ) */
	private static Object newBean(IXmlWrapper mapper, Object oValue) throws Exception
	{
		Object oBean = mapper.createBean();
		// The setter's parameter type is taken from the getter's return type; for a primitive,
		// reflection unboxes the wrapper passed to invoke.
		Class cType = oBean.getClass().getMethod("getValue").getReturnType();
		oBean.getClass().getMethod("setValue", cType).invoke(oBean, oValue);
		return oBean;
	}

	private static String toXml(IXmlWrapper mapper, Object oBean)
	{
		StringWriter sw = new StringWriter();
		PrintWriter out = new PrintWriter(sw);
		// Every element is written under the name "tag".
		mapper.toXml(out, oBean, "tag");
		out.flush();
		return sw.toString();
	}

	private static void assertRoundTrip(IXmlWrapper mapper, Object oValue) throws Exception
	{
		String sXml = toXml(mapper, newBean(mapper, oValue));
		// Going through a real parser checks that the mapper's escaping is valid XML and comes
		// back unchanged.
		String sValue = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(sXml))).getDocumentElement().getAttribute("value");
		Object oBean = mapper.createBean();
		mapper.setXmlFieldValue(oBean, "value", sValue);
		// The written XML is the failure message, so a broken round trip shows what was produced.
		assertEquals(sXml, oValue, getValue(oBean));
	}

	@Test
	public void testRoundTrip() throws Exception
	{
		Calendar cal = Calendar.getInstance();
		// Clearing zeroes the milliseconds and every field that set does not give, so the value
		// holds only what the next line sets.
		cal.clear();
		cal.set(2024, Calendar.MARCH, 15, 13, 45, 27);
		assertRoundTrip(MAPPERS[0], Integer.valueOf(-42));
		assertRoundTrip(MAPPERS[1], Long.valueOf(-9000000000L));
		assertRoundTrip(MAPPERS[2], Float.valueOf(-1.5F));
		assertRoundTrip(MAPPERS[3], Double.valueOf(-1234.5678));
		assertRoundTrip(MAPPERS[4], Boolean.TRUE);
		// Quotes, apostrophe, angle bracket, ampersand, CR, LF and tab must all survive; a parser
		// turns raw CR, LF and tab in an attribute into spaces, so the mapper has to write them as
		// character references.
		assertRoundTrip(MAPPERS[5], "He said \"it's\" <a> & b\r\nline2\tend");
		assertRoundTrip(MAPPERS[6], cal.getTime());
		assertRoundTrip(MAPPERS[7], new BigDecimal("12345.678"));
	}

	@Test
	public void testSetXmlFieldValueErrors()
	{
		for (int i = 0; i < MAPPERS.length; i++) {
			final IXmlWrapper mapper = MAPPERS[i];
			// The next bean wraps around: for i = 7 the BigDecimal mapper gets an IntValue bean.
			final Object oOtherBean = MAPPERS[(i + 1) % MAPPERS.length].createBean();
			String sMapper = mapper.getClass().getName();
			// Each mapper must reject an unknown field name, a bean of another type and a null
			// bean.
			assertThrows(sMapper, TelosysRuntimeException.class, () -> mapper.setXmlFieldValue(mapper.createBean(), "val", "1"));
			assertThrows(sMapper, TelosysRuntimeException.class, () -> mapper.setXmlFieldValue(oOtherBean, "value", "1"));
			assertThrows(sMapper, TelosysRuntimeException.class, () -> mapper.setXmlFieldValue(null, "value", "1"));
		}
	}

	@Test
	public void testToXmlNullBean()
	{
		for (IXmlWrapper mapper : MAPPERS) {
			// A null bean is written as an XML comment naming the tag, not as an element.
			assertEquals(mapper.getClass().getName(), "<!-- tag = null -->", toXml(mapper, null));
		}
	}

	@Test
	public void testEmptyValueGivesDefault() throws Exception
	{
		// Each row holds a mapper, a starting value and the expected value after an empty string:
		// int and boolean fall back to 0 and false, BigDecimal and Date to null.
		Object[][] cases = { { new IntValueMapper(), Integer.valueOf(7), Integer.valueOf(0) },
			{ new BooleanValueMapper(), Boolean.TRUE, Boolean.FALSE },
			{ new BigDecimalValueMapper(), BigDecimal.ONE, null },
			{ new DateValueMapper(), new Date(), null } };
		for (Object[] c : cases) {
			IXmlWrapper mapper = (IXmlWrapper) c[0];
			Object oBean = newBean(mapper, c[1]);
			mapper.setXmlFieldValue(oBean, "value", "");
			assertEquals(mapper.getClass().getName(), c[2], getValue(oBean));
		}
	}

	@Test
	public void testInvalidValues()
	{
		// Bad text raises an exception rather than being skipped: "12a" is no int, "yes" no
		// boolean, and month 13 is refused, so date parsing is not lenient.
		assertThrows(TelosysRuntimeException.class, () -> new IntValueMapper().setXmlFieldValue(new IntValue(), "value", "12a"));
		assertThrows(TelosysRuntimeException.class, () -> new BooleanValueMapper().setXmlFieldValue(new BooleanValue(), "value", "yes"));
		assertThrows(TelosysRuntimeException.class, () -> new DateValueMapper().setXmlFieldValue(new DateValue(), "value", "2024-13-45"));
	}

	@Test
	public void testBooleanUpperCaseTrue() throws Exception
	{
		BooleanValueMapper mapper = new BooleanValueMapper();
		Object oBean = mapper.createBean();
		// Upper case "TRUE" is still read as true.
		mapper.setXmlFieldValue(oBean, "value", "TRUE");
		assertEquals(Boolean.TRUE, getValue(oBean));
	}
}
