/*
 * Declares no members, so it inherits all behavior of FirstTierMenuController unchanged.
 */
package unnamed;

public class FirstTierMenuVariant extends FirstTierMenuController {

}
