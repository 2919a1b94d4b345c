package sand.mpi.stubnoacquire;

import java.io.Serializable;

/**
 * Stub.execute deserializes this, and its filter admits only ResultData and String. So every field
 * must stay a String or null, and a field holding an object of another class makes reading fail.
 * No serialVersionUID is declared, so the default is computed from the class shape. Changing
 * fields, constructors or non-private methods breaks compatibility with the copy the server
 * serializes.
 */
public class ResultData implements Serializable {
	/**
	 * Every field starts null and changes only through the constructors and setters below. No
	 * getter converts or defaults a value.
	 */
	private String status;
	private String description;
	private String eci;
	private String cavv;
	private String cavvAlgorithm;
	private String xid;
	private String acctId;
	/**
	 * The exponent is kept as a string, unlike CurrencyUtil.getExponent, which returns an int.
	 */
	private String exponent;
	private String acqBIN;
	private String merchantId;
	private String merchantName;
	private String merchantCountry;
	/**
	 * purchAmount and amount are separate fields with separate accessors. Setting one leaves the
	 * other unchanged.
	 */
	private String purchAmount;
	private String currency;
	private String purchaseDesc;
	private String txStatus;
	private String txTime;
	private String install;
	private String frequency;
	private String endRecur;
	private String expiry;
	private String enrolled;
	private String deviceCategory;
    /**
     * pan is set by the long constructor or setPan. purchaseDate is set only by its setter.
     */
    private String purchaseDate;
    private String pan;
	private String amount;
    
	/**
	 * Leaves every field except status and description null.
	 */
	public ResultData(String status, String description) {
		this.status = status;
		this.description = description;
	}
    
	/**
	 * All eight arguments are Strings, so a swapped order still compiles. acqBin comes before
	 * merchantId, and pan comes last. Fields such as eci, cavv and the amounts stay null until
	 * set.
	 */
	public ResultData(String status, String description, String acqBin, String merchantId, String deviceCategory, String enrolled, String acctId, String pan) {
		this.status = status;
		this.description = description;
		this.acqBIN = acqBin;
		this.merchantId = merchantId;
		this.deviceCategory = deviceCategory;

		this.enrolled = enrolled;
		this.acctId = acctId;
        this.pan = pan;
	}    
 
