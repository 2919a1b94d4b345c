package sand.core.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.MissingResourceException;

import org.junit.Test;

public class CurrencyUtilTest {

	@Test
	public void testGetExponent() throws Exception {
		assertEquals(2, CurrencyUtil.getExponent("840"));
		assertEquals(0, CurrencyUtil.getExponent("392"));
		// "36" is padded to "036", the Australian dollar.
		assertEquals(2, CurrencyUtil.getExponent("36"));
	}

	@Test(expected = MissingResourceException.class)
	public void testUnknownCodeThrows() throws Exception {
		// 999 is ISO 4217's "no currency", which has no minor unit and stays out of the bundle.
		CurrencyUtil.getExponent("999");
	}

	@Test
	public void testMainPrintsExponentsAndOneUnit() {
		ByteArrayOutputStream buff = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(buff, true));
		try {
			CurrencyUtil.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String sep = System.getProperty("line.separator");
		assertEquals("2" + sep + "0" + sep + "2" + sep + "100" + sep + "1" + sep + "100" + sep, buff.toString());
	}
}
