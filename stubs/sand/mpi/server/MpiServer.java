/*
 * Stand-in for the merchant plug-in (MPI) server. The real one asks the card schemes' directory
 * and access-control servers; this one asks nobody and computes each answer from the request
 * that Stub posts, as a serialized ResultData. It serves the tests and the README's example:
 *
 *   java -cp target/classes stubs/sand/mpi/server/MpiServer.java <port>
 */
package sand.mpi.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import sand.mpi.stubnoacquire.ResultData;

public class MpiServer {

	/**
	 * The key=value lines of each VE request that had a pan, by its purchase_xid.
	 */
	private Map purchases = Collections.synchronizedMap(new HashMap());
	private HttpServer server;

	/**
	 * Starts serving on 127.0.0.1; port 0 picks a free one.
	 */
	public MpiServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/mpi/servlet/NOACQUIREVE", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange, verifyEnrollment(read(exchange)));
			}
		});
		server.createContext("/mpi/servlet/NOACQUIREPA", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange, payerAuthentication(read(exchange)));
			}
		});
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * Answers a VE request: enrolled, as there is no directory to ask, with the purchase it sent.
	 */
	private ResultData verifyEnrollment(String body) {
		Map lines = new HashMap();
		String[] rows = body.split("\n");
		for (int i = 0; i < rows.length; i++) {
			int eq = rows[i].indexOf('=');
			if (eq > 0) {
				lines.put(rows[i].substring(0, eq), rows[i].substring(eq + 1));
			}
		}
		String pan = (String) lines.get("pan");
		if (pan == null || pan.length() == 0) {
			return new ResultData("N", "the VE request has no pan");
		}
		ResultData result = new ResultData("Y", "card enrolled", null, (String) lines.get("merchant_id"),
			(String) lines.get("device_category"), "Y", null, pan);
		result.setXid((String) lines.get("purchase_xid"));
		result.setPurchAmount((String) lines.get("purchase_amount"));
		result.setCurrency((String) lines.get("currency"));
		result.setPurchaseDesc((String) lines.get("purchase_desc"));
		result.setExpiry((String) lines.get("expiry"));
		result.setPurchaseDate((String) lines.get("purchase_date"));
		result.setFrequency((String) lines.get("recur_frequency"));
		result.setEndRecur((String) lines.get("recur_expiry"));
		result.setInstall((String) lines.get("installments"));
		purchases.put(result.getXid(), lines);
		return result;
	}

	/**
	 * Answers a PA request for the purchase whose purchase_xid is its MD: authenticated when the
	 * PaRes is not empty.
	 */
	private ResultData payerAuthentication(String body) throws IOException {
		Document pa = parse(body);
		String md = element(pa, "MD");
		Map purchase = (Map) purchases.get(md);
		if (purchase == null) {
			return new ResultData("N", "no VE request was sent for MD " + md);
		}
		String paRes = element(pa, "PaRes");
		String status = paRes == null || paRes.length() == 0 ? "N" : "Y";
		ResultData result = new ResultData(status, "Y".equals(status) ? "payer authenticated" : "the PaRes is empty");
		result.setTxStatus(status);
		result.setPan((String) purchase.get("pan"));
		result.setAmount((String) purchase.get("purchase_amount"));
		result.setCurrency((String) purchase.get("currency"));
		result.setXid(md);
		return result;
	}

	/**
	 * Parses the PA body's elements as XML, which decodes the entities that Stub escapes.
	 */
	private static Document parse(String body) throws IOException {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader("<pa>" + body + "</pa>")));
		} catch (Exception e) {
			throw new IOException("the PA request is not well-formed XML", e);
		}
	}

	/**
	 * @return the text of the element, or null if the PA body has no such element
	 */
	private static String element(Document pa, String name) {
		NodeList nodes = pa.getElementsByTagName(name);
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
	}

	/**
	 * Reads the request body, decoded with the platform default charset as Stub encodes it.
	 */
	private static String read(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buff = new byte[4096];
		for (int n; (n = in.read(buff)) > 0; ) {
			bytes.write(buff, 0, n);
		}
		return bytes.toString();
	}

	/**
	 * Sends the object, Java-serialized, as the response body.
	 */
	public static void answer(HttpExchange exchange, Object result) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(result);
		out.close();
		exchange.sendResponseHeaders(200, bytes.size());
		OutputStream body = exchange.getResponseBody();
		body.write(bytes.toByteArray());
		body.close();
	}

	public static void main(String args[]) throws IOException {
		MpiServer server = new MpiServer(Integer.parseInt(args[0]));
		System.out.println("MPI server stand-in on http://127.0.0.1:" + server.getPort());
	}
}
