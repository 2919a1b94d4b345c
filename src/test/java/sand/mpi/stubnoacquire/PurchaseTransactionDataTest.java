/*
 * Checks how PurchaseTransactionData turns its constructor arguments into request fields: the
 * amount in the currency's minor units, a GMT purchase date, defaults for the fields the
 * seven-argument constructor leaves out, and an OrderDataValidationException for an amount or
 * currency it cannot use.
 */
package sand.mpi.stubnoacquire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

public class PurchaseTransactionDataTest {

	@Test
	public void testAmountInMinorUnits() throws Exception {
		// Currency 840 has exponent 2, so 12.34 becomes 1234, while 392 has exponent 0, so the
		// same amount keeps only 12.
		PurchaseTransactionData data = new PurchaseTransactionData("4111111111111111", "202812", "xid-1", "12.34", "840", "book", "merchant-1");
		assertEquals("1234", data.getPurchaseAmount());
		// A large amount, 1234567.89, must come out as the plain digits 123456789, with no
		// exponent notation or grouping.
		assertEquals("123456789", new PurchaseTransactionData("4111111111111111", "202812", "xid-3", "1234567.89", "840", "book", "merchant-1").getPurchaseAmount());
		assertEquals("12", new PurchaseTransactionData("4111111111111111", "202812", "xid-2", "12.34", "392", "book", "merchant-1").getPurchaseAmount());
		SimpleDateFormat gmt = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
		gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
		// The date is parsed as GMT, so an age under a minute shows it was stamped at construction
		// in GMT rather than local time.
		long age = System.currentTimeMillis() - gmt.parse(data.getPurchaseDate()).getTime();
		assertTrue("purchase date " + data.getPurchaseDate() + " is not now in GMT", age >= 0 && age < 60000);
	}

	@Test
	public void testShorterConstructorsDefaults() throws Exception {
		PurchaseTransactionData data = new PurchaseTransactionData("4111111111111111", "202812", "xid-1", "5", "156", "book", "merchant-1");
		assertEquals("demoagent", data.getUserAgent());
		assertEquals("demoagent", data.getAccept());
		assertEquals("0", data.getRecurFrequency());
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), data.getRecurEndDate());
		data.addProperty("channel", "web");
		// A second value for the same key replaces the first.
		data.addProperty("channel", "mobile");
		assertEquals("mobile", data.getProperty("channel"));
	}

	@Test(expected = OrderDataValidationException.class)
	public void testAmountNotANumber() throws Exception {
		new PurchaseTransactionData("4111111111111111", "202812", "xid-1", "ten", "840", "book", "merchant-1");
	}

	@Test(expected = OrderDataValidationException.class)
	public void testUnknownCurrency() throws Exception {
		// Currency 999 has no exponent in CurrencyUtil's bundle, and that lookup failure must
		// surface as a validation error.
		new PurchaseTransactionData("4111111111111111", "202812", "xid-1", "10", "999", "book", "merchant-1");
	}
}
