/*
 * Looks up a currency's minor-unit exponent by its numeric code in the "iso-4217" resource bundle.
 * The bundle is loaded once, when the class initializes. PurchaseTransactionData multiplies a
 * decimal amount by ten to that exponent to get a whole-number amount.
 */
package sand.core.util;

import java.util.ResourceBundle;

public class CurrencyUtil {


	private static ResourceBundle resources = ResourceBundle.getBundle("iso-4217");

	/**
	 * 
	 * @param currencyNum currency number
	 * @return currency exponent
	 * @throws Exception if the currency number cannot be found in resources
	 */
	public static int getExponent(String currencyNum) throws Exception{
		// Codes shorter than three characters are padded with leading zeros, so "7" becomes "007"
		// and "" becomes "000". Longer codes pass through unchanged.
		if (currencyNum.length()<3){
			currencyNum = "000".substring(0,3-currencyNum.length())+currencyNum;
		}
		String value = resources.getString(currencyNum);
		if (null == value){
			throw new Exception("wrong courrency code:"+currencyNum);
		}
		// The bundle value must be a decimal integer, or this throws NumberFormatException.
		return Integer.parseInt(value);
	}
	
	public static void main (String args[]) {
		try{
			System.out.println(CurrencyUtil.getExponent("156"));
			System.out.println(CurrencyUtil.getExponent("392"));
			System.out.println(CurrencyUtil.getExponent("840"));
			System.out.println(Math.round(Float.parseFloat("1")*Math.pow(10,CurrencyUtil.getExponent("156"))));
			System.out.println(Math.round(Float.parseFloat("1")*Math.pow(10,CurrencyUtil.getExponent("392"))));
			System.out.println(Math.round(Float.parseFloat("1")*Math.pow(10,CurrencyUtil.getExponent("840"))));
		}catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
