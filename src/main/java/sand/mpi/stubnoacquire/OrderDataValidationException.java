/*
 * A checked exception, carrying only a message, for order data that is rejected.
 */
package sand.mpi.stubnoacquire;

public class OrderDataValidationException extends Exception {
	
	public OrderDataValidationException(String message) {
		super(message);
	}
}
