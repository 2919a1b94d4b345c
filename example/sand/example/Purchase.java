/*
 * The merchant's part of a 3-D Secure purchase: verify the card's enrollment, then send the
 * payer authentication response (PaRes) that the card holder's bank returned.
 *
 *   java -cp target/classes example/sand/example/Purchase.java <mpiURL> <pan> <expiry> <xid>
 *        <amount> <currency> <description> <merchantId> <paRes>
 */
package sand.example;

import sand.mpi.stubnoacquire.PurchaseTransactionData;
import sand.mpi.stubnoacquire.ResultData;
import sand.mpi.stubnoacquire.Stub;

public class Purchase {

	public static void main(String args[]) throws Exception {
		PurchaseTransactionData data = new PurchaseTransactionData(args[1], args[2], args[3], args[4], args[5], args[6], args[7]);
		Stub stub = new Stub(args[0]);
		print("VE", stub.processVE(data));
		print("PaRes", stub.processPaRes(args[3], args[8]));
	}

	private static void print(String message, ResultData result) {
		if (result == null) {
			System.out.println(message + ": no result");
			return;
		}
		System.out.println(message + ": status=" + result.getStatus() + " description=" + result.getDescription()
			+ " enrolled=" + result.getEnrolled() + " txStatus=" + result.getTxStatus()
			+ " merchantId=" + result.getMerchantId() + " pan=" + result.getPan() + " xid=" + result.getXid()
			+ " purchAmount=" + result.getPurchAmount() + " amount=" + result.getAmount() + " currency=" + result.getCurrency());
	}
}
