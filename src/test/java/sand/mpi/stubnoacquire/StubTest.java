/*
 * Runs Stub against a real MpiServer on a free local port. A VE request must return the purchase
 * it sent, and a PA request must find that purchase again by its xid. An answer holding an object
 * of another class must yield null without deserializing that object. One server is shared by
 * every test and stopped once after the last.
 */
package sand.mpi.stubnoacquire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.net.InetSocketAddress;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import sand.mpi.server.MpiServer;

public class StubTest {

	private static MpiServer server;
	private static Stub stub;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the system choose a free port, which getPort then reports for the stub's
		// URL.
		server = new MpiServer(0);
		stub = new Stub("http://127.0.0.1:" + server.getPort());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	private static ResultData verify(String xid) throws Exception {
		return stub.processVE(new PurchaseTransactionData("4111111111111111", "202812", xid, "12.34", "840", "book", "merchant-1"));
	}

	@Test
	public void testProcessVE() throws Exception {
		PrintStream stdout = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Stdout is captured to check that the card number is not printed. It is restored in
		// finally, so a failing request does not leave it redirected.
		System.setOut(new PrintStream(log));
		ResultData result;
		try {
			result = verify("xid-ve");
		} finally {
			System.setOut(stdout);
		}
		assertFalse("the card number was logged", log.toString().contains("4111111111111111"));
		assertEquals("Y", result.getStatus());
		assertEquals("4111111111111111", result.getPan());
		assertEquals("merchant-1", result.getMerchantId());
		assertEquals("1234", result.getPurchAmount());
	}

	@Test
	public void testProcessPaRes() throws Exception {
		// The server keeps a purchase by its xid only after a VE request, so the PA request needs
		// this call first.
		verify("xid-pa");
		ResultData result = stub.processPaRes("xid-pa", "signed-pares");
		assertEquals("Y", result.getTxStatus());
		assertEquals("xid-pa", result.getXid());
		assertEquals("4111111111111111", result.getPan());
		assertEquals("1234", result.getAmount());

		// An xid holding & and < checks that Stub escapes it in the PA body and that the server's
		// XML parsing decodes it back unchanged.
		verify("order=7&cart=<2>");
		assertEquals("order=7&cart=<2>", stub.processPaRes("order=7&cart=<2>", "signed-pares").getXid());

		result = stub.processPaRes("xid-never-sent", "signed-pares");
		assertEquals("N", result.getStatus());
		assertNull(result.getPan());
	}

	/**
	 * Notes whether it was ever deserialized.
	 */
	static class Probe implements Serializable {
		/**
		 * Only readObject sets this, so it stays false unless a Probe is actually deserialized.
		 */
		static boolean read;

		private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
			in.defaultReadObject();
			read = true;
		}
	}

	@Test
	public void testAnswerOfAnotherClassGivesNull() throws Exception {
		HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		other.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				MpiServer.answer(exchange, new Probe());
			}
		});
		other.start();
		try {
			// The other server answers any path with a serialized Probe. Stub must return null for
			// it without running Probe's readObject.
			assertNull(new Stub("http://127.0.0.1:" + other.getAddress().getPort()).processPaRes("xid-1", "signed-pares"));
			assertFalse("the filter let another class be read", Probe.read);
		} finally {
			other.stop(0);
		}
	}
}
