/*
 * Holds one purchase authentication request, which is filled once in a constructor and then read
 * through getters, as Stub.processVE does when it writes each value as a key=value line. The full
 * constructor stamps the current GMT time as the purchase date. It also converts the decimal
 * amount to whole minor units through CurrencyUtil.getExponent, so a bad amount or currency makes
 * construction fail. The shorter constructors chain into it with fixed defaults, and addProperty
 * collects extra request fields.
 */
package sand.mpi.stubnoacquire;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import sand.core.util.CurrencyUtil;

public class PurchaseTransactionData {

	String pan;
	String cardExpiry;
	String xid;
	String merchantId;
	String purchaseDate;
	String purchaseAmount;
	String currency;
	String desc;
	String recurFrequency;
	String recurEndDate;
	String installments;
	String deviceCategory;
	String userAgent;
	String accept;
	HashMap map = new HashMap();
  

	public PurchaseTransactionData(
		String pan,
		String cardExpiry,
		String xid,
		String purchaseAmount,
		String currency,
		String desc,
		String recurFrequency,
		String recurEndDate,
		String merchantId,
		String userAgent,
		String accept) throws OrderDataValidationException {
		this.pan = pan;
		this.cardExpiry = cardExpiry;
		this.xid = xid;
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		// Uses the moment of construction in GMT, so the value does not depend on the host's time
		// zone.
		this.purchaseDate = format.format(new Date());
    
		long amount = 0;
		try {
      // Scales to minor units and rounds to the nearest whole number: "12.5" gives 1250 with
      // exponent 2, and 13 with exponent 0, since Math.round rounds a half up.
      amount = Math.round(Double.parseDouble(purchaseAmount)*Math.pow(10,CurrencyUtil.getExponent(currency)));
    } catch (Exception ex) {
    	ex.printStackTrace(System.out);
      // Any failure ends construction with the cause's message, including a null or non-numeric
      // amount or an unknown currency code.
      throw new OrderDataValidationException(ex.getMessage());
    }
    
		this.purchaseAmount = Long.toString(amount);
		this.currency = currency;
		this.desc = desc;
		this.recurFrequency = recurFrequency;
		this.recurEndDate = recurEndDate;
		this.deviceCategory = "pc";
		this.userAgent = userAgent;
		this.accept = accept;
		this.merchantId = merchantId;
	}

	public PurchaseTransactionData(
		String pan,
		String cardExpiry,
		String xid,
		String purchaseAmount,
		String currency,
		String desc,
		String recurFrequency,
		String recurEndDate,
		String merchantId) throws OrderDataValidationException{
		// Sends "demoagent" as both the user agent and the Accept value.
		this(pan,cardExpiry,xid,purchaseAmount,currency,desc,recurFrequency,recurEndDate, merchantId, "demoagent", "demoagent");
	}

	public PurchaseTransactionData(
		String pan,
		String cardExpiry,
		String xid,
		String purchaseAmount,
		String currency,
		String desc,
		String merchantId) throws OrderDataValidationException{
		// Defaults the recurrence frequency to "0" and the end date to today, formatted in the
		// default time zone rather than GMT.
		this(pan,cardExpiry,xid,purchaseAmount,currency,desc,"0",new SimpleDateFormat("yyyyMMdd").format(new Date()), merchantId);
	}

	public void addProperty(String key, String value) {
		map.put(key, value);
	}

	public String getAccept() {
		return accept;
	}

	public String getCardExpiry() {
		return cardExpiry;
	}

	public String getCurrency() {
		return currency;
	}

	public String getDesc() {
		return desc;
	}

	/**
	 * Returns the live map, so changes the caller makes show up in later getProperty calls.
	 */
	public HashMap getMap() {
		return map;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getPAN() {
		return pan;
	}

	public String getProperty(String key) {
		return (String) map.get(key);
	}

	public String getPurchaseAmount() {
		return purchaseAmount;
	}

	public String getPurchaseDate() {
		return purchaseDate;
	}

	public String getRecurEndDate() {
		return recurEndDate;
	}

	public String getRecurFrequency() {
		return recurFrequency;
	}

	public String getUserAgent() {
		return userAgent;
	}

	public String getXID() {
		return xid;
	}

	private void validate() throws OrderDataValidationException {
	
		if (pan==null) {
			throw new OrderDataValidationException("card is null");
		}
	
		if (pan.length() != 20) {
		}
    
    String format = "yyyyMM";
    SimpleDateFormat f = new SimpleDateFormat(format);
    try {
      // A null expiry throws inside parse, so it also ends as this validation error.
      f.parse(cardExpiry);
    } catch (Exception e) {
      throw new OrderDataValidationException("expiry date format error, the format should be:"+format);
    }
    
    try {
      // By this point the amount must be a whole number of minor units, as the constructor stores
      // it.
      Long.parseLong(purchaseAmount);
    } catch (Exception e) {
      System.out.println("Purchase Amount:"+purchaseAmount);
      throw new OrderDataValidationException("purchase amount error");
    }
    
    format = "yyyyMMdd";
    f = new SimpleDateFormat(format);
    if (null==recurEndDate) {
      recurEndDate = f.format(new Date());
    } else {
      try {
        f.parse(recurEndDate);
      } catch (Exception e) {
        throw new OrderDataValidationException("recur end date format error.it should be: "+format);
      }
    }
      
    
		if (recurFrequency==null || recurFrequency.trim().length()==0) {
			recurFrequency = "0";
		} else {
      try {
        int t = Integer.parseInt(recurFrequency);
      } catch (Exception ex) {
        throw new OrderDataValidationException("Recur Frequency value should be integer");
      }
		}

    // Replaces the currency code with 156 once every check has passed.
    this.currency = "156";
	}
}
