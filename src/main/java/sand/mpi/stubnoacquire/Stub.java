package sand.mpi.stubnoacquire;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;

/**
 * Client stub that posts Visa 3D secure authentication messages (VE and PA)
 * to a merchant plugin (MPI) server and reads back the result.
 */
public class Stub {
  private String paURI;
  private String veURI;
  private URL veURL;
  private URL paURL;
  

  private Stub(String mpiURL, String veURI, String paURI) throws MalformedURLException {
    init(mpiURL, veURI, paURI);
  }
  
  public Stub(String mpiURL) throws MalformedURLException {
    // Paths are appended verbatim, so a base URL ending in a slash yields a double slash before
    // "mpi".
    init(mpiURL, "/mpi/servlet/NOACQUIREVE", "/mpi/servlet/NOACQUIREPA");
  }

  /**
   * init with base URL, veURI, paURI
   * @throws MalformedURLException if URL is malformed
   */
  private void init(String mpiURL, String veURI, String paURI) throws MalformedURLException {
    this.veURI = veURI;
    this.paURI = paURI;
    this.veURL = new URL(mpiURL + veURI);
    this.paURL = new URL(mpiURL + paURI);
  }
  
  /** 
   * open a connection to the given URL 
   * @param url
   * @throws java.io.IOException (MalformedURLException Exception, UnknownHostException, ConnectionFailed etc.
   */
  private HttpURLConnection openConnection(URL url) throws IOException {
    HttpURLConnection conn = (HttpURLConnection)url.openConnection();
    conn.setAllowUserInteraction(true);
    conn.setRequestMethod("POST");
    conn.setRequestProperty("mpi_stub", "mpi_stub");
    return conn;
  }
  
  /**
   * execute the mpi process (veURL or paURL) and return the result
   * @param conn URLConnection 
   * @param data the byte[] to output
   * @throws java.io.IOException (MalformedURLException Exception, UnknownHostException, ConnectionFailed etc.
   */
  private ResultData execute(HttpURLConnection conn, byte[] data) throws IOException {
    // Replaces the "mpi_stub" value set in openConnection, so the server receives "stub". Headers
    // must be set before getOutputStream, which connects.
    conn.setRequestProperty("mpi_stub", "stub");
    // Must come before getOutputStream, which otherwise throws ProtocolException.
    conn.setDoOutput(true);
    OutputStream out = conn.getOutputStream();
    out.write(data);
    //transmit the data to server
    out.flush();
    // Resolves only ResultData and String. Any other class in the response throws
    // InvalidClassException from readObject, and the catch below turns that into a null result.
    // The constructor itself reads the stream header, so a non-serialized response throws
    // IOException to the caller.
    ObjectInputStream in = new ObjectInputStream(conn.getInputStream()) {
      protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        String name = desc.getName();
        if (!ResultData.class.getName().equals(name) && !String.class.getName().equals(name)) {
          throw new InvalidClassException(name, "unexpected class in MPI response");
        }
        return super.resolveClass(desc);
      }
    };
    // Null is returned when reading or casting fails, so callers must handle it.
    ResultData result = null;
    try {
    	result = (ResultData) in.readObject();
    } catch (Exception e) {
    	e.printStackTrace(System.out);
    }
    in.close(); 
    out.close();
    return result;
  }  

  /**
   * process PA message for Visa 3D secure authentication using
   * the given card, MD and message.
   * 
   * @return Result The PA response result
   * @throws java.io.IOException (MalformedURLException Exception, UnknownHostException, ConnectionFailed etc.
   */
  private ResultData processPA(String card, String md, String msgType, String message) throws IOException {
    HttpURLConnection conn = openConnection(paURL);
    conn.setRequestProperty("User-Agent", "test");
    conn.setRequestProperty("Accept", "test");
    StringBuffer buff = new StringBuffer();
    buff.append("<card>").append(card).append("</card>");
    buff.append("<MD>").append(escape(md)).append("</MD>");
    buff.append("<" + msgType + ">").append(escape(message)).append("</" + msgType + ">");
    // The body is encoded with the platform default charset.
    return execute(conn, buff.toString().getBytes());
  }

  /**
   * escape the XML markup characters in the text of a PA element
   */
  private static String escape(String text) {
    return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }
  

  /**
   * process PaRes message for Visa 3D secure authentication using
   * the given MD and PaRes message.
   * 
   * @return Result The PA response result
   * @throws java.io.IOException (MalformedURLException Exception, UnknownHostException, ConnectionFailed etc.
   */
  public ResultData processPaRes(String md, String paRes) throws IOException {
	  // Always sends the card value "V".
	  return processPA("V", md, "PaRes", paRes);
  }

  public ResultData processVE(PurchaseTransactionData po) throws IOException{
    HttpURLConnection conn = openConnection(veURL);
    conn.setRequestProperty("User-Agent", po.getUserAgent());
    conn.setRequestProperty("Accept", po.getAccept());
    StringBuffer buff = new StringBuffer();
    // One key=value pair per line. installments and device_category are always sent as "0" and
    // "pc", regardless of the data object.
    buff.append("pan=").append(po.getPAN()).append("\n");
    buff.append("merchant_id=").append(po.getMerchantId()).append("\n");
    buff.append("expiry=").append(po.getCardExpiry()).append("\n");
    buff.append("purchase_xid=").append(po.getXID()).append("\n");
    buff.append("purchase_date=").append(po.getPurchaseDate()).append("\n");
    buff.append("purchase_amount=").append(po.getPurchaseAmount()).append("\n");
    buff.append("currency=").append(po.getCurrency()).append("\n");
    buff.append("purchase_desc=").append(po.getDesc()).append("\n");
    buff.append("recur_frequency=").append(po.getRecurFrequency()).append("\n");
    buff.append("recur_expiry=").append(po.getRecurEndDate()).append("\n");
    buff.append("installments=").append("0").append("\n");
    buff.append("device_category=").append("pc").append("\n");
    // Extra properties follow the fixed lines in HashMap iteration order, which is unspecified.
    Iterator iter = po.getMap().keySet().iterator();
    String key = null;
    while (iter.hasNext()) {
      key = (String)iter.next();
      buff.append(key).append("=").append(po.getProperty(key)).append("\n");
    }
    System.out.println("mpiout:conn="+conn);
    System.out.println("mpiout:buff="+buff.substring(buff.indexOf("purchase_xid=")));
    return execute(conn, buff.toString().getBytes());
    
  }
}
