/*
 * A raw HashSet that adds no members of its own.
 */
package schema;

import java.util.HashSet;

public final class ObjectSet extends HashSet {
}