	/**
	 * @return Returns the acctId.
	 */
	public String getAcctId() {
		return acctId;
	}
	/**
	 * @return Returns the acqBIN.
	 */
	public String getAcqBIN() {
		return acqBIN;
	}
	/**
	 * @return Returns the amount.
	 */
	public String getAmount() {
		return amount;
	}
	/**
	 * @return Returns the cavv.
	 */
	public String getCavv() {
		return cavv;
	}
	/**
	 * @return Returns the cavvAlgorithm.
	 */
	public String getCavvAlgorithm() {
		return cavvAlgorithm;
	}
	/**
	 * @return Returns the currency.
	 */
	public String getCurrency() {
		return currency;
	}
	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @return Returns the deviceCategory.
	 */
	public String getDeviceCategory() {
		return deviceCategory;
	}
	/**
	 * @return Returns the eci.
	 */
	public String getEci() {
		return eci;
	}
	/**
	 * @return Returns the endRecur.
	 */
	public String getEndRecur() {
		return endRecur;
	}
	/**
	 * @return Returns the enrolled.
	 */
	public String getEnrolled() {
		return enrolled;
	}
	/**
	 * @return Returns the expiry.
	 */
	public String getExpiry() {
		return expiry;
	}
	/**
	 * @return Returns the exponent.
	 */
	public String getExponent() {
		return exponent;
	}
	/**
	 * @return Returns the frequency.
	 */
	public String getFrequency() {
		return frequency;
	}
	/**
	 * @return Returns the install.
	 */
	public String getInstall() {
		return install;
	}
	/**
	 * @return Returns the merchantCountry.
	 */
	public String getMerchantCountry() {
		return merchantCountry;
	}
	/**
	 * @return Returns the merchantId.
	 */
	public String getMerchantId() {
		return merchantId;
	}
	/**
	 * @return Returns the merchantName.
	 */
	public String getMerchantName() {
		return merchantName;
	}
	/**
	 * @return Returns the pan.
	 */
	public String getPan() {
		return pan;
	}
	/**
	 * @return Returns the purchAmount.
	 */
	public String getPurchAmount() {
		return purchAmount;
	}
	/**
	 * @return Returns the purchaseDate.
	 */
	public String getPurchaseDate() {
		return purchaseDate;
	}
	/**
	 * @return Returns the purchaseDesc.
	 */
	public String getPurchaseDesc() {
		return purchaseDesc;
	}
	/**
	 * @return Returns the status.
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * @return Returns the txStatus.
	 */
	public String getTxStatus() {
		return txStatus;
	}
	/**
	 * @return Returns the txTime.
	 */
	public String getTxTime() {
		return txTime;
	}
	/**
	 * @return Returns the xid.
	 */
	public String getXid() {
		return xid;
	}
	/**
	 * @param acctId The acctId to set.
	 */
	public void setAcctId(String acctId) {
		this.acctId = acctId;
	}
	/**
	 * @param acqBIN The acqBIN to set.
	 */
	public void setAcqBIN(String acqBIN) {
		this.acqBIN = acqBIN;
	}
	/**
	 * @param amount The amount to set.
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}
	/**
	 * @param cavv The cavv to set.
	 */
	public void setCavv(String cavv) {
		this.cavv = cavv;
	}
	/**
	 * @param cavvAlgorithm The cavvAlgorithm to set.
	 */
	public void setCavvAlgorithm(String cavvAlgorithm) {
		this.cavvAlgorithm = cavvAlgorithm;
	}
	/**
	 * @param currency The currency to set.
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	/**
	 * @param description The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @param deviceCategory The deviceCategory to set.
	 */
	public void setDeviceCategory(String deviceCategory) {
		this.deviceCategory = deviceCategory;
	}
	/**
	 * @param eci The eci to set.
	 */
	public void setEci(String eci) {
		this.eci = eci;
	}
	/**
	 * @param endRecur The endRecur to set.
	 */
	public void setEndRecur(String endRecur) {
		this.endRecur = endRecur;
	}
	/**
	 * @param enrolled The enrolled to set.
	 */
	public void setEnrolled(String enrolled) {
		this.enrolled = enrolled;
	}
	/**
	 * @param expiry The expiry to set.
	 */
	public void setExpiry(String expiry) {
		this.expiry = expiry;
	}
	/**
	 * @param exponent The exponent to set.
	 */
	public void setExponent(String exponent) {
		this.exponent = exponent;
	}
	/**
	 * @param frequency The frequency to set.
	 */
	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}
	/**
	 * @param install The install to set.
	 */
	public void setInstall(String install) {
		this.install = install;
	}
	/**
	 * @param merchantCountry The merchantCountry to set.
	 */
	public void setMerchantCountry(String merchantCountry) {
		this.merchantCountry = merchantCountry;
	}
	/**
	 * @param merchantId The merchantId to set.
	 */
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	/**
	 * @param merchantName The merchantName to set.
	 */
	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}
	/**
	 * @param pan The pan to set.
	 */
	public void setPan(String pan) {
		this.pan = pan;
	}
	/**
	 * @param purchAmount The purchAmount to set.
	 */
	public void setPurchAmount(String purchAmount) {
		this.purchAmount = purchAmount;
	}
	/**
	 * @param purchaseDate The purchaseDate to set.
	 */
	public void setPurchaseDate(String purchaseDate) {
		this.purchaseDate = purchaseDate;
	}
	/**
	 * @param purchaseDesc The purchaseDesc to set.
	 */
	public void setPurchaseDesc(String purchaseDesc) {
		this.purchaseDesc = purchaseDesc;
	}
	/**
	 * @param status The status to set.
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * @param txStatus The txStatus to set.
	 */
	public void setTxStatus(String txStatus) {
		this.txStatus = txStatus;
	}
	/**
	 * @param txTime The txTime to set.
	 */
	public void setTxTime(String txTime) {
		this.txTime = txTime;
	}
	/**
	 * @param xid The xid to set.
	 */
	public void setXid(String xid) {
		this.xid = xid;
	}
}
