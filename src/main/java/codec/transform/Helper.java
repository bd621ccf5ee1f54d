/*
 * A final holder with no members whose private constructor blocks instantiation.
 */
package codec.transform;

public final class Helper {

	private Helper() {
	}

}
