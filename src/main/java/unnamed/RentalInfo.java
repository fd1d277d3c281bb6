package unnamed;

/**
 * Rental edition of the disc.
 */
public class RentalInfo {

    // this disc is the retail edition
    private static boolean rental = false;

    public static boolean isRental() {
        return rental;
    }
}
